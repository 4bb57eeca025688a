/*
 * Presenter for the badge screen. It fetches the badge list and sends a chosen badge id to be
 * worn. Each request has its own guard flag, which drops repeat calls until that request answers.
 * Only the list request shows and dismisses the dialog. A reply counts as success only when its
 * status is "1".
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.mycenter.bean.BadgeTypeBean;
import com.alrilor.mh.app.mycenter.controller.Controller_MyHonor;
import com.alrilor.mh.app.mycenter.model.Model_MyHonorImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_MyHonorImpl extends Base_Presenter<Controller_MyHonor.View_MyHonor> implements Controller_MyHonor.Presenter_MyHonor{

    private boolean getCourse = true;
    private boolean wareHonor = true;
    /**
     * Despite its name, this field holds the honor model that both requests use.
     */
    private Controller_MyHonor.Model_MyHonor model_myCourse;

    public Presenter_MyHonorImpl() {
        this.model_myCourse = new Model_MyHonorImpl();
    }

    @Override
    public void getHonorList() {

        if (getCourse) {
            mView.showDialog();
            getCourse = false;

            model_myCourse.getHonorList(new MyListener() {
                @Override
                public void onSuccess(String string) {

                    mView.dismissDialog();

                    // The guard reopens before parsing, so a failing reply still leaves later list
                    // loads possible.
                    getCourse = true;

                    ObjectWrap<BadgeTypeBean> objectWrap = mJsonParser.json2Bean(string,BadgeTypeBean.class);

                    if ("1".equals(objectWrap.getRequestStatus())) {

                        mView.getHonorList(objectWrap.getResultData());

                    }else {

                        // On a server refusal only the error text is toasted. The view gets no
                        // call, so it cannot wait for getHonorList to report the failure.
                        MyToast.instance().show(objectWrap.getErrMsg());

                    }

                }

                @Override
                public void onFailure(String message) {

                    mView.dismissDialog();

                    // A transport failure only dismisses the dialog and reopens the guard. There
                    // is no toast and no view call.
                    getCourse = true;

                }
            });

        }

    }

    @Override
    public void wareHonor(String badgeId) {

        if (wareHonor) {

            wareHonor = false;

            model_myCourse.wareHonor(badgeId, new MyListener() {
                @Override
                public void onSuccess(String string) {

                    ObjectWrap<Des> objectWrap = mJsonParser.json2Bean(string,Des.class);

                    if ("1".equals(objectWrap.getRequestStatus())) {

                        mView.wareSuccess();

                    }else {

                        mView.wareFailure();

                    }

                    // The guard reopens after the view is told on success, but before wareFailure
                    // on a transport failure. A retry started inside wareFailure therefore works
                    // only in the second case.
                    wareHonor = true;

                }

                @Override
                public void onFailure(String message) {

                    wareHonor = true;

                    mView.wareFailure();

                }
            });

        }

    }
}
