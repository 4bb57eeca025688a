/*
 * Groups the contracts for a message list screen: the presenter takes paging and delete requests,
 * the model performs them and reports through a MyListener, and the view receives lists, delete
 * success, failure or empty-data signals.
 */
package com.alrilor.mh.app.message.Controller;

import com.alrilor.mh.app.daily.bean.ArticalBean;
import com.alrilor.mh.app.message.bean.MsgListBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public abstract class Controller_MsgList {
    public interface View_MsgList extends Base_View{
        void netNotCon();
        void getMsgList(MsgListBean msgListBean);
        void getArticleList(ArticalBean bean);
        void deleteSuccess();
        void getListFailure();
        void noDate();
    }
    public interface Model_MsgList{
        void getMsgList(int count,String msgType,MyListener listener);
        /**
         * Takes the count as a String, unlike getMsgList, which takes an int count.
         */
        void getArticleList(String count,MyListener listener);
        void deleteMsg(String msgId,MyListener listener);
    }
    public interface Presenter_MsgList{
        void getMsgList(int count,String msgType);
        void getArticleList(String count);
        void deleteMsg(String msgId);
    }
}
