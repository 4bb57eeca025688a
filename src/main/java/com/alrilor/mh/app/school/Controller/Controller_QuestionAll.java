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
        void getQuestion(String s, String s1);
    }
    /**
     * The model names its second argument course_code. The presenter's getQuestion takes two
     * unnamed strings.
     */
    public interface Model_QuestionAll{
        void getQuestion(String s, String course_code, MyListener listener);
    }
}
