/*
 * Shows first-aid boxes near the user either on an AMap map or in a list, switched by the
 * title-bar text button. Location fixes from BackgroundService go to a listener that places the
 * user's own animated marker. Each finished camera move asks the presenter for boxes around the
 * map centre. Results return through getBoxListSuccess, which draws one marker per box at zoom
 * 12.5 and above, aggregated count markers below it, or refills the list in list mode. Tapping a
 * box marker fills a slide-in panel whose buttons, like the list's item buttons, open the goods
 * page or navigation. The static lists boxes and numberMarker mirror what is drawn, so each
 * aMap.clear() is paired with clearing them.
 */
package com.alrilor.mh.app.main.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.common.activity.StartNaviActivity;
import com.alrilor.mh.app.main.adapter.Adapter_FirstAid;
import com.alrilor.mh.app.main.bean.BoxListBean;
import com.alrilor.mh.app.main.controller.Controller_FirstAid;
import com.alrilor.mh.app.main.presenter.Presenter_FirstAidImpl;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MapMakerUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.CustomListView;

public class Activity_FirstAid extends Base_Activity<Controller_FirstAid.View_FirstAid, Presenter_FirstAidImpl> implements Controller_FirstAid.View_FirstAid, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, onAdapterBtnClickListener {
    /**
     * Aggregated markers drawn below zoom 12.5, each carrying its BoxListBean; being static, the
     * list outlives this activity instance and is emptied whenever the map is wiped.
     */
    public static ArrayList<Marker> numberMarker = new ArrayList<>();
    @BindView(R.id.mv_aid_map)
    MapView mapView;

    @BindView(R.id.v)
    View v;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    @BindView(R.id.fl_map_window)
    FrameLayout flMapWindow;
    @BindView(R.id.plv_aid_list)
    CustomListView plvAidList;
    /**
     * Refreshed on every finished camera move and used only to measure the visible width.
     */
    VisibleRegion visibleRegion;

    @BindView(R.id.tv_marker_name)
    TextView tvMarkerName;
    @BindView(R.id.tv_marker_desc)
    TextView tvMarkerDesc;
    @BindView(R.id.btn_show)
    Button btnShow;
    @BindView(R.id.ll_info_window)
    LinearLayout llInfoWindow;
    @BindView(R.id.btn_navi)
    Button btnNavi;
    @BindView(R.id.big_btn)
    RelativeLayout bigBtn;

    private AMap aMap;
    /**
     * Null until the first successful fix; it is passed to box queries, navigation and addMarker's
     * fallback, so those receive null before then.
     */
    private LatLng currentPostion;
    private List<BoxListBean> listBeans = new ArrayList<>();
    private Adapter_FirstAid adapterFirstAid;
    /**
     * True while the map container is visible; getBoxListSuccess uses it to choose between drawing
     * markers and filling the list.
     */
    private boolean isMap = true;
    /**
     * Last marker tapped; the panel buttons act on it and setBoxDetailSuccess zooms to its
     * position.
     */
    private Marker mCurrentClickMarker;
    /**
     * Individual box markers, each with a BoxListBean as its object; containsBoxMarker scans it by
     * box code so repeated results don't stack duplicate markers.
     */
    public static ArrayList<Marker> boxes = new ArrayList<>();
    /**
     * The own-position marker and the options used to rebuild it, kept so it can be re-added after
     * every aMap.clear().
     */
    private Marker mMyMarker;
    private boolean isFirstLocation = true;
    private MarkerOptions myMarkerOptions;
    private BackgroundService.LocationChangeListener mLocationListener;
    private boolean lastIsShowDetail = false;

    /**
     * Half the visible map width in metres, sent to the presenter as the search distance.
     */
    private float widthDistance = 0;
    /**
     * Zoom at the last handled map result; 0 means no map result has been handled yet.
     */
    private float lastZoom = 0;
    /**
     * Starts at 16, the zoom the camera is moved to on the first location fix.
     */
    private float currentZoom = 16;
    private boolean boxMarkerHasShown = true;

    @Override
    public Presenter_FirstAidImpl initPresenter() {
        return new Presenter_FirstAidImpl();
    }


    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_firstaid);
        // MapView must get onCreate with the saved bundle before getMap is used, so it is looked
        // up directly as soon as the layout is set.
        mapView = (MapView) findViewById(R.id.mv_aid_map);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the service before the map is destroyed, so later fixes no longer reach
        // this activity's map.
        BackgroundService.removeLocationListener(mLocationListener);
        mapView.onDestroy();
    }

    @Override
    protected void setListener() {
        // Only fixes with error code 0 are used; each one rebuilds the own-marker options at the
        // new position and replaces the old marker.
        mLocationListener = new BackgroundService.LocationChangeListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                MyLog.e("定位成功", "success");
                MyLog.e("定位后缩放级别", "" + aMap.getCameraPosition().zoom);
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {

                        currentPostion = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                        myMarkerOptions = new MarkerOptions()
                                .anchor(0.5f, 0.5f)
                                .icons(CommonUtil.getMyMarkGifList())
                                .period(7)
                                .position(currentPostion)
                                .title("我的位置")
                                .snippet("908");

                        // Removing the previous marker keeps exactly one own-position marker on
                        // the map.
                        if (mMyMarker != null) {
                            mMyMarker.remove();
                        }

                        if (isFirstLocation) {
                            // The first fix wipes the map and both marker lists so the dedup
                            // checks start from empty, then centres on the user at zoom 16.
                            aMap.clear();
                            boxes.clear();
                            numberMarker.clear();
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentPostion, 16));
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

    public LatLng getCurrentPostion() {
        return currentPostion;
    }

    public void setCurrentPostion(LatLng currentPostion) {
        this.currentPostion = currentPostion;
    }

    @Override
    protected void processLogic() {
        // The right-hand title text is reused as the map/list toggle.
        tvTitle.setText("急救站");

        tvSosCancel.setTextColor(Color.WHITE);
        tvSosCancel.setText("切换");
        tvSosCancel.setVisibility(View.VISIBLE);
        switchVIew(isMap);

        aMap = mapView.getMap();
        if (aMap != null) {

            // Location starts before the listener is registered; the cached fix replayed below
            // covers anything already known.
            BackgroundService.mLocationClient.startLocation();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(true);
            aMap.getUiSettings().setIndoorSwitchEnabled(true);//设置提供在室内地图启动和关闭的室内地图切换按钮的显示
            aMap.getUiSettings().setCompassEnabled(true);
            aMap.showBuildings(true);
            aMap.showIndoorMap(true);

            setMapListener();
            BackgroundService.addLocationListener(mLocationListener);


            // 设置自定义地图的主题
            aMap.setCustomMapStylePath(CommonUtil.getSystemFilePath(this) + "style.data");
            // 加载自定义地图的主题
            aMap.setMapCustomEnable(true);

            // Replays the service's last known location so the own marker appears without waiting
            // for a new fix.
            if (BackgroundService.mCurrentLoationInfo != null) {
                mLocationListener.onLocationChanged(BackgroundService.mCurrentLoationInfo);
            }

            // Initial query with zoom "12.5" and distance "10000", both as strings; the position
            // is still null here unless a cached fix was replayed.
            presenter.getBoxPositon(true, getCurrentPostion(), "12.5", "10000");
        }
    }

    private void initListView() {
    }


    private void setMapListener() {

        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);

    }

    /**
     * Shows exactly one of the map container or the list; entering list mode issues a new box
     * request whose result lands in listBeans.
     */
    private void switchVIew(boolean isMap) {
        this.isMap = isMap;
        if (isMap) {
            flMapWindow.setVisibility(View.VISIBLE);
            plvAidList.setVisibility(View.GONE);
        } else {
            if (listBeans == null || listBeans.size() >= 0) {
                presenter.getBoxPositon(true, getCurrentPostion(), "12.5", "10000");
            }
            flMapWindow.setVisibility(View.GONE);
            plvAidList.setVisibility(View.VISIBLE);
            // The adapter is created once and shares the listBeans instance, so getBoxListSuccess
            // updates it by changing that list in place.
            if (adapterFirstAid == null) {
                adapterFirstAid = new Adapter_FirstAid(this, listBeans);
                plvAidList.setAdapter(adapterFirstAid);
                adapterFirstAid.setListener(this);
            }
            adapterFirstAid.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    @OnClick({R.id.btn_back, R.id.fab_sos, R.id.btn_show, R.id.btn_navi, R.id.tv_sos_cancel})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.fab_sos:
                intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            case R.id.btn_show:
                if (mCurrentClickMarker != null && mCurrentClickMarker.getObject() instanceof BoxListBean) {
                    // Box markers always carry a BoxListBean. The own-position marker carries none
                    // and does not open the goods page.
                    BoxListBean bean = (BoxListBean) mCurrentClickMarker.getObject();
                    // isNew is true only when the box's scan_qr equals "1".
                    Intent goodIntemt = new Intent(this, Activity_Goods.class);
                    goodIntemt.putExtra("goodId", bean.getBox_code());
                    goodIntemt.putExtra("isNew", "1".equals(bean.getScan_qr()));
                    startActivity(goodIntemt);
                }
                break;
            case R.id.btn_navi:
                // Navigation starts from the current position, which can still be null before the
                // first fix.
                if (mCurrentClickMarker != null) {
                    navigationTo(getCurrentPostion(), mCurrentClickMarker.getPosition());
                }
                break;
            case R.id.tv_sos_cancel:
                switchVIew(!isMap);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the panel with name and address plus the distance in red via HTML, slides it in, then
     * zooms to the tapped marker at 18; that zoom ends in onCameraChangeFinish and a new query. It
     * relies on mCurrentClickMarker being set first, which onMarkerClick does.
     */
    public void setBoxDetailSuccess(BoxListBean detailBean) {
        if (detailBean != null) {
            tvMarkerName.setText(detailBean.getBox_name());
            tvMarkerDesc.setText(Html.fromHtml(detailBean.getCommunity_name() + "·" + detailBean.getDetail_address() + "·距离<font color=red>" + detailBean.getDistance() + "</font>" + detailBean.getUnit()));
            llInfoWindow.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(MyApplication.getContext(),
                    R.anim.anim_in_top2bottom);
            llInfoWindow.startAnimation(animation);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentClickMarker.getPosition(), 18));
        }
    }

    @Override
    public void getBoxListSuccess(BoxListBean listBean) {
        // A null or empty box list changes nothing, so markers and list keep their previous
        // contents.
        if (listBean.getBox_list() != null && listBean.getBox_list().size() > 0) {
            if (isMap) {
                // Trace for the first result (currentZoom 16, lastZoom 0): boxes are drawn here,
                // then the else branch sees lastZoom 0 below 12.5, clears the map and draws them
                // again.
                if (currentZoom == 16 && lastZoom == 0) {
                    dealBoxMarker(listBean.getBox_list());
                }

                // Below 12.5 the map is wiped on every result and count markers rebuilt from
                // scratch, leaving only the own marker plus the new counts.
                if (currentZoom < 12.5) {
                    if (lastZoom >= 12.5) {
                        boxes.clear();
                        aMap.clear();
                        if (mMyMarker != null) {
                            mMyMarker.remove();
                        }
                        mMyMarker = aMap.addMarker(myMarkerOptions);
                    }
                    numberMarker.clear();
                    aMap.clear();
                    mMyMarker = aMap.addMarker(myMarkerOptions);
                    addNumberMarker(listBean.getBox_list());
                } else {
                    // Coming up from below 12.5 removes the count markers; while staying at 12.5
                    // or above, box markers accumulate and dealBoxMarker skips codes already
                    // drawn.
                    if (lastZoom < 12.5) {
                        boxes.clear();
                        aMap.clear();
                        if (mMyMarker != null) {
                            mMyMarker.remove();
                        }
                        mMyMarker = aMap.addMarker(myMarkerOptions);
                    }
                    dealBoxMarker(listBean.getBox_list());
                }
                // Updated only in map mode after a non-empty result, so it tracks the zoom of the
                // markers actually shown.
                lastZoom = currentZoom;
            } else {
                // Replaces the list contents in place so the shared adapter sees the new data.
                listBeans.clear();
                listBeans.addAll(listBean.getBox_list());
                adapterFirstAid.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each entry's latitude and longitude strings are parsed, so a non-numeric value throws
     * NumberFormatException; the icon shows the entry's count and name.
     */
    private void addNumberMarker(List<BoxListBean> box_list) {
        for (int i = 0; i < box_list.size(); i++) {
            BoxListBean bean = box_list.get(i);
            LatLng latLng = new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()));
            if (!containsNumberMarker(bean.getName())) {

                Marker marker = aMap.addMarker(new MarkerOptions()
                        .position(latLng).title("可点击集合急救柜标记")
                        .icon(BitmapDescriptorFactory.fromBitmap(getMyBitmap(bean.getName(), bean.getCount())))
                );
                marker.setObject(bean);
                MyLog.gj("box ++i" + i);
                numberMarker.add(marker);
            }
        }
    }

    /**
     * Every new box code gets a placeholder marker, then MapMakerUtils receives it with
     * pic_airbubbles and true for the first list entry, or pic_airbubbles_not and false for the
     * rest.
     */
    private void dealBoxMarker(List<BoxListBean> boxList) {
        for (int i = 0; i < boxList.size(); i++) {
            BoxListBean bean = boxList.get(i);
            if (!containsBoxMarker(bean.getBox_code())) {
                // The title "急救站机柜" is what onMarkerClick matches, so changing it stops taps on
                // these markers from opening the panel.
                Marker marker = addMarker(R.mipmap.home_box_placeholder, new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude())), "急救站机柜", "编号：" + bean.getBox_code());
                MyLog.e("log", "0000000000000001");
                if (i == 0) {
                    MapMakerUtils.getBoxMarkerIcon(this, marker, bean.getPic_airbubbles(), true);
                } else {
                    MapMakerUtils.getBoxMarkerIcon(this, marker, bean.getPic_airbubbles_not(), false);
                }
                marker.setObject(bean);
                MyLog.gj("box ++i" + i);
                boxes.add(marker);
            }
        }
    }

    /**
     * A null position falls back to the current location; markers are drawn with perspective
     * enabled.
     */
    public Marker addMarker(int iconId, LatLng pos, String title, String desc) {
        if (pos == null) {
            pos = currentPostion;
        }
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(pos);
        markerOption.title(title).snippet(desc);
        markerOption.perspective(true);
        markerOption.icon(
                BitmapDescriptorFactory.fromResource(iconId));
        return aMap.addMarker(markerOption);
    }

    /**
     * Linear scan comparing box codes; an empty or null code returns false, so such boxes are
     * added again on each result.
     */
    private boolean containsBoxMarker(String title) {
        boolean contains = false;
        if (boxes != null) {
            if (!TextUtils.isEmpty(title)) {
                for (Marker m : boxes) {
                    BoxListBean bean = (BoxListBean) m.getObject();
                    if (title.equals(bean.getBox_code())) {
                        contains = true;
                        break;
                    }
                }
            }
        }
        return contains;
    }

    private boolean containsNumberMarker(String title) {
        boolean contains = false;
        if (numberMarker != null) {
            if (!TextUtils.isEmpty(title)) {
                for (Marker m : numberMarker) {
                    BoxListBean bean = (BoxListBean) m.getObject();
                    if (title.equals(bean.getBox_code())) {
                        contains = true;
                        break;
                    }
                }
            }
        }
        return contains;
    }


    @Override
    public void getboxFailure(int type) {
        // Only failure type 2 resets the map to just the own marker and empties both lists; other
        // types leave the map as it is.
        if (2 == type) {
            aMap.clear();
            if (mMyMarker != null) {
                mMyMarker.remove();
            }
            boxes.clear();
            numberMarker.clear();
            mMyMarker = aMap.addMarker(myMarkerOptions);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate, once the base class has set the layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Fires once a camera move settles; the zoom and the half-width distance are passed as strings
     * to the query.
     */
    @Override
    @RequiresApi(api = 17)
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        MyLog.gj("zoom" + cameraPosition.zoom);
        currentZoom = cameraPosition.zoom;
        visibleRegion = aMap.getProjection().getVisibleRegion();
        // Half the distance between the far-left and far-right corners; a 2000 m wide view gives
        // 1000.0, sent as "1000.0".
        widthDistance = AMapUtils.calculateLineDistance(visibleRegion.farLeft, visibleRegion.farRight) / 2;
        MyLog.gj("zoom" + widthDistance);
        presenter.getBoxPositon(false, cameraPosition.target, cameraPosition.zoom + "", widthDistance + "");
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map hides the panel at once, without the slide-out animation, and closes
        // any open info window.
        if (llInfoWindow.getVisibility() == View.VISIBLE)
            llInfoWindow.setVisibility(View.GONE);
        if (mCurrentClickMarker != null) {
            if (mCurrentClickMarker.isInfoWindowShown()) {
                mCurrentClickMarker.hideInfoWindow();
            }
        }

    }

    /**
     * Returning false lets the map apply its default marker handling. That happens when offline
     * and for any marker not titled as a box, such as the own marker and count markers.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean flag = false;


        if (!NetworkUtil.isConnected(MyApplication.getContext())) {
            MyToast.instance().show("请检查网络状态！");
            return flag;
        }

        mCurrentClickMarker = marker;
        MyLog.e("other", marker.getTitle());
        if (marker.getTitle().startsWith("急救站机柜")) {
            // A second tap on a box whose info window is open closes it and slides the panel out;
            // otherwise the panel is shown.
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
            flag = true;
        }
        return flag;
    }

    /**
     * A marker whose object is not a BoxListBean leaves the panel unchanged.
     */
    private void showInfoWindow(Marker marker) {
        if (marker != null) {
            BoxListBean bean;
            try {
                bean = (BoxListBean) marker.getObject();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            btnShow.setText("物品领用");
            setBoxDetailSuccess(bean);
        }
    }

    /**
     * 8 is View.GONE, so the slide-out runs only when the panel is not already gone.
     */
    private void hintInfoWindow() {
        if (8 != llInfoWindow.getVisibility()) {
            Animation animation = AnimationUtils.loadAnimation(MyApplication.getContext(),
                    R.anim.anim_out_bottom2top);
            llInfoWindow.startAnimation(animation);
            llInfoWindow.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the count-marker icon by copying the red background resource into a mutable ARGB_8888
     * bitmap, since Canvas needs a mutable one. For a 120x80 image the count is drawn at size 30,
     * centred on x 60 with its baseline at y 40; the name is drawn at size 24, wrapped to 60 px
     * and starting from that same centre point.
     */
    protected Bitmap getMyBitmap(String community_name, String pm_val) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.home_button_redbg).getBitmap();
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bitmap);
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(30);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(getResources().getColor(R.color.white));
            canvas.drawText(pm_val, bitmap.getWidth() / 2, bitmap.getHeight() / 2, textPaint);

            textPaint.setTextSize(24);
            StaticLayout currentLayout = new StaticLayout(community_name, textPaint, bitmap.getWidth() / 2,
                    Layout.Alignment.ALIGN_NORMAL, 1.5f, 0, false);
            canvas.translate(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            currentLayout.draw(canvas);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            MyLog.gj("dsaf" + e.toString());
        }
        return bitmap;
    }


    /**
     * List item buttons: type 1 navigates to the bean's parsed coordinates, type 2 opens its goods
     * page with the same extras as the panel button.
     */
    @Override
    public void clickType(int position, int type, Object bean) {
        hintInfoWindow();
        BoxListBean Currentbean = (BoxListBean) bean;
        switch (type) {
            case 1:
                if (Currentbean != null) {
                    LatLng end = new LatLng(Double.parseDouble(Currentbean.getLatitude()), Double.parseDouble(Currentbean.getLongitude()));
                    navigationTo(getCurrentPostion(), end);
                }
                break;
            case 2:
                Intent goodIntemt = new Intent(this, Activity_Goods.class);
                goodIntemt.putExtra("goodId", Currentbean.getBox_code());
                goodIntemt.putExtra("isNew", "1".equals(Currentbean.getScan_qr()));
                startActivity(goodIntemt);
                break;
            default:
                break;
        }
    }

    /**
     * Both positions travel as parcelable LatLng extras, with NotUpdate set to true; the panel is
     * hidden first.
     */
    private void navigationTo(LatLng mCurrentPos, LatLng end) {
        hintInfoWindow();
        Intent intent = new Intent(MyApplication.getContext(), StartNaviActivity.class);
        intent.putExtra("start", mCurrentPos);
        intent.putExtra("end", end);
        intent.putExtra("NotUpdate", true);
        startActivity(intent);
    }
}
