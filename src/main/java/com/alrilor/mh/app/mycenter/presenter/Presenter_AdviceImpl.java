/*
 * Submits a message string through Model_AdviceImpl while showing a progress dialog, then reports
 * success to the view or toasts the server's errMsg. The advice flag blocks a second submission
 * until the first one's onSuccess or onFailure has run.
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.mycenter.controller.Controller_Advice;
import com.alrilor.mh.app.mycenter.model.Model_AdviceImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_AdviceImpl extends Base_Presenter<Controller_Advice.View_Advice> implements Controller_Advice.Presenter_Advice {
    private boolean advice=true;
    private Controller_Advice.Model_Advice model_advice=new Model_AdviceImpl();

    @Override
    public void advice(String message) {
        // A call made while a request is pending is dropped without notice, so a double tap sends
        // the message once.
        if (advice){
            advice=false;
            mView.showDialog();
            model_advice.advice(message, new MyListener<String>() {
                @Override
                public void onSuccess(String response) {
                    advice=true;
                    mView.dismissDialog();
                    ObjectWrap<Des> objectWrap=mJsonParser.json2Bean(response,Des.class);
                    // Only a requestStatus of "1" counts as success; any other value, including
                    // null, toasts errMsg.
                    if("1".equals(objectWrap.getRequestStatus())){
                        mView.adviceSuccess();
                    }else{
                        MyToast.instance().show(objectWrap.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    advice=true;
                    mView.dismissDialog();
                    mView.showError();
                }
            });
        }
    }
}
