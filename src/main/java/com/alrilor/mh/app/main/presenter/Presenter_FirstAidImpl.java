/*
 * Requests the boxes near a map position through Model_FirstAidImpl and hands the list, or a
 * numeric failure code, to the view. A boolean guard keeps a single box request in flight at a
 * time.
 */
package com.alrilor.mh.app.main.presenter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.app.main.bean.BoxListBean;
import com.alrilor.mh.app.main.controller.Controller_FirstAid;
import com.alrilor.mh.app.main.model.Model_FirstAidImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MyLog;

public class Presenter_FirstAidImpl extends Base_Presenter<Controller_FirstAid.View_FirstAid> implements Controller_FirstAid.Presenter_FirstAid {

    private Controller_FirstAid.Model_FirstAid modelSos =  new Model_FirstAidImpl();
    private Context context;
    /**
     * Set to false while a box request is pending and reset in both callbacks. A call made
     * meanwhile sends nothing and gets no callback.
     */
    private boolean getBoxList = true;
    @Override
    public void getBoxPositon(final boolean isMap, LatLng currentPostion,String zoom,String rang) {
        if(getBoxList){
            getBoxList = false;
            modelSos.getBoxPositon(currentPostion,zoom, rang,new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getBoxList = true;
                    ObjectWrap<BoxListBean> wrap = mJsonParser.json2Bean(msg,BoxListBean.class);
                    // There are three outcomes. Status "1" passes the result data on. Error code
                    // E014 reports failure code 2. Anything else logs the raw body and reports
                    // code 1, the same code a transport failure gets.
                    if("1".equals(wrap.getRequestStatus())){
                        mView.getBoxListSuccess(wrap.getResultData());
                    }else if("E014".equals(wrap.getErrCode())){
                        mView.getboxFailure(2);
                    }else{
                        MyLog.e("requesterror",msg);
                        mView.getboxFailure(1);
                    }

                }

                @Override
                public void onFailure(String msg) {
                    getBoxList = true;
                    mView.getboxFailure(1);
                }
            });
        }

    }

}
