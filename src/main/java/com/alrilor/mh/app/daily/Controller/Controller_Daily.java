package com.alrilor.mh.app.daily.Controller;

import com.alrilor.mh.app.daily.bean.DailyArticleBean;
import com.alrilor.mh.app.daily.bean.MsgAppBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * Presenter, model and view contracts for the article list screen.
 */
public abstract class Controller_Daily {
     public interface Presneter_Find{
        void getArticleList(int count);
        /**
         * Only the presenter takes a position. The model never sees it, so the presenter must keep it
         * and hand it back through View_Find.isLike.
         */
        void isLike(int position,String id,String type);
        void getAppMsg();
    } public interface Model_Find{
        void getArticleList(int count,MyListener myListener);
        void isLike(String articleId,String type,MyListener myListener);
        void getAppMsg(MyListener myListener);
    } public interface View_Find extends Base_View{
        void getArtileList(DailyArticleBean bean);
        void getArticleError();
        void isLike(boolean success,int position,String type);
        void getMsg(MsgAppBean bean);
    }

}
