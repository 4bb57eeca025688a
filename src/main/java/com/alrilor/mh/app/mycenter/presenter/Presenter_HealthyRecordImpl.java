/*
 * Loads and saves the user's health record through Model_HealthyRecordImpl, sharing one getRecord
 * flag so a load and a save never run at once on this presenter and calls made while one is
 * pending are dropped. Both responses are parsed as RelativeBean and checked for a requestStatus
 * of "1". A failed load of either kind calls mView.Failure(1), while a failed save toasts errMsg
 * or shows the generic error.
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.mycenter.bean.RelativeBean;
import com.alrilor.mh.app.mycenter.controller.Controller_HealthyRecord;
import com.alrilor.mh.app.mycenter.model.Model_HealthyRecordImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_HealthyRecordImpl extends Base_Presenter<Controller_HealthyRecord.View_HealthyRecord> implements Controller_HealthyRecord.Presenter_HealthyRecord {
    private boolean getRecord=true;
    private Controller_HealthyRecord.Model_HealthyRecord model_healthyRecord=new Model_HealthyRecordImpl();

    @Override
    public void getRecord() {
        if (getRecord){
            getRecord=false;
            mView.showDialog();
            model_healthyRecord.getRecord(new MyListener<String>() {
                @Override
                public void onSuccess(String response) {
                    getRecord=true;
                    mView.dismissDialog();
                    ObjectWrap<RelativeBean> objectWrap=mJsonParser.json2Bean(response,RelativeBean.class);
                    if("1".equals(objectWrap.getRequestStatus())){
                        mView.loadRecordSuccess(objectWrap.getResultData());
                    }else{
                        // Both a bad status and a network failure pass 1 to Failure, so the view
                        // cannot tell them apart by this argument.
                        mView.Failure(1);
                    }
                }

                @Override
                public void onFailure(String error) {
                    getRecord=true;
                    mView.dismissDialog();
                    mView.Failure(1);
                }
            });
        }
    }

    @Override
    public void edit(boolean isFinish,String bloodType, String history_of_diease) {
        if (getRecord){
            getRecord=false;
            mView.showDialog();
            model_healthyRecord.edit( bloodType,history_of_diease, new MyListener<String>() {
                @Override
                public void onSuccess(String response) {
                    getRecord=true;
                    mView.dismissDialog();
                    // The save response is parsed as RelativeBean only to read its status and
                    // errMsg; its result data is not used.
                    ObjectWrap<RelativeBean> objectWrap=mJsonParser.json2Bean(response,RelativeBean.class);
                    if("1".equals(objectWrap.getRequestStatus())){
                        mView.saveSuccess(isFinish);
                    }else{
                        MyToast.instance().show(objectWrap.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    getRecord=true;
                    mView.dismissDialog();
                    mView.showError();
                }
            });
        }
    }
}
