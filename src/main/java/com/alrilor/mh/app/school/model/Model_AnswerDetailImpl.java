/*
 * Empty implementation of the answer-detail model contract; it sends no requests.
 */
package com.alrilor.mh.app.school.model;

import com.alrilor.mh.app.school.Controller.Controller_AnswerDetail;

public class Model_AnswerDetailImpl implements Controller_AnswerDetail.Model_AnswerDetail {

}
