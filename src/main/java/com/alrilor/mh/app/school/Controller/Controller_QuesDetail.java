package com.alrilor.mh.app.school.Controller;

import com.alrilor.mh.app.daily.bean.CommentBean;
import com.alrilor.mh.app.school.bean.QuestionDetail;

import mh.alrilor.com.listener.MyListener;

public class Controller_QuesDetail {
    public interface View_QuesDetail {
        void getDetail(QuestionDetail result);

        void getAnswerList(CommentBean bean);

        void getAnswerError(int code, String message);

        void isLike(int pos, int status , String isLike);
    }

    public interface Presneter_QuesDetail {
        void getQuestionDetail(String qid);

        /**
         * The count and the list type are passed as strings.
         */
        void getQuestionAnswerList(String qaid,String count, String type);

        void isLike(int pos, String quesId, String type);
    }

    public interface Model_QuesDetail {
        void getQuestionDetail(String qid, MyListener listener);

        void getQuestionAnswerList(String qaid, String count, String type, MyListener listener);

        /**
         * Takes only the answer id. The list position and type exist only in the presenter's and
         * view's isLike.
         */
        void isLike(String answerId, MyListener listener);
    }
}
