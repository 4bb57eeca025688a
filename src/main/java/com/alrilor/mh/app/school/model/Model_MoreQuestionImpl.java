/*
 * Empty implementation of the more-question model contract; it sends no requests.
 */
package com.alrilor.mh.app.school.model;

import com.alrilor.mh.app.school.Controller.Controller_MoreQuestion;

public class Model_MoreQuestionImpl implements Controller_MoreQuestion.Model_MoreQuestion {
}
