package com.alrilor.mh.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.main.fragment.Fragment_NewSos;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.app.common.activity.StartNaviActivity;
import com.alrilor.mh.app.main.bean.BoxListBean;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Jobs 13-23: home tabs and tips, the map, boxes, calls, scanning, goods pick-up and return. */
@RunWith(AppRunner.class)
public class HomeJobsTest {
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        System.setProperty("stub.location.lat", "39.9240");
        System.setProperty("stub.location.lng", "116.5960");
        Ui.grantAll();
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
    }

    /** Stores the seeded user as Activity_Login does after a successful login (a second real login would force the first offline). */
    private static void login(String phone) {
        MyApplication.getInstance().setUser(new com.google.gson.Gson().fromJson(StubServer.get().state().user(phone), UserBean.class));
    }

    private MainActivity openMain(String phone) {
        login(phone);
        Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    private AMap homeMap(MainActivity a) {
        return ((MapView) a.findViewById(R.id.mv_sos_map)).getMap();
    }

    /** Runs the main looper with its clock moving (map animations and tip steps are timed) until the condition holds. */
    private static void waitFor(String what, java.util.function.BooleanSupplier c) {
        long end = System.currentTimeMillis() + 15000;
        while (!c.getAsBoolean()) {
            if (System.currentTimeMillis() > end) org.junit.Assert.fail("timed out waiting for " + what);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static Marker marker(AMap map, String titleStart) {
        for (Marker m : map.getMapScreenMarkers()) if (m.getTitle() != null && m.getTitle().startsWith(titleStart)) return m;
        return null;
    }

    /** The home map once the opening animation has shown my position and the boxes around it. */
    private AMap readyMap(MainActivity a) {
        AMap map = homeMap(a);
        waitFor("boxes on the map", () -> marker(map, "急救站机柜") != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        return map;
    }

    @Test
    public void job13_moveBetweenTabsAndDismissTheTips() {
        MainActivity a = openMain("13800000002");
        View tipOne = a.findViewById(R.id.rl_tip_one);
        waitFor("first tip", () -> tipOne.getVisibility() == View.VISIBLE);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        tipOne.performClick();
        assertEquals(View.GONE, tipOne.getVisibility());
        Ui.tap(a, R.id.rb_main_find);
        assertEquals("每日播报", ((android.widget.TextView) a.findViewById(R.id.tv_title_main)).getText().toString());
        Ui.tap(a, R.id.rb_main_train);
        assertEquals("急救学堂", ((android.widget.TextView) a.findViewById(R.id.tv_title_main)).getText().toString());
        View tipTwo = a.findViewById(R.id.rl_tip_two);
        assertEquals(View.VISIBLE, tipTwo.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        tipTwo.performClick();
        assertEquals(View.GONE, tipTwo.getVisibility());
        Ui.tap(a, R.id.rb_main_mycenter);
        assertEquals(View.GONE, a.findViewById(R.id.rl_content_main).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_tip_three).getVisibility());
        Ui.tap(a, R.id.iv_know_dismiss);
        assertEquals(View.GONE, a.findViewById(R.id.rl_tip_three).getVisibility());
        Ui.tap(a, R.id.rb_main_sos);
        assertEquals("首页", ((android.widget.TextView) a.findViewById(R.id.tv_title_main)).getText().toString());
    }

    @Test
    public void job14_seeMyPositionVolunteersAndBoxesOnTheMap() {
        StubServer.get().state().position("13800000002", 39.9250, 116.5950);
        MainActivity a = openMain("13800000001");
        AMap map = readyMap(a);
        assertEquals(new LatLng(39.9240, 116.5960), marker(map, "我的位置").getPosition());
        waitFor("a volunteer", () -> marker(map, "志愿者138****0002") != null);
        Ui.tap(a, R.id.ib_sos_location);
        waitFor("nearest box", () -> a.findViewById(R.id.ll_info_window).getVisibility() == View.VISIBLE);
        assertEquals("建国路急救站", text(a, R.id.tv_marker_name));
        Ui.tap(a, R.id.ib_sos_location_main);
        idle(1000);
        assertEquals(new LatLng(39.9240, 116.5960), map.getCameraPosition().target);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, 11));
        waitFor("clusters", () -> marker(map, "可点击集合急救柜标记") != null && marker(map, "急救站机柜") == null);
        map.tapMarker(marker(map, "可点击集合急救柜标记"));
        waitFor("cluster expanded", () -> marker(map, "急救站机柜") != null);
        assertEquals("110105000000", ((BoxListBean) marker(map, "急救站机柜").getObject()).getArea_code());
    }

    @Test
    public void job15_lookAtABoxAndNavigateToIt() {
        MainActivity a = openMain("13800000001");
        AMap map = readyMap(a);
        Marker park = null;
        for (Marker m : map.getMapScreenMarkers()) if (m.getObject() instanceof BoxListBean && "B0002".equals(((BoxListBean) m.getObject()).getBox_code())) park = m;
        map.tapMarker(park);
        waitFor("box details", () -> a.findViewById(R.id.ll_info_window).getVisibility() == View.VISIBLE);
        assertEquals("朝阳公园急救站", text(a, R.id.tv_marker_name));
        Ui.tap(a, R.id.btn_navi);
        StartNaviActivity navi = Ui.follow(a, StartNaviActivity.class);
        AMap naviMap = ((MapView) navi.findViewById(R.id.mv_navi_map)).getMap();
        assertEquals(new LatLng(39.9330, 116.5800), marker(naviMap, "目的地").getPosition());
        assertTrue(text(navi, R.id.tv_navi_distance).startsWith("距离目的地：1."));
    }

    @Test
    public void job16_call120FromHome() {
        MainActivity a = openMain("13800000002");
        Ui.tap(a, R.id.ib_sos_120);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("立即拨打120", ((TextView) d.findViewById(R.id.tv_dialog_content)).getText().toString());
        d.findViewById(R.id.btn_dialog_ok).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:120", dial.getDataString());
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }
}
