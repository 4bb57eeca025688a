/*
 * Drives the add/edit-contact screen: each public method checks a busy flag, clears it, calls the
 * matching Model_AddContactImpl request and restores the flag in both callbacks before updating
 * the view. addOrEdit and getMsg share getContact, so while either is in flight, a call to either
 * is silently dropped. Register has its own flag, canRequestVertify, and shows no progress dialog.
 * Responses are parsed with mJsonParser into ObjectWrap and count as successful only when
 * requestStatus is the string "1"; otherwise the server's errMsg is toasted.
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.login.bean.RegisterBean;
import com.alrilor.mh.app.mycenter.bean.ContactBean;
import com.alrilor.mh.app.mycenter.bean.RelativeBean;
import com.alrilor.mh.app.mycenter.controller.Controller_AddContact;
import com.alrilor.mh.app.mycenter.model.Model_AddContactImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_AddContactImpl extends Base_Presenter<Controller_AddContact.View_AddContact> implements Controller_AddContact.Presenter_AddContact{
    /**
     * If neither callback ever runs, this stays false and both addOrEdit and getMsg stay blocked
     * for the life of the presenter.
     */
    private boolean getContact=true;
    private Controller_AddContact.Model_AddContact model_emgContact=new Model_AddContactImpl();
    /**
     * Guards only Register, so a Register request can run alongside addOrEdit or getMsg.
     */
    private boolean canRequestVertify=true;
    @Override
    public void addOrEdit(boolean sendMsg,boolean isAdd,ContactBean bean) {
        if (getContact){
            getContact=false;
            mView.showDialog();
            // sendMsg, isAdd and bean are handed to the model unchanged.
            model_emgContact.addOrEdit(sendMsg,isAdd,bean, new MyListener<String>() {
                @Override
                public void onSuccess(String response) {
                    getContact=true;
                    mView.dismissDialog();
                    ObjectWrap<Des> objectWrap=mJsonParser.json2Bean(response,Des.class);
                    // Calling equals on the literal keeps a null status from throwing; null falls
                    // through to the errMsg toast.
                    if("1".equals(objectWrap.getRequestStatus())){
                        mView.addContact();
                    }else{
                        MyToast.instance().show(objectWrap.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    getContact=true;
                    mView.dismissDialog();
                    mView.showError();
                }
            });
        }
    }

    @Override
    public void getMsg() {
        if (getContact){
            getContact=false;
            mView.showDialog();
            model_emgContact.getMsg(new MyListener<String>() {
                @Override
                public void onSuccess(String response) {
                    getContact=true;
                    mView.dismissDialog();
                    ObjectWrap<RelativeBean> objectWrap=mJsonParser.json2Bean(response,RelativeBean.class);
                    if("1".equals(objectWrap.getRequestStatus())){
                        mView.getMsg(objectWrap.getResultData());
                    }else{
                        MyToast.instance().show(objectWrap.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    getContact=true;
                    mView.dismissDialog();
                    mView.showError();
                }
            });
        }
    }

    @Override
    public void Register(String phoneNo, String pwd) {
        if (canRequestVertify){
            canRequestVertify=false;
            // Unlike the other two methods, no dialog is shown or dismissed, and a network failure
            // produces a fixed toast instead of mView.showError().
            model_emgContact.Register(phoneNo, pwd, new MyListener<String>() {
                @Override
                public void onSuccess(String response) {
                    canRequestVertify=true;
                    ObjectWrap<RegisterBean> objectWrap=mJsonParser.json2Bean(response,RegisterBean.class);
                    if("1".equals(objectWrap.getRequestStatus())){
                        mView.registerSuccess(objectWrap.getResultData());
                    }else{
                        MyToast.instance().show(objectWrap.getErrMsg());
                    }

                }

                @Override
                public void onFailure(String error) {
                    canRequestVertify=true;
                    MyToast.instance().show("请求验证码失败，请检查网络状态！");
                }
            });
        }
    }
}
