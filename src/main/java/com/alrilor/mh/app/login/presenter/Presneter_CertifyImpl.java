/*
 * Saves a UserBean through the certify model while a progress dialog is shown, and reports the
 * outcome to the view. Only the reply's requestStatus is read (the body is parsed as Des), so
 * success carries no data; a non-"1" status shows the server's errMsg as a toast and a transport
 * failure calls failure().
 */
package com.alrilor.mh.app.login.presenter;

import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.login.Controller.Controller_Certify;
import com.alrilor.mh.app.login.model.Model_CertifyImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presneter_CertifyImpl extends Base_Presenter<Controller_Certify.View_Certify> implements Controller_Certify.Presenter_Certify {
    /**
     * Blocks a second sava until the first one's listener answers; both callbacks reset it after
     * closing the dialog.
     */
    private boolean request =true;
    private Controller_Certify.Model_Certify modelCertify = new Model_CertifyImpl();

    @Override
    public void sava(UserBean userBean) {
        if (request){
            mView.showDialog();
            request = false;
            modelCertify.sava(userBean, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    mView.dismissDialog();
                    request = true;
                    ObjectWrap objectWrap = mJsonParser.json2Bean(msg, Des.class);
                    if ("1".equals(objectWrap.getRequestStatus())) {
                        mView.success();
                    }else {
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
