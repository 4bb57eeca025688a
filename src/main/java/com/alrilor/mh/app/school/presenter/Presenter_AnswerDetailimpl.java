/*
 * Ties the answer-detail view type to Base_Presenter and holds a Model_AnswerDetailImpl instance,
 * adding no request methods of its own.
 */
package com.alrilor.mh.app.school.presenter;

import com.alrilor.mh.app.school.Controller.Controller_AnswerDetail;
import com.alrilor.mh.app.school.model.Model_AnswerDetailImpl;

import mh.alrilor.com.base.Base_Presenter;

public class Presenter_AnswerDetailimpl extends Base_Presenter<Controller_AnswerDetail.View_AnswerDetail> implements Controller_AnswerDetail.Presenter_AnswerDetail {

    private Controller_AnswerDetail.Model_AnswerDetail modelAnswerDetail = new Model_AnswerDetailImpl();
}
