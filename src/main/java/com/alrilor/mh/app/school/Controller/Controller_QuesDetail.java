package com.alrilor.mh.app.school.Controller;

import com.alrilor.mh.app.daily.bean.CommentBean;
import com.alrilor.mh.app.school.bean.QuestionDetail;

import mh.alrilor.com.listener.MyListener;

public class Controller_QuesDetail {
    public interface View_QuesDetail {
        void getDetail(QuestionDetail result);

        void getAnswerList(CommentBean dailyList);

        void getAnswerError(int code, String message);

        void isLike(int pos, int status , String amount);
    }

    public interface Presneter_QuesDetail {
        void getQuestionDetail(String qid);

        /**
         * Page size and page number are passed as strings.
         */
        void getQuestionAnswerList(String s,String pageSize, String page);

        void isLike(int pos, String quesId, String type);
    }

    public interface Model_QuesDetail {
        void getQuestionDetail(String qid, MyListener listener);

        void getQuestionAnswerList(String s, String pageSize, String page, MyListener listener);

        /**
         * Takes only the question id. The list position and type exist only in the presenter's and
         * view's isLike.
         */
        void isLike(String quesId, MyListener listener);
    }
}
