/*
 * Presenter for the personal-center screen. It renames the user, loads the profile, uploads a new
 * avatar file and fetches an upload token parsed as OssBean. Each request passes a MyListener to
 * the model, and the listener turns the raw JSON reply, parsed by the inherited mJsonParser, into
 * calls on the inherited mView. A reply counts as success only when its request status is the
 * string "1". Four boolean guards, one per request, drop a repeat call while that request is
 * pending, and both callbacks of each listener set the guard back to true.
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.bean.LvUserBean;
import com.alrilor.mh.app.mycenter.controller.Controller_MyCenter;
import com.alrilor.mh.app.mycenter.model.Model_MyCenterImpl;
import com.alrilor.mh.app.school.bean.OssBean;

import java.io.File;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_MyCenterImpl extends Base_Presenter<Controller_MyCenter.View_MyCenter> implements Controller_MyCenter.Presenter_MyCenter{

    /**
     * Holds the model that runs all four requests. The constructor creates it and does not keep
     * the view argument, so every view call goes through mView.
     */
    private Controller_MyCenter.Model_MyCenter modelMyCenter;
    /**
     * Each guard is true when no request of its kind is in flight. Its method sets it to false
     * before calling the model, and a call made while it is false returns without doing anything.
     */
    private boolean editname = true;
    private boolean getInfoMsg = true;
    private boolean changeImg = true;
    private boolean getToken = true;

    public Presenter_MyCenterImpl(Controller_MyCenter.View_MyCenter myCenter) {
        this.modelMyCenter = new Model_MyCenterImpl();
    }

    @Override
    public void editInfo(final String name) {

        // A second rename made while the first is still pending is ignored silently, with no view
        // call.
        if (editname) {

            editname = false;

            modelMyCenter.editInfo(name, new MyListener() {
                @Override
                public void onSuccess(String string) {

                    editname = true;

                    ObjectWrap<Des> objectWrap = mJsonParser.json2Bean(string, Des.class);

                    // The cached user in MyApplication is renamed only after the server accepts
                    // the change. The name is final so that this callback can read it.
                    if ("1".equals(objectWrap.getRequestStatus())) {

                        MyApplication.getInstance().getUser_2().setUsername(name);

                        mView.editInfoSuccess();

                    }else {

                        // Error code E060 reaches the view as the bare code. Every other server
                        // error, and every transport failure, becomes the same fixed message, so
                        // the view can tell them apart only by the "E060" string.
                        if ("E060".equals(objectWrap.getErrCode())) {

                            mView.editFailure("E060");

                        }else {

                            mView.editFailure("请求失败，请检查网络状态！");

                        }

                    }

                }

                @Override
                public void onFailure(String message) {

                    editname = true;

                    mView.editFailure("请求失败，请检查网络状态！");

                }
            });

        }

    }

    @Override
    public void getInfoMsg() {

        if (getInfoMsg) {

            getInfoMsg = false;

            modelMyCenter.getInfoMsg(new MyListener() {
                @Override
                public void onSuccess(String string) {

                    // Any reply that arrives clears the application's refresh flag, even when the
                    // status is not "1". A transport failure sets the flag to true instead, so the
                    // profile stays marked for another load.
                    MyApplication.getInstance().setRefreshMyInfoMsg(false);

                    getInfoMsg = true;

                    ObjectWrap<LvUserBean> objectWrap = mJsonParser.json2Bean(string, LvUserBean.class);

                    if ("1".equals(objectWrap.getRequestStatus())) {

                        mView.getInfoSuccess(objectWrap.getResultData());

                    }else {

                        mView.getInfoFailure();

                    }

                }

                @Override
                public void onFailure(String message) {

                    MyApplication.getInstance().setRefreshMyInfoMsg(true);

                    getInfoMsg = true;

                    mView.getInfoFailure();

                }
            });

        }

    }

    @Override
    public void newImg(File file,final String imgName) {

        // No dialog is shown here, yet both callbacks dismiss one, so showing it is left to the
        // code that calls newImg.
        if (changeImg) {

            changeImg = false;

            modelMyCenter.newImg(file,imgName, new MyListener() {
                @Override
                public void onSuccess(String string) {

                    // The dialog is dismissed through mView on both outcomes, while the result
                    // itself goes to mView.
                    mView.dismissDialog();

                    // The guard reopens before the reply is parsed. In onFailure, by contrast,
                    // changeImgFailure runs first, so an upload started from inside that callback
                    // is dropped.
                    changeImg = true;

                    ObjectWrap<Des> objectWrap = mJsonParser.json2Bean(string,Des.class);

                    if ("1".equals(objectWrap.getRequestStatus())) {

                        mView.changeImgSucces();

                    }else {

                        mView.changeImgFailure();

                    }

                }

                @Override
                public void onFailure(String message) {

                    mView.dismissDialog();

                    mView.changeImgFailure();

                    changeImg = true;

                }
            });

        }

    }

    @Override
    public void getAliToken() {

        if (getToken) {

            getToken = false;

            modelMyCenter.getAliToken(new MyListener() {
                @Override
                public void onSuccess(String string) {

                    ObjectWrap<OssBean> objectWrap = mJsonParser.json2Bean(string,OssBean.class);

                    // Only status "1" reaches the view. Any other status, or a transport failure,
                    // makes no view call at all and only reopens the guard.
                    if ("1".equals(objectWrap.getRequestStatus())) {

                        mView.getToken(objectWrap.getResultData());

                    }

                    // The guard reopens only after the reply has been handled.
                    getToken = true;

                }

                @Override
                public void onFailure(String message) {

                    getToken = true;

                }
            });

        }
    }

}
