/*
 * loadLayoutView creates the map view and gives it the saved state. processLogic, which needs that
 * map, sets the result, resolves the two points and draws the markers, the line and the distance.
 * Every lifecycle callback is passed on to the MapView, which relies on these calls to render and
 * to free its resources.
 */
package com.alrilor.mh.app.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MyToast;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;

/**
 * Route from start (the user's position; the last fix when the caller had none) to end (a box or
 * a person), both LatLng extras: the two points and the line between them on the map, with the
 * straight-line distance. Leaving it returns result code 455, which tells the volunteer screen
 * that navigation ended.
 */
public class StartNaviActivity extends Base_Activity {
    public static final int RESULT_NAVI_END = 455;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_navi_distance)
    TextView tvNaviDistance;
    /**
     * Not bound by Butter Knife: it is looked up in loadLayoutView so mapView.onCreate can receive
     * the saved state right away.
     */
    MapView mapView;

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_start_navi);
        mapView = (MapView) findViewById(R.id.mv_navi_map);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // Set before any check, so the early finish below also returns RESULT_NAVI_END.
        setResult(RESULT_NAVI_END);
        tvTitle.setText("导航");
        LatLng start = getIntent().getParcelableExtra("start");
        LatLng end = getIntent().getParcelableExtra("end");
        if (start == null) {
            // BackgroundService.mPosition is a static field and may itself be null, which the next
            // check handles.
            start = BackgroundService.mPosition;
        }
        if (start == null || end == null) {
            MyToast.instance().show("定位失败，无法导航");
            finish();
            return;
        }
        AMap aMap = mapView.getMap();
        aMap.addMarker(new MarkerOptions().position(start).title("我的位置"));
        aMap.addMarker(new MarkerOptions().position(end).title("目的地"));
        aMap.addPolyline(new PolylineOptions().add(start, end));
        // Fits both points on screen with 150 pixels of padding around them.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(start).include(end).build(), 150));
        // calculateLineDistance gives metres along the straight line, not along roads, and
        // formatLengthString turns that into the shown text.
        tvNaviDistance.setText("距离目的地：" + CommonUtil.formatLengthString(AMapUtils.calculateLineDistance(start, end)));
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map only follows the activity's lifecycle through these forwarded calls, so each
        // override must keep its mapView call.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
