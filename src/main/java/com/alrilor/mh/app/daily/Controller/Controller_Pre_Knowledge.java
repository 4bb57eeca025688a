/*
 * Declares the presenter, model and view contracts for a knowledge article screen. They cover
 * loading articles by type and count, recording a browse and fetching the type dictionary. Both
 * type and count are passed as strings.
 */
package com.alrilor.mh.app.daily.Controller;

import com.alrilor.mh.app.daily.bean.AidArticleBean;
import com.alrilor.mh.app.question.bean.ArticleDicBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public class Controller_Pre_Knowledge {
     public interface Presneter_Pre_Knowledge{
        void getArticleList(String type,String count);
        void setBrowseCount(String type,String articleId);
        void getDicType();
    } public interface Model_Pre_Knowledge {
        /**
         * The model takes the same type and count as the presenter's getArticleList, plus the
         * listener.
         */
        void getArticleList(String type,String count,MyListener myListener);
        /**
         * Like getArticleList, setBrowseCount and getDicType take the presenter's arguments plus a
         * listener for the result.
         */
        void setBrowseCount(String type,String articleId,MyListener myListener);
        void getDicType(MyListener myListener);
    } public interface View_Pre_Knowledge extends Base_View {
        void getArticleList(AidArticleBean bean);
        /**
         * Besides getArticleList, the view offers netNotCon and noDate, so a presenter can report
         * these outcomes without passing a bean.
         */
        void netNotCon();
        void noDate();
        void getDic(ArticleDicBean bean);
    }
}
