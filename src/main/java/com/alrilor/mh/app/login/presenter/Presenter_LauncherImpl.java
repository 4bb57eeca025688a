/*
 * Drives the launcher screen through three independent server calls: a version check, a
 * single-sign-on session check and a fetch of order questions. Each call goes through the model
 * with a listener, parses the reply into an ObjectWrap with the inherited JSON parser and routes
 * the outcome to one view callback. A per-call boolean blocks a second request of the same kind
 * until the first one's listener has answered, with success or failure.
 */
package com.alrilor.mh.app.login.presenter;

import com.alrilor.mh.app.bean.DownQuestionBean;
import com.alrilor.mh.app.login.Controller.Controller_Launcher;
import com.alrilor.mh.app.login.bean.VersionBean;
import com.alrilor.mh.app.login.model.Model_LauncherImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MyLog;

public class Presenter_LauncherImpl extends Base_Presenter<Controller_Launcher.View_Launcher> implements Controller_Launcher.Presenter_Launcher {
    /**
     * Cleared when a version request starts and set back in both listener callbacks; if neither
     * callback ever runs, later getVersion calls are silently ignored.
     */
    private boolean canGetVersion = true;
    private boolean canSsoCheck = true;
    /**
     * Same in-flight guard as the two above, for getOrderQuestion.
     */
    private boolean downUrl= true;
    private Controller_Launcher.Model_Launcher model_launcher = new Model_LauncherImpl();

    @Override
    public void getVersion() {
        if (canGetVersion) {
            canGetVersion = false;
            model_launcher.getVersion(new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    canGetVersion = true;
                    ObjectWrap<VersionBean> versionBeanObjectWrap = mJsonParser.json2Bean(msg, VersionBean.class);
                    MyLog.e("code", "" + versionBeanObjectWrap.getRequestStatus());
                    // Only a requestStatus of exactly "1" counts as success; any other value,
                    // including null, goes to the failure callback.
                    if ("1".equals(versionBeanObjectWrap.getRequestStatus())) {
                        mView.getUpdateMsgSuccess(versionBeanObjectWrap.getResultData());
                    } else {
                        mView.getUpdateMsgFaulure();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    canGetVersion = true;
                    mView.getUpdateMsgFaulure();
                }
            });
        }

    }


    @Override
    public void checkSsoLogin() {
        if (canSsoCheck) {
            canSsoCheck = false;
            model_launcher.checkSsoLogin(new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    canSsoCheck = true;
                    // Parsed into Des only to read requestStatus, so any reply other than status
                    // "1", and any transport failure, sends the user to login.
                    ObjectWrap objectWrap = mJsonParser.json2Bean(msg, Des.class);
                    if ("1".equals(objectWrap.getRequestStatus())) {
                        mView.goMain();
                    } else {
                        mView.goLogin();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    canSsoCheck = true;
                    mView.goLogin();
                }
            });
        }
    }

    @Override
    public void getOrderQuestion() {
        if (downUrl) {
            downUrl = false;
            // The dialog is shown before the request; every outcome below dismisses it except the
            // one that hands data to getOrderQuestionSuccess, where the presenter leaves it open.
            mView.showDialog();
            model_launcher.getOrderQuestion(new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    downUrl = true;
                    ObjectWrap<DownQuestionBean> objectWrap = mJsonParser.json2Bean(msg, DownQuestionBean.class);
                    if ("1".equals(objectWrap.getRequestStatus())) {
                        if (objectWrap.getResultData() != null){
                            DownQuestionBean bean = objectWrap.getResultData();
                            // Data counts only when down_url is non-null and has at least one
                            // entry; an empty list is treated like a failed reply.
                            if (bean.getDown_url() != null && bean.getDown_url().size() >0){
                                mView.getOrderQuestionSuccess(bean);
                            }else {
                              mView.dismissDialog();
                            }
                        }else {
                            mView.dismissDialog();
                        }
                    } else {
                        mView.dismissDialog();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    downUrl = true;
                    mView.dismissDialog();
                }
            });
        }
    }
}
