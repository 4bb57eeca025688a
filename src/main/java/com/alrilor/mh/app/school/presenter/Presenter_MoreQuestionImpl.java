/*
 * Ties the more-questions view type to Base_Presenter and holds a Model_MoreQuestionImpl instance,
 * adding no request methods of its own.
 */
package com.alrilor.mh.app.school.presenter;

import com.alrilor.mh.app.school.Controller.Controller_MoreQuestion;
import com.alrilor.mh.app.school.model.Model_MoreQuestionImpl;

import mh.alrilor.com.base.Base_Presenter;

public class Presenter_MoreQuestionImpl extends Base_Presenter<Controller_MoreQuestion.View_MoreQuestion> implements Controller_MoreQuestion.Presneter_MoreQuestion {

    private Controller_MoreQuestion.Model_MoreQuestion moreQuestion = new Model_MoreQuestionImpl();
}
