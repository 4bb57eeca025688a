/*
 * Extends the question-detail contracts with comment replies, likes and task submission. Each
 * presenter method has a model counterpart that adds a MyListener. The view receives the reply
 * list as a CommentReplyBean, getListError, addSuccess after a reply, and isLike with a success
 * flag.
 */
package com.alrilor.mh.app.school.Controller;

import com.alrilor.mh.app.school.bean.CommentReplyBean;

import mh.alrilor.com.listener.MyListener;

public class Controller_MoreAnwComImpl {
    public interface Presenter_MoreAnwCom  extends Controller_QuesDetail.Presneter_QuesDetail{
        void commentReplyList(String count, String commentId);

        void responseComment(String commentId, String beReplyUserId, String replyContent, String beReplyContent);

        void isLike(boolean isTitle , int pos , String typeId, String operation);

        void submitTask(String typeCode, String value);
    }

    public interface Model_MoreAnwCom extends Controller_QuesDetail.Model_QuesDetail {
        void commentReplyList(String count, String commentId, MyListener listener);

        void responseComment(String commentId, String beReplyUserId, String replyContent, String beReplyContent, MyListener listener);

        /**
         * Unlike the presenter's isLike, this takes no list position, only the title flag, type
         * id and operation.
         */
        void isLike(boolean isTitle , String typeId, String operation, MyListener listener);

        void submitTask(String typeCode, String value, MyListener listener);
    }


    public interface View_MoreAnwCom extends Controller_QuesDetail.View_QuesDetail {
        void getListSuccess(CommentReplyBean result);

        void getListError();

        void addSuccess();

        /**
         * The view gets pos and operation back along with success. The model's isLike takes no
         * position, so the presenter has to keep pos between its call and this callback.
         */
        void isLike(boolean isTitle , boolean success, int pos, String operation);
    }
}
