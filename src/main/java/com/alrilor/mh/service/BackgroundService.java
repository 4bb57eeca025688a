/*
 * Runs a started, unbound service that keeps AMap location running in continuous low-power mode
 * and shares each successful fix through static fields and registered listeners. onCreate builds
 * the static location client once. Each onStartCommand starts location and registers a 15-second
 * NearbySearch auto upload whose callback reads the latest static mPosition. The location listener
 * stores the fix, notifies listeners, then updates mPosition and the text summary in sb. onDestroy
 * stops and releases the client, cancels the upload, drops all listeners and sends a broadcast.
 */
package com.alrilor.mh.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbyInfo;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.UploadInfo;
import com.amap.api.services.nearby.UploadInfoCallback;
import com.alrilor.mh.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mh.alrilor.com.utils.MyLog;

/**
 * 后台定位服务：持续定位并自动上传位置到附近派单
 */
public class BackgroundService extends Service {
    private static final String TAG = "BackgroundService";
    /**
     * Most recent successful fix; it stays null until the first success, and failed fixes leave it
     * unchanged.
     */
    public static AMapLocation mCurrentLoationInfo;
    /**
     * Static list shared by all callers; addLocationListener or onCreate create it lazily, and
     * onDestroy sets it to null, so every listener registered so far is dropped when the service
     * is destroyed.
     */
    private static List<LocationChangeListener> mLocationChangeListeners;
    private static NearbySearchListener mNearbySearchListener;
    /**
     * Latest coordinates read by the upload callback; they are written only after the listeners
     * have been notified of the same fix.
     */
    public static LatLng mPosition;
    private LinearLayout mFloatLayout;
    private WindowManager.LayoutParams wmParams;
    private WindowManager mWindowManager;
    private boolean runFlag = true;
    private List<NearbyInfo> mNearbySearchInfo;
    /**
     * Static so the client outlives a single service instance; onCreate builds it only when null,
     * and onDestroy nulls it so the next onCreate builds a fresh client.
     */
    public static AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Rebuilt on every successful fix, so it only ever holds a readable summary of the latest one.
     */
    public static StringBuilder sb = new StringBuilder();
    public static boolean startSos = false;

    /**
     * A null listener is ignored and duplicates are not checked, so a listener added twice is
     * called twice per fix.
     */
    public static void addLocationListener(LocationChangeListener listener) {
        if (null != listener) {
            if (null == mLocationChangeListeners) {
                mLocationChangeListeners = new ArrayList<LocationChangeListener>();
            }
            mLocationChangeListeners.add(listener);
        }
    }

    /**
     * ArrayList.remove drops only the first occurrence, so a listener added twice needs two
     * removals.
     */
    public static void removeLocationListener(LocationChangeListener listener) {
        if (null != listener && null != mLocationChangeListeners && mLocationChangeListeners.contains(listener)) {
            mLocationChangeListeners.remove(listener);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MyLog.e(TAG, "后台服务：onCreate");
        if (null == mLocationChangeListeners) {
            mLocationChangeListeners = new ArrayList<LocationChangeListener>();
        }
        // Skips setup when a client already exists, so repeated onCreate calls keep the first
        // client and its options.
        if (null == mLocationClient) {
            mLocationClient = new AMapLocationClient(this.getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为低功耗模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //需要返回地址信息
            mLocationOption.setNeedAddress(true);
            mLocationOption.setGpsFirst(false);
            //连续定位，每60秒一次
            mLocationOption.setOnceLocation(false);
            // 60000 ms gives one fix every 60 seconds in continuous mode.
            mLocationOption.setInterval(60000);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on every startService call, so location start and auto upload are both
        // requested again each time; a new auto upload replaces the earlier one. With START_STICKY
        // the system restarts the service after a kill with a null intent, which is unused here.
        mLocationClient.startLocation();

        uploadPosition();
        return START_STICKY;
    }


    /**
     * 停止定位后，本地定位服务并不会被销毁
     *
     * 当onDestroy()方法 调用时，调用mLocationClient.onDestroy()销毁定位客户端，同时会销毁本地定位服务
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        runFlag = false;
        // The order matters: stopping alone leaves the local location service running, onDestroy
        // releases it, and nulling the static field lets a later onCreate create a new client.
        mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
        mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
        mLocationClient = null;
        // Cancels the auto upload that uploadPosition registered on the same NearbySearch
        // singleton.
        NearbySearch.getInstance(MyApplication.getContext()).stopUploadNearbyInfoAuto();
        if(null!=mLocationChangeListeners){
            mLocationChangeListeners.clear();
            mLocationChangeListeners=null;
        }
        // The broadcast is sent last, after all location and upload resources have been released.
        sendBroadcast(new Intent("com.alrilor.mh.receiver.DaemonReceiver"));
    }


    /**
     * Registers an upload callback that the NearbySearch SDK polls every 15 * 1000 = 15000 ms.
     * Fixes arrive every 60 s, so the same position can be uploaded up to about four times between
     * fixes.
     */
    private void uploadPosition() {
        NearbySearch mNearbySearch = NearbySearch.getInstance(MyApplication.getContext());
        // 设置回调接口
        UploadInfoCallback uploadInfoCallback = new UploadInfoCallback() {

            @Override
            public UploadInfo OnUploadInfoCallback() {
                UploadInfo loadInfo = new UploadInfo();
                // 坐标类型
                loadInfo.setCoordType(1);
                // 位置参数
                LatLng position = BackgroundService.mPosition;
                // Before the first successful fix, nothing is uploaded.
                if (position == null) {
                    return null;
                }
                LatLonPoint point = new LatLonPoint(position.latitude, position.longitude);
                loadInfo.setPoint(point);
                //用户id
                loadInfo.setUserID(MyApplication.getInstance().getUser_2().getPhone_number());
                return loadInfo;
            }

        };
        // 注册回调接口uploadInfoCallback
        mNearbySearch.startUploadNearbyInfoAuto(uploadInfoCallback, 15 * 1000);
    }

    public interface LocationChangeListener {
        public void onLocationChanged(AMapLocation location);
    }

    ArrayList<MarkerOptions> mHelperMarkerOptions;

    /**
     * One listener slot only; a new call replaces the previous listener and null clears it.
     */
    public static void setNearbySearchListener(NearbySearchListener listener) {
        mNearbySearchListener = listener;
    }

    public interface NearbySearchListener {
        public void onNearbySearchCompleted(ArrayList<MarkerOptions> markerOptions);
    }

    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                // Error code 0 marks success; any other code is only logged, so the static fields
                // keep the previous fix.
                if (location.getErrorCode() == 0) {

                    //解析定位结果
                    mCurrentLoationInfo = location;
                    // Listeners run before mPosition is updated, so a listener that reads
                    // mPosition sees the previous fix, or null on the first one.
                    for (LocationChangeListener l : mLocationChangeListeners) {
                        l.onLocationChanged(location);
                    }

                    mPosition = new LatLng(location.getLatitude(), location.getLongitude());
                    //定位信息
                    sb.delete(0, sb.length());
                    sb.append("定位类型：" + location.getLocationType());
                    sb.append("\n网络定位（基站/WiFi）==lbs：" + location.getProvider());
                    sb.append("\n纬度：" + location.getLatitude());//获取纬度
                    sb.append("\n经度：" + location.getLongitude());//获取经度
                    sb.append("\n精度：" + location.getAccuracy());//获取精度信息

                    // location.getTime() is in milliseconds; it is formatted in the device's
                    // default time zone.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(location.getTime());
                    sb.append("\n时间：" + df.format(date));//定位时间
                    sb.append("\n地址：" + location.getAddress());//地址

                    sb.append("\n国家：" + location.getCountry());//获取国家
                    sb.append("\n省：" + location.getProvince());//获取省
                    sb.append("\n城市：" + location.getCity());//获取城市
                    sb.append("\n城区：" + location.getDistrict());//获取城区
                    sb.append("\n街道：" + location.getStreet());//获取街道信息
                    sb.append("\n门牌号：" + location.getStreetNum());//获取街道门牌号信息
                    sb.append("\n城市编码：" + location.getCityCode());//获取城市编码
                    sb.append("\n地区编码：" + location.getAdCode());//地区编码
                    sb.append("\nAOI：" + location.getAoiName());//获取当前定位点的AOI信息

                    MyLog.e(TAG,"后台服务定位信息：success");
                } else {
                    //定位失败
                    MyLog.e(TAG,"后台服务定位AmapError-location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };


}
