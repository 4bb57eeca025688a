/*
 * Requests a verification code for a number and a type through the register model and passes the
 * code back to the view. The reply is parsed twice: once generically for the status and error
 * fields, then as raw JSON to pull resultData.verify_code.
 */
package com.alrilor.mh.app.login.presenter;

import com.alrilor.mh.app.login.Controller.Controller_Register;
import com.alrilor.mh.app.login.model.Model_RegisterImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Presneter_RegisterImpl extends Base_Presenter<Controller_Register.View_Register> implements Controller_Register.Presenter_Register {
    /**
     * Cleared while a code request is in flight and restored in both callbacks, so repeated taps
     * send one request.
     */
    private boolean canRequestVertify = true;
    private Controller_Register.Model_Register model_firstRegister = new Model_RegisterImpl();

    @Override
    public void vertifyRegister(String type, String number) {
        if (canRequestVertify) {
            canRequestVertify = false;
            model_firstRegister.vertifyRegister(type, number, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    canRequestVertify = true;
                    ObjectWrap objectWrap = mJsonParser.json2Bean(msg, Des.class);
                    if ("1".equals(objectWrap.getRequestStatus())) {
                        String verify_code = null;
                        try {
                            // Throws JSONException when resultData or verify_code is missing; the
                            // catch only prints the trace, so the view then gets no callback at
                            // all, though the guard is already reset.
                            verify_code = new JSONObject(msg).getJSONObject("resultData").getString("verify_code");
                            mView.getVertifyCodeSuccess(verify_code);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else if("E002".equals(objectWrap.getErrCode())){
                     mView.getVertifyCodeFailure();
                    }
                    else {
                        MyToast.instance().show(objectWrap.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    canRequestVertify = true;
                    MyToast.instance().show("请求验证码失败，请检查网络状态！");
                }
            });
        }
    }
}
