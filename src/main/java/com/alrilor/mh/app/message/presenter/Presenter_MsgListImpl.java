/*
 * Drives the message-list screen: fetching a page of messages, deleting one message and fetching a
 * page of articles. Each call asks the model and turns the parsed reply into a view callback.
 * Every call shows a dialog first and dismisses it in both callbacks. Two guard flags drop calls
 * while a request is pending. getList is shared by the message fetch and the delete, so each
 * blocks the other. getlist guards the article fetch alone, so an article request can overlap
 * either.
 */
package com.alrilor.mh.app.message.presenter;

import com.alrilor.mh.app.daily.bean.ArticalBean;
import com.alrilor.mh.app.message.Controller.Controller_MsgList;
import com.alrilor.mh.app.message.bean.MsgListBean;
import com.alrilor.mh.app.message.model.Model_MsgListImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_MsgListImpl extends Base_Presenter<Controller_MsgList.View_MsgList> implements Controller_MsgList.Presenter_MsgList {
    private Controller_MsgList.Model_MsgList msgList=new Model_MsgListImpl();
    /**
     * Both start true, meaning idle. Each is set false before its request and set back to true in
     * both onSuccess and onFailure.
     */
    private boolean getList=true,getlist=true;
    @Override
    public void getMsgList(int count, String type) {
        if (getList){
            getList=false;
            mView.showDialog();
            msgList.getMsgList(count, type,new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getList=true;
                    mView.dismissDialog();
                    ObjectWrap<MsgListBean> wrap=mJsonParser.json2Bean(msg, MsgListBean.class);
                    // A status other than "1" becomes getListFailure, which is kept apart from the
                    // transport failures handled in onFailure.
                    if ("1".equals(wrap.getRequestStatus())){
                        mView.getMsgList(wrap.getResultData());
                    }else {
                        mView.getListFailure();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getList=true;
                    mView.dismissDialog();
                    // Only an exact match with this fixed text selects netNotCon. Any other
                    // failure message shows the generic error.
                    if ("矮油断网了，请重新加载".equals(msg)){
                        mView.netNotCon();
                    }else {
                        mView.showError();
                    }
                }
            });
        }
    }

    @Override
    public void deleteMsg(String msgid) {
        // Reuses getList instead of its own flag, so a delete is ignored while a message page is
        // loading.
        if (getList){
            getList=false;
            mView.showDialog();
            msgList.deleteMsg(msgid, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getList=true;
                    mView.dismissDialog();
                    ObjectWrap<Des> wrap=mJsonParser.json2Bean(msg,Des.class);
                    if ("1".equals(wrap.getRequestStatus())){
                        mView.deleteSuccess();
                    }else {
                        // On a rejected delete the server's errMsg is shown as a toast and the
                        // view gets no callback.
                        MyToast.instance().show(wrap.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // Unlike getMsgList, a failed delete never checks for the fixed network text
                    // and always calls showError.
                    getList=true;
                    mView.dismissDialog();
                    mView.showError();
                }
            });
        }
    }

    @Override
    public void getArticleList(String count) {
        // Guarded by getlist, which is separate from getList, so this runs even while a message
        // fetch or delete is pending.
        if (getlist){
            getlist=false;
            mView.showDialog();
            msgList.getArticleList(count, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getlist=true;
                    mView.dismissDialog();
                    ObjectWrap<ArticalBean> wrap=mJsonParser.json2Bean(msg, ArticalBean.class);
                    if ("1".equals(wrap.getRequestStatus())){
                        mView.getArticleList(wrap.getResultData());
                    }else {
                        // A status other than "1" is reported as noDate instead of as an error,
                        // while transport failures still go to showError.
                        mView.noDate();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getlist=true;
                    mView.dismissDialog();
                    mView.showError();
                }
            });
        }
    }


}
