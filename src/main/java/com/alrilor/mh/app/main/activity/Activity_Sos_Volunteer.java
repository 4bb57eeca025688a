/*
 * Runs the volunteer's side of an active rescue. Once the location and storage permissions are
 * granted, it sets up the map, joins an IM chat group and draws an animated marker for the
 * volunteer and one for the caller, whose data comes from the launching intent. Each fix from
 * BackgroundService rebuilds those markers and starts a reverse geocode. The first fix also asks
 * the presenter for nearby first-aid boxes, whose answer draws box markers and feeds the bottom
 * panel. Rescue steps go to the presenter as stage codes "1" to "4", triggered by RxBus events and
 * button taps. The rescue state shared through MyApplication statics is set here and reset in
 * onDestroy.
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
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.amap.api.services.core.AMapException;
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
import com.bumptech.glide.Glide;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.common.activity.StartNaviActivity;
import com.alrilor.mh.app.common.im.IMController;
import com.alrilor.mh.app.main.bean.BoxListBean;
import com.alrilor.mh.app.main.bean.SoserBean;
import com.alrilor.mh.app.main.controller.Controller_Sos_Volunteer;
import com.alrilor.mh.app.main.presenter.Presenter_SosVolunteerImpl;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.simplezxing.activity.CaptureActivity;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.DataCleanManager;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MapMakerUtils;
import com.alrilor.mh.utils.MyTimeUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.NetworkUtil;
import com.hyphenate.util.PathUtil;
import com.luck.camera.CameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.listener.PermissionsResultListener;
import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.utils.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the controller's view, this activity receives the presenter's results. It is also registered
 * directly as the listener for reverse geocoding, camera changes, map, marker and info window
 * clicks, and nearby search, so every map SDK callback lands in one of the methods below.
 */
public class Activity_Sos_Volunteer extends Base_Activity<Controller_Sos_Volunteer.View_SosVolunteer, Presenter_SosVolunteerImpl> implements Controller_Sos_Volunteer.View_SosVolunteer, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, NearbySearch.NearbyListener {
    /**
     * Returns a new presenter. The presenter field used throughout (box list, user info, rescue
     * stage reports, IM start and end messages) is not declared here, so it comes from
     * Base_Activity.
     */
    @Override
    public Presenter_SosVolunteerImpl initPresenter() {
        return new Presenter_SosVolunteerImpl();
    }

    private static final int REQUEST_CALL=1;
    private static final int REQUEST_CODE_CUTTING = 3;
    protected static final int REQUEST_CODE_LOCAL = 4;
    private MapView mapView;
    private AMap aMap;
    /**
     * Stays true until the first successful fix. That fix clears the whole map, zooms in and
     * requests the boxes; every later fix only swaps the own and caller markers.
     */
    private boolean isFirstLocation = true;
    private MarkerOptions myMarkerOptions;
    /**
     * Address from the latest successful fix. getmRegeocodeAddressName prefers it to the geocoded
     * name, so the geocoded name only shows when this is null or empty.
     */
    public String mCurrentAddress = null;
    /**
     * Formatted address from the last successful reverse geocode, with a suffix added; null until
     * one succeeds.
     */
    private String mRegeocodeAddressName;
    /**
     * Built once in prepareSoserMarker and reused on every later fix to re-add the caller marker
     * next to the own marker. While it is null, later fixes add only the own marker.
     */
    private MarkerOptions sosMarkerOptions;
    /**
     * Caller bean from the "soser" intent extra, or null when the intent had none. The back key
     * and back button check it: with null they just close the screen, otherwise they open the
     * leave dialog that reads its account, event and group ids.
     */
    private SoserBean soser;
    private String cacheFile;
    private Dialog stopEndSos;

    /**
     * Static, so other classes can see whether this screen exists. It is set in loadLayoutView and
     * cleared in onDestroy.
     */
    public static boolean isRunning;
    private boolean hasSoftInput = false;
    @BindView(R.id.ll_bottom_sos)
    LinearLayout llBottomSos;
    @BindView(R.id.recording_container)
    LinearLayout recordingContainer;
    private Marker sosMarker;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_unread_msg)
    TextView tvUnreadMsg;
    @BindView(R.id.btn_back)
    Button btnBack; //返回按钮
    /**
     * Millisecond timestamp taken when the rescue starts in the permission callback. The
     * volunteer-ended dialog shows it as the start time and subtracts it from the current time to
     * get the duration.
     */
    private long mStartTime;
    private Dialog endSosDialog;
    @BindView(R.id.ll_sos_waiting)
    RelativeLayout mLl_sos_waiting;
    @BindView(R.id.lv_sos_msgs)
    ListView mLv_msgs;
    @BindView(R.id.ll_info_window)
    LinearLayout llInfoWindow;
    @BindView(R.id.tv_marker_name)
    TextView tvMarkerName;
    @BindView(R.id.tv_marker_desc)
    TextView tvMarkerDesc;
    @BindView(R.id.btn_show)
    Button btnShow;
    @BindView(R.id.btn_navi)
    Button btnNavi;
    @BindView(R.id.ib_sos_location)
    ImageButton imageButtonBox;
    /**
     * Makes getBoxListSuccess draw box markers only for the first non-empty list. Later answers
     * refresh boxList but add no markers.
     */
    private boolean boxMarkerHasShown = false;
    private Dialog phoneDialog;
    /**
     * CALL_PHONE permission that callPhone requests before every dial dialog.
     */
    String[] permissions = {Manifest.permission.CALL_PHONE};;

    /**
     * Built in setListener, registered with the service once permissions are granted and removed
     * in onDestroy. initMap also calls it directly once to replay the service's last known fix.
     */
    private BackgroundService.LocationChangeListener mLocationListener;
    /**
     * Becomes true only when the permissions are granted. onDestroy deletes the IM group only
     * while it is still false.
     */
    private boolean beginVlunteer = false;
    /**
     * Set when the join-success event arrives, so a failure event that comes later no longer opens
     * the "event ended" dialog.
     */
    private boolean addGroupSuccess = false;

    /**
     * Reused list of marker options that is rebuilt on each fix. Index 0 is always the own marker,
     * and index 1 is the caller marker once sosMarkerOptions exists; the later-fix branch relies
     * on that order.
     */
    private ArrayList<MarkerOptions> optionsLists=new ArrayList<>();
    /**
     * RxBus calls this on the main thread. SHOW_INFO stores the tapped user's phone and asks the
     * presenter for their profile, which comes back in getUserInfoSuccess. A join success reports
     * stage "1" and sends "imStart". A join failure closes the screen unless a success was seen.
     * CANCEL_VOLUNTEER shows the end-of-rescue summary. The first message sent reports stage "3".
     * These branches read soser and mCurrentPos, so they expect the caller to have been loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent event) {
        if (event.getType() == MyConstant.SHOW_INFO) {//点击进行其他用户信息详情
            Otherphone = event.getId();
            presenter.getUserInfo(event.getId());
        }else if(event.getType()== MyConstant.ADD_GROUD_SUCCESS) {
            // Set before anything else in this branch so that a failure event arriving after a
            // success is ignored.
            addGroupSuccess = true;
            IMController.getInstance().loadEmMessage();
            // Stage "1" goes with the text for joining the chat. The position sent is whatever
            // mCurrentPos holds at this moment.
            presenter.rescueProcess("加入群聊",mCurrentPos,"1",soser.getEventId(), soser.getAccount());
            presenter.help_message(soser.getAccount(), "0", "0", "imStart", MyApplication.getInstance().getUser_2().getPhone_number(), soser.getEventId(), soser.getGroupId());

        }else if(event.getType()== MyConstant.ADD_GROUD_fAILURE){
           // Shown only if no join success arrived earlier. The dialog button dismisses the shared
           // DialogUtils dialog and finishes the screen.
           if(!addGroupSuccess) {
               DialogUtils.showTipDialog(Activity_Sos_Volunteer.this, "求救者已结束求救事件", "我知道了", new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       DialogUtils.getDialog().dismiss();
                       finish();
                   }
               });
           }
        }else if(event.getType() == MyConstant.CANCEL_VOLUNTEER){//志愿者已结束救助
            // The start time is formatted with sdf2. The duration is the elapsed milliseconds
            // since mStartTime, for example 90000 after ninety seconds, passed to the same
            // formatter with sdf4.
            String sosTime = MyTimeUtils.getDate(mStartTime,MyTimeUtils.sdf2);
            String userTime = MyTimeUtils.getDate(System.currentTimeMillis()-mStartTime,MyTimeUtils.sdf4);
            // The click handler uses endSosDialog. That field is assigned as soon as the call
            // returns, which is before any tap can happen, so the handler sees the dialog. The
            // trailing null is the second click listener.
            endSosDialog = DialogUtils.showEndSosDialog(false, sosTime, getmRegeocodeAddressName(), userTime, "0", this, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    endSosDialog.dismiss();
                    MyLog.e("结束救助","后台判断是否获得徽章经验值等");
                    finish();
                }
            },null) ;

        }else if(MyConstant.FIRST_SEND_MSG == event.getType()){
            // Stage "3" is reported when the volunteer sends the first chat message.
            presenter.rescueProcess("回复消息",mCurrentPos,"3",soser.getEventId(), soser.getAccount());
        }
    }
    /**
     * Sets the layout, marks the screen as running, empties the static box marker list, installs a
     * keyboard detector and creates the MapView. The MapView must get onCreate before getMap is
     * used in initMap.
     */
    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sos);
        isRunning = true;
        // boxes is static, so markers left by an earlier instance of this screen would otherwise
        // stay in it, and index 0 would point at a marker from a map that no longer exists.
        boxes.clear();
        final View rootView = CommonUtil.getRootView(this);//监听软键盘是否弹出
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The gap between the window height and the content root height counts as an open
                // keyboard when it is over 200 pixels. For example, 1920 minus 1100 is 820, so
                // hasSoftInput becomes true; a gap of 0 sets it back to false. onMapClick reads
                // this flag.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff > 200) {
                    hasSoftInput = true;
                } else {
                    hasSoftInput = false;
                }
            }
        });
        mapView = (MapView) findViewById(R.id.mv_map);
        // The MapView lifecycle has to be forwarded in full: onCreate here, then onResume,
        // onPause, onSaveInstanceState and onDestroy further down.
        mapView.onCreate(savedInstanceState);

    }
    /**
     * Nothing about the rescue starts until the permission result arrives. Until then there is no
     * map instance, no marker and no chat, and the location listener is not registered.
     */
    @Override
    protected void processLogic() {
        // The isRegistered check keeps a second call from registering this activity with RxBus
        // twice. onDestroy unregisters it under the same check.
        if(!RxBus.getInstance().isRegistered(this)){
            RxBus.getInstance().register(this);
        }

        performRequestPermissions("需开启权限", new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                btnBack.setVisibility(View.GONE);
                // initMap must run first because it assigns aMap, which prepareSoserMarker and the
                // location listener both use. initMap may also set mCurrentPos by replaying the
                // service's last fix, and prepareSoserMarker then uses it for the caller distance.
                initMap();
                beginVlunteer = true;
                mStartTime = System.currentTimeMillis();//救助开始的时间戳
                // Marks this device as the helper rather than the caller, with a rescue in
                // progress. The nearby-search callback reads isSosState, and onDestroy resets both
                // flags.
                MyApplication.isSoser=false;
                MyApplication.isSosState= true;//志愿者接受志愿
                initSosIm();
                // Registered after initMap, so aMap is set before any live fix reaches the
                // listener.
                BackgroundService.addLocationListener(mLocationListener);
                prepareSoserMarker();
                tvTitle.setText("正在救助");
                tvSosCancel.setText("结束救助");
                tvSosCancel.setVisibility(View.VISIBLE);
                mLl_sos_waiting.setVisibility(View.GONE);
                MyApplication.getInstance().setRefreshMyInfoMsg(true);
            }

            @Override
            public void onPermissionDenied() {

                MyToast.instance().show("部分权限已禁止请打开");
                // Leaves beginVlunteer false, so onDestroy will delete the IM group.
                beginVlunteer = false;
            }
        });
        DataCleanManager.clearCash(this);
        imageButtonBox.setBackgroundResource(R.mipmap.home_icon_jijiuzhan);
    }
    /**
     * Only builds the listener object. It takes effect when the permission callback registers it
     * or when initMap calls it directly.
     */
    @Override
    protected void setListener() {
        mLocationListener = new BackgroundService.LocationChangeListener() {
            // Acts only on a non-null fix with error code 0; any other fix is ignored and the
            // previous position stays. A good fix updates the position and address, logs the
            // details, starts a reverse geocode, then removes the old own and caller markers and
            // adds them again.
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                MyLog.e("定位成功","success");

                // Reads aMap, so this must not run before initMap has assigned it. Registering it
                // and replaying the last fix both happen after that assignment.
                MyLog.e("定位后缩放级别","" + aMap.getCameraPosition().zoom);

                if(MyApplication.isSosState && !MyApplication.isSoser){
                    MyLog.e("取消求救","true");
                }
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        mCurrentPos = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        mCurrentAddress = amapLocation.getAddress();
                        setAddressMsg(amapLocation);
                        startGetMyLocationMsg();
                        if(optionsLists!=null && optionsLists.size()>0){
                            optionsLists.clear();
                        }
                        // Animated gif icon, with period 7 setting its frame interval, centred on
                        // the position. The snippet is the address wrapped by getMyAddressSnippet,
                        // which the own-position info window shows.
                        myMarkerOptions = new MarkerOptions()
                                .anchor(0.5f, 0.5f)
                                .icons(CommonUtil.getMyMarkGifList())
                                .period(7)
                                .position(mCurrentPos)
                                .title("我的位置")
                                .snippet(getMyAddressSnippet(amapLocation));
                        // Both old markers are removed before new ones are added, so each fix
                        // leaves one own marker and at most one caller marker on the map.
                        if(mMyMarker!=null){
                            mMyMarker.remove();
                        }
                        if(sosMarker!=null){
                            sosMarker.remove();
                        }
                        optionsLists.add(myMarkerOptions);
                        if (isFirstLocation) {
                            // Clearing removes every overlay. If this first fix comes after
                            // prepareSoserMarker, the caller marker added there disappears too,
                            // and it comes back on the next fix through sosMarkerOptions. When the
                            // fix is replayed from initMap, the clear happens before the caller
                            // marker exists.
                            aMap.clear();
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentPos,18), 2000, null);
                            isFirstLocation = false;
                            mMyMarker = aMap.addMarker(myMarkerOptions);
                            // Boxes are requested only here, once per screen. The answer arrives
                            // in getBoxListSuccess or getboxFailure.
                            presenter.getBoxPositon(mCurrentPos);
                        } else {

                            if(sosMarkerOptions!=null){
                                optionsLists.add(sosMarkerOptions);
                                // The second argument makes the map move so that both the own
                                // marker and the SOS marker are in view. Both are kept, so the
                                // next fix removes them.
                                ArrayList<Marker> markers = aMap.addMarkers(optionsLists,true);
                                // The code takes index 0 as the own marker and index 1 as the
                                // caller's, matching the order they were added to optionsLists.
                                // The caller bean is attached again because these are new marker
                                // objects.
                                mMyMarker = markers.get(0);
                                sosMarker = markers.get(1);
                                sosMarker.setObject(soser);
                            }else{
                                mMyMarker = aMap.addMarker(myMarkerOptions);
                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onUserInfoCleared(int code) {

    }
    /**
     * Joins the group whose id is in MyApplication.groupID at the time of the call. It then hands
     * this activity and the unread-count, bottom bar and recording views to IMController before
     * registering its listener and opening the chat window.
     */
    private void initSosIm() {
        MyLog.gj("groupId"+MyApplication.groupID);
        IMController.getInstance().joinGroup(MyApplication.groupID);
        IMController.getInstance().setActivity(this);
        IMController.getInstance().init(tvUnreadMsg,llBottomSos,recordingContainer);
        IMController.getInstance().ResisterListener();
        IMController.getInstance().openChatWindow();
    }
    /**
     * Configures the map controls, buildings, indoor maps and a custom style read from the app's
     * file path. It attaches the click and camera listeners, replays the last fix and starts the
     * timed position uploads. The info window adapter picks a layout by title prefix: volunteer,
     * caller or own position. Any other title gets null, which leaves the window to the SDK's
     * default handling.
     */
    private void initMap() {
        aMap = mapView.getMap();
        if (aMap != null) {

            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(true);
            aMap.getUiSettings().setIndoorSwitchEnabled(true);
            aMap.getUiSettings().setCompassEnabled(true);
            aMap.showBuildings(true);
            aMap.showIndoorMap(true);
            setMapListener();
            // The style file is read from the app's own file path and takes effect once custom
            // styling is enabled on the next line.
            aMap.setCustomMapStylePath(CommonUtil.getSystemFilePath(this) + "style.data");
            aMap.setMapCustomEnable(true);
            if(BackgroundService.mCurrentLoationInfo!=null) {//防止刚启动，然后把自己的位置标记掉
                mLocationListener.onLocationChanged(BackgroundService.mCurrentLoationInfo);//刚进地图就走此方法
            }
            // Uploads start only when a map was obtained, and onDestroy removes the listener
            // again.
            uploadPosition();
        } else {
            MyLog.e("获取失败","failure");
        }
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View infoView = null;
                infoView = View.inflate(MyApplication.getContext(), R.layout.layout_marker_infor, null);
                TextView tvContent = (TextView) infoView.findViewById(R.id.tv_content);
                TextView tvTitle = (TextView) infoView.findViewById(R.id.tv_title);

                // substring(3) drops the three-character prefix the test matched, and the rest of
                // the title is shown in red through Html.
                if(marker.getTitle().startsWith("志愿者")){
                    tvContent.setText(marker.getSnippet());
                    tvTitle.setText(Html.fromHtml("志愿者\n\n\n<font color=red>" + marker.getTitle().substring(3) + "</font> "));

                } else if(marker.getTitle().startsWith("求救者")){
                    MyLog.gj("其他+++++++++++++++");
                    infoView = View.inflate(MyApplication.getContext(), R.layout.layout_marker_sos_info, null);
                    TextView tvLat = (TextView) infoView.findViewById(R.id.tv_lat);
                    TextView tvLnt = (TextView) infoView.findViewById(R.id.tv_lnt);
                    TextView tvPhont = (TextView) infoView.findViewById(R.id.tv_phone);
                    ImageView imageIcon= (ImageView) infoView.findViewById(R.id.iv_head);
                    MyGlideImage.showCircleImageView(Activity_Sos_Volunteer.this, R.mipmap.wode_morentouxiang, "http://images.example/head_portrait/" + soser.getAccount() + ".png", imageIcon);
                    TextView tvDistance = (TextView) infoView.findViewById(R.id.tv_distance);
                    tvLat.setText(soser.getPositon().latitude+"");
                    tvLnt.setText(soser.getPositon().longitude+"");
                    tvPhont.setText(soser.getAccount());
                    // Straight-line distance in metres between the latest own fix and the caller,
                    // turned into display text by formatLengthString.
                    float diatance = AMapUtils.calculateLineDistance(mCurrentPos, soser.getPositon());
                    tvDistance.setText(CommonUtil.formatLengthString(diatance));
                    tvPhont.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callPhone("确定要拨打"+soser.getAccount()+" 吗", soser.getAccount());
                        }
                    });
                    Button btnNavSos = (Button) infoView.findViewById(R.id.btn_nav_sos);
                    btnNavSos.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navigationTo(mCurrentPos, soser.getPositon(),true);
                        }
                    });
                } else if(marker.getTitle().equals("我的位置")){
                    tvTitle.setText("我的位置");
                    tvContent.setText(marker.getSnippet());
                }else{
                    return null;
                }
                return infoView;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }




    private Marker mMyMarker;
    private LatLng mCurrentPos;
    private String  Otherphone;
    /**
     * Does nothing when the intent has no "soser" extra. Otherwise it stores the caller, publishes
     * its group and event ids through MyApplication, and adds the caller marker with its info
     * window open. The snippet shows a placeholder instead of a distance when the distance is
     * under 0.01 m, for example when both points are the same.
     */
    private void prepareSoserMarker() {
        if(getIntent().getParcelableExtra("soser")!=null) {

            ImageView iv=new ImageView(this);
            Glide.with(this).asGif().load(R.drawable.sos).into(iv);

            soser = getIntent().getParcelableExtra("soser");
            MyApplication.groupID = soser.getGroupId();
            MyApplication.eventId=soser.getEventId();
            float distance = AMapUtils.calculateLineDistance(soser.getPositon(), mCurrentPos);///计算求救者与我的距离
            sosMarkerOptions = new MarkerOptions()
                    .anchor(0.5f, 0.5f)             //根据宽高中心点定位哪里
                    .position(soser.getPositon())
                    .title("求救者:" + soser.getAccount())
                    .snippet("距离您的位置：" +(distance < 0.01 ? "计算中" : CommonUtil.formatLengthString(distance)))
                    .icons(CommonUtil.getMySosGifList())
                    .period(4);

            // Kept in sosMarker so the next fix can remove it before adding the marker again from
            // sosMarkerOptions.
            sosMarker = aMap.addMarker(sosMarkerOptions);
            sosMarker.setObject(soser);
            sosMarker.showInfoWindow();
        }
    }

    /**
     * Every listener here is this activity itself, handled in onCameraChange(Finish),
     * onInfoWindowClick, onMapClick and onMarkerClick below.
     */
    private void setMapListener() {
        aMap.setOnCameraChangeListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * Every 15000 ms the nearby service calls back for the point to upload. Until the first fix it
     * sends nothing. The user id is the phone number.
     */
    private void uploadPosition() {
        // NearbySearch is taken from getInstance, and onDestroy removes the listener from the
        // instance it gets the same way.
        NearbySearch nearbySearch = NearbySearch.getInstance(MyApplication.getContext());
        nearbySearch.addNearbyListener(this);
        nearbySearch.startUploadNearbyInfoAuto(new UploadInfoCallback() {
            @Override
            public UploadInfo OnUploadInfoCallback() {
                UploadInfo uploadInfo = new UploadInfo();
                uploadInfo.setCoordType(NearbySearch.AMAP);
                LatLng latLng = getmCurrentPos();
                if (latLng == null) {
                    return null;
                }
                uploadInfo.setPoint(new LatLonPoint(latLng.latitude, latLng.longitude));
                uploadInfo.setUserID(MyApplication.getInstance().getUser_2().getPhone_number());

                return uploadInfo;
            }
        }, 15000);


    }

    /**
     * ButterKnife sends every listed id here. btn_back with a caller loaded has no break, so it
     * runs on into tv_sos_cancel and opens the same leave dialog as the back key.
     */
    @OnClick({R.id.ib_sos_110, R.id.ib_sos_120, R.id.ib_sos_location, R.id.btn_back, R.id.rb_bottom_img,
            R.id.rb_bottom_video, R.id.rb_bottom_swip, R.id.tv_sos_cancel, R.id.ib_sos_location_main, R.id.btn_navi, R.id.btn_show})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back://返回
                // As with the back key: with no caller loaded, the screen simply closes.
                if (soser == null) {
                    finish();
                    break;
                }
            case R.id.tv_sos_cancel:
                cancelSos();
                break;
            case R.id.ib_sos_location_main:
                // Without a fix yet, the service's location client is stopped and started to force
                // a new fix, and the view is tagged true instead of moving the camera. A tap after
                // a fix zooms to level 18 on the own position and clears the tag.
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
            case R.id.rb_bottom_swip:
                go2Swip();
                MyLog.e("IM----", "扫一扫");
                IMController.getInstance().hideIMSoftInput();
                IMController.getInstance().hideBottombtn();
                break;
            case R.id.rb_bottom_img://点击照片图标
                go2Img();
                IMController.getInstance().hideIMSoftInput();
                IMController.getInstance().hideBottombtn();
                break;
            case R.id.rb_bottom_video:
                IMController.getInstance().hideIMSoftInput();
                IMController.getInstance().hideBottombtn();
                go2P();
                break;
            case R.id.ib_sos_110://呼叫 999
                callPhone("立即拨打999","999");
                break;
            case R.id.ib_sos_120://呼叫 120
                callPhone("立即拨打120","120");
                break;
            // Any pending post of the runnable is removed from this view before it is run at once,
            // so a queued run cannot repeat the camera move and the panel.
            case R.id.ib_sos_location://点击定位到后台最近的机柜
                hintInfoWindow();
                view.removeCallbacks(mShowBoxInfoRunnable);
                mShowBoxInfoRunnable.run();
                break;
            // Navigates from the own fix to whichever marker was tapped last. Passing false means
            // no rescue stage is reported, unlike navigation from the caller's window.
            case R.id.btn_navi:
                MyLog.e("curentnai",mCurrentClickMarker!=null&&mCurrentClickMarker.getTitle()!=null?mCurrentClickMarker.getId():"not click");
                if(mCurrentClickMarker!=null) {
                    LatLng end = mCurrentClickMarker.getPosition();
                    navigationTo(mCurrentPos, end,false);
                }
                break;
            case R.id.btn_show:
                // Only box markers carry a BoxListBean, so this does nothing for any other
                // last-tapped marker. isNew is true only when scan_qr is exactly "1".
                if(mCurrentClickMarker!=null && mCurrentClickMarker.getObject() instanceof BoxListBean) {
                    BoxListBean bean = (BoxListBean) mCurrentClickMarker.getObject();
                    MyLog.e("permission","goods");
                    Intent goodIntemt=new Intent(this,Activity_Goods.class);
                    goodIntemt.putExtra("goodId",bean.getBox_code());
                    goodIntemt.putExtra("isNew",   "1".equals(bean.getScan_qr()) ?true:false);
                    startActivity(goodIntemt);
                }
                break;
        }
    }


    /**
     * From Android M on, CameraActivity opens straight away only when storage, audio and camera
     * are all granted. Otherwise those three are requested under GET_PERMISSION_REQUEST, and
     * onRequestPermissionsResult opens the camera if the user grants them. Older versions open it
     * without checking. Request code 100 is not tested in onActivityResult, which branches on the
     * result code.
     */
    private void go2P() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writeExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int audioPermisson = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int cameraPermisson = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (writeExternalStorage == PackageManager.PERMISSION_GRANTED && audioPermisson == PackageManager.PERMISSION_GRANTED && cameraPermisson == PackageManager.PERMISSION_GRANTED){
                Intent intent = new Intent(this, CameraActivity.class);
                startActivityForResult(intent, 100);
            }
            else //申请SD卡读写权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
        } else {
            Intent intent = new Intent(this, CameraActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    private static final int GET_PERMISSION_REQUEST = 5;
    /**
     * Base handling runs first, then only GET_PERMISSION_REQUEST is handled here. Results are read
     * by index in the order go2P asked for them (storage, audio, camera). size counts the denials:
     * zero opens the camera, any other count shows a toast pointing to the settings.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GET_PERMISSION_REQUEST) {
            int size = 0;
            if (grantResults.length >= 1) {
                int writeResult = grantResults[0];
                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;//读写内存权限
                if (!writeGranted) {
                    size++;
                }
                //录音权限
                int recordPermissionResult = grantResults[1];
                boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!recordPermissionGranted) {
                    size++;
                }
                //相机权限
                int cameraPermissionResult = grantResults[2];
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!cameraPermissionGranted) {
                    size++;
                }
                if (size == 0) {
                    Intent intent = new Intent(this, CameraActivity.class);
                    startActivityForResult(intent, 100);
                } else {
                    Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
    /**
     * Holds the gallery selection. It is cleared before each new pick and replaced by the pick's
     * result in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    //照片
    private void go2Img() {
        // Opens a multi-image gallery without camera, crop, compression or gifs, starting from an
        // empty selection. The result returns with request code 188, and onActivityResult sends
        // each chosen image to the group separately.
        DataCleanManager.clearCash(this);
        selectList.clear();
        PictureSelector.create(Activity_Sos_Volunteer.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .enableCrop(false)
                .compress(false)
                .glideOverride(380, 380)
                .previewEggs(true)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)

                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .forResult(188);
    }


    /**
     * Launches the scanner with beep and vibration on, exposure off, and flash and orientation
     * modes 0. Request code 61680 is the one onActivityResult checks for a scan result.
     */
    private void startSwip() {
        Intent intent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_BEEP", true);
        bundle.putBoolean("NEED_VIBRATION", true);
        bundle.putBoolean("NEED_EXPOSURE", false);
        bundle.putByte("FLASHLIGHT_MODE", (byte) 0);
        bundle.putByte("ORIENTATION_MODE", (byte) 0);
        intent.putExtra("SETTING_BUNDLE", bundle);
        startActivityForResult(intent, 61680);
    }

    /**
     * 弹出扫码
     */
    private void go2Swip() {
        // Scanning starts only after the camera permission is granted; a denial only shows a
        // toast.
        performRequestPermissions("需开启拍照权限", new String[]{Manifest.permission.CAMERA}, 1, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                startSwip();
            MyLog.e("permission","dsaf"); }
            @Override
            public void onPermissionDenied() {
                MyToast.instance().show("相机权限已禁止"); }
        });
    }
    /**
     * After the CALL_PHONE permission is granted, shows the shared confirm dialog with the given
     * text. Confirming dismisses it and opens the system dialler with the number filled in;
     * ACTION_DIAL does not place the call itself. A denial is only logged.
     */
    private void callPhone(final String content, final String number) {
        performRequestPermissions("拨打电话需要开启此权限", permissions, 1, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {

                DialogUtils.callPhone(content, Activity_Sos_Volunteer.this, new View.OnClickListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onClick(View v) { //重写拨打电话的方法
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" +number);////拨号：电话号码
                        intent.setData(data);
                        // The new-task flag starts the dialler in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        DialogUtils.getDialog().dismiss();
                        startActivity(intent);// 开启系统拨号器
                    }
                });
                // The dialog is reached through DialogUtils.getDialog, so it is centred and shown
                // after callPhone has set it up.
                DialogUtils.getDialog().getWindow().getAttributes().gravity = Gravity.CENTER;
                DialogUtils.getDialog().show();
            MyLog.e("permission","agree"); }
            @Override
            public void onPermissionDenied() {
                MyLog.e("permission","refuse");
            }
        });

    }
    /**
     * A null position falls back to mCurrentPos. The icon is a fixed resource, which dealBoxMarker
     * then replaces through MapMakerUtils, and the marker is drawn with perspective.
     */
    public Marker addMarker(int iconId, LatLng pos, String title, String desc) {
        LatLng newLocation = null;
        if (pos == null) {
            newLocation = mCurrentPos;
        } else {
            newLocation = pos;
        }

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(newLocation);
        markerOption.title(title).snippet(desc);
        markerOption.perspective(true);
        markerOption.icon(BitmapDescriptorFactory.fromResource(iconId));

        return aMap.addMarker(markerOption);
    }
    /**
     * This switch is on resultCode, not requestCode. RESULT_OK is shared by the gallery (188) and
     * the scanner (61680). 101 to 103 come back from CameraActivity. 455 triggers outNav;
     * navigationTo starts its screen with request code 455.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {

            case RESULT_OK:
                if(requestCode==188)//相册
                {
                    // Each selected path becomes a Uri and is sent on its own. An exception for
                    // one image shows a toast and the loop goes on with the next.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        for (LocalMedia media : selectList) {
                            try {
                                sendPicByUri(Uri.parse(media.getPath()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT).show();
                                MyLog.gj("error001" + e.toString());
                            }
                        }
                    }
                }else if (requestCode == 61680) {//扫码返回
                    // A non-empty scan text opens the scan result screen. A missing intent or
                    // empty text does nothing.
                    if (data != null) {
                        String result = data.getStringExtra("SCAN_RESULT");
                        MyLog.e("resultcode", "二维码返回结果：" + result);
                        if (!TextUtils.isEmpty(result)) {
                            startActivity(new Intent(Activity_Sos_Volunteer.this, Activity_Swip_Result.class).putExtra("result", result));
                        }
                    }
                }else {
                    MyLog.e("requestother", "8998");

                }
                break;
            // CameraActivity returns a path and an "img" flag that defaults to true. An image is
            // sent to the group only if its file exists. For a video, a thumbnail of the recording
            // at url is written as a JPEG into the IM image folder, then the video is sent with
            // that thumbnail path and its duration. Any exception in the video path is only
            // printed.
            case 101:

                Log.i("CJT", "picture");
                String path = data.getStringExtra("path");
                boolean isImg = data.getBooleanExtra("img", true);
                if (isImg) {
                    File file = new File(path);
                    if (!file.exists()) {
                        Toast toast = Toast.makeText(this,
                                R.string.cant_find_pictures,
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    } else {
                        IMController.getInstance().sendImgMessage(path,MyApplication.groupID,true);
                    }
                } else {
                    int duration = data.getIntExtra("duration", 0);
                    String url = data.getStringExtra("url");
                    // The file name is "thvideo" plus the current milliseconds, with no extension,
                    // so each recording gets its own thumbnail file.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(url, 3);
                        ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        IMController.getInstance().sendVideoMessage(url, file.getAbsolutePath(), duration,MyApplication.groupID);
                        MyLog.i("CJT", "video");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                break;
            case 102:
                MyLog.i("CJT", "video");
                String videoPath = data.getStringExtra("path");
                MyLog.i("CJT", videoPath);
                break;
            case 103:
                Toast.makeText(this, "请检查相机权限~" , Toast.LENGTH_SHORT).show();
                break;
            // outNav reports to the server that the volunteer has left navigation.
            case 455:
                outNav();
                break;

        }
    }
    /**
     * 保存bitmap 到本地文件
     * @param bitmap
     */
    public File saveBitmapFile(Bitmap bitmap){
        // A null bitmap shows a toast and returns null. Otherwise it writes a JPEG at quality 100,
        // named after the current milliseconds, under IMG_FILE_PATH. The File is returned even
        // when writing threw an IOException.
        File file=null;
        if(bitmap==null){
            MyToast.instance().show("请检查相关权限");
        }else {
             file=new File(MyConstant.IMG_FILE_PATH+System.currentTimeMillis()+".jpg");//将要保存图片的路径
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Turns a Uri into a file path in two ways. If the content query gives a cursor, the
     * MediaStore DATA column of its first row is used. If there is no cursor, which includes a
     * query that threw, the Uri's own path is treated as a file. Both ways send the image to
     * MyApplication.groupID, and a path that is missing shows a centred toast.
     */
    protected void sendPicByUri(Uri selectedImage) {
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = null;
        try {
        cursor = Activity_Sos_Volunteer.this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
    } catch (Exception e) {
        e.printStackTrace();
        MyLog.gj("error"+e.toString());
    }
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String  picturePath = cursor.getString(columnIndex);
            cursor.close();


            // Checks both a real null and the literal text "null", and treats either as no path.
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(Activity_Sos_Volunteer.this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            IMController.getInstance().sendImgMessage(picturePath,MyApplication.groupID,true);
        } else {
            File file = null;
            try {
                file = new File(selectedImage.getPath());
            } catch (Exception e) {
                e.printStackTrace();
                MyLog.gj("error2"+e.toString());
               Toast.makeText(Activity_Sos_Volunteer.this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
            }
            if (file == null || !file.exists()) {
                Toast toast = Toast.makeText(Activity_Sos_Volunteer.this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            IMController.getInstance().sendImgMessage(file.getAbsolutePath(),MyApplication.groupID,true);
        }

    }
    /**
     * 导航
     */
    private void navigationTo(LatLng mCurrentPos, LatLng end,boolean isNavigation) {
        // Hides the box panel, then opens the navigation screen with the start and end points as
        // extras. Stage "2" is reported only for navigation to the caller, which needs soser to be
        // set.
        hintInfoWindow();
        Intent intent = new Intent(MyApplication.getContext(), StartNaviActivity.class);
        intent.putExtra("start", mCurrentPos);
        intent.putExtra("end", end);
        if(isNavigation){
            presenter.rescueProcess("前往救助",mCurrentPos,"2",soser.getEventId(), soser.getAccount());
        }
        startActivityForResult(intent,455);
    }
    /**
     * Makes a new GeocodeSearch for each fix and searches a 200 m radius in AMAP coordinates. The
     * search is asynchronous, and the answer arrives in onRegeocodeSearched.
     */
    private void startGetMyLocationMsg() {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(mCurrentPos.latitude, mCurrentPos.longitude), 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Only success with a formatted address updates mRegeocodeAddressName. Codes 27 and 32 and any
     * other code are only logged, so the previous name stays.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = result.getRegeocodeAddress().getFormatAddress() + "附近";
                mRegeocodeAddressName = addressName;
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
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * Gives the fix address first, then the geocoded name, and an empty string when neither is
     * set. The end-of-rescue summary uses it as the place.
     */
    public String getmRegeocodeAddressName() {
        if (!TextUtils.isEmpty(mCurrentAddress)) {
            return mCurrentAddress;
        } else if (!TextUtils.isEmpty(mRegeocodeAddressName)) {
            return mRegeocodeAddressName;
        } else {
            return "";
        }

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {   //缩放中心变换
        MyLog.e("zoomchanged","" + cameraPosition.zoom);
    }

    /**
     * Without a network connection, only a toast is shown. The own window hides. The caller window
     * hides and its marker becomes the target for btn_navi. A box window hides together with the
     * bottom panel. The box test is a separate if after the chain, but a title cannot start with
     * two of these prefixes, so at most one branch acts.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        if(!NetworkUtil.isConnected(MyApplication.getContext())){
            MyToast.instance().show("请检查网络状态！");
        } else{
            if(marker.getTitle().startsWith("我的位置")) {
                marker.hideInfoWindow();
            } else if(marker.getTitle().startsWith("求救者")) {
                mCurrentClickMarker = marker;
                marker.hideInfoWindow();
            } if(marker.getTitle().startsWith("急救站机柜") && marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
                hintInfoWindow();
        }
        }
    }


    /**
     * Only the soft-input call depends on hasSoftInput; hideBottombtn runs whenever the message
     * list is shown. The tap also closes the box panel and any window opened from the last-tapped
     * marker.
     */
    @Override
    public void onMapClick(LatLng latLng) {//消息输入框收起
        if(mLv_msgs.isShown()){
            if (hasSoftInput)
                IMController.getInstance().hideIMSoftInput();
                IMController.getInstance().hideBottombtn();
        }
        if (llInfoWindow.getVisibility() == View.VISIBLE) {
                llInfoWindow.setVisibility(View.GONE);
        }
        if(mCurrentClickMarker != null && mCurrentClickMarker.isInfoWindowShown()) {
            mCurrentClickMarker.hideInfoWindow();
        }
    }

    /**
     * Fits the camera to the own position and the first box, with 150 px padding over 500 ms. It
     * then selects boxes.get(0) and opens its panel, and settBoxDetailSuccess zooms again to that
     * box at level 18. A parse or bounds error is caught, which skips only the first camera move.
     */
    private Runnable mShowBoxInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (boxList != null && boxList.size() > 0) {
                try {
                    aMap.animateCamera(CameraUpdateFactory
                            .newLatLngBounds(LatLngBounds.builder()
                                    .include(mCurrentPos)
                                    .include(new LatLng(Double.parseDouble(boxList.get(0).getLatitude()), Double.parseDouble( boxList.get(0).getLongitude()))).build(), 150), 500, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                mCurrentClickMarker = boxes.get(0);//默认是第一个机柜
                showInfoWindow(mCurrentClickMarker);
            } else {
                MyToast.instance().show("当前位置附近暂时没有急救站");
            }

            MyLog.e("--单双击--", "进入Runnable....RUN执行完毕");
        }
    };



    private Marker mCurrentClickMarker;

    /**
     * Returning true marks the click as handled, so the SDK's default click handling does not run.
     * false lets it run as well. False is returned without network, for null or volunteer titles
     * and for the caller (after toggling its window). The box, own position, the two fixed title
     * prefixes and every other title return true. mCurrentClickMarker is set before the title
     * checks whenever the network is up.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean flag = false;
        if(!NetworkUtil.isConnected(MyApplication.getContext())) {
            MyToast.instance().show("请检查网络状态！");
            return flag;
        } else {
            mCurrentClickMarker = marker;
            if(marker.getTitle()==null)
                return flag;
            if(marker.getTitle().startsWith("志愿者")) {

            }else{
                MyLog.e("other",marker.getTitle());
                if(marker.getTitle().startsWith("求救者")) {
                    if(marker.isInfoWindowShown())
                        marker.hideInfoWindow();
                    else
                        marker.showInfoWindow();
                }
                if(marker.getTitle().startsWith("急救站机柜")) {
                    if(marker.isInfoWindowShown()) {
                        marker.hideInfoWindow();
                        hintInfoWindow();
                    } else {
                        if(marker.getObject()==boxes.get(0).getObject()){
                            showInfoWindow(marker);
                        }else{
                            showInfoWindow(marker);
                        }
                    }
                    flag = true;

                }
                else if(marker.getTitle().startsWith("我的位置")) {
                    hintInfoWindow();
                    if(marker.isInfoWindowShown())
                        marker.hideInfoWindow();
                    else
                        marker.showInfoWindow();
                    marker.setSnippet(marker.getSnippet());
                    flag = true;
                }else if(marker.getTitle().startsWith("13000000000") || marker.getTitle().startsWith("北京站")){
                    flag = true;
                }
                else
                {
                    MyLog.e("other","other");
                    LatLng startLatlng = mCurrentPos;
                    LatLng endLatlng = mCurrentClickMarker.getPosition();

                    // Straight-line distance in metres from the own fix to the tapped marker, for
                    // example 850, is formatted and put after a leading line break as the marker's
                    // snippet before its window opens.
                    float distance = AMapUtils.calculateLineDistance(startLatlng, endLatlng);
                    String result = CommonUtil.formatLengthString(distance);

                    String msg = "\n距离：" + result;
                    marker.setSnippet( msg);
                    marker.showInfoWindow();
                    flag = true;
                }


            }
        }

        return flag;
    }

    /**
     * Does nothing outside rescue state. On success it only logs the result count and each user
     * id, and adds no markers. Any other result code opens a tip dialog saying that no nearby
     * users were found.
     */
    @Override
    public void onNearbyInfoSearched(NearbySearchResult nearbySearchResult, int resultCode) {
        MyLog.e("this", "检索结果" + nearbySearchResult + "***" + resultCode);
        if (MyApplication.isSosState) {//非救助状态不做处理
            String text = "";
            if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                if (nearbySearchResult != null && nearbySearchResult.getNearbyInfoList() != null && nearbySearchResult.getNearbyInfoList().size() > 0) {
                    text = "遍历结果集：周边搜索结果为size=" + nearbySearchResult.getNearbyInfoList().size();
                    for (NearbyInfo nearbyInfo : nearbySearchResult.getNearbyInfoList()) {
                        nearbyInfo.getPoint();

                        String num = nearbyInfo.getUserID();
                        MyLog.e("search", nearbyInfo.getUserID());
                        if(num.equals(MyApplication.getInstance().getUser_2().getPhone_number())){
                        }

                    }

                    MyLog.e("search","添加虚拟的志愿者");
                } else {
                    text = "周边搜索结果为空";
                }
            } else {
                if(this!=null) {
                    DialogUtils.showTipDialog(this, "附近暂时没有搜索到用户，请稍候再试", "<font color=red>好的</font>", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.getDialog().dismiss();
                        }
                    });
                }else{
                    MyToast.instance().show("附近暂时没有搜索到用户，请稍候再试");
                }


                text = "周边搜索出现异常，异常码为：" + resultCode;

            }

            MyLog.e("search", text);
        }
    }

    @Override
    public void onNearbyInfoUploaded(int i) {
        MyLog.e("er", "接收到上传位置");
    }

    /**
     * Breaks an address longer than 15 characters into lines of 14. For example, 28 characters
     * become 14, a line break, then 14; 30 become 14, 14 and 2. An address of 15 characters or
     * fewer is returned unchanged.
     */
    private String getMyAddressSnippet(AMapLocation amapLocation) {
        String addrStr = amapLocation.getAddress();
        if (addrStr.length() > 15) {
            StringBuilder sb = new StringBuilder();
            String s = addrStr;
            do {
                sb.append(s.substring(0, 14) + "\n");
                s = s.substring(14);
            } while (s.length() > 14);
            sb.append(s);
            addrStr = sb.toString();
        }
        return addrStr;
    }

    /**
     * Static and shared. setAddressMsg empties it before each use, so it only ever holds the text
     * of the latest fix.
     */
    public static StringBuilder sb = new StringBuilder();

    /**
     * Builds a multi-line text of the fix (type, coordinates, accuracy, time and address parts)
     * and logs it; nothing else here reads it.
     */
    private void setAddressMsg(AMapLocation amapLocation) {
        sb.delete(0, sb.length());
        sb.append("定位类型：" + amapLocation.getLocationType());
        sb.append("\n纬度：" + amapLocation.getLatitude());
        sb.append("\n经度：" + amapLocation.getLongitude());
        sb.append("\n精度：" + amapLocation.getAccuracy());
        // A new formatter is made on each call, and the fix time in milliseconds is printed in
        // local time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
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

    /**
     * Used by the position upload callback, so uploads see the latest fix and skip sending while
     * it is null.
     */
    public LatLng getmCurrentPos() {
        return mCurrentPos;
    }

    /**
     * Makes the status bar translucent, then binds every BindView field and OnClick id to this
     * activity's content.
     */
    @Override
    protected void  onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置全透明沉浸式状态兰

        ButterKnife.bind(this);





    }
    /**
     * Tears down the map, the nearby listener, the location listener, the IM listener with its
     * pending handler messages, and the RxBus registration. It deletes the IM group only when the
     * rescue never started. Finally it resets the shared MyApplication rescue state, so other
     * screens see no active rescue and no group or event.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunning = false;
        MyApplication.eventId = "";
        mapView.onDestroy();
        NearbySearch nearbySearch = NearbySearch.getInstance(MyApplication.getContext());
        nearbySearch.removeNearbyListener(this);
        // The service takes the position upload back from this screen.
        startService(new Intent(this, BackgroundService.class));
        BackgroundService.removeLocationListener(mLocationListener);
        IMController.getInstance().unResisterListener();
        IMController.getInstance().getmHandler().removeCallbacksAndMessages(null);
        if(RxBus.getInstance().isRegistered(this)){
            RxBus.getInstance().unregister(this);
        }
        if(!beginVlunteer){
            IMController.getInstance().deleteGrop();
        }
        // Cleared last, after the IM calls above, which may still use it.
        MyApplication.groupID = "";
        MyApplication.isSosState = false;
        MyApplication.isSoser = false;
    }

    /**
     * The map saves its own state into the same Bundle that onCreate later passes to
     * mapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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

    /**
     * Runs when the navigation screen returns result code 455. It posts a JSON object with the own
     * phone number, type "outnav", the caller's account and the own longitude and latitude, as the
     * "inputData" form field, to new_location.html under BASE_URL. A successful reply is only
     * logged; a failure shows a network toast.
     */
    private void outNav() {
        HashMap<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("type", "outnav");
            jsonObject.put("rescue_per", soser.getAccount());
            jsonObject.put("longitude",mCurrentPos.longitude);
            jsonObject.put("latitude",mCurrentPos .latitude);
            params.put("inputData", jsonObject.toString());
            MyLog.e("退出导航",jsonObject.toString());
            // The request is started from a new thread, and the reply is handled in the
            // StringCallback methods.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OkGo.<String>post(MyConstant.BASE_URL + "new_location.html").tag(this)
                            .params(params).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            MyLog.e("返回数据",response.body());
                        }
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            MyToast.instance().show("请求失败，请检查网络状态！");
                        }
                    });
                }
            }).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always replaces boxList, so the runnable that focuses the first box works on the latest
     * list. Markers are drawn only for the first non-empty list. An empty answer passes the empty
     * list on, which adds no markers.
     */
    @Override
    public void getBoxListSuccess(BoxListBean listBean) {
        boxList.clear();
        if(listBean.getBox_list() != null && listBean.getBox_list().size() > 0){
            boxList.addAll(listBean.getBox_list());
            if (!boxMarkerHasShown) {
                boxMarkerHasShown = true;
                dealBoxMarker(boxList);
            }
        }else{
            dealBoxMarker(boxList);
        }
    }


    /**
     * Adds one marker per box at its parsed coordinates, titled with the prefix that the click
     * handlers test. The first box gets the highlighted bubble picture (true) and the rest get the
     * plain one. Each bean is attached to its marker, and the markers are appended to boxes in
     * list order, so boxes.get(0) is the first box.
     */
    private void dealBoxMarker(List<BoxListBean> boxList) {
        for (int i = 0; i < boxList.size(); i++) {
            BoxListBean bean = boxList.get(i);
            Marker marker = addMarker(R.mipmap.home_box_placeholder, new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude())), "急救站机柜", "编号：" + bean.getBox_code());
            if (i == 0) {
                MapMakerUtils.getBoxMarkerIcon(this, marker, bean.getPic_airbubbles(), true);
            } else {
                MapMakerUtils.getBoxMarkerIcon(this, marker, bean.getPic_airbubbles_not(), false);
            }
            marker.setObject(bean);
            boxes.add(marker);
        }
    }
    /**
     * Plays the slide-out animation and hides the panel only when it is not already gone, so
     * repeated calls do not replay the animation.
     */
    private void hintInfoWindow() {
        if (View.GONE != llInfoWindow.getVisibility()) {
            final Animation animation = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.anim_out_bottom2top);
            llInfoWindow.startAnimation(animation);
            llInfoWindow.setVisibility(View.GONE);
        }
    }

    /**
     * A marker whose object is not a BoxListBean, such as the caller marker holding a SoserBean,
     * throws on the cast; the exception is caught and nothing is shown. A marker with no object
     * casts to null, and settBoxDetailSuccess then does nothing.
     */
    private void showInfoWindow(Marker marker) {
        if (marker != null) {

            BoxListBean bean = null;
            try {
                bean = (BoxListBean) marker.getObject();

            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
            // The label is set on every open, so btn_show always reads the same text for a box.
            btnShow.setText("物品领用");
            settBoxDetailSuccess(bean);

        }
    }
    List<BoxListBean> boxList = new ArrayList<>();
    /**
     * Static, so it outlives a single screen. loadLayoutView empties it, and dealBoxMarker fills
     * it in the same order as the box list.
     */
    public  static ArrayList<Marker> boxes = new ArrayList<>();

    /**
     * Fills the name and a line with community, address and distance (distance in red through
     * Html), then slides the panel in. The zoom targets mCurrentClickMarker, and both callers set
     * it to the shown marker before calling, so it matches the box shown.
     */
    private void settBoxDetailSuccess(BoxListBean detailBean) {
        if (detailBean != null) {
            tvMarkerName.setText(detailBean.getBox_name());
            tvMarkerDesc.setText(Html.fromHtml(detailBean.getCommunity_name() + "·" + detailBean.getDetail_address() +
                    "·距离<font color=red>" + detailBean.getDistance() + "</font>" + detailBean.getUnit()));
            llInfoWindow.setVisibility(View.VISIBLE);
            final Animation animation = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.anim_in_top2bottom);
            llInfoWindow.startAnimation(animation);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentClickMarker.getPosition(),18));
        }
    }

    @Override
    public void getboxFailure(int type) {

    }


    private Dialog stopSos;
    /**
     * Shows a confirm dialog. Leaving sends "imEnd", reports stage "4" and finishes, after which
     * onDestroy resets the shared state. Staying only dismisses the dialog. The dialog is kept in
     * stopSos so the click handlers can dismiss it.
     */
    private void cancelSos(){
        stopSos=DialogUtils.showEndRescuseDialog(this, "", "残忍离开", "进行救助", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stopSos.dismiss();
                presenter.help_message(soser.getAccount(), "0", "0", "imEnd", MyApplication.getInstance().getUser_2().getPhone_number(), soser.getEventId(), soser.getGroupId());
                MyLog.e("结束救助","后台判断是否获得徽章经验值等");
                presenter.rescueProcess("主动退出", mCurrentPos, "4", soser.getEventId(), soser.getAccount());
                finish();//只是想要离开了

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSos.dismiss();
            }
        });
    }

    @Override
    public void getSuccess() {

    }

    /**
     * Otherphone was stored by the SHOW_INFO event that asked for this profile, so the dialog
     * shows that number with the returned fields.
     */
    @Override
    public void getUserInfoSuccess(UserBean resultData) {
        DialogUtils.showUserInfo(this,Otherphone,resultData.getUsername(),resultData.getSex(),resultData.getBirthday(),resultData.getMedical_history(),resultData.getAddress());
    }

    /**
     * No stage code triggers any action; case 1 only breaks.
     */
    @Override
    public void rescueProcessSuccess(int type) {
        switch (type){
            case 1:
                break;
        }
    }

    /**
     * A back press is always consumed. With a caller loaded it opens the leave dialog; without one
     * it closes the screen. Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//俘获返回键的点击

            if(soser!=null){
                cancelSos();

            }else{
                finish();

            }



            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * The presenter's loading signals map to the base class progress bar.
     */
    @Override
    public void showDialog() {
        showProgressBar();
    }

    @Override
    public void dismissDialog() {
        hideProgressBar();
    }

    @Override
    public void showError() {

    }
}
