/*
 * Loads and deletes contacts through Model_EmgContactImpl and reports results to the view. Both
 * operations share the getContact flag, so while one request is pending, calls to either are
 * ignored. Each request shows a progress dialog that both callbacks dismiss, and a requestStatus
 * of "1" counts as success.
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.mycenter.bean.ContactBean;
import com.alrilor.mh.app.mycenter.controller.Controller_EmgContact;
import com.alrilor.mh.app.mycenter.model.Model_EmgContactImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_EmgContactImpl extends Base_Presenter<Controller_EmgContact.View_EmgContact> implements Controller_EmgContact.Presenter_EmgContact  {
    private boolean getContact=true;
    private Controller_EmgContact.Model_EmgContact model_emgContact=new Model_EmgContactImpl();
    @Override
    public void getContact() {
        if (getContact){
            getContact=false;
            mView.showDialog();
            model_emgContact.getContact(new MyListener<String>() {
                @Override
                public void onSuccess(String response) {
                    getContact=true;
                    mView.dismissDialog();
                    ObjectWrap<ContactBean> objectWrap=mJsonParser.json2Bean(response,ContactBean.class);
                    if("1".equals(objectWrap.getRequestStatus())){
                        mView.getContactListSuccess(objectWrap.getResultData());
                    }else{
                        // A non-"1" status is reported as an empty list rather than as an error.
                        mView.noList();
                    }
                }

                // A network failure only resets the flag and dismisses the dialog; the view is not
                // told the load failed.
                @Override
                public void onFailure(String error) {
                    getContact=true;
                    mView.dismissDialog();
                }
            });
        }
    }

    @Override
    public void delete(ContactBean bean) {
        if (getContact){
            getContact=false;
            mView.showDialog();
            model_emgContact.delete(bean, new MyListener<String>() {
                @Override
                public void onSuccess(String response) {
                    getContact=true;
                    mView.dismissDialog();
                    ObjectWrap<Des> objectWrap=mJsonParser.json2Bean(response,Des.class);
                    if("1".equals(objectWrap.getRequestStatus())){
                        mView.deleteSucess();
                    }else{
                        MyToast.instance().show(objectWrap.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    // As with getContact, a failed delete gives the view no notice beyond the
                    // dismissed dialog.
                    getContact=true;
                    mView.dismissDialog();
                }
            });
        }
    }
}
