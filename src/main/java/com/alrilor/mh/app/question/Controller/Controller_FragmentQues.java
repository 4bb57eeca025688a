/*
 * Declares the contracts for submitting one question's answer result. The presenter and model
 * extend the submit-task contracts from Controller_FinishTask, so their implementations must also
 * provide those inherited methods. The model's submitResult takes the presenter's arguments plus a
 * MyListener.
 */
package com.alrilor.mh.app.question.Controller;

import com.alrilor.mh.app.mycenter.controller.Controller_FinishTask;

import mh.alrilor.com.listener.MyListener;

public class Controller_FragmentQues {
    /**
     * Empty, and unlike the other view contracts it does not extend Base_View.
     */
    public interface View_FragmentQues {

    }

    public interface Presneter_FragmentQues extends Controller_FinishTask.Presenter_SubmitTask {
        void submitResult(String lpid, String courseCode, String courseName, String questionNum, String questionId,
                          String questionTitle, String answerResults);

    }

    public interface Model_FragmentQues extends Controller_FinishTask.Model_SubmitTask {
        void submitResult(String lpid, String courseCode, String courseName, String questionNum, String questionId,
                          String questionTitle, String answerResults, MyListener listener);
    }
}
