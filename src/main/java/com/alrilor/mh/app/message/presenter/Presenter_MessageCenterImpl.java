/*
 * Loads message categories for the message-center view. getMsgType shows a dialog and asks the
 * model. On a response it parses the JSON and hands the result list to the view, or reports an
 * error. The getMsgType flag allows only one request at a time: calls made while one is pending
 * are dropped silently, and both callbacks reset the flag.
 */
package com.alrilor.mh.app.message.presenter;

import com.alrilor.mh.app.message.Controller.Controller_MessageCenter;
import com.alrilor.mh.app.message.bean.MsgTypeBean;
import com.alrilor.mh.app.message.model.Model_MessgeCenterIMpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_MessageCenterImpl extends Base_Presenter<Controller_MessageCenter.View_MessageCenter> implements Controller_MessageCenter.Presenter_MessageCenter {
    private Controller_MessageCenter.Model_MessageCenter model_messageCenter=new Model_MessgeCenterIMpl();
    /**
     * True while no request is in flight. It is set false before the model call and back to true
     * in each callback.
     */
    private boolean getMsgType=true;
    @Override
    public void getMsgType() {
        if (getMsgType){
            getMsgType=false;
            mView.showDialog();
            model_messageCenter.getMsgType(new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    mView.dismissDialog();
                    getMsgType=true;
                    ObjectWrap<MsgTypeBean> wrap=mJsonParser.json2Bean(msg,MsgTypeBean.class);
                    // Only a requestStatus of "1" counts as success. Any other status, even from a
                    // reply that arrived fine, goes to showError.
                    if ("1".equals(wrap.getRequestStatus())){
                        mView.getMsgType(wrap.getResultData());
                    }else {
                        mView.showError();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // The failure text is compared with one fixed string. Only an exact match
                    // selects netNotCon, and every other failure message falls back to showError.
                    if ("矮油断网了，请重新加载".equals(msg)){
                        mView.netNotCon();
                    }else {
                        mView.showError();
                    }
                    mView.dismissDialog();
                    getMsgType=true;
                }
            });
        }
    }
}
