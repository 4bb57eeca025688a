package com.alrilor.mh.app.school.Controller;

import com.alrilor.mh.app.school.bean.QuestionListBean;

import mh.alrilor.com.listener.MyListener;

public class Controller_QuestionAll {
    public interface View_QuestionAll {
        void getQuestion(QuestionListBean bean);

        void getQuestionNodate(int type);

        void netNotCon();
    }

    public interface Presneter_QuestionAll {
        void getQuestion(String type, String count);
    }
    /**
     * The model takes the same type and count as the presenter's getQuestion, plus the
     * listener.
     */
    public interface Model_QuestionAll{
        void getQuestion(String type, String count, MyListener listener);
    }
}
