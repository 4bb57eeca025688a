/*
 * Drives the volunteer application flow: fetching registration details, submitting the filled-in
 * form and fetching an OssBean token. Each is forwarded to the model with a MyListener that parses
 * the JSON reply and tells the view. Each request has its own busy flag, so a repeated call is
 * ignored until that request's callback runs, while different requests may overlap. No dialogs are
 * shown; problems surface as toasts or, for submission, as a special status passed to
 * submitSuccess.
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.mycenter.bean.ApplyVolunteerParams;
import com.alrilor.mh.app.mycenter.controller.Controller_ApplyVolunteer;
import com.alrilor.mh.app.mycenter.model.Model_ApplyVolunteerImpl;
import com.alrilor.mh.app.school.bean.OssBean;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presetner_ApplyVolunteerImpl extends Base_Presenter<Controller_ApplyVolunteer.View_ApplyVolunteer>
        implements Controller_ApplyVolunteer.Preserner_ApplyVolunteer {
    /**
     * Three independent guards, one per request type. Each is set false when its request starts
     * and true again in both of its callbacks.
     */
    private boolean getRegisterMsg = true;
    private boolean registerSubmit = true;
    private boolean getToken = true;
    private Controller_ApplyVolunteer.Model_ApplyVolunteer modelApplyVolunteer;

    public Presetner_ApplyVolunteerImpl() {
        modelApplyVolunteer = new Model_ApplyVolunteerImpl();
    }


    @Override
    public void registerVolunteer() {
        if (getRegisterMsg) {
            getRegisterMsg = false;
            modelApplyVolunteer.registerVolunteer(new MyListener() {
                @Override
                public void onSuccess(String result) {
                    ObjectWrap<ApplyVolunteerParams> wrap = mJsonParser.
                            json2Bean(result, ApplyVolunteerParams.class);
                    if ("1".equals(wrap.getRequestStatus())) {
                        mView.getVolunteerMsg(wrap.getResultData());
                    } else {
                        MyToast.instance().show(wrap.getErrMsg());
                    }
                    getRegisterMsg = true;
                }

                @Override
                public void onFailure(String error) {
                    // A failed fetch is dropped silently; only the guard is reset so the user can
                    // try again.
                    getRegisterMsg = true;
                }
            });
        }

    }



    /**
     * params is final because the callback reads its is_rec value after the reply arrives.
     */
    @Override
    public void submitApplyMsg(final ApplyVolunteerParams params) {
        if (registerSubmit) {
            registerSubmit = false;
            modelApplyVolunteer.submitApplyMsg(params, new MyListener() {
                @Override
                public void onSuccess(String result) {
                    ObjectWrap<Des> wrap = mJsonParser.json2Bean(result, Des.class);
                    if ("1".equals(wrap.getRequestStatus())) {
                        // On success the form's is_rec value goes to the view. The value "999"
                        // marks a failed submit, so the view can tell the two outcomes apart only
                        // by this argument.
                        mView.submitSuccess(params.getIs_rec());
                    } else {
                        mView.submitSuccess("999");
                    }
                    // The server's errMsg is toasted after every parsed reply, whether the submit
                    // was accepted or not.
                    MyToast.instance().show(wrap.getErrMsg());
                    registerSubmit = true;
                }

                @Override
                public void onFailure(String error) {
                    mView.submitSuccess("999");
                    // On a transport failure the raw error text is toasted, and the view gets the
                    // same "999" as for a refused submit.
                    MyToast.instance().show(error);
                    registerSubmit = true;
                }
            });
        }
    }


    @Override
    public void getAliToken() {
        if (getToken) {
            getToken = false;
            modelApplyVolunteer.getAliToken(new MyListener() {
                @Override
                public void onSuccess(String result) {
                    ObjectWrap<OssBean> wrap = mJsonParser.json2Bean(result,OssBean.class);
                   // Only a granted token (requestStatus "1") goes to the view.
                   if ("1".equals(wrap.getRequestStatus())) {
                       mView.getToken(wrap.getResultData());
                   }
                   getToken = true;
                }

                @Override
                public void onFailure(String error) {
                    // A failed token request is dropped without telling the view; only the guard
                    // is reset.
                    getToken = true;
                }
            });
        }
    }
}
