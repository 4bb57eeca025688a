/*
 * Presenter for the new-SOS map screen. Through Model_NewSosImpl it loads boxes around a position,
 * volunteers near a point, the boxes of an area and a single box's detail, passing each successful
 * result to the view. Each request kind has its own guard flag, cleared at start and restored in
 * both callbacks, so overlapping calls of one kind are dropped. The two detail requests also show
 * a progress dialog before sending and dismiss it in both callbacks. cancelRequest reopens only
 * the box-list guard.
 */
package com.alrilor.mh.app.main.presenter;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.app.main.bean.BoxListBean;
import com.alrilor.mh.app.main.bean.VolunteerBean;
import com.alrilor.mh.app.main.bean.mainVolunteerBean;
import com.alrilor.mh.app.main.controller.Controller_NewSos;
import com.alrilor.mh.app.main.model.Model_NewSosImpl;

import java.util.List;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MyLog;

/**
 * Presenter for the new SOS screen. Every result goes to mView, the view passed to the
 * constructor until that screen is destroyed.
 */
public class Presenter_NewSosImpl extends Base_Presenter<Controller_NewSos.View_NewSos> implements Controller_NewSos.Presenter_NewSos {


    /**
     * Kept from the constructor. Within this class it is read only as a null check in
     * getVolunteer.
     */
    private Controller_NewSos.View_NewSos viewNewSos;
    private Controller_NewSos.Model_NewSos modelNewSos;
    private boolean getBoxList = true;
    private boolean requestVolunteer = true;
    private boolean getAreaBoxDetail = true;
    private boolean getBoxDetail = true;

    public Presenter_NewSosImpl(Controller_NewSos.View_NewSos viewNewSos) {
        this.viewNewSos = viewNewSos;
        modelNewSos = new Model_NewSosImpl();
    }

    /**
     * Reopens the box-list guard without waiting for the pending callback, so the next getBosDate
     * call sends a fresh request. A late reply from the earlier request still reaches mView and
     * sets the flag again.
     */
    public void cancelRequest(){
        getBoxList = true;
    }
    @Override
    public void getBosDate(LatLng currentPostion, String zoom, String rang) {
        if(getBoxList){
            getBoxList = false;
            modelNewSos.getBosDate(currentPostion, zoom, rang, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getBoxList = true;
                    ObjectWrap<BoxListBean> wrap = mJsonParser.json2Bean(msg,BoxListBean.class);
                    // Status "1" passes the box list on. Error code E014 reports failure code 2.
                    // Any other status logs the body and reports code 1, as a transport failure
                    // does.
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

    @Override
    public void getVolunteer(List<VolunteerBean> searchReault, LatLng latLng) {
        if (requestVolunteer){
            requestVolunteer = false;
            modelNewSos.getVolunteer(searchReault, latLng, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    requestVolunteer = true;
                    ObjectWrap<mainVolunteerBean> wrap = mJsonParser.json2Bean(msg,mainVolunteerBean.class);
                    if("1".equals(wrap.getRequestStatus())){
                        // The volunteer list is forwarded only when the constructor received a
                        // non-null view, although the call itself goes to mView. Non-"1" statuses
                        // and failures are dropped silently.
                        if(viewNewSos != null) {
                            mView.getVolunteer(wrap.getResultData());
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    requestVolunteer = true;
                }
            });
        }
    }

    @Override
    public void getNumberBoxDetail(String area_code, String area_type) {
        if(getAreaBoxDetail){
            // The dialog opens before the request is sent, and each callback closes it first. A
            // reply with a status other than "1" therefore just closes the dialog with no further
            // feedback.
            mView.showDialog();
            getAreaBoxDetail = false;
            modelNewSos.getNumberBoxDetail(area_code, area_type, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    mView.dismissDialog();
                    getAreaBoxDetail = true;
                    ObjectWrap<BoxListBean> wrap = mJsonParser.json2Bean(msg,BoxListBean.class);
                    if("1".equals(wrap.getRequestStatus())){
                        mView.getBoxNumberList(wrap.getResultData());
                    }

                }

                @Override
                public void onFailure(String msg) {
                    mView.dismissDialog();
                    getAreaBoxDetail = true;
                }
            });
        }

    }

    @Override
    public void getBoxDetail(String lat,String lnt,String boxCode) {
        // Looks up one box by coordinates and boxCode. It uses the same dialog and guard pattern
        // as the area lookup, and calls the view only on status "1".
        if(getBoxDetail){
            mView.showDialog();
            getBoxDetail = false;
            modelNewSos.getBoxDetail(lat,lnt,boxCode, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    mView.dismissDialog();
                    getBoxDetail = true;
                    ObjectWrap<BoxListBean> wrap = mJsonParser.json2Bean(msg,BoxListBean.class);
                    if("1".equals(wrap.getRequestStatus())){
                        mView.getBoxDetailSuccess(wrap.getResultData());
                    }

                }

                @Override
                public void onFailure(String msg) {
                    mView.dismissDialog();
                    getBoxDetail = true;
                }
            });
        }

    }


}
