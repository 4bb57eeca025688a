/*
 * Declares the contracts for loading order questions: the presenter call takes no arguments, the
 * model answers through a MyListener, and the view gets a downUrlBean from
 * Presenter_MainChallengeImpl or a failure.
 */
package com.alrilor.mh.app.question.Controller;

import com.alrilor.mh.app.question.presenter.Presenter_MainChallengeImpl;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public class Contorller_MainChallenge {
    public interface View_MainChallenge extends Base_View {
        void getOrderQuestionSuccess(Presenter_MainChallengeImpl.downUrlBean courseList);

        void getFailure();
    }

    public interface Model_MainChallenge {
        void getOrderQuestion(MyListener listener);
    }

    public interface Presenter_MainChallenge {
        void getOrderQuestion();
    }
}
