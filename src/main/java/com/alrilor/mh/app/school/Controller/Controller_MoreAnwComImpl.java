package com.alrilor.mh.app.school.Controller;

import com.alrilor.mh.app.school.bean.CommentReplyBean;

import mh.alrilor.com.listener.MyListener;

public class Controller_MoreAnwComImpl {
    /**
     * Extends the question-detail presenter, so implementers also provide getQuestionDetail,
     * getQuestionAnswerList and its three-argument isLike besides these methods.
     */
    public interface Presenter_MoreAnwCom  extends Controller_QuesDetail.Presneter_QuesDetail{
        void commentReplyList(String questionId, String pageNo);

        void responseComment(String content, String replyId, String replyName, String current_security);

        void isLike(boolean like , int pos , String questionId, String type);

        void submitTask(String content, String type);
    }

    public interface Model_MoreAnwCom extends Controller_QuesDetail.Model_QuesDetail {
        void commentReplyList(String questionId, String pageNo, MyListener listener);

        void responseComment(String content, String replyId, String replyUserId, String current_security, MyListener listener);

        /**
         * Unlike the presenter's isLike, this takes no list position, only the like flag, question
         * id and type.
         */
        void isLike(boolean like , String questionId, String type, MyListener listener);

        void submitTask(String content, String type, MyListener listener);
    }


    public interface View_MoreAnwCom extends Controller_QuesDetail.View_QuesDetail {
        void getListSuccess(CommentReplyBean result);

        void getListError();

        void addSuccess();

        void isLike(boolean like , boolean type, int pos, String count);
    }
}
