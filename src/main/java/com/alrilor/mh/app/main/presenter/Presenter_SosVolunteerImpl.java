/*
 * Presenter for the volunteer SOS screen. It forwards box-position, rescue-step, user-info and
 * help-message requests to the model, parses each JSON reply with the base presenter's parser, and
 * reports results to the attached view. getBoxPositon, getUserInfo and help_message each clear
 * their own boolean flag before calling the model and set it again in both callbacks, so a second
 * call of the same kind is dropped while one is pending. searchPerson is the location-driven entry
 * point: one call both requests box positions and starts an asynchronous nearby search around the
 * same point.
 */
package com.alrilor.mh.app.main.presenter;

import android.app.Activity;
import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.NearbySearchFunctionType;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.main.bean.BoxListBean;
import com.alrilor.mh.app.main.controller.Controller_Sos_Volunteer;
import com.alrilor.mh.app.main.model.Model_SosVolunteerImpl;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MyLog;

public class Presenter_SosVolunteerImpl extends Base_Presenter<Controller_Sos_Volunteer.View_SosVolunteer>
        implements Controller_Sos_Volunteer.Presenter_SosVolunteer {

    /**
     * Guard flag for getBoxPositon: true means no box-list request is outstanding.
     */
    private boolean getBoxList = true;
    private boolean rescue = true;
    private boolean getDetail = true;
    private boolean getinfo = true;
    private boolean pushImEndOrStart = true;
    private Controller_Sos_Volunteer.Model_SosVolunteer modelSos = new Model_SosVolunteerImpl();
    /**
     * Set by searchPerson from its Activity argument.
     */
    private Context context;

    @Override
    public void getBoxPositon(LatLng currentPostion) {
        // While a request is in flight, the call returns without doing anything, so the dropped
        // call never produces a view callback.
        if (getBoxList) {
            getBoxList = false;
            modelSos.getBoxPositon(currentPostion, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    // The flag is reset before parsing, so a later request is not blocked even if
                    // parsing the reply throws.
                    getBoxList = true;
                    ObjectWrap<BoxListBean> wrap = mJsonParser.json2Bean(msg, BoxListBean.class);
                    // Only requestStatus "1" counts as success. Any other status and a transport
                    // failure both reach the view as getboxFailure(1), so the view cannot tell
                    // them apart.
                    if ("1".equals(wrap.getRequestStatus())) {
                        mView.getBoxListSuccess(wrap.getResultData());
                    } else {
                        MyLog.e("requesterror", msg);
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
    public void rescueProcess(String operation_mode, LatLng mPosition, String type, String eventID, String rescue_per) {
        if (rescue) {
            rescue = true;
            modelSos.rescueProcess(operation_mode, mPosition, type, eventID, rescue_per, new MyListener() {

                @Override
                public void onSuccess(String msg) {
                    rescue = true;
                    ObjectWrap<Des> wrap = mJsonParser.json2Bean(msg, Des.class);
                    if ("1".equals(wrap.getRequestStatus())) {
                        MyLog.gj("救助过程正常" + type + operation_mode);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    rescue = true;
                }
            });
        }
    }

    /**
     * A null location shows a tip dialog and sends nothing. Otherwise it triggers the box fetch
     * through getBoxPositon, which is subject to that method's guard, and runs a nearby query
     * centred on the same point.
     */
    public void searchPerson(Activity context, LatLng latLng) {
        MyLog.e("this", "开始检索附近信息");
        this.context = context;
        NearbySearch.NearbyQuery query = new NearbySearch.NearbyQuery();
        if (latLng == null) {
            DialogUtils.showTipDialog(context, "定位失败，请检查网络状态或定位是否开启", "<font color=red>好的</font>", null);
        } else {
            getBoxPositon(latLng);
            query.setCenterPoint(new LatLonPoint(latLng.latitude, latLng.longitude));
            query.setCoordType(1);
            // The radius is 2000 and the time range is 2 * 3600 = 7200.
            query.setRadius(2000);
            query.setTimeRange(2 * 3600);
            query.setType(NearbySearchFunctionType.DISTANCE_SEARCH);
            // Results are not returned here; searchNearbyInfoAsyn delivers them to listeners
            // registered on the NearbySearch instance.
            NearbySearch.getInstance(MyApplication.getContext()).searchNearbyInfoAsyn(query);
            MyLog.e("his", "检索结束----");
        }
    }


    @Override
    public void getUserInfo(String number) {
        if (getinfo) {
            getinfo = false;
            modelSos.getUserInfo(number, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getinfo = true;
                    ObjectWrap<UserBean> wrap = mJsonParser.json2Bean(msg, UserBean.class);
                    if ("1".equals(wrap.getRequestStatus())) {
                        mView.getUserInfoSuccess(wrap.getResultData());
                    } else {
                        MyToast.instance().show(wrap.getErrMsg());
                    }

                }

                @Override
                public void onFailure(String msg) {
                    getinfo = true;
                    MyToast.instance().show("请求失败，请检查网络状态！");
                }
            });
        }
    }


    @Override
    public void help_message(String address, String lat, String lnt, String type, String uid, String sid, String cg) {
        if (pushImEndOrStart) {
            pushImEndOrStart = false;
            modelSos.help_message(address, lat, lnt, type, uid, sid, cg, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    pushImEndOrStart = true;
                }

                @Override
                public void onFailure(String msg) {
                    pushImEndOrStart = true;
                }
            });
        }

    }
}
