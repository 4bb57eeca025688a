/*
 * Loads and deletes usage records, each through a model call whose MyListener callback parses the
 * JSON reply and reports the outcome to the view. Both operations share one busy flag, so only one
 * request runs at a time, and a call made while another is pending returns without doing anything.
 * Each request shows a dialog first, and every callback dismisses it and clears the flag.
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.mycenter.bean.UsageRecord;
import com.alrilor.mh.app.mycenter.controller.Controller_UseRecord;
import com.alrilor.mh.app.mycenter.model.Model_UseRecordImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_UseRecordImpl extends Base_Presenter<Controller_UseRecord.View_UseRecord>
        implements Controller_UseRecord.Presenter_UseRecord {
    /**
     * True when no request is pending; getRecord and delete both clear it before calling the
     * model, and each of their callbacks sets it again.
     */
    private boolean getRcord = true;
    private Controller_UseRecord.Model_UseRecord modelUseRecord;
    public Presenter_UseRecordImpl(Controller_UseRecord.View_UseRecord viewUseRecord) {
        modelUseRecord = new Model_UseRecordImpl();
    }

    @Override
    public void getRecord(int count) {
        if (getRcord) {
            mView.showDialog();
            getRcord = false;
            modelUseRecord.getRecord(count, new MyListener() {
                @Override
                public void onSuccess(String result) {
                    mView.dismissDialog();
                    // The flag is restored before parsing, so a reply that fails to parse does not
                    // leave later requests blocked.
                    getRcord = true;
                    ObjectWrap<UsageRecord> record = mJsonParser.
                            json2Bean(result,UsageRecord.class);
                    // A requestStatus of "1" means the server accepted the request; any other
                    // value is reported to the view as a load failure.
                    if ("1".equals(record.getRequestStatus())){
                        mView.getGoodsRecord(record.getResultData());
                    }else {
                        mView.getCoodsFailure();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Only this one fixed offline message goes to netNotCon; every other error
                    // text counts as an ordinary load failure.
                    if ("矮油断网了，请重新加载".equals(error)){
                        mView.netNotCon();
                    }else {
                        mView.getCoodsFailure();
                    }
                    mView.dismissDialog();
                    getRcord = true;
                }
            });
        }
    }

    @Override
    public void delete(String userId) {
        if (getRcord){
            mView.showDialog();
            getRcord =false;
            modelUseRecord.delete(userId, new MyListener() {
                @Override
                public void onSuccess(String result) {
                    mView.dismissDialog();
                    getRcord = true;
                    ObjectWrap<Des> des = mJsonParser.json2Bean(result,Des.class);
                    if ("1".equals(des.getRequestStatus())){
                        mView.deleteSuccess();
                    }else {
                        // When the server refuses the delete, its errMsg is shown as a toast
                        // rather than passed to the view.
                        MyToast.instance().show(des.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    mView.dismissDialog();
                    getRcord = true;
                    mView.showError();
                }
            });
        }
    }
}
