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
         * The course list arrives as an AidClassBean.
         */
        void getCourseList(AidClassBean bean);

        void setClassResult(boolean success);

        void getOutLine(AnswerResultBean answerResultBean);

        void getError();

        /**
         * Overloads the no-argument getError. Implementations must handle both forms.
         */
        void getError(String error);
    }

    public interface Presenter_OrderQuestion {
        void getCourseList(String count);

        /**
         * Takes the same lpid, course and operation type as the model, in the same order.
         */
        void setOperationPlan(String lpid, String courseCode, String courseName,String operationType);

        void getOutLine(String lpid, String courseCode, String count);
    }

    public interface Model_OrderQuestion {
        void getCourseList(String count, MyListener listener);

        void setOperationPlan(String lpid, String courseCode, String courseName, String operationType, MyListener listener);

        /**
         * Forwards lpid, courseCode and count unchanged from the presenter call, plus the listener.
         */
        void getOutLine(String lpid, String courseCode, String count, MyListener listener);
    }
}
