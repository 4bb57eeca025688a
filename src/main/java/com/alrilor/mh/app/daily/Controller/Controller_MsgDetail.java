/*
 * Extends the article contracts with browse counting, paged comment loading, comment posting and
 * liking for a detail screen. Each model method repeats a presenter method with a MyListener
 * added, except isLike, whose index is carried only by the presenter and the view.
 */
package com.alrilor.mh.app.daily.Controller;

import com.alrilor.mh.app.daily.bean.CommentBean;

import mh.alrilor.com.listener.MyListener;

public class Controller_MsgDetail {

    public interface Presneter_MsgDetail extends Controller_Article.Presenter_Article{
        void setBrowseCount(String type,String articleId);
        void getCommentList(int count,String articleId);
        void addComment(String content,String articleId);
        /**
         * The model's isLike takes no index. The presenter must keep the index itself and hand it
         * back, together with targetType and operation, through View_MsgDetail.isLike.
         */
        void isLike(String targetType,int index,String typeId,String operation);
    } public interface Model_MsgDetail extends Controller_Article.Model_Article{
        void setBrowseCount(String type,String articleId,MyListener myListener);
        void getCommentList(int count,String articleId,MyListener myListener);
        void addComment(String content,String articleId,MyListener myListener);
        void isLike(String targetType,String typeId,String operation,MyListener myListener);
    } public interface View_MsgDetail extends Controller_Article.View_Article {
        void addCommentResult(boolean isSuccess,String innerId,String content);
        void getCommentList(CommentBean bean);
        void getCommentFailure(int count);
        void isLike(String targetType,boolean success,int index,String operation);
    }
}
