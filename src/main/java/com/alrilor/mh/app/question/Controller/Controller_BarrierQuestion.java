/*
 * Groups the barrier-quiz contracts. Each presenter call matches a model call that takes the same
 * arguments plus a MyListener for the reply. The view receives the question list, a trayAgain
 * signal, or a BarrierResult type nested in Presenter_BarrierQuestionImpl.
 */
package com.alrilor.mh.app.question.Controller;

import com.alrilor.mh.app.question.presenter.Presenter_BarrierQuestionImpl;
import com.alrilor.mh.db.model.QuestionBean;

import java.util.List;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public class Controller_BarrierQuestion {
    public interface VIew_BarrierQuestion extends Base_View {
        void getBarrierQuestion(List<QuestionBean> list);

        void trayAgain();

        /**
         * The report type belongs to the presenter implementation, so the view contract depends on
         * that class.
         */
        void getResult(Presenter_BarrierQuestionImpl.BarrierResult report);

    }

    public interface Presenter_BarrierQuestion {
        /**
         * The presenter takes the same barrierId as the model.
         */
        void getBarrierQuestion(String barrierId);

        /**
         * The number of correct answers travels as one String, correctNumber.
         */
        void getResult(String correctNumber, String barrierId, String gameTime);
    }

    public interface Model_BarrierQuestion {
        void getBarrierQuestion(String barrierId,MyListener listener);

        /**
         * Every value is a String here, including the count and the time, so any numeric
         * conversion is up to the implementations.
         */
        void getResult(String correctNumber, String barrierId, String gameTime, MyListener listener);
    }
}
