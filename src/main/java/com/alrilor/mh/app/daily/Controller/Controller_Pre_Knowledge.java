package com.alrilor.mh.app.daily.Controller;

import com.alrilor.mh.app.daily.bean.AidArticleBean;
import com.alrilor.mh.app.question.bean.ArticleDicBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * Contracts for the knowledge article list.
 */
public class Controller_Pre_Knowledge {
     public interface Presneter_Pre_Knowledge{
        void getArticleList(String dic,String type);
        void setBrowseCount(String articleId,String userId);
        void getDicType();
    } public interface Model_Pre_Knowledge {
        /**
         * The model takes a type and a page, while the presenter takes dic and type, so the
         * presenter maps between the two.
         */
        void getArticleList(String type,String page,MyListener myListener);
        void setBrowseCount(String id,String userId,MyListener myListener);
        void getDicType(MyListener myListener);
    } public interface View_Pre_Knowledge extends Base_View {
        void getArticleList(AidArticleBean bean);
        /**
         * The view tells a missing network apart from an empty result.
         */
        void netNotCon();
        void noDate();
        void getDic(ArticleDicBean bean);
    }
}
