package com.alrilor.mh.app.question.Controller;

import com.alrilor.mh.app.question.bean.AnswerResultBean;
import com.alrilor.mh.app.school.bean.AidClassBean;

import mh.alrilor.com.listener.MyListener;

public class Controller_OrderQuestion {
    /**
     * Unlike the other views here, this one does not extend Base_View.
     */
    public interface View_OrderQuestion {
        /**
         * The parameter is named downUrlBean, but its type is AidClassBean.
         */
        void getCourseList(AidClassBean downUrlBean);

        void setClassResult(boolean success);

        void getOutLine(AnswerResultBean answerResultBean);

        void getError();

        /**
         * Overloads the no-argument getError. Implementations must handle both forms.
         */
        void getError(String error);
    }

    public interface Presenter_OrderQuestion {
        void getCourseList(String unitId);

        /**
         * Takes id where the model takes planId, in the same first position.
         */
        void setOperationPlan(String id, String unitId, String userId,String userName);

        void getOutLine(String unitId, String userId, String reqId);
    }

    public interface Model_OrderQuestion {
        void getCourseList(String unitId, MyListener listener);

        void setOperationPlan(String planId, String unitId, String userId, String userName, MyListener listener);

        /**
         * Forwards unitId, userId and reqId unchanged from the presenter call, plus the listener.
         */
        void getOutLine(String unitId, String userId, String reqId, MyListener listener);
    }
}
