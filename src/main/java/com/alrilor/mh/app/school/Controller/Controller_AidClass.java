/*
 * Declares the view, presenter and model contracts for the course list screen, each extending its
 * counterpart in Contorller_MainChallenge. The presenter passes its count on to the model with a
 * MyListener. Results reach the view through getCourseList, netNotCon, getError or setClassResult.
 */
package com.alrilor.mh.app.school.Controller;

import com.alrilor.mh.app.question.Controller.Contorller_MainChallenge;
import com.alrilor.mh.app.school.bean.AidClassBean;

import mh.alrilor.com.listener.MyListener;

public class Controller_AidClass {
    public interface View_AidClass extends Contorller_MainChallenge.View_MainChallenge {
        void getCourseList(AidClassBean bean);

        void netNotCon();

        void getError(String msg);

        void setClassResult(boolean result);
    }

    public interface Presenter_AidClass extends Contorller_MainChallenge.Presenter_MainChallenge {

        /**
         * Activity_AidClass passes mData.size() as this count, right after clearing mData.
         */
        void getCourseList(String count);

        void setOperationPlan(String lpid, String courseCode, String courseName, String operation);
    }

    public interface Model_AidClass extends Contorller_MainChallenge.Model_MainChallenge {
        void getCourseList(String count, MyListener listener);

        void setOperationPlan(String lpid, String courseCode, String courseName, String operation, MyListener listener);
    }
}
