/*
 * Drives the home screen, map, box, goods and scanning flows against StubServer, whose state the
 * tests both seed and read back. Each test sets a user directly in MyApplication and starts the
 * location service at a position set through system properties. It then opens screens through
 * open(), which records their controllers so that tearDown can destroy them. Waits run the main
 * looper's fake clock in steps, because map animations, tips and network replies all arrive as
 * timed or posted work. Accounts made through account() persist in the server for the whole JVM,
 * so tests that borrow an item also return it.
 */
package com.alrilor.mh.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.common.activity.StartNaviActivity;
import com.alrilor.mh.app.login.activity.Activity_Certification;
import com.alrilor.mh.app.main.activity.Activity_FirstAid;
import com.alrilor.mh.app.main.activity.Activity_Goods;
import com.alrilor.mh.app.main.activity.Activity_Swip_Result;
import com.alrilor.mh.app.main.activity.Activity_Web;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.main.bean.BoxListBean;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.simplezxing.activity.CaptureActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import mh.alrilor.com.widget.CustomListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Jobs 13-23: home tabs and tips, the map, boxes, calls, scanning, goods pick-up and return. */
@RunWith(AppRunner.class)
public class HomeJobsTest {
    /** Screens that register on the bus or for locations, or run timers or threads: destroyed after each test. */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Runs before every test, so each one starts at the same default position with every
     * permission granted; a test may change the position before it opens a screen.
     */
    @Before
    public void setUp() {
        // startLocating reads this latitude back and waits for the service to report it.
        System.setProperty("stub.location.lat", "39.9240");
        System.setProperty("stub.location.lng", "116.5960");
        Ui.grantAll();
    }

    @After
    public void tearDown() {
        // Replies on their way reach this test's screens; a late one would play a gone home map's opening in the next test.
        Ui.answered();
        // Destroying the screens unregisters their bus, location, timer and thread users; a screen
        // left alive would still react to events in later tests.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Clearing the properties removes any position a single test set, for example the far-off
        // one in rules_noBoxNearbyLeavesMyPositionAlone.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
    }

    /** Stores the seeded user as Activity_Login does after a successful login (a second real login would force the first offline). */
    private static void login(String phone) {
        // Parses the server's stored JSON for this phone into a UserBean; the account must already
        // exist, because nothing here creates it.
        MyApplication.getInstance().setUser(new com.google.gson.Gson().fromJson(StubServer.get().state().user(phone), UserBean.class));
    }

    /**
     * The order matters: the user and the position must be in place before MainActivity's setup
     * requests boxes around the user.
     */
    private MainActivity openMain(String phone) {
        login(phone);
        startLocating();
        return open(MainActivity.class, new Intent());
    }

    private <T extends android.app.Activity> T open(Class<T> screen, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(screen, i).setup();
        // Only screens opened here are destroyed in tearDown; swipResult builds its screen
        // directly, so that screen is never recorded.
        opened.add(c);
        return c.get();
    }

    /** Starts the location service as the app does at launch and waits for its fix at this test's position. */
    private static void startLocating() {
        // Passes flags 0 and start id 1 to onStartCommand, which is how a plain startService call
        // arrives.
        Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        double lat = Double.parseDouble(System.getProperty("stub.location.lat"));
        // Comparing only the latitude is enough to tell this test's position from the 45.75 one
        // that another test sets.
        waitFor("a fix here", () -> BackgroundService.mPosition != null && BackgroundService.mPosition.latitude == lat);
    }

    private AMap homeMap(MainActivity a) {
        return ((MapView) a.findViewById(R.id.mv_sos_map)).getMap();
    }

    /** Runs the main looper with its clock moving (map animations and tip steps are timed) until the condition holds. */
    private static void waitFor(String what, java.util.function.BooleanSupplier c) {
        // The timeout is measured in wall-clock time, 15 s, while each step moves the looper's
        // fake clock 100 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!c.getAsBoolean()) {
            if (System.currentTimeMillis() > end) org.junit.Assert.fail("timed out waiting for " + what);
            // Fake time moves even when nothing is queued, so delayed posts such as tip steps and
            // camera animations come due.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                // The short real sleep lets background threads, such as HTTP replies, finish and
                // post back to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it; the loop keeps polling.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Lets timed map moves finish and the requests they send be answered (a pending box request drops the next one). */
    private static void settle() {
        // One fake second covers a camera move; Ui.answered then waits out the box request that
        // the move sent.
        idle(1000);
        Ui.answered();
    }

    private static Marker marker(AMap map, String titleStart) {
        // Returns the first on-screen marker whose title starts with the prefix, or null; markers
        // without titles are skipped.
        for (Marker m : map.getMapScreenMarkers()) if (m.getTitle() != null && m.getTitle().startsWith(titleStart)) return m;
        return null;
    }

    /** The home map once the opening animation has shown my position and the boxes around it. */
    private AMap readyMap(MainActivity a) {
        AMap map = homeMap(a);
        // Box markers appear only after the opening animation and the box reply have both run.
        waitFor("boxes on the map", () -> marker(map, "急救站机柜") != null);
        // Three more fake seconds let the opening camera sequence finish, so later taps and camera
        // checks are not overridden by it.
        idle(3000);
        return map;
    }

    @Test
    public void job13_moveBetweenTabsAndDismissTheTips() {
        // The second user is the one whose home screen shows the first tip in this flow.
        MainActivity a = openMain("13800000002");
        View tipOne = a.findViewById(R.id.rl_tip_one);
        waitFor("first tip", () -> tipOne.getVisibility() == View.VISIBLE);
        // The tip takes clicks only after its timed steps; tapping earlier would leave it visible
        // and fail the GONE check.
        idle(4000);
        tipOne.performClick();
        assertEquals(View.GONE, tipOne.getVisibility());
        Ui.tap(a, R.id.rb_main_find);
        assertEquals("每日播报", text(a, R.id.tv_title_main));
        Ui.tap(a, R.id.rb_main_train);
        assertEquals("急救学堂", text(a, R.id.tv_title_main));
        View tipTwo = a.findViewById(R.id.rl_tip_two);
        assertEquals(View.VISIBLE, tipTwo.getVisibility());
        // The second tip has a longer timed sequence, so it needs seven fake seconds before a
        // click dismisses it.
        idle(7000);
        tipTwo.performClick();
        assertEquals(View.GONE, tipTwo.getVisibility());
        Ui.tap(a, R.id.rb_main_mycenter);
        // The personal-centre tab hides the shared content area instead of swapping its title.
        assertEquals(View.GONE, a.findViewById(R.id.rl_content_main).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_tip_three).getVisibility());
        Ui.tap(a, R.id.iv_know_dismiss);
        assertEquals(View.GONE, a.findViewById(R.id.rl_tip_three).getVisibility());
        Ui.tap(a, R.id.rb_main_sos);
        assertEquals("首页", text(a, R.id.tv_title_main));
    }

    @Test
    public void job14_seeMyPositionVolunteersAndBoxesOnTheMap() {
        // Places user …0002 near the test position, so that user appears to user …0001 as a
        // volunteer marker with a masked phone.
        StubServer.get().state().position("13800000002", 39.9250, 116.5950);
        MainActivity a = openMain("13800000001");
        // the volunteers come before the first camera move ends, as on a phone (that move cancels pending requests)
        Ui.until("a volunteer", () -> marker(homeMap(a), "志愿者138****0002") != null);
        AMap map = readyMap(a);
        assertEquals(new LatLng(39.9240, 116.5960), marker(map, "我的位置").getPosition());
        assertNotNull(marker(map, "志愿者138****0002"));
        // Jumping to the nearest box opens its info window; the expected name is the closest
        // seeded box to 39.9240, 116.5960.
        Ui.tap(a, R.id.ib_sos_location);
        Ui.until("nearest box", () -> a.findViewById(R.id.ll_info_window).getVisibility() == View.VISIBLE);
        assertEquals("建国路急救站", text(a, R.id.tv_marker_name));
        // Selecting a volunteer and tapping show must start nothing, because only box markers open
        // the goods screen.
        map.tapMarker(marker(map, "志愿者138****0002"));
        Ui.tap(a, R.id.btn_show);
        assertNull("a volunteer has no goods", shadowOf(a).getNextStartedActivity());
        Ui.tap(a, R.id.ib_sos_location_main);
        idle(1000);
        assertEquals(new LatLng(39.9240, 116.5960), map.getCameraPosition().target);
        // Zooming out to level 11 makes the map swap individual boxes for clickable cluster
        // markers.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, 11));
        waitFor("clusters", () -> marker(map, "可点击集合急救柜标记") != null && marker(map, "急救站机柜") == null);
        map.tapMarker(marker(map, "可点击集合急救柜标记"));
        waitFor("cluster expanded", () -> marker(map, "急救站机柜") != null);
        // A box from an expanded cluster carries its BoxListBean, whose area code shows which
        // district was opened.
        assertEquals("110105000000", ((BoxListBean) marker(map, "急救站机柜").getObject()).getArea_code());
    }

    @Test
    public void job15_lookAtABoxAndNavigateToIt() {
        MainActivity a = openMain("13800000001");
        AMap map = readyMap(a);
        Marker park = null;
        // Keeps the last marker whose bean has box code B0002; park stays null if that box is not
        // on screen, and tapMarker would then get null.
        for (Marker m : map.getMapScreenMarkers()) if (m.getObject() instanceof BoxListBean && "B0002".equals(((BoxListBean) m.getObject()).getBox_code())) park = m;
        map.tapMarker(park);
        Ui.until("box details", () -> a.findViewById(R.id.ll_info_window).getVisibility() == View.VISIBLE);
        assertEquals("朝阳公园急救站", text(a, R.id.tv_marker_name));
        Ui.tap(a, R.id.btn_navi);
        StartNaviActivity navi = Ui.follow(a, StartNaviActivity.class);
        AMap naviMap = ((MapView) navi.findViewById(R.id.mv_navi_map)).getMap();
        // The destination marker sits at B0002's seeded coordinates, about 1.6 km from the test
        // position, hence the "1." prefix on the distance text.
        assertEquals(new LatLng(39.9330, 116.5800), marker(naviMap, "目的地").getPosition());
        assertTrue(text(navi, R.id.tv_navi_distance).startsWith("距离目的地：1."));
    }

    @Test
    public void job16_call120FromHome() {
        MainActivity a = openMain("13800000002");
        Ui.tap(a, R.id.ib_sos_120);
        // Tapping 120 shows a confirm dialog instead of dialling right away; its OK button starts
        // a dial intent, not a call.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("立即拨打120", ((TextView) d.findViewById(R.id.tv_dialog_content)).getText().toString());
        d.findViewById(R.id.btn_dialog_ok).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:120", dial.getDataString());
    }

    @Test
    public void job17_scanAQrCodeFromTheHomeTitle() throws Exception {
        MainActivity a = openMain("13800000002");
        // Goes through the real scanner path: the button, CaptureActivity, decoding and the
        // activity result.
        scan(a, R.id.iv_main_swip, "http://cms.company.example/boxInstruction.htm");
        Activity_Swip_Result r = Ui.follow(a, Activity_Swip_Result.class);
        assertEquals("详情页面", text(r, R.id.tv_title));
        assertEquals("http://cms.company.example/boxInstruction.htm", shadowOf((WebView) r.findViewById(R.id.webview_content)).getLastLoadedUrl());
    }

    @Test
    public void job18_pickUpGoodsByScanningTheBoxQr() {
        // A certified account is needed, since an uncertified one is refused, as
        // rules_uncertifiedUserScanningABoxIsSentToCertification shows.
        account("13913000001", true);
        login("13913000001");
        // Goods code AED03 in the QR draws stock from slot G05 of B0003 in the server state, which
        // is why the counts compare different codes.
        int stock = StubServer.get().state().stock("B0003", "G05");
        Activity_Swip_Result r = swipResult(BOX_QR + "submit_orders_new?forbox=1&box_code=B0003&goods_code=AED03");
        waitFor("reply", () -> r.findViewById(R.id.ll_empty_date).getVisibility() == View.VISIBLE);
        assertEquals("请求成功，请在对应急救站上进行后续操作", text(r, R.id.tv));
        assertEquals(stock - 1, StubServer.get().state().stock("B0003", "G05"));
        // The new order has status "1" after a pick-up; the return test below expects "3" once an
        // item is back.
        assertEquals("1", StubServer.get().state().orders("13913000001").get(0).get("status").getAsString());
    }

    @Test
    public void job19_returnBorrowedGoodsByScanning() throws Exception {
        account("13913000002", true);
        login("13913000002");
        // Borrows JJB01 straight through the API, so the scan below has an outstanding item to
        // return.
        post("submit_orders_new", "{\"box_code\":\"B0001\",\"goods_code\":\"JJB01\",\"param_type\":\"phone\",\"param_value\":\"13913000002\"}");
        int stock = StubServer.get().state().stock("B0001", "G02");
        Activity_Swip_Result r = swipResult(BOX_QR + "return_back?forbox=1&box_code=B0001");
        waitFor("reply", () -> r.findViewById(R.id.ll_empty_date).getVisibility() == View.VISIBLE);
        assertEquals("请求成功，请在对应急救站上进行后续操作", text(r, R.id.tv));
        // Returning puts the item back, so slot G02 of B0001 goes up by one.
        assertEquals(stock + 1, StubServer.get().state().stock("B0001", "G02"));
        assertEquals("3", StubServer.get().state().orders("13913000002").get(0).get("status").getAsString());
    }

    @Test
    public void job20_browseABoxAndTakeAnItemWithItsPickUpCode() {
        account("13913000003", true);
        login("13913000003");
        int stock = StubServer.get().state().stock("B0002", "G03");
        Activity_Goods g = goods("B0002");
        // Row 0 is the first goods item, because row() skips the list's header; its count text
        // must match the server's stock.
        assertEquals("剩余：" + stock, ((TextView) row(g, 0).findViewById(R.id.tv_goods_count)).getText().toString());
        row(g, 0).findViewById(R.id.btn_goods_take).performClick();
        waitFor("confirm dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancle) != null);
        // In this dialog the button with the cancle id confirms the take, while
        // rules_noSecondItemWhileOneIsOut_andGivingUpLeavesNoOrder uses the ok id to give up.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancle).performClick();
        // The dialog text must contain the receive code of the only order the server made, which
        // ties the shown code to that order.
        waitFor("pick-up code", () -> StubServer.get().state().orders("13913000003").size() == 1 && dialogText().contains(
                StubServer.get().state().orders("13913000003").get(0).get("receive_code").getAsString()));
        // One more fake second lets the countdown tick once, from five minutes down to 04:59.
        idle(1000);
        assertTrue(dialogText(), dialogText().endsWith("(有效时间：04分59秒)"));
        assertEquals(stock - 1, StubServer.get().state().stock("B0002", "G03"));
    }

    @Test
    public void job21_readTheRulesAndAnItemsInstructions() {
        login("13800000002");
        Activity_Goods g = goods("B0001");
        CustomListView list = (CustomListView) g.findViewById(R.id.listView);
        // List position 2 is row(g, 1), the second item, since position 0 is the refresh header.
        list.performItemClick(row(g, 1), 2, 0);
        Activity_Web web = Ui.follow(g, Activity_Web.class);
        assertEquals("使用说明", text(web, R.id.tv_title));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.we_view)).getLastLoadedUrl().endsWith("innerid=G02&type=kit"));
        // Shows the tip layer directly, so that its view with id v is on screen to be tapped.
        g.showTipView();
        Ui.tap(g, R.id.v);
        Activity_Web rules = Ui.follow(g, Activity_Web.class);
        assertEquals("领用归还说明", text(rules, R.id.tv_title));
        assertEquals("http://cms.company.example/boxInstruction.htm", shadowOf((WebView) rules.findViewById(R.id.we_view)).getLastLoadedUrl());
    }

    @Test
    public void job22_findFirstAidStationsOnTheMapAndInTheList() {
        login("13800000002");
        startLocating();
        Activity_FirstAid f = open(Activity_FirstAid.class, new Intent());
        AMap map = ((MapView) f.findViewById(R.id.mv_aid_map)).getMap();
        waitFor("boxes", () -> marker(map, "急救站机柜") != null);
        map.tapMarker(marker(map, "急救站机柜"));
        assertEquals("建国路急救站", text(f, R.id.tv_marker_name));
        Ui.tap(f, R.id.btn_navi);
        Intent fromWindow = shadowOf(f).getNextStartedActivity();
        // The window's navigation intent starts from the screen's current position and ends at the
        // tapped box's coordinates.
        assertEquals(f.getCurrentPostion(), fromWindow.getParcelableExtra("start"));
        assertEquals(new LatLng(39.9247, 116.5969), fromWindow.getParcelableExtra("end"));
        map.tapMarker(marker(map, "我的位置"));
        Ui.tap(f, R.id.btn_show);
        assertNull("my own position has no goods", shadowOf(f).getNextStartedActivity());
        // Lets the box request sent by the earlier camera moves finish before zooming, since a
        // pending one would drop the next.
        settle();
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, 11));
        waitFor("district counts", () -> marker(map, "可点击集合急救柜标记") != null);
        assertNotNull("my position stays on the zoomed-out map", marker(map, "我的位置"));
        map.tapMarker(marker(map, "可点击集合急救柜标记"));
        settle();
        Ui.tap(f, R.id.tv_sos_cancel);
        CustomListView list = (CustomListView) f.findViewById(R.id.plv_aid_list);
        waitFor("list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        // Position 2 is the second station in the list, after the header; it should be the park
        // box at 39.9330, 116.5800.
        View second = list.getAdapter().getView(2, null, list);
        assertEquals("朝阳公园急救站", ((TextView) second.findViewById(R.id.tv_aid_name)).getText().toString());
        float[] metres = new float[1];
        android.location.Location.distanceBetween(39.9240, 116.5960, 39.9330, 116.5800, metres);
        // Distance text such as "1600米" loses its unit and is compared to Location.distanceBetween
        // for the same points, within 10 metres.
        assertEquals(metres[0], Float.parseFloat(((TextView) second.findViewById(R.id.tv_aid_des)).getText().toString().replace("米", "")), 10);
        second.findViewById(R.id.btn_navigation).performClick();
        Intent navi = Ui.started(f);
        assertEquals(new LatLng(39.9330, 116.5800), navi.getParcelableExtra("end"));
    }

    @Test
    public void job23_unreadBadgeAndDailySignIn() throws Exception {
        account("13913000005", false);
        MainActivity a = openMain("13913000005");
        waitFor("badge", () -> a.findViewById(R.id.tv_msg_one).getVisibility() == View.VISIBLE);
        // Asks the server for the unread count and checks that the badge shows exactly that
        // number.
        assertTrue(post("is_new_msg", "{\"phone_number\":\"13913000005\"}").contains("\"msg_count\":\"" + text(a, R.id.tv_msg_one) + "\""));
        // the sign-in and the badge's request go out together, so the points may land after the badge
        waitFor("the sign-in's points", () -> StubServer.get().state().user("13913000005").get("exp").getAsInt() == 5);
    }

    @Test
    public void rules_uncertifiedUserScanningABoxIsSentToCertification() {
        login("13800000003");
        Activity_Swip_Result r = swipResult(BOX_QR + "submit_orders_new?forbox=1&box_code=B0001&goods_code=JJB01");
        // The refusal shows by making the button visible; it leads to the certification screen.
        waitFor("refusal", () -> r.findViewById(R.id.btn).getVisibility() == View.VISIBLE);
        assertEquals("您还没有实名认证 认证后可领取物品", text(r, R.id.tv));
        Ui.tap(r, R.id.btn);
        assertEquals(Activity_Certification.class.getName(), Ui.started(r).getComponent().getClassName());
        // The refused scan leaves the server with no order for this uncertified user.
        assertTrue(StubServer.get().state().orders("13800000003").isEmpty());
    }

    @Test
    public void rules_noSecondItemWhileOneIsOut_andGivingUpLeavesNoOrder() throws Exception {
        account("13913000004", true);
        login("13913000004");
        Activity_Goods g = goods("B0001");
        row(g, 1).findViewById(R.id.btn_goods_take).performClick();
        waitFor("confirm dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancle) != null);
        // The ok button gives up here, so no order may be created.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        assertTrue(StubServer.get().state().orders("13913000004").isEmpty());
        // Creates an outstanding order through the API, so that the next take is refused.
        post("submit_orders_new", "{\"box_code\":\"B0001\",\"goods_code\":\"JJB01\",\"param_type\":\"phone\",\"param_value\":\"13913000004\"}");
        row(g, 1).findViewById(R.id.btn_goods_take).performClick();
        waitFor("refusal", () -> dialogText().equals("您有未归还的物品，请先归还"));
        // Returns the item so that this JVM-wide account has nothing outstanding if it is used
        // again.
        post("return_back", "{\"box_code\":\"B0001\",\"param_type\":\"phone\",\"param_value\":\"13913000004\"}");
    }

    @Test
    public void rules_aPlainTextQrIsShownAsATip() {
        login("13800000002");
        // Text that is not a box URL is not sent to the server; the dialog shows the raw text.
        swipResult("急救站B0001");
        assertEquals("急救站B0001", dialogText());
    }

    @Test
    public void rules_noBoxNearbyLeavesMyPositionAlone() {
        // A position far from every seeded box; tearDown clears it afterwards.
        System.setProperty("stub.location.lat", "45.7500");
        System.setProperty("stub.location.lng", "126.6300");
        MainActivity a = openMain("13800000002");
        AMap map = homeMap(a);
        waitFor("my position", () -> marker(map, "我的位置") != null);
        idle(3000);
        assertEquals(null, marker(map, "急救站机柜"));
        Ui.tap(a, R.id.ib_sos_location);
        // The toast uses a custom view, so its text is read from that view instead of from the
        // toast's own text.
        assertEquals("当前位置附近暂时没有急救站", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_content)).getText().toString());
    }

    private static String dialogText() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Returns "" when there is no dialog or it has no content view, so waits can poll this
        // before any dialog opens.
        TextView content = d == null ? null : (TextView) d.findViewById(R.id.tv_dialog_content);
        return content == null ? "" : content.getText().toString();
    }

    private static final String BOX_QR = "http://www.rescuebox.example/box/";

    private static Activity_Swip_Result swipResult(String scanned) {
        // Builds the result screen straight from a scan result; it is not added to opened, so
        // tearDown does not destroy it.
        return Robolectric.buildActivity(Activity_Swip_Result.class, new Intent().putExtra("result", scanned)).setup().get();
    }

    private Activity_Goods goods(String box) {
        // isNew false opens the goods screen for an existing box by its code.
        Activity_Goods g = open(Activity_Goods.class, new Intent().putExtra("goodId", box).putExtra("isNew", false));
        CustomListView list = (CustomListView) g.findViewById(R.id.listView);
        // More than two entries means the header plus at least two goods, which row(g, 1) needs.
        waitFor("goods", () -> list.getAdapter().getCount() > 2);
        return g;
    }

    /** The row of the i-th goods item (the list's first position is its refresh header). */
    private static View row(Activity_Goods g, int i) {
        CustomListView list = (CustomListView) g.findViewById(R.id.listView);
        return list.getAdapter().getView(i + 1, null, list);
    }

    /** Taps the scan button, shows the scanner a camera frame (NV21) holding the QR code, and hands its result back. */
    private void scan(android.app.Activity from, int button, String text) throws Exception {
        Ui.tap(from, button);
        Intent request = shadowOf(from).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), request.getComponent().getClassName());
        CaptureActivity capture = open(CaptureActivity.class, request);
        // A 240-pixel square gives 57,600 luma bytes, and NV21 adds half as many for chroma:
        // 86,400 bytes in all.
        int w = 240;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, w);
        byte[] nv21 = new byte[w * w * 3 / 2];
        // Setting all chroma to 128 gives neutral colour, so only the luma plane below carries the
        // code.
        java.util.Arrays.fill(nv21, (byte) 128);
        // Dark modules become luma 0 and light ones 255, producing a clean grey-scale picture of
        // the code.
        for (int y = 0; y < w; y++) for (int x = 0; x < w; x++) nv21[y * w + x] = (byte) (qr.get(x, y) ? 0 : 255);
        // decodeFrame must report success; it also sets the capture screen's result for the next
        // line.
        assertTrue(capture.decodeFrame(nv21, w, w));
        // Passes the scanner's result code and intent back to the calling screen as its activity
        // result.
        shadowOf(from).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** Creates one of this class's accounts on the server (once per JVM), as registration and certification would. */
    private static void account(String phone, boolean certified) {
        // Skips accounts the server already has, since the server state lasts for the whole JVM
        // across tests.
        if (StubServer.get().state().user(phone) != null) return;
        try {
            post("register", "{\"phone_number\":\"" + phone + "\",\"password\":\"123456\"}");
            // Certification sends a real name and an identity number through the same edit call
            // the app uses.
            if (certified) post("edit_users_new", "{\"phone_number\":\"" + phone + "\",\"realname\":\"张三\",\"identity\":\"11010519491231002X\"}");
        } catch (java.io.IOException e) {
            // Turns an I/O failure into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    private static String post(String api, String json) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://api.company.example/" + api + ".html").openConnection();
        c.setDoOutput(true);
        // The body is form-encoded: one inputData field holding the URL-encoded JSON.
        c.getOutputStream().write(("inputData=" + java.net.URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
        try (java.io.InputStream in = c.getInputStream()) {
            String reply = new String(in.readAllBytes(), "UTF-8");
            // Fails the test with the full reply unless requestStatus is "1", so callers get a
            // successful reply or nothing.
            assertTrue(reply, reply.contains("\"requestStatus\":\"1\""));
            return reply;
        }
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        // Moves the main looper's fake clock by ms, running everything that comes due, without any
        // real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }
}
