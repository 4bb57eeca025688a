/*
 * Declares the contracts for adding a comment. The model and presenter take the same five strings,
 * the model also takes a MyListener, and the view hears only success or failure.
 */
package com.alrilor.mh.app.main.controller;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public class Controller_Comment {


    public interface Model_addComment {
        void addComment(String evaluate, String eventId, String speedEvaluate, String attitudeEvaluate, String content, MyListener myListener);

    }

    public interface Presenter_addComment {
        void addComment(String evaluate, String eventId, String speedEvaluate, String attitudeEvaluate, String content);

    }


    public interface View_addComment extends Base_View {
        void addSuccess();

        void addFailure();


    }
}
