/*
 * Runs the help-request screen. Once location permissions are granted and a position is known, it
 * opens an IM group chat and asks the presenter to look for people nearby. Nearby-search results
 * lead to a help-event request, and the reply starts the waiting timer and pulls support accounts
 * into the group. Location fixes arrive from BackgroundService through mLocationListener and keep
 * the user's marker and address current. RxBus events report the group being created and
 * volunteers joining, moving or leaving. mHandler carries UI work onto the main thread, including
 * the member counts posted from the background thread in getGroupNumber. Ending goes through a
 * confirmation dialog, a cancel call and a member count, then an end dialog that either opens the
 * comment screen or just closes.
 */
package com.alrilor.mh.app.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.nearby.NearbyInfo;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.NearbySearchResult;
import com.amap.api.services.nearby.UploadInfo;
import com.amap.api.services.nearby.UploadInfoCallback;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.common.activity.StartNaviActivity;
import com.alrilor.mh.app.common.im.IMController;
import com.alrilor.mh.app.main.bean.BoxListBean;
import com.alrilor.mh.app.main.bean.RequestRescueParams;
import com.alrilor.mh.app.main.bean.UnFinishHelpBean;
import com.alrilor.mh.app.main.bean.VolunteerBean;
import com.alrilor.mh.app.main.controller.Controller_Sos;
import com.alrilor.mh.app.main.presenter.Presenter_SosImpl;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.simplezxing.activity.CaptureActivity;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.DataCleanManager;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MapMakerUtils;
import com.alrilor.mh.utils.MyTimeUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.NetworkUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;
import com.luck.camera.CameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.listener.PermissionsResultListener;
import mh.alrilor.com.utils.MyLog;

public class Activity_Sos extends Base_Activity<Controller_Sos.View_Sos, Presenter_SosImpl> implements Controller_Sos.View_Sos, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, NearbySearch.NearbyListener {
    /**
     * Message codes handled by mHandler. ADD_COMINT_MEMBEER and GET_PERMISSION_REQUEST share the
     * value 5 but are never compared with each other: one is a handler message code, the other a
     * permission request code.
     */
    private static final int ADD_COMINT_MEMBEER = 5;
    private static final int NOTIFY_ENDING_DIALOG = 4;
    private static final int RESTART_WAITING_TIME = 3;
    private static final int STOP_WAITING_TIME = 2;
    private static final int WAITING_TIME = 1;
    private static final int REQUEST_CALL = 1;
    private static final int HIDE_SEARCH_PROGRESS = 9;
    /**
     * Request code for the camera, audio and storage request made in go2P;
     * onRequestPermissionsResult acts only on this code.
     */
    private static final int GET_PERMISSION_REQUEST = 5;
    /**
     * Static and shared by every instance; setAddressMsg empties it and refills it on each fix, so
     * it holds only the latest location summary.
     */
    public static StringBuilder sb = new StringBuilder();
    /**
     * Static and refilled by dealBoxMarker. Index 0 is always the first box of the list being
     * drawn, which mShowBoxInfoRunnable and onMarkerClick rely on.
     */
    public static ArrayList<Marker> boxes = new ArrayList<>();
    /**
     * Static flag, set from the intent extra unFinish when the screen resumes an unfinished event.
     * It makes initSosIm reuse the stored group and event ids, and makes requestEventId restart
     * the timer instead of sending a new event.
     */
    public static boolean isUnFinishSos = false;
    @BindView(R.id.ib_sos_location)
    ImageButton imageButtonBox;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    @BindView(R.id.ll_sos_waiting)
    RelativeLayout mLl_sos_waiting;
    @BindView(R.id.tv_waiting_detail_msg)
    TextView tv_waiting_detail_msg;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_wait_time)
    TextView tvWaitTime;
    @BindView(R.id.tv_unread_msg)
    TextView tvUnreadMsg;
    @BindView(R.id.ll_bottom_sos)
    LinearLayout llBottomSos;
    @BindView(R.id.recording_container)
    LinearLayout recordingContainer;
    @BindView(R.id.lv_sos_msgs)
    ListView mLv_msgs;
    /**
     * Marker that was tapped last or selected by mShowBoxInfoRunnable; navigation, the goods
     * button and the box panel's camera move all read it.
     */
    private Marker mCurrentClickMarker;
    /**
     * The user's own marker; each fix removes the old one before adding a new one, so at most one
     * is drawn.
     */
    private Marker mMyMarker;
    private MarkerOptions myMarkerOptions;
    /**
     * Filled when the event request succeeds or from the resumed bean; while it is null, back and
     * cancel close the screen without the end-of-help dialog.
     */
    private String eventId;
    /**
     * Address of the latest fix, the fallback in getmRegeocodeAddressName when reverse geocoding
     * has given nothing.
     */
    public String mCurrentAddress = null;
    /**
     * Only the first fix clears the map and moves the camera; later fixes just replace the user's
     * marker.
     */
    private boolean isFirstLocation = true;
    /**
     * Lets setReauestEventParams run at most once for a new event, even if nearby results arrive
     * several times.
     */
    private boolean isFirstRequest = true;
    /**
     * Kept up to date by the global-layout listener in loadLayoutView; onMapClick hides the IM
     * keyboard only while this is true.
     */
    private boolean hasSoftInput = false;
    /**
     * Box markers are drawn from the first non-empty box result only.
     */
    private boolean boxMarkerHasShown = false;
    @BindView(R.id.btn_navi)
    Button btnNavi;
    @BindView(R.id.btn_show)
    Button btnShow;
    @BindView(R.id.ll_info_window)
    LinearLayout llInfoWindow;
    @BindView(R.id.tv_marker_name)
    TextView tvMarkerName;
    @BindView(R.id.tv_marker_desc)
    TextView tvMarkerDesc;
    String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
    /**
     * Number of volunteers counted as coming. addComingVolunteer raises it, and getGroupNumber
     * overwrites it with the group's member count.
     */
    private int comingRescueCount = 0;
    /**
     * Start of the wait, set when the event id arrives or when a resumed event restarts its timer;
     * both the tick and the end dialog measure from it.
     */
    private long mStartTime;
    private BackgroundService.LocationChangeListener mLocationListener;
    private MapView mapView;
    /**
     * Latest fixed position; null until the first fix. Uploads, distances and the event request
     * all read it.
     */
    private LatLng mCurrentPos;
    private AMap aMap;
    /**
     * Volunteer markers drawn on the map; each carries the volunteer's number as its marker
     * object, which the update methods use to find it.
     */
    private ArrayList<Marker> mHelperMarkers = new ArrayList<Marker>();
    private Handler mHandler = new Handler() {
        // Milliseconds since mStartTime, recomputed on each tick.
        private long waitingTime = 0;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WAITING_TIME:
                    // Once the chat holds any message, the tick stops and is not rescheduled, so
                    // the shown time freezes at its last value.
                    if (IMController.getInstance().getmMsgList() != null && IMController.getInstance().getmMsgList().size() > 0) {
                        mHandler.removeMessages(WAITING_TIME);
                        return;
                    }
                    waitingTime = System.currentTimeMillis() - mStartTime;
                    tvWaitTime.setText(Html.fromHtml("等待时间：<font color=#d81a1a>" + MyTimeUtils.getDate(waitingTime, MyTimeUtils.sdf4) + "</font>"));
                    // The tip appears on the tick whose rendered text equals the two-minute label;
                    // since the tick repeats about once a second, it normally matches on one tick.
                    if (tvWaitTime.getText().toString().equals("等待时间：02:00")) {
                        //两分钟后仍没有人来救援时提示用户
                        MyLog.e("no response", "没有人来救援");
                        if (this != null) {
                            DialogUtils.showTipDialog(Activity_Sos.this, "附近没有用户前来救助<br/>您可以重新发布求助", "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.getDialog().dismiss();
                                }
                            });
                        }
                    }
                    // Reschedules itself every 1000 ms until a chat message exists or
                    // ADD_COMINT_MEMBEER removes the pending tick.
                    sendEmptyMessageDelayed(WAITING_TIME, 1000);
                    break;

                // Posted two seconds after a box result or box failure, so the overlay stays up
                // long enough for the counts in showTopMsg to be read.
                case HIDE_SEARCH_PROGRESS:
                    mLl_sos_waiting.setVisibility(View.GONE);

                    break;

                case NOTIFY_ENDING_DIALOG:
                    boolean canComment;
                    int totleRescuePeople;
                    // Example: with cutPeople 2 and comingRescueCount 3, the total is 5 and
                    // commenting is allowed. With cutPeople 0, a count of 1 and hasKeFu true, the
                    // single member is the support account, so commenting is disabled.
                    if (cutPeople > 0) {
                        canComment = true;
                        totleRescuePeople = comingRescueCount + cutPeople;
                    } else {
                        totleRescuePeople = comingRescueCount;
                        if (totleRescuePeople == 1 && hasKeFu) {
                            canComment = false;
                        } else {
                            canComment = true;
                        }
                    }
                    // sosTime formats the start moment; userTime formats the elapsed duration,
                    // both with MyTimeUtils patterns.
                    String sosTime = MyTimeUtils.getDate(mStartTime, MyTimeUtils.sdf2);
                    String userTime = MyTimeUtils.getDate(System.currentTimeMillis() - mStartTime, MyTimeUtils.sdf4);
                    // Both buttons dismiss the dialog and finish the screen; only the first also
                    // opens Activity_Comment with the event id. Finishing runs onDestroy, which
                    // deletes the group.
                    endSosDialog = DialogUtils.showEndSosDialog(canComment, sosTime, getmRegeocodeAddressName(), userTime, totleRescuePeople + "", Activity_Sos.this, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            endSosDialog.dismiss();
                            //跳转到评价界面
                            startActivity(new Intent(Activity_Sos.this, Activity_Comment.class).putExtra("eventId", eventId));
                            finish();

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            endSosDialog.dismiss();
                            finish();
                        }
                    });
                    break;
                // Posted by getGroupNumber after it refreshes the count. Once the banner shows
                // volunteers coming, the waiting tick is removed.
                case ADD_COMINT_MEMBEER:
                    tvWaitTime.setText(Html.fromHtml("有<font color=#d81a1a>" + comingRescueCount + "</font>名志愿者正在参与救助"));
                    mHandler.removeMessages(WAITING_TIME);
                    break;
            }
        }
    };
    /**
     * Kept as a field so that the retry in getRescueIdFailure resends exactly the request built in
     * setReauestEventParams.
     */
    private RequestRescueParams rescueParams = new RequestRescueParams();
    /**
     * Numbers already counted by addComingVolunteer, so the same volunteer is counted only once.
     */
    private List<VolunteerBean> comingVolunteer = new ArrayList<>();
    /**
     * Number whose profile was last requested; getUserInfoSuccess shows it next to the returned
     * data.
     */
    private String Otherphone;
    private Dialog endSosDialog;
    /**
     * Set on the first ADD_GROUD_SUCCESS, so the person search starts once even if the event
     * repeats.
     */
    private boolean creatGroup;
    private UnFinishHelpBean unFinishHelpBean;
    /**
     * Formatted reverse-geocoded address with the nearby suffix; preferred over mCurrentAddress by
     * getmRegeocodeAddressName.
     */
    private String mRegeocodeAddressName;
    private Dialog stopEndSos;

    @Override
    public Presenter_SosImpl initPresenter() {
        return new Presenter_SosImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sos);
        // Watches layout passes to tell whether the soft keyboard is open, by comparing the
        // window's root height with the content height.
        final View rootView = CommonUtil.getRootView(this);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: a 1920-pixel root with a 1100-pixel content view gives 820, above 200,
                // so the keyboard counts as shown.
                int rootInvisibleHeight = rootView.getRootView().getHeight() - rootView.getHeight();

                if (rootInvisibleHeight > 200) {
                    //根布局高度差超过200认为软键盘已弹出
                    hasSoftInput = true;
                } else {
                    hasSoftInput = false;
                }
            }
        });
        // MapView needs the activity lifecycle forwarded to it: onCreate here, and onResume,
        // onPause, onSaveInstanceState and onDestroy further down.
        mapView = (MapView) findViewById (R.id.mv_map);
        mapView.onCreate(savedInstanceState);
    }


    @Override
    protected void processLogic() {
        // The guard keeps a repeated processLogic from registering this subscriber twice.
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }

        // The whole help flow starts only inside onPermissionGranted; a denial only shows a toast
        // and the screen stays idle.
        performRequestPermissions("需开启权限", new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                btnBack.setVisibility(View.GONE);
                MyLog.e("permission", "dsaf");
                //添加定位监听
                BackgroundService.addLocationListener(mLocationListener);
                //初始化地图
                initMap();
                // initMap replays BackgroundService's cached fix, so mCurrentPos is non-null here
                // only when the service already had a location. Without one, the screen shows the
                // failure tip and closes.
                if (getmCurrentPos() == null) {
                    DialogUtils.showTipDialog(Activity_Sos.this,"定位失败，请检查网络状态或定位是否开启","<font color=red>好的</font>" , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.getDialog().dismiss();
                            // Marks that the flow never started, so back and cancel just close the
                            // screen.
                            noPermission=true;
                            finish();
                        }
                    });
                } else {
                    // Global SOS flags read elsewhere in the app; onDestroy resets both.
                    // onNearbyInfoSearched ignores results while isSosState is false.
                    MyApplication.isSoser = true;
                    MyApplication.isSosState = true;
                    // Must be read before initSosIm, which branches on it.
                    isUnFinishSos = getIntent().getBooleanExtra("unFinish", false);
                    initSosIm();
                    //设置界面
                    tvTitle.setText("等待救援");
                    tvSosCancel.setText("结束求救");
                    tvSosCancel.setVisibility(View.VISIBLE);
                    //开启匹配志愿者进度条
                    mLl_sos_waiting.setVisibility(View.VISIBLE);
                    // The overlay starts with zero volunteers and zero boxes; showTopMsg rewrites
                    // it as box and volunteer results arrive.
                    showTopMsg(0, 0);
                    ImageView iv = (ImageView) mLl_sos_waiting.findViewById(R.id.iv_waiting_search);
                    Animation animation = AnimationUtils.loadAnimation(Activity_Sos.this, R.anim.anim_circle_progress);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    // Sets the loaded spin animation on the search icon, with a linear
                    // interpolator for a steady speed.
                    iv.setAnimation(animation);
                }

            }

            @Override
            public void onPermissionDenied() {
                MyToast.instance().show("部分权限已禁止请打开");
            }
        });

        // Clears the app's cache when the screen starts; go2Img does the same before picking
        // images.
        DataCleanManager.clearCash(Activity_Sos.this);
        imageButtonBox.setBackgroundResource(R.mipmap.home_icon_jijiuzhan);
    }

    @Override
    protected void setListener() {
        //初始化定位接口回调
        mLocationListener = new BackgroundService.LocationChangeListener() {

            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                MyLog.e("定位成功","success");
                MyLog.e("定位后缩放级别",""+aMap.getCameraPosition().zoom);
                if (amapLocation != null) {
                    // Error code 0 means a valid fix; other fixes are ignored and leave
                    // mCurrentPos unchanged.
                    if (amapLocation.getErrorCode() == 0) {
                        mCurrentPos = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        mCurrentAddress = amapLocation.getAddress();
                        setAddressMsg(amapLocation);
                        if (MyApplication.currentUpdatePerson != null) {
                            // MyApplication.currentUpdatePerson is the volunteer marker updated
                            // last. Its snippet is refreshed with the straight-line distance in
                            // meters, and under 10 meters the meeting is logged.
                            float distance = AMapUtils.calculateLineDistance(MyApplication.currentUpdatePerson.getPosition(), mCurrentPos);
                            MyApplication.currentUpdatePerson.setSnippet("距离您的位置：" + CommonUtil.formatLengthString(distance));
                            if (distance < 10) {
                                MyLog.gj("OK了，胜利会师 求救者与志愿者会和");
                            }
                        }
                        // Starts an asynchronous reverse geocode for each fix; the address lands
                        // in onRegeocodeSearched.
                        startGetMyLocationMsg();
                        //定位标志
                        myMarkerOptions = new MarkerOptions().anchor(0.5f,0.5f).icons(CommonUtil.getMyMarkGifList()).period(7)
                                .position(mCurrentPos).title("我的位置").snippet(getMyAddressSnippet(amapLocation));
                        if (mMyMarker != null) {
                            mMyMarker.remove();
                        }
                        if (isFirstLocation) {
                            // aMap.clear removes every overlay already on the map; this happens on
                            // the first fix only, and the camera then flies to zoom 18 over 2000
                            // ms.
                            aMap.clear();
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentPos, 18), 2000, null);
                            isFirstLocation = false;
                            mMyMarker = aMap.addMarker(myMarkerOptions);
                        } else {
                            mMyMarker = aMap.addMarker(myMarkerOptions);

                        }
                    }
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent event) {
        switch (event.getType()) {
            //确认匹配志愿者并群组发起：添加群用户
            case MyConstant.VOLUNTEER_COMING:
                // A volunteer confirmed: the member count is refreshed in the background, and the
                // number is counted if it is new.
                getGroupNumber(false, true);
                if (!TextUtils.isEmpty(event.getPhone())) {
                    addComingVolunteer(event.getPhone());
                }
                break;
            case MyConstant.ADD_GROUD_fAILURE:
                // Only an event whose id is "1" shows the failure dialog; its retry button
                // recreates the group with the same name.
                if ("1".equals(event.getId())) {
                    //显示创建事件失败的对话框
                    DialogUtils.showTwoNoThreadDialog(HIDE_SEARCH_PROGRESS, Activity_Sos.this, "发布求救事件失败，</br> 您可以重新发布", "不发布", "重新发布", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.getDialog().dismiss();
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The group name ends with the user's number from index 7; for
                            // "12345678901" the suffix is "8901".
                            IMController.getInstance().creatPublicGroup("示例急救群" + MyApplication.getInstance().getUser_2().getPhone_number().substring(7));
                            DialogUtils.getDialog().dismiss();
                        }
                    });
                }
                break;
            case MyConstant.SOME_VOLUNTEER_COME_RESCUE:
                getGroupNumber(false, true);
                break;
            //删除志愿者
            case 975:
                // A member left the current group: cutPeople counts departures only while someone
                // is counted as coming, and the end dialog adds them back into the total.
                if (!TextUtils.isEmpty(event.getId()) && event.getId().equals(MyApplication.groupID)) {
                    if (comingRescueCount > 0) {
                        cutPeople++;
                    }
                }
                break;
            //创建群
            case MyConstant.ADD_GROUD_SUCCESS:
                // A successful group creation leads to the presenter's person search around the
                // current position.
                if (!creatGroup) {
                    creatGroup = true;
                    presenter.searchPerson(Activity_Sos.this, getmCurrentPos());
                }
                break;
            //有客服和测试人员进群
            case MyConstant.PULL_KEFU_SUCCESS:
                // Counted only after getRescueIdSuccess has pulled at least one support account. A
                // pullSuccessCount of 2 makes getGroupNumber subtract one member at the end.
                if (noCountCommentPeople != 0) {
                    pullSuccessCount++;
                    hasKeFu = true;
                }
                break;
            case MyConstant.SHOW_INFO:
                // Stores the number first, so getUserInfoSuccess can show it beside the profile.
                Otherphone = event.getId();
                presenter.getUserInfo(event.getId());
                break;
            //志愿者位置更新
            case MyConstant.UPDATE_LOCATION:
                // The event carries latitude and longitude as strings; parseDouble converts them
                // for the marker.
                LatLng latLngUpdate = new LatLng(Double.parseDouble(event.getLat()), Double.parseDouble(event.getLnt()));
                updaeVolunteerLocation(latLngUpdate, event.getPhone());
                break;
            case MyConstant.UNLIGNT_VOLUNTEER_ICON:
                LatLng latLng2 = new LatLng(Double.parseDouble(event.getLat()), Double.parseDouble(event.getLnt()));
                notifyVolunteeerIcon(false, latLng2, event.getPhone());
                break;
            case MyConstant.LIGNT_VOLUNTEER_ICON:
                // A volunteer switching on gets counted like VOLUNTEER_COMING and is then redrawn
                // with the animated icon.
                getGroupNumber(false, true);
                if (!TextUtils.isEmpty(event.getPhone())) {
                    addComingVolunteer(event.getPhone());
                }
                LatLng latLng = new LatLng(Double.parseDouble(event.getLat()), Double.parseDouble(event.getLnt()));
                notifyVolunteeerIcon(true,latLng,event.getPhone());
                break;

        }
    }

    /**
     * Example: with 123... already listed, a second event for that number returns early and
     * comingRescueCount stays the same; a new number is added and the count goes up by one.
     */
    private void addComingVolunteer(String otherphone) {
        for (VolunteerBean bean : comingVolunteer) {
            if (bean.getPhone().equals(otherphone)) {
                return;
            }
        }
        VolunteerBean bean1 = new VolunteerBean();
        bean1.setPhone(otherphone);
        comingVolunteer.add(bean1);
        comingRescueCount++;
    }

    private void updaeVolunteerLocation(LatLng latLng, String phone) {
        // Only the first marker whose object equals the number is removed, and the loop breaks
        // right away so the indices stay valid.
        for (int i = 0; i < mHelperMarkers.size(); i++) {
            if (mHelperMarkers.get(i).getObject().equals(phone)) {
                mHelperMarkers.get(i).remove();
                mHelperMarkers.remove(i);
                break;
            }
        }
        // Centered, with an animated icon list at period 4; the snippet is the distance from
        // mCurrentPos.
        MarkerOptions mo = new MarkerOptions().position(latLng).anchor(0.5f,0.5f).icons(CommonUtil.getGifIconList()).period(4)
                .title("志愿者" + phone).snippet("距您的距离：" + CommonUtil.formatLengthString(AMapUtils.calculateLineDistance(mCurrentPos, latLng)));
        Marker virtualMarker = aMap.addMarker(mo);
        MyLog.e("addmarker", "mo");
        virtualMarker.setObject(phone);
        // Marks this marker as the one whose snippet the location listener refreshes on each fix.
        MyApplication.currentUpdatePerson = virtualMarker;
        mHelperMarkers.add(virtualMarker);
    }

    /**
     * Matches markers by the masked number (first 3 digits, ****, digits from index 7) and stores
     * the raw number, as the other volunteer markers do. A highlighted marker gets the animated
     * icon and is listed in navComingPeople; otherwise the default avatar is used and the entry is
     * removed.
     */
    private void notifyVolunteeerIcon(boolean light, LatLng latLng, String phone) {
            // Example: "12345678901" becomes "123****8901" (characters 0 to 2, four stars, then
            // from index 7).
            String s = phone.substring(0, 3) + "****" + phone.substring(7);
        for (int i = 0; i < mHelperMarkers.size(); i++) {
            String mPhone = (String) mHelperMarkers.get(i).getObject();
            String txtPhone = mPhone.substring(0, 3) + "****" + mPhone.substring(7);
            if (txtPhone.equals(s)) {
                mHelperMarkers.get(i).remove();
                mHelperMarkers.remove(i);
                break;
            }
        }
        MarkerOptions mo;
        if (light) {
            mo = new MarkerOptions().icons(CommonUtil.getGifIconList()).position(latLng).title("志愿者"  + s).snippet("距您的距离：" + CommonUtil.formatLengthString(AMapUtils.calculateLineDistance(mCurrentPos, latLng)));
            // navComingPeople holds masked numbers, and a number is added only once.
            if (navComingPeople!=null&&!navComingPeople.contains(s)) {
                navComingPeople.add(s);
            }

        } else {
            if (navComingPeople!=null) {
                for (int i = 0; i < navComingPeople.size(); i++) {
                        if (navComingPeople.get(i).equals(s)) {
                            navComingPeople.remove(i);
                        }
                }
            }

            mo = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.home_image_normal_morentouxiang)).position(latLng).title("志愿者" + s).snippet("距您的距离：" + CommonUtil.formatLengthString(AMapUtils.calculateLineDistance(mCurrentPos, latLng)));
        }

        Marker virtualMarker = aMap.addMarker(mo);
        MyLog.e("addmarker", "mo");
        // The marker object keeps the raw number, while the title shows the masked one.
        virtualMarker.setObject(phone);
        MyApplication.currentUpdatePerson = virtualMarker;
        mHelperMarkers.add(virtualMarker);
    }

    private void initSosIm() {

        // A resumed event reuses its stored group and event ids and starts the person search at
        // once. A new event first creates the group, and ADD_GROUD_SUCCESS starts the search.
        if (isUnFinishSos) {
            unFinishHelpBean = (UnFinishHelpBean) getIntent().getSerializableExtra("sosBean");
            MyApplication.groupID = unFinishHelpBean.getGroup_num();
            MyApplication.eventId = unFinishHelpBean.getEventid();
            eventId = unFinishHelpBean.getEventid();
           presenter.searchPerson(Activity_Sos.this, getmCurrentPos());

        } else {
            IMController.getInstance().creatPublicGroup("示例急救群" + MyApplication.getInstance().getUser_2().getPhone_number().substring(7));

        }
        // The activity is handed over before init, init gets the unread badge, bottom bar and
        // recording views, and the listeners are registered before the chat window opens.
        IMController.getInstance().setActivity(this);
        IMController.getInstance().init(tvUnreadMsg, llBottomSos, recordingContainer);
        IMController.getInstance().ResisterListener();
        IMController.getInstance().openChatWindow();
        if (isUnFinishSos) {
            // Only a resumed event has earlier messages to load.
            IMController.getInstance().loadEmMessage();
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // A null map leaves aMap null and only logs.
        aMap = mapView.getMap();
        if (aMap != null) {
            //SDK隐藏了默认放大缩小按钮
            aMap.getUiSettings().setZoomControlsEnabled(false);
            //显示比例尺
            aMap.getUiSettings().setScaleControlsEnabled(true);
            //显示室内地图切换按钮
            aMap.getUiSettings().setIndoorSwitchEnabled(true);
            //显示指南针图标
            aMap.getUiSettings().setCompassEnabled(true);
            //允许展示建筑物模型
                aMap.showBuildings(true);
            //允许展示室内地图
                aMap.showIndoorMap(true);
            //设置监听
            setMapListener();
            // Loads a custom map style file from the app's system file path, then enables it.
            aMap.setCustomMapStylePath(CommonUtil.getSystemFilePath(this) + "style.data");
            aMap.setMapCustomEnable(true);
            // Replays the service's cached fix so mCurrentPos is set before processLogic checks
            // it.
            if (BackgroundService.mCurrentLoationInfo!= null) {
                mLocationListener.onLocationChanged(BackgroundService.mCurrentLoationInfo);
            }

            // Automatic position uploads start once the map is set up.
            uploadPosition();
            //地图气泡的适配器
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    View view = View.inflate(MyApplication.getContext(), R.layout.layout_marker_infor, null);
                        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    // Volunteer titles start with a three-character prefix; substring(3) drops it,
                    // leaving the masked number shown in red.
                    if (marker.getTitle().startsWith("志愿者")) {
                        tvContent.setText(marker.getSnippet());
                        tvTitle.setText(Html.fromHtml("志愿者" + "\n" + "\n" + "\n" + "<font color=red>" + marker.getTitle().substring(3) + "</font> "+""));

                    }  else {
                        if (marker.getTitle().equals("我的位置")) {

                            tvTitle.setText("我的位置");
                            tvContent.setText(marker.getSnippet());
                        }else {
                            // Markers other than volunteers and the user's own get null from this
                            // adapter.
                            view=null;
                        }
                    }

                    return view;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }

            });
        } else {
            MyLog.e("获取失败", "failure");
        }


    }

    /**
     * 设置一些amap的监听事件
     */
    private void setMapListener() {
        aMap.setOnCameraChangeListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
    }


    private void uploadPosition() {
        //1.获取单例对象
        final NearbySearch search = NearbySearch.getInstance(
                MyApplication.getContext());
        // Nearby-search callbacks come back to this activity in onNearbyInfoSearched and
        // onNearbyInfoUploaded.
        search.addNearbyListener(this);
        //开启定时上传
        search.startUploadNearbyInfoAuto(new UploadInfoCallback() {

            @Override
            public UploadInfo OnUploadInfoCallback() {
                UploadInfo loadInfo = new UploadInfo();
                loadInfo.setCoordType(1);

                // With no fix yet, nothing is uploaded.
                LatLng pos = getmCurrentPos();
                // Returning null before the first fix sends no point in that round.
                if (pos == null) {
                    return null;
                }

                //2.设置位置信息
                loadInfo.setPoint(new LatLonPoint(pos.latitude,
                        pos.longitude));
                //3.设置用户id
                loadInfo.setUserID(MyApplication.getInstance().getUser_2().getPhone_number());
                // The user id is the user's phone number, the same id that onNearbyInfoSearched
                // uses to skip the user's own entry.
                return loadInfo;
            }
        }, 15000);


    }

    /**
     * Required by the nearby listener; nothing happens here.
     */
    @Override
    public void onUserInfoCleared(int i) {

    }



    @Override
    @OnClick({R.id.btn_back, R.id.ib_sos_110, R.id.ib_sos_120, R.id.ib_sos_location, R.id.btn_navi, R.id.ib_sos_location_main, R.id.tv_sos_cancel, R.id.btn_show, R.id.rb_bottom_video, R.id.rb_bottom_img, R.id.rb_bottom_swip})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each bottom-bar action also hides the IM keyboard and bottom bar so the chosen
            // screen opens over a clean chat.
            case R.id.rb_bottom_swip:
                go2Swip();
                MyLog.e("IM----", "扫一扫");
                IMController.getInstance().hideIMSoftInput();
                IMController.getInstance().hideBottombtn();

                break;
            case R.id.rb_bottom_img://图片
                go2Img();
                IMController.getInstance().hideIMSoftInput();
                IMController.getInstance().hideBottombtn();
                break;
            case R.id.rb_bottom_video:
                IMController.getInstance().hideIMSoftInput();
                IMController.getInstance().hideBottombtn();
                go2P();
                break;
            case R.id.ib_sos_110:
                callPhone("立即拨打999", "999");
                break;
            case R.id.ib_sos_120:

                callPhone("立即拨打120", "120");
                break;
            case R.id.ib_sos_location:
                // removeCallbacks drops any pending post of the runnable on this view, and it then
                // runs directly, so the box panel opens once.
                hintInfoWindow();
                view.removeCallbacks(mShowBoxInfoRunnable);
                mShowBoxInfoRunnable.run();
                break;
            case R.id.btn_back:
                // With an event running, back asks for confirmation through cancelSos; otherwise
                // the screen finishes and cancels pending HTTP calls.
                if (eventId!=null) {
                    cancelSos();
                }else{
                    if (noPermission) {
                        finish();
                        cancelHttp();
                    }
                    finish();
                    cancelHttp();
                }

                break;
            case R.id.btn_navi://导航
                MyLog.e("curentnai", mCurrentClickMarker == null || mCurrentClickMarker.getTitle() == null ? "not click" : mCurrentClickMarker.getId());
                // Navigation needs a selected marker; it starts from mCurrentPos.
                if (mCurrentClickMarker != null) {
                    LatLng end = mCurrentClickMarker.getPosition();
                    navigationTo(mCurrentPos, end);
                }
                break;

            //回到当前位置
            case R.id.ib_sos_location_main:
                // Without a fix, the location client is stopped and restarted and the button is
                // tagged true; with a fix, the camera returns to zoom 18 and the tag is cleared.
                if (mCurrentPos == null) {
                    if (BackgroundService.mLocationClient != null) {
                        BackgroundService.mLocationClient.stopLocation();
                        BackgroundService.mLocationClient.startLocation();
                        view.setTag(true);
                    }
                    return;
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentPos, 18));
                view.setTag(null);

                break;
            //点击查看机柜物品
            case R.id.btn_show:

                // Box markers carry a BoxListBean. A volunteer marker tapped while the panel is
                // open carries none and opens no goods page. isNew is true only when scan_qr is 1.
                if (mCurrentClickMarker != null && mCurrentClickMarker.getObject() instanceof BoxListBean) {
                    BoxListBean bean = (BoxListBean) mCurrentClickMarker.getObject();
                    MyLog.e("permission", "goods");
                    Intent goodIntemt = new Intent(this, Activity_Goods.class);
                    goodIntemt.putExtra("goodId", bean.getBox_code());
                    goodIntemt.putExtra("isNew", "1".equals(bean.getScan_qr()));
                    startActivity(goodIntemt);
                }
                break;
            case R.id.tv_sos_cancel:
                // While the search overlay is still visible, the cancel button does nothing.
                if (mLl_sos_waiting.getVisibility() == View.VISIBLE) {
                    return;

                } else {
                    if (eventId != null) {
                        cancelSos();
                    } else {
                        if (noPermission) {
                            finish();
                            cancelHttp();
                        }
                        finish();
                        cancelHttp();

                    }
                }
                break;

        }
    }

    private void go2P() {
        // From Android M on, all three of storage, audio and camera must be granted before the
        // capture screen opens; below M they come with the install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int recordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (writePermission == PackageManager.PERMISSION_GRANTED
                    && recordPermission == PackageManager.PERMISSION_GRANTED
                    && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                // Request code 100; the capture screen replies with the result codes 101 to 103
                // handled in onActivityResult.
                startActivityForResult(new Intent(this, CameraActivity.class), 100);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
            }
        } else {
            startActivityForResult(new Intent(this, CameraActivity.class), 100);
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results follow the request order: storage, audio, camera. Example: storage and audio
        // granted but camera denied gives size 1, so a toast points to the settings instead of
        // opening the camera.
        if (requestCode == GET_PERMISSION_REQUEST) {
            int size = 0;
            if (grantResults.length >= 1) {
                int writeResult = grantResults[0];

                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;// 读写内存权限

                if (!writeGranted) {
                    size++;
                }
                int recordPermissionResult = grantResults[1];
                boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;// 录音权限
                if (!recordPermissionGranted) {
                    size++;
                }
                int cameraPermissionResult = grantResults[2];
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;//相机权限
                if (!cameraPermissionGranted) {
                    size++;
                }
                if (size == 0) {
                    startActivityForResult(new Intent(this, CameraActivity.class), 100);
                } else {
                    Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }


            }

        }
    }


    private void go2Img() {
        DataCleanManager.clearCash(Activity_Sos.this);
        // The selection is emptied first, so the picker opens with nothing preselected.
        selectList.clear();
        // Multiple images only, with no camera button, crop, compress or GIFs; results return with
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .hideBottomControls(true)
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    private void startSwip() {
        //跳转到扫描界面扫码
        Intent intent = new Intent(this, CaptureActivity.class);
        // The bundle under SETTING_BUNDLE carries beep, vibration, exposure, flashlight and
        // orientation options for CaptureActivity.
        Bundle bundle = new Bundle();
        //设置扫码或识别过程中是否需要提示音
        bundle.putBoolean("NEED_BEEP", true);
        //设置扫码或识别过程中是否需要震动
        bundle.putBoolean("NEED_VIBRATION", true);
        //设置扫码或识别过程中是否需要调节画面的明暗度
        bundle.putBoolean("NEED_EXPOSURE", false);
        //设置扫码或识别过程中补光灯模式
        bundle.putByte("FLASHLIGHT_MODE", (byte) 0);
        //设置扫码或识别过程中屏幕方向
        bundle.putByte("ORIENTATION_MODE", (byte) 0);
        intent.putExtra("SETTING_BUNDLE", bundle);
        // 61680 is matched by its request code in onActivityResult, not by its result code.
        startActivityForResult(intent, 61680);
    }

    private void go2Swip() {
        // Camera permission is asked each time; the scanner opens only after it is granted.
        performRequestPermissions("需开启拍照权限", new String[]{Manifest.permission.CAMERA}, 1, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                MyLog.e("permission", "dsaf");
                startSwip();
            }

            @Override
            public void onPermissionDenied() {
                MyToast.instance().show("相机权限已禁止");
            }
        });

    }

    /**
     * 拨打电话
     */
    private void callPhone(String content, final String number) {
        // The dialer dialog is built only after CALL_PHONE is granted; a denial only logs.
        performRequestPermissions("拨打电话需要开启此权限", permissions, 1, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                DialogUtils.callPhone(content, Activity_Sos.this, new View.OnClickListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in, so the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + number);
                        intent.setData(data);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        DialogUtils.getDialog().dismiss();
                        startActivity(intent);
                    }
                });
                // Centers the dialog window before showing it.
                DialogUtils.getDialog().getWindow().getAttributes().gravity = Gravity.CENTER;
                DialogUtils.getDialog().show();
                MyLog.e("permission", "agree");
            }

            @Override
            public void onPermissionDenied() {
                MyLog.e("permission", "refuse");
            }
        });

    }

    /**
     * The switch is on resultCode, except for the scanner's request 61680. Code 101 comes back
     * from the capture screen, with img true for a photo (the default) and false for a video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        switch (requestCode == 61680 ? requestCode : resultCode) {
            // 图片选择结果回调
            case RESULT_OK:
                // RESULT_OK is acted on only for the image picker; any other request returns here
                // without sending anything.
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        for (LocalMedia media : selectList) {
                            sendPicByUri(Uri.parse(media.getPath()));
                        }
                    }
                } else {
                    MyLog.e("requestother", "8998");
                    return;
                }
                break;
            case 101:
                Log.i("CJT", "picture");
                // The capture screen returns a path for photos; for videos the url and duration
                // extras are used instead.
                String path = data.getStringExtra("path");
                if (data.getBooleanExtra("img", true)) {
                    File file = new File(path);
                    // A photo path that no longer exists shows a centered toast and sends nothing.
                    if (!file.exists()) {
                        Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    IMController.getInstance().sendImgMessage(path, MyApplication.groupID, true);
                } else {
                    int duration = data.getIntExtra("duration", 0);
                    String url = data.getStringExtra("url");
                    // The video thumbnail is written into the IM image folder as thvideo plus the
                    // current milliseconds, so each thumbnail gets its own file.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    try {
                        FileOutputStream fos = new FileOutputStream(file);

                        // Builds a thumbnail from the video url and stores it as JPEG at quality
                        // 100; any failure is caught and the video is not sent.
                        Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(url, 3);
                        ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        IMController.getInstance().sendVideoMessage(url, file.getAbsolutePath(), duration, MyApplication.groupID);
                        MyLog.i("CJT", "video");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // Only logs the returned path.
            case 102:
                MyLog.i("CJT", "video");
                path = data.getStringExtra("path");
                MyLog.i("CJT", path);


                break;
            case 103:
                Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
                break;
            // 为扫描结果接收
            case 61680:

                // The scanner's result is used only with RESULT_OK and a non-empty text, which
                // Activity_Swip_Result receives.
                if (resultCode == RESULT_OK) {

                    String result = data.getStringExtra("SCAN_RESULT");

                    MyLog.e("resultcode", "二维码返回结果：" + result);
                    if (!TextUtils.isEmpty(result)) {
                        Intent itentSwip = new Intent(this, Activity_Swip_Result.class);
                        itentSwip.putExtra("result", result);
                        startActivity(itentSwip);
                    }
                }

                break;
            default:
                break;
        }
    }

    protected void sendPicByUri(Uri selectedImage) {
        // Resolves a content uri to a file path through the MediaStore DATA column; when no cursor
        // comes back, the uri's own path is treated as a file path.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            // A missing path, including the text "null", shows a centered toast instead of
            // sending.
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            IMController.getInstance().sendImgMessage(picturePath, MyApplication.groupID, true);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            IMController.getInstance().sendImgMessage(file.getAbsolutePath(), MyApplication.groupID, true);
        }
    }

    /**
     * 导航
     */
    private void navigationTo(LatLng mCurrentPos, LatLng end) {
        // Closes the box panel before starting navigation from start to end.
        hintInfoWindow();
        Intent intent = new Intent(MyApplication.getContext(), StartNaviActivity.class);
        intent.putExtra("start", mCurrentPos);
        intent.putExtra("end", end);
        startActivity(intent);
    }


    private void startGetMyLocationMsg() {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Searches within 200 meters of the point, using AMAP coordinates; the result arrives
        // asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(mCurrentPos.latitude, mCurrentPos.longitude), 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 异步逆地理编码请求
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // 1000 is the success code; other codes are only logged and leave the previous address in
        // place.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                result.getRegeocodeAddress();
                // The formatted address gets the nearby suffix and becomes the address used by the
                // event request and the end dialog.
                mRegeocodeAddressName = result.getRegeocodeAddress().getFormatAddress() + "附近";
                MyLog.e("地理编码：获取当前位置信息", mRegeocodeAddressName);
            } else {
                MyLog.e("地理编码：获取当前位置信息", "没有结果");
            }
        } else if (rCode == 27) {
            MyLog.e("地理编码：获取当前位置信息", "网络错误");
        } else if (rCode == 32) {
            MyLog.e("地理编码：获取当前位置信息", "KEY错误");
        } else {
            MyLog.e("地理编码：获取当前位置信息", "其他错误" + rCode);
        }


    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }


    public String getmRegeocodeAddressName() {
        // Prefers the reverse-geocoded name, then the fix's address, then an empty string; with no
        // geocode yet and a fix address A, A is returned.
        return !TextUtils.isEmpty(mRegeocodeAddressName) ? mRegeocodeAddressName : !TextUtils.isEmpty(mCurrentAddress) ? mCurrentAddress : "";
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        MyLog.e("zoomchanged", cameraPosition.zoom + "");
    }

    @Override
    public void onInfoWindowClick(final Marker marker) {
        //1.先看网络，有网络才有下面操作，否则提示
        if (!NetworkUtil.isConnected(MyApplication.getContext())) {
            MyToast.instance().show("请检查网络状态！");
        } else {
            if (marker.getTitle().startsWith("我的位置")) {
                marker.hideInfoWindow();
            } else {
                if (marker.getTitle().startsWith("志愿者")) {
                    // For volunteer markers, the number after the prefix is only read from
                    // mCurrentClickMarker and logged.
                    String phone = mCurrentClickMarker.getTitle();
                    MyLog.gj("phone" + mCurrentClickMarker.getTitle().substring(3));
                    final String phoneNum = mCurrentClickMarker.getTitle().substring(3);
                }
                // A tap on a box's open bubble closes both the bubble and the box panel.
                if (marker.getTitle().startsWith("急救站机柜")) {
                    if (marker.isInfoWindowShown()) {
                        marker.hideInfoWindow();
                        hintInfoWindow();
                    }
                }
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        //隐藏软键盘
        if (mLv_msgs.isShown()) {
            if (hasSoftInput) {
                IMController.getInstance().hideIMSoftInput();
            }
            IMController.getInstance().hideBottombtn();

        }
        // A map tap also closes the box panel and the bubble of the last selected marker.
        if (llInfoWindow.getVisibility() == View.VISIBLE) {
            llInfoWindow.setVisibility(View.GONE);
        }

        if (mCurrentClickMarker != null) {
            if (mCurrentClickMarker.isInfoWindowShown()) {
                mCurrentClickMarker.hideInfoWindow();
            }
        }
    }

    /**
     * 设置地图上四个点击物的点击事件
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        //1.先看网络，有网络才有下面操作，否则提示
        if (!NetworkUtil.isConnected(MyApplication.getContext())) {
            MyToast.instance().show("请检查网络状态！");
        } else {
            // The tapped marker is remembered before any title check, so navigation and the box
            // panel use it.
            mCurrentClickMarker = marker;
            // Untitled markers, such as the ones drawn by addPhyPeoPleList, return false and get
            // the map's default handling.
            if (marker.getTitle() == null) {
                return false;
            }
            // Volunteer markers skip this block and return false, letting the map show their
            // bubble through the adapter.
            if (!marker.getTitle().startsWith("志愿者")) {

                MyLog.e("other", marker.getTitle());
                if (marker.getTitle().startsWith("急救站机柜")) {
                    // A tap on a box toggles it: an open bubble closes along with the panel,
                    // otherwise the panel opens for the box's bean.
                    if (marker.isInfoWindowShown()) {
                        marker.hideInfoWindow();
                        hintInfoWindow();
                    } else {
                        if (marker.getObject() == boxes.get(0).getObject()) {
                            showInfoWindow(marker);
                        } else {
                            showInfoWindow(marker);
                        }
                    }
                } else {
                    // The user's own marker closes the box panel and toggles its bubble.
                    if (marker.getTitle().startsWith("我的位置")) {
                        hintInfoWindow();
                        if (marker.isInfoWindowShown()) {
                            marker.hideInfoWindow();
                        } else {
                            marker.showInfoWindow();
                        }
                        marker.setSnippet(marker.getSnippet());

                    }
                    else{
                        // Markers whose titles start with either of two fixed prefixes are left
                        // alone; any other titled marker gets its distance from mCurrentPos as its
                        // snippet.
                        if (!marker.getTitle().startsWith("13800000000")&&!marker.getTitle().startsWith("北京站")) {

                        MyLog.e("other", "other");
                        LatLng startLatlng = mCurrentPos;
                        LatLng endLatlng = mCurrentClickMarker.getPosition();
                        float distance = AMapUtils.calculateLineDistance(startLatlng, endLatlng);
                        String result = CommonUtil.formatLengthString(distance);
                        String msg = "\n距离：" + result;
                        marker.setSnippet(msg);
                        marker.showInfoWindow();
                        }
                    }
                }
                // true consumes the tap, so the map adds no default behavior for these markers.
                return true;
            }
        }
        return false;
    }

    /**
     * 周边志愿者的搜索结果
     */
    @Override
    public void onNearbyInfoSearched(NearbySearchResult nearbySearchResult, int resultCode) {
        MyLog.e("this", "检索结果" + nearbySearchResult + "***" + resultCode);
        // Results are ignored unless the help state is active.
        if (MyApplication.isSosState) {
            String s;
            if (resultCode == 1000) {
                if (nearbySearchResult != null && nearbySearchResult.getNearbyInfoList() != null
                        && nearbySearchResult.getNearbyInfoList().size() > 0) {
                    //清空原志愿者
                    mHelperMarkers.clear();
                    // Every entry is drawn except the user's own, with a masked title, a distance
                    // snippet and the raw number as its object.
                    s = "遍历结果集：周边搜索结果为size=" + nearbySearchResult.getNearbyInfoList().size();
                    for (NearbyInfo info : nearbySearchResult.getNearbyInfoList()) {
                        LatLonPoint point = info.getPoint();
                        String phone = info.getUserID();

                        MyLog.e("search", info.getUserID());
                        // The user's own upload comes back in the results and is skipped.
                        if (phone.equals(MyApplication.getInstance().getUser_2().getPhone_number())) {
                            continue;
                        }
                        Marker marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(presenter.getHelperMarkerIcon())).position(new LatLng(point.getLatitude(), point.getLongitude()))
                                .title("志愿者" + phone.substring(0, 3) + "****" + phone.substring(7)).snippet("距离您的位置：" + CommonUtil.formatLengthString(AMapUtils.calculateLineDistance(mCurrentPos, new LatLng(point.getLatitude(), point.getLongitude())))));
                        marker.setObject(phone);
                        // Replaces the placeholder icon with the volunteer's avatar fetched by
                        // number.
                        MapMakerUtils.getMarkerIcon(Activity_Sos.this, marker, "http://avatars.example/head_portrait/" + phone + ".png", true);
                        //去重
                        if (!MapMakerUtils.containsMarker(mHelperMarkers, marker.getTitle())) {
                            mHelperMarkers.add(marker);
                            // Drawing stops after 20 tracked volunteers; the event request still
                            // gets the full result list.
                            if (mHelperMarkers.size() == 20) {
                                break;
                            }
                        }

                    }
                    if (mHelperMarkers.size() <= 0) {
                        MyLog.e("search", "附近没有志愿者");
                        if (mHelperMarkers != null) {
                            mHelperMarkers.clear();
                        }
                    }
                    //上传搜索结果给后台生成事件
                    MyLog.e("search", "添加虚拟的志愿者");
                    // Success with results, an empty result and an error all lead to
                    // requestEventId; the last two pass null, so the event is sent with no
                    // volunteers.
                    requestEventId(nearbySearchResult.getNearbyInfoList());

                } else {
                    s = "周边搜索结果为空";
                    requestEventId(null);
                }

            } else {
                requestEventId(null);
                s = "周边搜索出现异常，异常码为：" + resultCode;
            }
            MyLog.e("search", s);
        }

    }

    private void requestEventId(List<NearbyInfo> infoList) {
        // A new event is requested only once. A resumed event instead restarts the timer and
        // redraws its stored volunteers.
        if (!isUnFinishSos) {
            if (isFirstRequest) {
                isFirstRequest = false;
                setReauestEventParams(infoList);
            }
        } else {
            mStartTime = System.currentTimeMillis();
            mHandler.sendEmptyMessage(WAITING_TIME);
            tvWaitTime.setVisibility(View.VISIBLE);
            if (unFinishHelpBean.getV_list()!=null&&unFinishHelpBean.getV_list().size()>0) {
                addVirtualMarker( unFinishHelpBean.getV_list());
            }
        }

    }

    private void setReauestEventParams(List<NearbyInfo> infoList) {
        // Each nearby entry becomes a volunteer with its latitude, longitude and number as
        // strings; a null or empty list sends an empty volunteer list.
        List<VolunteerBean> beans = new ArrayList<>();
        if (infoList != null && infoList.size() > 0) {
            for (NearbyInfo info : infoList) {
                VolunteerBean volunteerBean = new VolunteerBean();
                volunteerBean.setFv_la(info.getPoint().getLatitude() + "");
                volunteerBean.setFv_lg(info.getPoint().getLongitude() + "");
                volunteerBean.setFv_phone(info.getUserID());
                beans.add(volunteerBean);
            }
        }
        rescueParams.setVolunteer_list(beans);
        rescueParams.setAddress(getmRegeocodeAddressName());
        // Needs mCurrentPos; this runs only after the permission path found a fix.
        rescueParams.setLatitude(mCurrentPos.latitude + "");
        rescueParams.setLongitude(mCurrentPos.longitude + "");
        rescueParams.setAidType("1");
        rescueParams.setIs_volunteer("1");
        rescueParams.setAiduser_num(MyApplication.getInstance().getUser_2().getPhone_number());
        // The event is tied to the IM group created or restored earlier.
        rescueParams.setCg(MyApplication.groupID);
        rescueParams.setPushType("sos");
        // The reply arrives in getRescueIdSuccess or getRescueIdFailure.
        presenter.getRescueRecord(rescueParams);

    }

    @Override
    public void onNearbyInfoUploaded(int code) {
        // Only logs the upload result code.
        MyLog.e("er", "接收到上传位置" + code);
    }

    private String getMyAddressSnippet(AMapLocation amapLocation) {
        String address = amapLocation.getAddress();
        // Addresses longer than 15 characters are cut into lines of 14. Example: 30 characters
        // give 14, then 14, then 2; exactly 15 stays on one line.
        if (address.length()>15) {
            StringBuilder sb = new StringBuilder();
            do {
                sb.append(address.substring(0, 14) + "\n");
                address = address.substring(14);
            }while (address.length()>14);
            sb.append(address);
            address=sb.toString();

        }

        return address;

    }

    private void setAddressMsg(AMapLocation amapLocation) {


        //定位成功回调信息，设置相关消息

        sb.delete(0, sb.length());
        sb.append("定位类型：" + amapLocation.getLocationType());
        sb.append("\n纬度：" + amapLocation.getLatitude());
        sb.append("\n经度：" + amapLocation.getLongitude());
        sb.append("\n精度：" + amapLocation.getAccuracy());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(amapLocation.getTime());
        sb.append("\n时间：" + df.format(date));
        sb.append("\n地址：" + amapLocation.getAddress());
        sb.append("\n国家：" + amapLocation.getCountry());
        sb.append("\n省：" + amapLocation.getProvince());
        sb.append("\n城市：" + amapLocation.getCity());
        sb.append("\n城区：" + amapLocation.getDistrict());
        sb.append("\n街道：" + amapLocation.getStreet());
        sb.append("\n门牌号：" + amapLocation.getStreetNum());
        sb.append("\n城市编码：" + amapLocation.getCityCode());
        sb.append("\n地区编码：" + amapLocation.getAdCode());
        sb.append("\nAOI：" + amapLocation.getAoiName());
        MyLog.e("dfa", "定位成功,最新位置：" + sb.toString());
    }

    public LatLng getmCurrentPos() {
        return mCurrentPos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields and @OnClick handlers after super.onCreate; the
        // bound views are null until then.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Tears down the SOS. It deletes the IM group when one exists, resets the global SOS state and
     * ids, drops every pending handler message so no tick or delayed step runs after destroy, and
     * stops taking nearby-search results and location fixes.
     * The map view is destroyed last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered so no further bus events reach this finished screen.
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this);
        }
        if (MyApplication.currentUpdatePerson != null) {
            MyApplication.currentUpdatePerson = null;
        }
        if (!TextUtils.isEmpty(MyApplication.groupID)) {
            // A group exists only after creation or a resume; it is deleted before the id is
            // cleared below.
            IMController.getInstance().deleteGrop();
        }
        IMController.getInstance();
        IMController.unResisterListener();
        // Drops all queued messages in the IM controller's handler, as this screen's handler is
        // cleared below.
        IMController.getInstance().getmHandler().removeCallbacksAndMessages(null);
        MyApplication.groupID = "";
        MyApplication.eventId = "";
        MyApplication.isSosState = false;
        MyApplication.isSoser = false;
        mHandler.removeCallbacksAndMessages(null);
        NearbySearch.getInstance(MyApplication.getContext()).removeNearbyListener(this);
        // The service takes the position upload back from this screen.
        startService(new Intent(this, BackgroundService.class));
        // Removed before the map is destroyed so no fix tries to draw on it.
        BackgroundService.removeLocationListener(mLocationListener);
        mapView.onDestroy();
        if (noPermission) {
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets MapView save its own state alongside the activity's.
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void getBoxListSuccess(BoxListBean listBean) {
        // New boxes are appended to boxList, and the overlay count uses the whole list.
        if (listBean.getBox_list() != null && listBean.getBox_list().size() > 0) {
            boxList.addAll(listBean.getBox_list());

            showTopMsg(mHelperMarkers.size(), boxList.size());
            // Box markers are drawn only from the first non-empty result; the user's marker is
            // added too if no fix has drawn it yet.
            if (!boxMarkerHasShown) {
                boxMarkerHasShown = true;
                dealBoxMarker(boxList);
                if (mMyMarker == null) {
                    mMyMarker = aMap.addMarker(myMarkerOptions);
                }
            }
        } else {
            // An empty result redraws from the current boxList; if that is empty too, boxes is
            // just cleared.
            dealBoxMarker(boxList);
        }

        // The search overlay hides two seconds later, both on success and in getboxFailure.
        mHandler.sendEmptyMessageDelayed(HIDE_SEARCH_PROGRESS, 2 * DateUtils.SECOND_IN_MILLIS);


    }

//添加盒子
    private void dealBoxMarker(List<BoxListBean> boxList) {
        // boxes is refilled in boxList order, so boxes index 0 matches boxList index 0, which
        // mShowBoxInfoRunnable relies on.
        boxes.clear();

        for (int i = 0; i < boxList.size(); i++) {
            BoxListBean bean = boxList.get(i);
            Marker marker = addMarker(R.mipmap.home_box_placeholder,
                    new LatLng(Double.parseDouble(bean.getLatitude()), Double
                            .parseDouble(bean.getLongitude())), "急救站机柜",
                    "编号：" + bean.getBox_code());
            marker.setObject(bean);
            // The first box gets its highlighted bubble image, the others the plain one; both
            // images load into the marker.
            if (i == 0) {// 第一个柜子
                MapMakerUtils.getBoxMarkerIcon(this, marker, bean.getPic_airbubbles(), true);
            } else {
                MapMakerUtils.getBoxMarkerIcon(this, marker, bean.getPic_airbubbles_not(), false);
            }
            // Each box marker carries its BoxListBean, which showInfoWindow and the goods button
            // read.
            marker.setObject(bean);
            boxes.add(marker);
        }


    }

    /**
     * Every box received in this session; the overlay count and mShowBoxInfoRunnable read it.
     */
    private List<BoxListBean> boxList = new ArrayList<>();


    public Marker addMarker(int iconId, LatLng pos, String title, String desc) {
        // A null position falls back to the user's current position.
        if (pos == null) {
            pos = Activity_Sos.this.mCurrentPos;
        }
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(pos);
        markerOption.title(title).snippet(desc);
        markerOption.perspective(true);

        markerOption.icon(BitmapDescriptorFactory.fromResource(iconId));
        return aMap.addMarker(markerOption);
    }

    private void hintInfoWindow() {
        // The fly-out animation plays only when the panel is still visible.
        if (View.GONE != llInfoWindow.getVisibility()) {
            Animation animation = AnimationUtils.loadAnimation
                    (MyApplication.getContext(), R.anim.anim_out_bottom2top);
            llInfoWindow.startAnimation(animation);
            llInfoWindow.setVisibility(View.GONE);
        }
    }

    private void showInfoWindow(Marker marker) {
        if (marker != null) {
            BoxListBean bean ;
            try {
                // A marker whose object is not a BoxListBean fails the cast and opens no panel; a
                // marker with no object gives a null bean, which settBoxDetailSuccess skips.
                bean = (BoxListBean) marker.getObject();

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            btnShow.setText("物品领用");
            settBoxDetailSuccess(bean);
        }
    }

//展示marker的具体信息
    private void settBoxDetailSuccess(BoxListBean detailBean) {
        // The camera moves to mCurrentClickMarker, so callers must set it first; onMarkerClick and
        // mShowBoxInfoRunnable both do.
        if (detailBean != null) {
            tvMarkerName.setText(detailBean.getBox_name());
            tvMarkerDesc.setText(Html.fromHtml(detailBean.getCommunity_name() + "·" + detailBean.getDetail_address() + "·距离<font color=red>" + detailBean.getDistance() + "</font>" + detailBean.getUnit()));
            llInfoWindow.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation
                    (MyApplication.getContext(), R.anim.anim_in_top2bottom);
            llInfoWindow.startAnimation(animation);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentClickMarker
                    .getPosition(), 18));
        }
    }

    @Override
    public void getboxFailure(int failure) {
        // A box failure still updates the overlay, showing the volunteers found and zero boxes.
        showTopMsg(mHelperMarkers.size(), 0);
        mHandler.sendEmptyMessageDelayed(HIDE_SEARCH_PROGRESS, 2 * DateUtils.SECOND_IN_MILLIS);

    }

    StringBuffer bufferCount;

    /**
     * Example: helper 3 and box 2 show a red 3 volunteers on one line and 2 smart aid stations on
     * the next.
     */
    private void showTopMsg(int helper, int box) {
        /*
         *  定位附近5名志愿者
            已显示最近5个急救站
         */
        bufferCount = new StringBuffer();
        bufferCount.append("<br/>定位附近").append("<font color=#d81718>" + helper + "</font> ").append("名志愿者").append("<br/>").append("已显示最近").append(box).append("台智能急救站");
        MyLog.e("msg", bufferCount.toString());

        tv_waiting_detail_msg.setText(Html.fromHtml(bufferCount.toString()));
        bufferCount = null;

    }

    /**
     * 显示终止紧急救助dialog
     */
    private Dialog stopSos;

    private void cancelSos() {
         // The left button keeps the help running; the right button ends it.
         stopSos = DialogUtils.showTwoNoThreadDialog(1, this, "您现在已经脱离危险了吗？(点击‘是’结束求救)", "继续", "是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSos.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.gj(MyTimeUtils.getDate(mStartTime,MyTimeUtils.sdf2));

                // Stops the waiting tick and every queued step before the cancel request goes out.
                mHandler.removeCallbacksAndMessages(null);
                // The presenter's reply calls cancelSuccess, which counts the group and shows the
                // end dialog.
                presenter.cancelSuccess(eventId);
                stopSos.dismiss();
            }
        });
    }

    @Override
    public void getSuccess() {

    }


    @Override
    public void getUserInfoSuccess(UserBean resultData) {
        // Shows the profile of Otherphone, set by SHOW_INFO just before the request.
        DialogUtils.showUserInfo(Activity_Sos.this, Otherphone, resultData.getUsername(), resultData.getSex(), resultData.getBirthday(), resultData.getMedical_history(), resultData.getAddress());
    }

    @Override
    public void getRescueIdSuccess(RequestRescueParams params) {
        // The event id is stored on the screen and globally, and the waiting timer starts from
        // this moment.
        eventId = params.getEventid();
        MyApplication.eventId = params.getEventid();
        MyLog.gj(params.toString());
        mStartTime = System.currentTimeMillis();
        mHandler.sendEmptyMessage(WAITING_TIME);
        tvWaitTime.setVisibility(View.VISIBLE);
        // Each support account raises noCountCommentPeople before it is pulled into the group, so
        // PULL_KEFU_SUCCESS counts it.
        if (!TextUtils.isEmpty(params.getCS_account())) {
            noCountCommentPeople++;
            IMController.getInstance().pullMembers(true, MyApplication.groupID, new String[]{params.getCS_account()});
        }
        if (!TextUtils.isEmpty(params.getTest_sevice_id())) {
            noCountCommentPeople++;
            IMController.getInstance().pullMembers(false, MyApplication.groupID, new String[]{params.getTest_sevice_id()});
        }
        // Volunteers chosen by the server are drawn right away.
        if (params.getVolunteer() != null && params.getVolunteer().size() > 0) {
            addVirtualMarker(params.getVolunteer());
        }
    }

    private void addVirtualMarker(List<VolunteerBean> volunteer) {
        for (VolunteerBean volunteerBean : volunteer) {
            // Role "phy" entries get the plain marker from addPhyPeoPleList; all others become
            // volunteer markers.
            if ("phy".equals(volunteerBean.getRole())) {
                //虚拟体征采集
                otherlList.add(volunteerBean);
            } else {
                normalList.add(volunteerBean);
            }
        }
        addPhyPeoPleList(otherlList);

        // Markers whose title already exists in mHelperMarkers are skipped, so repeat lists add no
        // duplicates.
        for (MarkerOptions mo : MapMakerUtils.prepareVolunteerHelper(true, getmCurrentPos(), normalList)) {
            if (!MapMakerUtils.containsMarker(mHelperMarkers, mo.getTitle())) {
                Marker virtualMarker = aMap.addMarker(mo);
                MyLog.e("addmarker", "mo");
                // substring(3) removes the three-character prefix, leaving the number that is
                // stored as the object and used for the avatar.
                String phone = mo.getTitle().substring(3);
                virtualMarker.setTitle("志愿者" + phone.toString());
                virtualMarker.setObject(phone.toString());
                MapMakerUtils.getMarkerIcon(Activity_Sos.this, virtualMarker, "http://avatars.example/head_portrait/" + phone + ".png", true);
                mHelperMarkers.add(virtualMarker);
                MyLog.e("okay", phone);
                showTopMsg(mHelperMarkers.size(), boxList.size());

            }
        }
    }

    @Override
    public void getRescueIdFailure(String msg) { //显示创建事件失败的对话框
       DialogUtils.showTwoNoThreadDialog(HIDE_SEARCH_PROGRESS, Activity_Sos.this, "发布求救事件失败，</br> 您可以重新发布", "重新发布", "不发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry resends the same rescueParams; the other button closes the screen.
                presenter.getRescueRecord(rescueParams);
                DialogUtils.getDialog().dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getDialog().dismiss();
                finish();

            }
        });
    }

    @Override
    public void cancelSuccess() {
        // Counts the group with isEnd true, which ends in the end-of-help dialog.
        getGroupNumber(true, true);


    }

    /**
     * Support accounts pulled into the group; PULL_KEFU_SUCCESS counts only while this is
     * non-zero.
     */
    private int noCountCommentPeople = 0;
    //是否有客服进群
    private int pullSuccessCount = 0;
    /**
     * True once a support account joined; with a single member, it turns off commenting in the end
     * dialog.
     */
    private boolean hasKeFu = false;

    private void getGroupNumber(final boolean isEnd, final boolean isAdd) {
        // The server lookup blocks, so it runs on its own thread, and all UI work goes back
        // through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    //从服务器获取此群组
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(MyApplication.groupID);
                    //查询群成员
                    List<String> members = group.getMembers();
                    if (members != null && members.size() > 0) {
                        for (int i = 0; i < members.size(); i++) {
                            MyLog.gj("members+group" + members.get(i));
                        }
                        // The server's member count replaces the local one.
                        if (comingRescueCount != members.size()) {
                            comingRescueCount = members.size();
                        }
                        if (isEnd) {
                            // Example: at the end, 4 members with pullSuccessCount 2 give 3.
                            if (pullSuccessCount == 2) {
                                comingRescueCount = comingRescueCount - 1;
                            }
                            mHandler.sendEmptyMessage(NOTIFY_ENDING_DIALOG);

                        } else {
                            mHandler.sendEmptyMessage(ADD_COMINT_MEMBEER);
                        }
                    } else {
                        if (isEnd) {
                            // With no members or a failed lookup, one is subtracted only when the
                            // count is above 1 and both accounts joined; the end dialog or the
                            // count banner is still posted.
                            if (comingRescueCount > 1 && pullSuccessCount == 2) {
                                comingRescueCount = comingRescueCount - 1;
                            }
                            mHandler.sendEmptyMessage(NOTIFY_ENDING_DIALOG);

                        } else {
                            mHandler.sendEmptyMessage(ADD_COMINT_MEMBEER);
                        }
                    }


                } catch (HyphenateException e) {
                    e.printStackTrace();
                    if (isEnd) {

                        if (comingRescueCount > 1 && pullSuccessCount == 2) {
                            comingRescueCount = comingRescueCount - 1;
                        }
                        mHandler.sendEmptyMessage(NOTIFY_ENDING_DIALOG);
                    } else {
                        mHandler.sendEmptyMessage(ADD_COMINT_MEMBEER);
                    }

                }
            }
        }).start();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the confirmation when an event exists, otherwise it closes; returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (eventId!=null) {
                cancelSos();
            }else{
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showDialog() {
        // Maps the presenter's loading calls to the base activity's progress bar.
        showProgressBar();

    }

    @Override
    public void dismissDialog() {
        hideProgressBar();
    }

    @Override
    public void showError() {

    }
    private Runnable mShowBoxInfoRunnable = new Runnable() {

        @Override
        public void run() {
            if (boxList != null && boxList.size() > 0) {
                try {
                    // Frames the user and the first box with 150 pixels of padding over 500 ms; a
                    // bad coordinate is caught and only skips the camera move.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(mCurrentPos).include(new LatLng(Double.parseDouble(boxList.get(0).getLatitude()), Double.parseDouble(boxList.get(0).getLongitude()))).build(), 150), 500, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Selects boxes index 0, the marker for boxList index 0, and opens its panel.
                mCurrentClickMarker = boxes.get(0);
                showInfoWindow(mCurrentClickMarker);

            } else {
                MyToast.instance().show("当前位置附近暂时没有急救站");
            }

            MyLog.e("--单双击--", "进入Runnable....RUN执行完毕");
        }
    };

    /**
     * Images picked last; go2Img clears it before opening the picker.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set when no fix was available at start.
     */
    private boolean noPermission;
    /**
     * Members who left the group while volunteers were coming; the end dialog adds them to its
     * total.
     */
    private int cutPeople = 0;
    /**
     * Accumulate over calls to addVirtualMarker and are never cleared here.
     */
    private List<VolunteerBean> normalList=new ArrayList<>();
    private List<VolunteerBean> otherlList=new ArrayList<>();
    private Dialog phoneDialog;
    /**
     * Masked numbers of volunteers whose icon is currently lit.
     */
    private List<String> navComingPeople = new ArrayList<>();

    private void addPhyPeoPleList(List<VolunteerBean> otherlList) {
        for (VolunteerBean volunteerBean : otherlList) {
            String phone = volunteerBean.getPhone();
            // These markers get the plain icon and the position from the bean, with no title, so
            // taps on them reach the map's default handling.
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(MapMakerUtils.getPhyMarkerIcon()))
                    .position(new LatLng(Double.parseDouble(volunteerBean.getLatitude()),Double.parseDouble(volunteerBean.getLongitude()))));
            marker.setObject(phone);
        }

    }


}
