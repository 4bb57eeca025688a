/*
 * Handles two independent account calls, registration and password change, each passing number and
 * password to the same model and parsing the reply with the inherited JSON parser. A status of "1"
 * hands the typed result to the view; any other status shows the server's errMsg as a toast. Each
 * call has its own in-flight flag, so a register and a password change can run at the same time
 * but neither can overlap itself.
 */
package com.alrilor.mh.app.login.presenter;

import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.login.Controller.Controller_RegisterAndPwd;
import com.alrilor.mh.app.login.bean.RegisterBean;
import com.alrilor.mh.app.login.model.Model_RegisterAndPwdImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_RegisterAndPwdImpl extends Base_Presenter<Controller_RegisterAndPwd.View_RegisterAndPwd> implements Controller_RegisterAndPwd.Presenter_RegisterAndPwd {
    /**
     * Guards Register; cleared at request start and restored in both callbacks.
     */
    private boolean canRequestVertify = true;
    private boolean canChangePassword = true;
    private Controller_RegisterAndPwd.Model_RegisterAndPwd model_firstRegister = new Model_RegisterAndPwdImpl();

    @Override
    public void Register(String number, String pwd) {
        if (canRequestVertify) {
            canRequestVertify = false;
            model_firstRegister.Register(number, pwd, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    canRequestVertify = true;
                    ObjectWrap objectWrap = mJsonParser.json2Bean(msg, RegisterBean.class);
                    if ("1".equals(objectWrap.getRequestStatus())) {
                        // This cast matches the RegisterBean.class passed to json2Bean just above;
                        // the two must be changed together.
                        RegisterBean resultData = (RegisterBean) objectWrap.getResultData();
                        mView.registerSuccess(resultData);
                    } else {
                        MyToast.instance().show(objectWrap.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    canRequestVertify = true;
                    // A transport failure on registration only shows a fixed network-error toast;
                    // the view gets no callback.
                    MyToast.instance().show("请求验证码失败，请检查网络状态！");
                }
            });
        }
    }

    @Override
    public void changePassword(String number, String pwd) {
        if (canChangePassword) {
            canChangePassword = false;
            model_firstRegister.changePassword(number, pwd, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    canChangePassword = true;
                    ObjectWrap objectWrap = mJsonParser.json2Bean(msg, UserBean.class);
                    if ("1".equals(objectWrap.getRequestStatus())) {
                        UserBean resultData = (UserBean) objectWrap.getResultData();
                        mView.changeSuccess(resultData);
                    } else {
                        MyToast.instance().show(objectWrap.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    canChangePassword = true;
                    // Unlike Register, a failed password-change request is reported to the view
                    // instead of toasted.
                    mView.failure();
                }
            });
        }
    }
}
