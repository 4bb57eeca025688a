/*
 * Declares view, presenter and model interfaces that define no methods.
 */
package com.alrilor.mh.app.school.Controller;

public class Controller_AnswerDetail {
    public interface View_AnswerDetail {
    }

    public interface Presenter_AnswerDetail {
    }

    public interface Model_AnswerDetail {
    }
}
