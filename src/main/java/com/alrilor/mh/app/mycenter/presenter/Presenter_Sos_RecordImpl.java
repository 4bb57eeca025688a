/*
 * Presenter for the SOS record screen. It deletes a record by id, loads records filtered by name
 * and count, and fetches a user's info by number. Each request has its own guard flag, shows the
 * dialog before calling the model, and dismisses the dialog first in both callbacks. A refused
 * status toasts the server's error text for delete and user info, while the list reports NoDate
 * instead. Transport failures call showError, except for the list, which separates a lost
 * connection through netNotCon.
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.mycenter.bean.SosRecordBean;
import com.alrilor.mh.app.mycenter.controller.Controller_Sos_Record;
import com.alrilor.mh.app.mycenter.model.Model_Sos_RecordImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_Sos_RecordImpl extends Base_Presenter<Controller_Sos_Record.View_Sos_Record> implements Controller_Sos_Record.Preseneter_Sos_Record{

    /**
     * The constructor builds this model, which all three requests share.
     */
    private Controller_Sos_Record.Model_Sos_Record modelUseRecord;
    /**
     * getRcord guards deleteSos, getList guards getSosList, and getinfo guards getUserInfo.
     */
    private boolean getRcord = true;
    private boolean getList = true;
    private boolean getinfo = true;

    /**
     * The view given here is also attached as mView, which takes every view call and stops
     * taking them once the screen is destroyed.
     */
    public Presenter_Sos_RecordImpl(Controller_Sos_Record.View_Sos_Record viewUseRecord) {
        // The body only creates the model. mView is inherited from Base_Presenter and is not
        // assigned from this argument here.
        this.modelUseRecord = new Model_Sos_RecordImpl();
    }

    @Override
    public void deleteSos(String sosId) {

        if (getRcord) {

            // The dialog is shown before the guard is checked again. A call rejected by the guard
            // shows no dialog.
            mView.showDialog();

            getRcord = false;

            modelUseRecord.deleteSos(sosId, new MyListener() {
                @Override
                public void onSuccess(String string) {

                    mView.dismissDialog();

                    // The guard reopens before parsing, so deleteSuccess may trigger a list reload
                    // that is accepted.
                    getRcord = true;

                    ObjectWrap<Des> objectWrap = mJsonParser.json2Bean(string,Des.class);

                    if ("1".equals(objectWrap.getRequestStatus())) {

                        mView.deleteSuccess();

                    }else {

                        // A refused delete makes no view call, only a toast.
                        MyToast.instance().show(objectWrap.getErrMsg());

                    }

                }

                @Override
                public void onFailure(String message) {

                    mView.dismissDialog();

                    getRcord = true;

                    mView.showError();

                }
            });

        }

    }

    @Override
    public void getSosList(String name, int count) {

        if (getList) {

            mView.showDialog();

            getList = false;

            // The name and count go to the model unchanged.
            modelUseRecord.getSosList(name, count, new MyListener() {
                @Override
                public void onSuccess(String string) {

                    mView.dismissDialog();

                    getList = true;

                    ObjectWrap<SosRecordBean> objectWrap = mJsonParser.json2Bean(string,SosRecordBean.class);

                    if ("1".equals(objectWrap.getRequestStatus())) {

                        mView.getSosRecordList(objectWrap.getResultData());

                    }else {

                        // A refused status is reported as NoDate, the same call that a transport
                        // failure gets when its text does not match.
                        mView.NoDate();

                    }

                }

                @Override
                public void onFailure(String message) {

                    mView.dismissDialog();

                    // Only a failure message equal to this exact text counts as a lost connection.
                    // Anything else, null included, becomes NoDate.
                    if ("矮油断网了，请重新加载".equals(message)) {

                        mView.netNotCon();

                    }else {

                        mView.NoDate();

                    }

                    // The guard reopens last here, so a reload started from inside netNotCon or
                    // NoDate is dropped. In onSuccess it reopens before the view is called.
                    getList = true;

                }
            });

        }

    }

    @Override
    public void getUserInfo(String number) {

        if (getinfo) {

            mView.showDialog();

            getinfo = false;

            modelUseRecord.getUserInfo(number, new MyListener() {
                @Override
                public void onSuccess(String string) {

                    mView.dismissDialog();

                    getinfo = true;

                    ObjectWrap<UserBean> objectWrap = mJsonParser.json2Bean(string,UserBean.class);

                    // Success hands the parsed UserBean result to the view.
                    if ("1".equals(objectWrap.getRequestStatus())) {

                        mView.getUserInfoSuccess(objectWrap.getResultData());

                    }else {

                        // A refused lookup toasts the server's error text and makes no view call.
                        MyToast.instance().show(objectWrap.getErrMsg());

                    }

                }

                @Override
                public void onFailure(String message) {

                    mView.dismissDialog();

                    getinfo = true;

                    mView.showError();

                }
            });

        }

    }

}
