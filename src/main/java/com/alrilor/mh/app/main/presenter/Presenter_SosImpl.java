/*
 * Presenter for the SOS screen. Through Model_SosImpl it loads nearby boxes, creates a rescue
 * record, cancels an SOS event and fetches a user profile, routing each reply to the view or a
 * toast. Each request has its own guard flag, cleared at start and reset in both callbacks, so
 * repeated calls of one kind are dropped until the reply arrives. searchPerson starts the box
 * request and then an AMap NearbySearch around the same point, whose result is not handled in this
 * class. getHelperMarkerIcon renders a marker layout into a bitmap.
 */
package com.alrilor.mh.app.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.NearbySearchFunctionType;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.main.bean.BoxListBean;
import com.alrilor.mh.app.main.bean.RequestRescueParams;
import com.alrilor.mh.app.main.controller.Controller_Sos;
import com.alrilor.mh.app.main.model.Model_SosImpl;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MyLog;

public class Presenter_SosImpl extends Base_Presenter<Controller_Sos.View_Sos> implements Controller_Sos.Presenter_Sos {

    private Controller_Sos.Model_Sos modelSos =  new Model_SosImpl();
    /**
     * Assigned only by searchPerson.
     */
    private Context context;
    private boolean getBoxList = true;
    private boolean getEventId = true;
    private boolean cancel = true;
    private boolean getDetail = true;
    private boolean getinfo = true;
    @Override
    public void getBoxPositon(LatLng currentPostion) {
        if(getBoxList){
            getBoxList = false;
            modelSos.getBoxPositon(currentPostion, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getBoxList = true;
                    ObjectWrap<BoxListBean> wrap = mJsonParser.json2Bean(msg,BoxListBean.class);
                    // Unlike the new-SOS presenter, there is no E014 branch here. Any status other
                    // than "1" logs the body and reports failure code 1, the same as a transport
                    // failure.
                    if("1".equals(wrap.getRequestStatus())){
                        mView.getBoxListSuccess(wrap.getResultData());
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
    public void getRescueRecord(final RequestRescueParams params) {
        if (getEventId){
            getEventId = false;
            modelSos.getRescueRecord(params, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getEventId = true;
                    // The reply is parsed into the same RequestRescueParams type that was sent,
                    // and its resultData goes to the view. A non-"1" status passes the server's
                    // errMsg to getRescueIdFailure, while a transport failure passes a fixed
                    // network message.
                    ObjectWrap<RequestRescueParams> wrap  = mJsonParser.json2Bean(msg,RequestRescueParams.class);
                    if("1".equals(wrap.getRequestStatus())){
                        mView.getRescueIdSuccess(wrap.getResultData());
                    }else{
                        mView.getRescueIdFailure(wrap.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getEventId = true;
                    mView.getRescueIdFailure("请求失败，请检查网络状态！");
                }
            });
        }

    }

    @Override
    public void cancelSuccess(final String eventId) {
        if(cancel){
            cancel = false;
            // The dialog is shown only once the guard has let the call through, and both callbacks
            // dismiss it. Only status "1" produces cancelSuccess, and other statuses simply close
            // the dialog.
            mView.showDialog();
            modelSos.cancelSuccess(eventId, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    cancel = true;
                    mView.dismissDialog();
                    ObjectWrap<Des> des = mJsonParser.json2Bean(msg,Des.class);
                    if("1".equals(des.getRequestStatus())){
                        mView.cancelSuccess();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.dismissDialog();
                    cancel = true;
                }
            });
        }

    }

    public void searchPerson(Activity context,final LatLng latLng) {
        MyLog.e("this","开始检索附近信息");
        this.context = context;
        NearbySearch.NearbyQuery query = new NearbySearch.NearbyQuery();
        // A null position stops here with a tip dialog, before any request is made. Otherwise the
        // box list is requested first, and the nearby search follows for the same point.
        if(latLng == null){
             DialogUtils.showTipDialog(context,"定位失败，请检查网络状态或定位是否开启","<font color=red>好的</font>",null);
            return;
        }else{
            getBoxPositon(latLng);
        }
        LatLng pos = latLng;
        // The query is centred on the given point with coordinate type 1, radius 2000, time range
        // 7200 and distance search. searchNearbyInfoAsyn returns without waiting, so the final log
        // line marks only that the query was sent.
        query.setCenterPoint(new LatLonPoint(pos.latitude,pos.longitude));
        query.setCoordType(1);
        query.setRadius(2000);
        query.setTimeRange(7200);
        query.setType(NearbySearchFunctionType.DISTANCE_SEARCH);
        NearbySearch.getInstance(MyApplication.getContext()).searchNearbyInfoAsyn(query);
        MyLog.e("his","检索结束----");
    }
    /**
     * 生成marker图标
     */
    public Bitmap getHelperMarkerIcon() {
        Bitmap bitmap = null;
        try {
            // The marker layout is inflated with no parent, then its inner icon, outer ring and
            // bottom tail images are set.
            View view = View.inflate(MyApplication.getContext(), R.layout.layout_marker_icon2, null);
            View bg_yuan = view.findViewById(R.id.marker_bg);
            ImageView bg_sanjiao = (ImageView)view.findViewById(R.id.bg_sanjiao);
            ImageView icon = (ImageView)view.findViewById(R.id.marker_icon);
            icon.setImageResource(R.mipmap.image_normal_neiyuan);
            bg_yuan.setBackgroundResource(R.mipmap.image_normal_waiyuan);
            bg_sanjiao.setImageResource(R.mipmap.image_normal_dibu);
            // Moves the ring view to the end of its parent's child order, so it draws above its
            // siblings.
            bg_yuan.bringToFront();
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            // Measuring with two UNSPECIFIED specs gives the layout its natural size. The view is
            // then laid out at that size, which gives it real dimensions before the drawing cache
            // is built and read as the bitmap.
            view.measure(w, h);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            bitmap = view.getDrawingCache();
            // A null cache falls back to the default avatar resource, and so does any exception in
            // the steps above. The method therefore returns a decoded image even when rendering
            // the layout fails.
            if(bitmap==null){
                MyLog.e("success","is null");

                bitmap = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.home_image_normal_morentouxiang);
            }else{
                MyLog.e("success","not null");
            }
        }catch (Exception e){
            e.printStackTrace();
            bitmap = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.home_image_normal_morentouxiang);
        }
        return bitmap;
    }


    @Override
    public void getUserInfo(String number) {
        if(getinfo){
            getinfo = false;
            modelSos.getUserInfo(number,new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getinfo = true;
                    ObjectWrap<UserBean> wrap = mJsonParser.json2Bean(msg,UserBean.class);
                    // Status "1" hands the parsed user to the view. Any other status toasts the
                    // server's errMsg, and a transport failure toasts a fixed network message.
                    if("1".equals(wrap.getRequestStatus())){
                        mView.getUserInfoSuccess(wrap.getResultData());
                    }else {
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
}
