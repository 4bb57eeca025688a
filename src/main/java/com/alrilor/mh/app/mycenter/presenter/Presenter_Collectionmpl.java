/*
 * Loads the collection list and sets an item's collected state through Model_CollectionImpl,
 * showing a progress dialog while a request runs. Both requests share the getlist flag, so while
 * one is pending any further call to either is ignored. Responses parsed with mJsonParser count as
 * success only when requestStatus is "1".
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.mycenter.bean.CollectionBean;
import com.alrilor.mh.app.mycenter.controller.Controller_Collection;
import com.alrilor.mh.app.mycenter.model.Model_CollectionImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;

public class Presenter_Collectionmpl extends Base_Presenter<Controller_Collection.View_Colleciton> implements Controller_Collection.Presenter_Collection {
    private boolean getlist=true;
    private Controller_Collection.Model_Collcetion modelEmgDic=new Model_CollectionImpl();


    /**
     * Does nothing: no request is made and the view is not called.
     */
    @Override
    public void submitTask(String typeCode, String value) {

    }

    @Override
    public void setIsCollection(String articleType, String healthId, String isCollection) throws JSONException {
        if (getlist){
            getlist=false;
            mView.showDialog();
            modelEmgDic.setIsCollection(articleType, healthId,isCollection, new MyListener<String>() {
                @Override
                public void onSuccess(String response) {
                    getlist=true;
                    mView.dismissDialog();
                    ObjectWrap<Des> objectWrap=mJsonParser.json2Bean(response,Des.class);
                    if("1".equals(objectWrap.getRequestStatus())){
                        mView.collectionSuccess();
                    }else{
                        MyToast.instance().show(objectWrap.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Here the error is shown before the flag is reset and the dialog dismissed;
                    // all three still run on every failure.
                    mView.showError();
                    getlist=true;
                    mView.dismissDialog();
                }
            });
        }
    }

//获取收藏列表
    @Override
    public void getList(String count) {
        if (getlist){
            getlist=false;
            mView.showDialog();
            modelEmgDic.getList(count, new MyListener<String>() {
                @Override
                public void onSuccess(String response) {
                    getlist=true;
                    mView.dismissDialog();
                    ObjectWrap<CollectionBean> objectWrap=mJsonParser.json2Bean(response,CollectionBean.class);
                    if("1".equals(objectWrap.getRequestStatus())){
                        mView.getListSuccess(objectWrap.getResultData());
                    }else{
                        // A non-"1" status calls getListNo rather than toasting errMsg as
                        // setIsCollection does.
                        mView.getListNo();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Only this exact message string routes to netNotCon; any other failure text
                    // shows the generic error.
                    if("矮油断网了，请重新加载".equals(error)){
                        mView.netNotCon();
                    }else{
                        mView.showError();
                    }
                    getlist=true;
                    mView.dismissDialog();
                }
            });
        }
    }

}
