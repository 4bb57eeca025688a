package com.alrilor.mh.app.question.Controller;

import com.alrilor.mh.app.question.presenter.Presenter_BarrierQuestionImpl;
import com.alrilor.mh.db.model.QuestionBean;

import java.util.List;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public class Controller_BarrierQuestion {
    public interface VIew_BarrierQuestion extends Base_View {
        void getBarrierQuestion(List<QuestionBean> list);

        /**
         * A separate callback with no payload, distinct from getResult.
         */
        void trayAgain();

        /**
         * The report type is nested in Presenter_BarrierQuestionImpl, tying this view to that
         * class.
         */
        void getResult(Presenter_BarrierQuestionImpl.BarrierResult report);

    }

    public interface Presenter_BarrierQuestion {
        /**
         * The presenter takes a unitId; the matching model parameter is named barrierId.
         */
        void getBarrierQuestion(String unitId);

        /**
         * All answers travel in one String, answerIds, not a list.
         */
        void getResult(String answerIds, String examId, String unitId);
    }

    public interface Model_BarrierQuestion {
        void getBarrierQuestion(String barrierId,MyListener listener);

        void getResult(String answerId, String examId, String barrierId, MyListener listener);
    }
}
