/*
 * Sends a number-and-password login through the model, showing a progress dialog for its duration
 * and reporting the parsed UserBean or an error to the view.
 */
package com.alrilor.mh.app.login.presenter;

import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.login.Controller.Controller_Login;
import com.alrilor.mh.app.login.model.Model_LoginImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_LoginImpl extends Base_Presenter<Controller_Login.View_Login> implements Controller_Login.Presenter_Login {
    /**
     * False while a login is in flight, so repeated taps send one request; reset in both
     * callbacks.
     */
    private boolean request = true;
    private Controller_Login.Model_Login modelLogin = new Model_LoginImpl();

    @Override
    public void login(String number, String pwd) {
        if (request) {
            mView.showDialog();
            request = false;
            modelLogin.login(number, pwd, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    // Dialog and guard are cleared before parsing, so they are restored whatever
                    // the reply says.
                    mView.dismissDialog();
                    request = true;
                  ObjectWrap objectWrap = mJsonParser.json2Bean(msg, UserBean.class);
                    if ("1".equals(objectWrap.getRequestStatus())) {
                        UserBean userBean = (UserBean) objectWrap.getResultData();
                        mView.success(userBean);
                    } else {
                        // A reply with any status other than "1" is shown as a toast of the
                        // server's errMsg rather than passed to the view.
                        MyToast.instance().show(objectWrap.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.dismissDialog();
                    request = true;
                    mView.failure();
                }
            });
        }
    }
}
