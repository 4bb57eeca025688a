/*
 * Robolectric tests drive the app's SOS flow from the side of the person asking for help: sending
 * or cancelling an SOS, waiting while volunteers are found, chatting and sending media in the
 * rescue IM group, using the map's boxes and emergency calls, ending and rating an SOS, and
 * resuming one after a restart. Each test makes fresh users with newUser, logs in through the real
 * login screen, and opens screens with open or follow. Both record controllers in opened, so the
 * @After method can destroy them. Other phones' actions go out as HTTP requests through api, call,
 * post and SdkRoutes. Results are read back from StubServer's state or from the screens' views.
 * Ui.until polls a condition, and passing does the same while also advancing the main looper's
 * clock.
 */
package com.alrilor.mh.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.common.activity.Activity_ScanImage;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.common.activity.StartNaviActivity;
import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.app.main.activity.Activity_Comment;
import com.alrilor.mh.app.main.activity.Activity_CommentSuccess;
import com.alrilor.mh.app.main.activity.Activity_Goods;
import com.alrilor.mh.app.main.activity.Activity_Sos;
import com.alrilor.mh.app.main.activity.Activity_Sos_Volunteer;
import com.alrilor.mh.app.main.activity.Activity_Swip_Result;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.main.fragment.Fragment_NewSos;
import com.alrilor.mh.app.mycenter.activity.Activity_CommentDetail;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.simplezxing.activity.CaptureActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.alrilor.mh.app.common.im.IMController;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.hyphenate.easeui.ui.EaseShowVideoActivity;
import stubserver.SdkRoutes;
import stubserver.StubServer;

/** Jobs 24-34: the person who needs help sends an SOS, waits, chats, ends it, rates it, resumes it (or a rescue). */
@RunWith(AppRunner.class)
public class SosJobsTest {
    /** Everyone in these tests is at West Lake, Hangzhou, by its first-aid box and away from the other tests' people. */
    private static final double LAT = 30.2600, LNG = 120.1310;
    /**
     * Seeds the phone-number suffix from the millisecond part of the clock, cast before the
     * multiply, so it lies in 0 to 9990; for example, a clock ending in 457 gives 4570. Each
     * newUser call increments it, so users within one run never repeat.
     */
    private static int next = (int) (System.currentTimeMillis() % 1000) * 10;

    /**
     * Every controller built by open, follow and logIn is kept here so close and closeScreens can
     * take its activity through pause, stop and destroy; without that, screens and their listeners
     * would stay alive into the next test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** A phone just started (not in IM, no SOS under way), at West Lake, with storage and permissions as a user gives them. */
    @Before
    public void atWestLake() {
        // The coordinates are set as system properties before BackgroundService is built, and the
        // wait below only passes once the service's position matches LAT to within 1e-6 degrees.
        System.setProperty("stub.location.lat", String.valueOf(LAT));
        System.setProperty("stub.location.lng", String.valueOf(LNG));
        // These MyApplication flags are statics, so they survive from one test to the next in the
        // same JVM; job25 checks that an SOS turns all three on and sets groupID.
        MyApplication.isIMLogin = false;
        MyApplication.isSoser = false;
        MyApplication.isSosState = false;
        MyApplication.groupID = "";
        Ui.grantAll();
        // Mounted external storage lets the save-picture path in job28 write into the public
        // downloads directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // startCommand(0, 1) delivers one start with no flags and start id 1, which is what gets
        // the service reporting positions for the wait below.
        Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        Ui.until("a fix at West Lake", () -> BackgroundService.mCurrentLoationInfo != null
                && Math.abs(BackgroundService.mCurrentLoationInfo.getLatitude() - LAT) < 1e-6);
    }

    @After
    public void back() {
        // Screens are destroyed first so nothing still running reacts to the location change that
        // follows.
        closeScreens();
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
        // With the properties cleared, a fresh location request is made, and the wait treats a
        // latitude more than one degree from LAT as proof that the new position has arrived.
        BackgroundService.mLocationClient.startLocation();
        Ui.until("the phone back where the other tests are", () -> Math.abs(BackgroundService.mCurrentLoationInfo.getLatitude() - LAT) > 1);
    }

    @Test
    public void job24_cancelAnSosThenSendOneAfterTheCountdown() {
        String me = newUser();
        MainActivity main = home(me);
        Ui.tap(main, R.id.rb_main_sos_begin);
        Activity_SosDialog dialog = follow(main, Activity_SosDialog.class);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_sos_layout).getVisibility());
        Ui.tap(dialog, R.id.iv_cancel_sos_now);
        assertTrue(dialog.isFinishing());
        close(dialog);
        // Five seconds of main-looper time pass after the cancel, so a countdown that kept running
        // would have started a screen by now; Ui.started(dialog) staying null shows that it did
        // not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(Ui.started(dialog));
        Ui.tap(main, R.id.rb_main_sos_begin);
        Activity_SosDialog leftWithBack = follow(main, Activity_SosDialog.class);
        // Back is pressed and the controller destroyed without starting anything, so the next
        // follow on main picks up only the third dialog's intent.
        leftWithBack.onBackPressed();
        close(leftWithBack);
        Ui.tap(main, R.id.rb_main_sos_begin);
        Activity_SosDialog again = follow(main, Activity_SosDialog.class);
        // No button is tapped this time; five seconds of looper time is enough for the countdown
        // to start Activity_Sos on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        follow(again, Activity_Sos.class);
        Ui.until("the SOS is stored", () -> openEvent(me) != null);
        assertTrue(again.isFinishing());
    }

    @Test
    public void job25_waitAndSeeAVolunteerSetOut() {
        String me = newUser(), helper = newUser();
        call("/amap/nearby/upload", "userID", helper, "lat", LAT + 0.002, "lng", LNG + 0.001);
        MainActivity main = home(me);
        Ui.tap(main, R.id.rb_main_sos_begin);
        Activity_SosDialog dialog = follow(main, Activity_SosDialog.class);
        Ui.tap(dialog, R.id.iv_imm_sos);
        Activity_Sos sos = follow(dialog, Activity_Sos.class);
        Ui.until("the waiting timer", () -> text(sos, R.id.tv_wait_time).startsWith("等待时间"));
        JsonObject ev = openEvent(me);
        assertTrue(ev.toString(), ev.get("candidates").toString().contains(helper));
        // The push log for the helper must hold a quoted "sos" key, which shows that the candidate
        // was notified as well as listed.
        String sosPush = StubServer.get().state().pushes(helper).toString();
        assertTrue(sosPush, sosPush.contains("\"sos\""));
        String group = ev.get("cg").getAsString();
        // The event's cg is the rescue group's id, and the IM server must record the person asking
        // for help as its owner.
        assertEquals(me, SdkRoutes.imGroup(group).get("owner").getAsString());
        SdkRoutes.imJoin(helper, group);
        // The volunteer reports, as their phone would, that they are on the way (type 2), with the
        // same position they uploaded.
        api("rescue_process", "phone_number", helper, "eventid", ev.get("eventid").getAsString(), "operation_mode", "前往救助",
                "type", "2", "rescue_per", me, "latitude", String.valueOf(LAT + 0.002), "longitude", String.valueOf(LNG + 0.001));
        // The map title hides the middle of the number: the first three digits, four asterisks,
        // then everything from index 7. For an 11-digit number ending 001234, that gives
        // "139****1234".
        String masked = "志愿者" + helper.substring(0, 3) + "****" + helper.substring(7);
        // The test waits for the volunteer's marker to have more than one icon, which is the state
        // it expects after the on-the-way report.
        Ui.until("the volunteer on the map, on the way", () -> marker(sos, masked) != null && marker(sos, masked).getIcons().size() > 1);
        // An imStart help_message from the volunteer is what the screen counts as a volunteer
        // taking part, giving the "1名志愿者" text awaited below.
        api("help_message", "phone_number", helper, "address", "有人参与回复消息了", "lg", "0", "la", "0", "type", "imStart",
                "uid", me, "sid", ev.get("eventid").getAsString(), "cg", group);
        Ui.until("the volunteer counted", () -> text(sos, R.id.tv_wait_time).contains("1名志愿者正在参与救助"));
        // The home screen's controller is looked up in opened and recreated, as on rotation; the
        // SOS group id and all three flags must come through unchanged.
        opened.stream().filter(c -> c.get() == main).findFirst().get().recreate(); // the phone is turned
        Ui.settle();
        assertEquals(group, MyApplication.groupID);
        assertTrue(MyApplication.isSosState && MyApplication.isSoser && MyApplication.isIMLogin);
    }

    @Test
    @Config(instrumentedPackages = "com.alrilor.mh.app.main.activity") // its clock is the test's clock
    public void noOneComingInTwoMinutesSuggestsPublishingAgain() {
        Activity_Sos sos = openSos(newUser());
        Ui.until("the waiting timer", () -> text(sos, R.id.tv_wait_time).startsWith("等待时间"));
        for (int s = 0; s < 121 && !text(sos, R.id.tv_wait_time).endsWith("02:00"); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("等待时间：02:00", text(sos, R.id.tv_wait_time));
        // The republish hint is searched for in the visible text of the latest dialog's whole view
        // tree, using texts.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您可以重新发布求助"));
    }

    @Test
    public void job26_chatWithTheRescueGroupByTextAndVoice() {
        String me = newUser(), helper = newUser();
        Activity_Sos sos = openSos(me);
        String group = openEvent(me).get("cg").getAsString();
        SdkRoutes.imJoin(helper, group);
        SdkRoutes.imSendText(helper, group, "我马上到", volunteerSays());
        Ui.until("the volunteer's text", () -> rows(sos).toString().contains("我马上到"));
        Ui.type(sos, R.id.et_input_msg, "我在广场东侧");
        Ui.tap(sos, R.id.btn_send_msg);
        Ui.until("my text in the group", () -> SdkRoutes.imMessages(group).toString().contains("我在广场东侧"));
        Ui.tap(sos, R.id.ib_input_switch);
        View talk = sos.findViewById(R.id.btn_input_voice);
        // Holding the talk button means a DOWN event at time 0, three seconds of looper time, then
        // an UP event stamped 3000 ms. That is long enough to send, unlike the 400 ms in
        // rules_anEmptyTextOrATooShortVoiceIsNotSent.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 0, 0, 0));
        Ui.until("my voice in the chat", () -> rows(sos).size() == 3);
        assertTrue(SdkRoutes.imMessages(group).toString().contains("\"VOICE\""));
        // The three bytes are only the uploaded payload; the row test below checks the voice
        // layout and playback, not the content.
        sendFile(helper, group, "VOICE", "reply.amr", new byte[]{1, 2, 3});
        Ui.until("the volunteer's voice", () -> rows(sos).size() == 4);
        List<String> rows = rows(sos);
        assertTrue(rows.toString(), rows.get(0).contains("我马上到") && rows.get(1).contains("我在广场东侧"));
        ListView list = sos.findViewById(R.id.lv_sos_msgs);
        // getView with a null convertView builds row 3, the volunteer's voice, fresh from the
        // adapter, so clicking it runs the adapter's own click handling.
        View voice = list.getAdapter().getView(3, null, list);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.fl_right_voice_layout).getVisibility());
        // Every source the player opens is given a 2000 ms duration and zero preparation delay, so
        // the click can start playback at once; the adapter's mPlayer field is then read by
        // reflection.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        voice.findViewById(R.id.rl_msg_other).performClick();
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(list.getAdapter(), "mPlayer")).isPlaying());
    }

    @Test
    public void job26_pullToLoadOlderMessagesOfAnSosICameBackTo() {
        String me = newUser(), helper = newUser();
        pastSos(me, false);
        String group = openEvent(me).get("cg").getAsString();
        SdkRoutes.imJoin(helper, group);
        home(me);
        Ui.until("in IM", () -> MyApplication.isIMLogin);
        for (String text : new String[]{"第一条", "第二条", "第三条"}) {
            SdkRoutes.imSendText(helper, group, text, volunteerSays());
        }
        // Waiting until the local conversation holds exactly three messages makes sure the first
        // three were received while logged in, before the logout.
        Ui.until("the texts on the phone", () -> EMClient.getInstance().chatManager().getConversation(group, EMConversation.EMConversationType.GroupChat) != null
                && EMClient.getInstance().chatManager().getConversation(group, EMConversation.EMConversationType.GroupChat).getAllMsgCount() == 3);
        closeScreens(); // the app is left: the home screen logs out of IM
        Ui.until("out of IM", () -> !MyApplication.isIMLogin);
        SdkRoutes.imSendText(helper, group, "第四条", volunteerSays()); // kept by the IM service until the phone is back
        appRestarted();
        MainActivity main = home(me);
        passing("the interrupted SOS offered", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle) != null);
        // On the interrupted-SOS dialog, btn_cancle is the one that goes back to the SOS screen,
        // as in job34_returnToAnSosThatWasInterrupted.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        Activity_Sos sos = follow(main, Activity_Sos.class);
        View drawer = sos.findViewById(R.id.tv_flag), pull = sos.findViewById(R.id.swip_refresh);
        // A DOWN and UP at the same point 50 ms apart is a tap on tv_flag, which opens the chat
        // drawer holding the refresh layout.
        drawer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        passing("the chat drawer open", pull::isShown);
        // The update sets y first and then picks the action from the new y. This sends DOWN at
        // 100, MOVE at 200 through 800, and UP at 900, a straight downward drag of 800 px.
        for (int y = 100, a = MotionEvent.ACTION_DOWN; y <= 900; y += 100, a = y < 900 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, y, a, 100, y, 0));
        }
        assertTrue(((SwipeRefreshLayout) pull).isRefreshing());
        // Robolectric never tells a view its animation ended, which is when the spinner reports the pull.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        // Both the newer text missed while logged out and the three older ones must be listed,
        // first to fourth.
        passing("the older messages", () -> rows(sos).size() == 4);
        assertTrue(rows(sos).toString(), rows(sos).get(0).contains("第一条") && rows(sos).get(3).contains("第四条"));
    }

    @Test
    public void job27_sendAPhotoFromTheGalleryAndAVideoFromTheCamera() throws Exception {
        String me = newUser();
        Activity_Sos sos = openSos(me);
        String group = openEvent(me).get("cg").getAsString();
        File photo = file("photo.jpg"), video = file("clip.mp4");
        // The clip file holds only three bytes, so its size, length and frame are registered with
        // ShadowMediaMetadataRetriever for the app to read when it sends the video.
        recorded(video.getPath());
        Ui.tap(sos, R.id.ib_switch_btn);
        Ui.tap(sos, R.id.rb_bottom_img);
        pick(sos, new Intent().putStringArrayListExtra(PictureConfig.EXTRA_PICKED, new ArrayList<>(List.of(photo.getPath()))));
        Ui.until("the photo in the group", () -> SdkRoutes.imMessages(group).toString().contains("\"IMAGE\""));
        Ui.tap(sos, R.id.ib_switch_btn);
        Ui.tap(sos, R.id.rb_bottom_video);
        pick(sos, new Intent().putExtra("img", false).putExtra("url", video.getPath()).putExtra("duration", 4));
        Ui.until("the video in the group", () -> SdkRoutes.imMessages(group).toString().contains("\"VIDEO\""));
    }

    @Test
    @Config(shadows = com.alrilor.mh.ShadowImageFiles.class)
    public void job28_viewAPictureFullScreenAndPlayAVideo() throws Exception {
        String me = newUser(), helper = newUser();
        Activity_Sos sos = openSos(me);
        String group = openEvent(me).get("cg").getAsString();
        SdkRoutes.imJoin(helper, group);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 8x8 PNG is sent instead of arbitrary bytes, so the picture can be decoded when it
        // is shown and saved.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        sendFile(helper, group, "IMAGE", "scene.png", png.toByteArray());
        Ui.until("the volunteer's picture", () -> rows(sos).size() == 1);
        ListView list = sos.findViewById(R.id.lv_sos_msgs);
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_img_other).performClick();
        Activity_ScanImage picture = follow(sos, Activity_ScanImage.class);
        assertTrue(picture.getIntent().getStringExtra("url").endsWith("/scene.png"));
        Ui.tap(picture, R.id.iv_save_img);
        Ui.until("picture saved", () -> "图片已保存".equals(toast()));
        // Exactly one file must be present in the public downloads directory after the save.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).list().length);

        File video = file("clip.mp4");
        recorded(video.getPath());
        Ui.tap(sos, R.id.ib_switch_btn);
        Ui.tap(sos, R.id.rb_bottom_video);
        pick(sos, new Intent().putExtra("img", false).putExtra("url", video.getPath()).putExtra("duration", 4));
        Ui.until("my video in the chat", () -> rows(sos).size() == 2);
        // Row 1 is my own video, since row 0 is the volunteer's picture; its thumbnail opens the
        // player, which must be given the local path that was picked.
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_video_me).performClick();
        EaseShowVideoActivity player = follow(sos, EaseShowVideoActivity.class);
        assertEquals(video.getPath(), shadowOf((VideoView) player.findViewById(R.id.vv_show_video)).getVideoPath());
    }

    @Test
    public void job29_seeAVolunteersInfoCard() {
        String me = newUser(), helper = newUser();
        Activity_Sos sos = openSos(me);
        String group = openEvent(me).get("cg").getAsString();
        SdkRoutes.imJoin(helper, group);
        SdkRoutes.imSendText(helper, group, "我是志愿者", volunteerSays());
        Ui.until("the volunteer's text", () -> rows(sos).size() == 1);
        ListView list = sos.findViewById(R.id.lv_sos_msgs);
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_msg_head_other).performClick();
        Ui.until("the info card", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_name) != null);
        // The card names the volunteer as "用户" plus the number from index 7 on, which is the last
        // four digits of an 11-digit number.
        assertEquals("用户" + helper.substring(7), text(ShadowDialog.getLatestDialog(), R.id.tv_name));
    }

    @Test
    public void job30_findTheNearestBoxNavigateToItAndOpenItsGoods() {
        Activity_Sos sos = openSos(newUser());
        // The test waits for a box marker to appear; tapping the location button then selects the
        // nearest one and fills in its name.
        Ui.until("the boxes nearby", () -> marker(sos, "急救站机柜") != null);
        Ui.tap(sos, R.id.ib_sos_location);
        assertEquals("西湖急救站", text(sos, R.id.tv_marker_name));
        Ui.tap(sos, R.id.btn_navi);
        StartNaviActivity navi = follow(sos, StartNaviActivity.class);
        // Navigation must start from the phone's own position, LAT within 1e-6.
        assertEquals(LAT, ((LatLng) navi.getIntent().getParcelableExtra("start")).latitude, 1e-6);
        // The box is selected again before asking for its goods, and the goods screen must receive
        // the box's id B0004.
        Ui.tap(sos, R.id.ib_sos_location);
        Ui.tap(sos, R.id.btn_show);
        Activity_Goods goods = follow(sos, Activity_Goods.class);
        assertEquals("B0004", goods.getIntent().getStringExtra("goodId"));
        Ui.tap(sos, R.id.ib_switch_btn);
        Ui.tap(sos, R.id.rb_bottom_swip);
        // Choosing the scan tab starts CaptureActivity for a result; feeding back RESULT_OK with
        // SCAN_RESULT must open Activity_Swip_Result with the scanned text.
        Intent scan = shadowOf(sos).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(sos).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "B0004"));
        assertEquals("B0004", follow(sos, Activity_Swip_Result.class).getIntent().getStringExtra("result"));
    }

    @Test
    public void job31_callTheEmergencyNumbersDuringAnSos() {
        Activity_Sos sos = openSos(newUser());
        // Each number needs its confirm dialog's OK before the dial intent is started.
        Ui.tap(sos, R.id.ib_sos_120);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals("tel:120", shadowOf(sos).getNextStartedActivity().getDataString());
        Ui.tap(sos, R.id.ib_sos_110);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        Intent dial = shadowOf(sos).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:999", dial.getDataString());
    }

    @Test
    public void job32_endMySosAndSeeTheSummary() {
        String me = newUser(), helper = newUser();
        // One nearby helper, who also joins the group, is what makes the summary count 1.
        call("/amap/nearby/upload", "userID", helper, "lat", LAT + 0.001, "lng", LNG);
        Activity_Sos sos = openSos(me);
        JsonObject ev = openEvent(me);
        SdkRoutes.imJoin(helper, ev.get("cg").getAsString());
        // The test waits, with the clock running, for the waiting panel to be hidden, so that
        // ending the SOS is not mixed up with the search.
        passing("the search finished", () -> sos.findViewById(R.id.ll_sos_waiting).getVisibility() == View.GONE);
        Ui.tap(sos, R.id.tv_sos_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        Ui.until("the summary", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_recore_count) != null);
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("您已确认安全", text(summary, R.id.tv_sos_title));
        assertEquals("1", text(summary, R.id.tv_recore_count));
        assertTrue(text(summary, R.id.tv_sos_address).contains("西湖"));
        // Ending closes the event on the server and sends cancleSos to the helper who was a
        // candidate.
        assertEquals(null, openEvent(me));
        assertTrue(StubServer.get().state().pushes(helper).toString().contains("cancleSos"));
        summary.findViewById(R.id.btn_option).performClick();
        // The summary's option button leads to rating the same event by its id, and the SOS screen
        // finishes.
        assertEquals(ev.get("eventid").getAsString(), follow(sos, Activity_Comment.class).getIntent().getStringExtra("eventId"));
        assertTrue(sos.isFinishing());
        close(sos);
        // The group is only checked after the SOS screen is destroyed, and the wait allows for its
        // removal to happen asynchronously.
        Ui.until("the rescue group dissolved", () -> SdkRoutes.imGroup(ev.get("cg").getAsString()) == null);
    }

    @Test
    public void job33_rateTheRescueAndSeeMyRating() {
        String me = newUser();
        logIn(me);
        // pastSos(me, true) gives an already ended event to rate, with no SOS screen involved.
        String event = pastSos(me, true);
        Activity_Comment comment = open(Activity_Comment.class, new Intent().putExtra("eventId", event));
        ((RatingBar) comment.findViewById(R.id.rb_comment_total)).setRating(5);
        ((RatingBar) comment.findViewById(R.id.rb_comment_speed)).setRating(4);
        ((RatingBar) comment.findViewById(R.id.rb_comment_attitude)).setRating(5);
        Ui.type(comment, R.id.et_comment_content, "来得很快，谢谢");
        Ui.tap(comment, R.id.btn_submit_comment);
        Activity_CommentSuccess thanks = follow(comment, Activity_CommentSuccess.class);
        assertEquals("评价成功", text(thanks, R.id.tv_comment_success));
        Ui.tap(thanks, R.id.tv_scan_comment);
        Activity_CommentDetail detail = follow(thanks, Activity_CommentDetail.class);
        Ui.until("my rating", () -> "来得很快，谢谢".equals(text(detail, R.id.tv_comment_content)));
        // The detail screen must hold the speed rating of 4 exactly as set, not just the written
        // comment.
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.rb_comment_speed)).getRating(), 0f);
    }

    @Test
    public void job34_returnToAnSosThatWasInterrupted() {
        String me = newUser(), helper = newUser();
        String event = pastSos(me, false);
        String group = openEvent(me).get("cg").getAsString();
        SdkRoutes.imJoin(helper, group);
        appRestarted();
        MainActivity main = home(me);
        // The dialog is recognised by its "意外退出" text; passing advances the clock, since it
        // appears after the home map's opening.
        passing("the interrupted SOS offered", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null
                && text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_content).contains("意外退出"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        Activity_Sos sos = follow(main, Activity_Sos.class);
        Ui.until("the waiting timer", () -> text(sos, R.id.tv_wait_time).startsWith("等待时间"));
        SdkRoutes.imSendText(helper, group, "还在吗", volunteerSays());
        Ui.until("the group's chat back", () -> rows(sos).toString().contains("还在吗"));
        // The same event is still open, so the resumed screen joined the existing SOS and did not
        // create a new one.
        assertEquals(event, openEvent(me).get("eventid").getAsString());
    }

    @Test
    public void rules_endingAnInterruptedSosOfflineSaysItFailed() {
        String me = newUser();
        String event = pastSos(me, false);
        appRestarted();
        MainActivity main = home(me);
        passing("the interrupted SOS offered", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null
                && text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_content).contains("意外退出"));
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The network is made unavailable only for the click on 结束求救 and restored straight after,
        // so the later server checks still get through.
        shadowOf(network).setActiveNetworkInfo(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // 结束求救, with no network
        shadowOf(network).setActiveNetworkInfo(online);
        // The failure shows as MyConstant.ERROE_MSG, and the event stays open on the server.
        assertEquals(MyConstant.ERROE_MSG, toast());
        assertEquals(event, openEvent(me).get("eventid").getAsString());
    }

    @Test
    public void job34_endARescueThatWasInterrupted() {
        String me = newUser(), other = newUser();
        System.setProperty("stub.location.lat", "31.2304"); // I am back in Shanghai, where no box is near
        System.setProperty("stub.location.lng", "121.4737");
        BackgroundService.mLocationClient.startLocation();
        // The new position is confirmed, latitude above 31, before the restart, so the home screen
        // starts from Shanghai.
        Ui.until("a fix in Shanghai", () -> BackgroundService.mCurrentLoationInfo.getLatitude() > 31);
        interruptedRescue(me, other);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Ending my part of the rescue must mark me as "left" in the joined map of the other
        // person's first open event.
        Ui.until("the rescue left", () -> openEvents(other).get(0).getAsJsonObject("joined").get(me).getAsString().equals("left"));
    }

    @Test
    public void job34_goOnWithARescueThatWasInterrupted() {
        String me = newUser(), other = newUser();
        MainActivity main = interruptedRescue(me, other);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        Activity_Sos_Volunteer rescue = follow(main, Activity_Sos_Volunteer.class);
        // The map marker for the person asking for help is titled "求救者:" plus their number, and
        // sits at the LAT and LNG that pastSos recorded.
        Ui.until("the person on the map", () -> marker(rescue, "求救者:" + other) != null);
        assertEquals(new LatLng(LAT, LNG), marker(rescue, "求救者:" + other).getPosition());
    }

    /** I had joined another's SOS when the app closed; back home, the app offers to end the rescue or go on with it. */
    private MainActivity interruptedRescue(String me, String other) {
        String event = pastSos(other, false);
        api("rescue_process", "phone_number", me, "eventid", event, "operation_mode", "加入群聊", "type", "1", "rescue_per", other,
                "latitude", String.valueOf(LAT), "longitude", String.valueOf(LNG));
        appRestarted();
        MainActivity main = home(me);
        passing("the interrupted rescue offered", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null
                && text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_content).contains("您参与的救助还未结束"));
        // The home screen is returned with the dialog showing, leaving the caller to choose btn_ok
        // (end) or btn_cancle (go on).
        return main;
    }

    // ---- rules and error paths ----

    @Test
    public void rules_aClosedSosScreenTakesNoLaterSearchResults() {
        // After the first SOS screen finishes its search and is destroyed, a second screen runs a
        // new search. The first screen's map must still have no markers, so results meant for the
        // second never reach the closed screen.
        String me = newUser(), helper = newUser();
        call("/amap/nearby/upload", "userID", helper, "lat", LAT + 0.001, "lng", LNG);
        Activity_Sos first = openSos(me);
        passing("the search finished", () -> first.findViewById(R.id.ll_sos_waiting).getVisibility() == View.GONE);
        close(first);
        // No login happens here; the second screen relies on the user kept by openSos's earlier
        // login.
        Activity_Sos again = open(Activity_Sos.class, new Intent());
        passing("the next SOS's search finished", () -> again.findViewById(R.id.ll_sos_waiting).getVisibility() == View.GONE);
        assertTrue(((MapView) first.findViewById(R.id.mv_map)).getMap().getMapScreenMarkers().isEmpty());
    }

    @Test
    public void rules_anEmptyTextOrATooShortVoiceIsNotSent() {
        String me = newUser();
        Activity_Sos sos = openSos(me);
        String group = openEvent(me).get("cg").getAsString();
        // Send is tapped with the input box still empty, so nothing should be sent.
        Ui.tap(sos, R.id.btn_send_msg);
        Ui.tap(sos, R.id.ib_input_switch);
        View talk = sos.findViewById(R.id.btn_input_voice);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A 400 ms press must be refused with the "too short" toast; the extra second of looper
        // time lets any delayed send happen before checking that the group and chat are both
        // empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SdkRoutes.imMessages(group).isEmpty());
        assertEquals(0, rows(sos).size());
    }

    @Test
    public void rules_allThreeRatingsAreNeeded() {
        String me = newUser();
        logIn(me);
        String event = pastSos(me, true);
        Activity_Comment comment = open(Activity_Comment.class, new Intent().putExtra("eventId", event));
        ((RatingBar) comment.findViewById(R.id.rb_comment_total)).setRating(5);
        Ui.tap(comment, R.id.btn_submit_comment);
        assertEquals("请评价相应态度", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(Ui.started(comment));
        // openEvents(me) is empty because pastSos ended the event; the rating check confirms that
        // nothing reached the server.
        assertTrue(openEvents(me).isEmpty() && rating(event) == null);
    }

    @Test
    public void rules_aRescueIsRatedOnlyOnce() {
        String me = newUser();
        logIn(me);
        String event = pastSos(me, true);
        // A first rating of 3.0 on every bar is stored directly through the API, so the app's
        // later submission of 5s is a second attempt.
        api("help_evaluate", "phone_number", me, "eventid", event, "syn_evalute", "3.0", "speed_evalute", "3.0",
                "attitude_evalute", "3.0", "content_evalute", "");
        Activity_Comment comment = open(Activity_Comment.class, new Intent().putExtra("eventId", event));
        for (int bar : new int[]{R.id.rb_comment_total, R.id.rb_comment_speed, R.id.rb_comment_attitude}) {
            ((RatingBar) comment.findViewById(bar)).setRating(5);
        }
        Ui.tap(comment, R.id.btn_submit_comment);
        Ui.until("the refusal", () -> "评价失败".equals(toast()));
        assertNull(Ui.started(comment));
        // The stored overall rating is still the first one's 3.0.
        assertEquals("3.0", rating(event).get("syn_evalute").getAsString());
    }

    @Test
    public void rules_notSafeYetKeepsTheSosGoing() {
        String me = newUser();
        Activity_Sos sos = openSos(me);
        passing("the search finished", () -> sos.findViewById(R.id.ll_sos_waiting).getVisibility() == View.GONE);
        Ui.tap(sos, R.id.tv_sos_cancel);
        // Choosing btn_ok on the end dialog must leave the event open and the SOS screen running.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(openEvent(me));
        assertTrue(!sos.isFinishing());
    }

    // ---- helpers ----

    /** Another member's phone sends a file (IMAGE or VOICE) to the group: it logs in, uploads the file and sends the message. */
    private static void sendFile(String from, String group, String type, String name, byte[] data) {
        // The sender logs in to get a session, uploads the raw bytes under the given name, and
        // gets back the file's URL. The URL is used as both file and thumbnail in the message
        // body. The login object is then reused with session and message added, so the send
        // request carries the sender's credentials along with the message.
        JsonObject login = new JsonObject();
        login.addProperty("user", from);
        login.addProperty("password", "YOUR_IM_PASSWORD");
        String session = JsonParser.parseString(post("http://api.company.example/im/login", "application/json", login.toString()))
                .getAsJsonObject().get("session").getAsString();
        String url = JsonParser.parseString(post("http://api.company.example/im/file?name=" + name, "application/octet-stream", data))
                .getAsJsonObject().get("url").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("fileName", name);
        body.addProperty("url", url);
        body.addProperty("thumbUrl", url);
        body.addProperty("length", 2);
        JsonObject msg = new JsonObject();
        // nanoTime gives each message its own id, so two files sent in one test are not treated as
        // one message.
        msg.addProperty("msgId", "t" + System.nanoTime());
        msg.addProperty("to", group);
        msg.addProperty("chatType", "GroupChat");
        msg.addProperty("type", type);
        msg.add("attrs", volunteerSays());
        msg.add("body", body);
        login.addProperty("session", session);
        login.add("message", msg);
        post("http://api.company.example/im/msg/send", "application/json", login.toString());
    }

    /**
     * An SOS this phone sent earlier (its IM group and event made as the SOS screen makes them), ended or left open
     * as if the app had been closed during it. Returns the event id.
     */
    private static String pastSos(String me, boolean ended) {
        // An IM login, group creation and rescue_record call make the group and the event. The
        // same JSON object grows with each step, so the create request also carries the user and
        // session.
        JsonObject in = new JsonObject();
        in.addProperty("user", me);
        in.addProperty("password", "YOUR_IM_PASSWORD");
        in.addProperty("session", JsonParser.parseString(post("http://api.company.example/im/login", "application/json", in.toString()))
                .getAsJsonObject().get("session").getAsString());
        // The group name ends with the number from index 7 on, so each user's group is named
        // differently.
        in.addProperty("name", "示例急救群" + me.substring(7));
        in.addProperty("style", "EMGroupStylePublicOpenJoin");
        String group = JsonParser.parseString(post("http://api.company.example/im/group/create", "application/json", in.toString()))
                .getAsJsonObject().getAsJsonObject("group").get("groupId").getAsString();
        // The event is recorded at LAT and LNG, which is where tests such as
        // job34_goOnWithARescueThatWasInterrupted expect the person's marker.
        String event = JsonParser.parseString(api("rescue_record", "aiduser_num", me, "cg", group, "address", "浙江省杭州市西湖区北山街1号西湖附近",
                "latitude", LAT, "longitude", LNG, "aidType", "1", "is_volunteer", "1", "pushType", "sos"))
                .getAsJsonObject().getAsJsonObject("resultData").get("eventid").getAsString();
        // An ended event is closed with rescue_complete at once, so openEvent finds nothing for
        // it; an unended one stays open for the resume tests.
        if (ended) {
            api("rescue_complete", "eventid", event, "status", "1");
        }
        return event;
    }

    /**
     * Controllers are destroyed in the order they were opened, then the list is emptied so close
     * and a later closeScreens never destroy one twice.
     */
    private void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    /**
     * The controller is registered before setup runs, then setup takes the screen through its
     * start-up lifecycle and returns the activity.
     */
    private <T extends Activity> T open(Class<T> screen, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(screen, i);
        opened.add(c);
        return c.setup().get();
    }

    /** The SOS screen as the dialog opens it, once the SOS is published. */
    private Activity_Sos openSos(String me) {
        // Opening Activity_Sos directly skips the dialog's countdown; the wait covers both the
        // server storing the event and the wait timer showing.
        logIn(me);
        Activity_Sos sos = open(Activity_Sos.class, new Intent());
        Ui.until("the SOS published", () -> openEvent(me) != null && sos.findViewById(R.id.tv_wait_time).getVisibility() == View.VISIBLE);
        return sos;
    }

    /** The user picks in the screen the SOS screen opened (gallery, camera): its result goes back. */
    private static void pick(Activity from, Intent choice) {
        Intent i = shadowOf(from).getNextStartedActivityForResult().intent;
        i.putExtras(choice);
        ActivityController<? extends Activity> c;
        try {
            c = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        shadowOf(from).receiveResult(i, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File file(String name) throws java.io.IOException {
        // The file is written into the app's files directory, and any earlier file of that name is
        // overwritten with the same three bytes.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        java.nio.file.Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }

    /** The attributes a volunteer's phone puts on its chat messages. */
    private static JsonObject volunteerSays() {
        JsonObject a = new JsonObject();
        a.addProperty("nickname", "志愿者");
        a.addProperty("user_type", "volunteeruser");
        return a;
    }

    /** What the phone's media framework reads from the recorded clip: its size, length and a frame. */
    private static void recorded(String video) {
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // The frame is registered at 2,000,000 µs, which is 2 s, the middle of the 4000 ms clip.
        ShadowMediaMetadataRetriever.addFrame(video, 2_000_000, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
    }

    /** The latest toast, plain or the app's own (MyToast). */
    private static String toast() {
        // Returns null when no toast has been shown. The app's own toast is read from its
        // tv_toast_content view, and a plain toast from its text.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        TextView own = t.getView() == null ? null : t.getView().findViewById(R.id.tv_toast_content);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static JsonObject rating(String event) {
        // The event is found by id, and its rating is returned only when it is a JSON object, so
        // an unknown id or an event not yet rated gives null.
        for (JsonObject e : StubServer.get().state().events()) {
            if (event.equals(e.get("eventid").getAsString())) {
                return e.get("rating").isJsonObject() ? e.getAsJsonObject("rating") : null;
            }
        }
        return null;
    }

    private static List<JsonObject> openEvents(String sender) {
        // Collects every open event the sender started, in the server's order; the callers rely on
        // this for emptiness and for taking the first one.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : StubServer.get().state().events()) {
            if (sender.equals(e.get("sender").getAsString()) && e.get("open").getAsBoolean()) {
                out.add(e);
            }
        }
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The chat rows as the user reads them. */
    private static List<String> rows(Activity_Sos sos) {
        // Each row is built fresh through getView with no reused view and flattened by texts, so
        // the strings match what the list would show at that moment.
        ListView list = sos.findViewById(R.id.lv_sos_msgs);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    private static String texts(View v) {
        // A visible TextView contributes its text and a space, and a hidden one nothing. A visible
        // ViewGroup joins its children's results, while hidden groups and any other view add
        // nothing. For example, two visible TextViews reading "a" and "b" give "a b ".
        if (v instanceof TextView) {
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + " " : "";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private <T extends Activity> T follow(Activity from, Class<T> screen) {
        // The next started intent is only peeked at, not taken, while waiting, so that it is still
        // there to be consumed once it names the wanted screen. Only the head of the queue is
        // checked, so any intent started earlier must already have been consumed.
        Ui.until(screen.getSimpleName() + " started", () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName());
        });
        // The screen is built from the very intent the app started, so its extras arrive as the
        // app sent them, and it is registered in opened.
        ActivityController<T> c = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity());
        opened.add(c);
        return c.setup().get();
    }

    /** The app's process starts again: the home map plays its opening, after which the app looks for an unfinished SOS. */
    private static void appRestarted() {
        // IMController's static instance is cleared and Fragment_NewSos's static
        // isFristARequestBox set back to true. Both are statics that outlive the destroyed
        // screens, so this is what lets the next home screen look for an unfinished SOS again.
        ReflectionHelpers.setStaticField(IMController.class, "instance", null);
        try {
            java.lang.reflect.Field f = Fragment_NewSos.class.getDeclaredField("isFristARequestBox");
            // setAccessible allows writing the field whatever its access level; passing null as
            // the target works only because the field is static.
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Like Ui.until, but the clock runs too (animations and timers end). */
    private static void passing(String what, BooleanSupplier condition) {
        Ui.until(what, () -> {
            // Each poll first advances the main looper by 100 ms, so something posted to happen
            // after 2 s becomes true after about 20 polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The system destroys a screen that finished. */
    private void close(Activity a) {
        // A copy of the list is walked so that entries can be removed during the loop; an activity
        // not in the list is left alone.
        for (ActivityController<?> c : new ArrayList<>(opened)) {
            if (c.get() == a) {
                c.pause().stop().destroy();
                opened.remove(c);
            }
        }
    }

    /** Logs in by the login screen and opens the home screen it leads to. */
    private MainActivity home(String phone) {
        // The home screen is built from the intent the login screen started, so it gets the same
        // extras a real login passes on.
        return open(MainActivity.class, logIn(phone));
    }

    /** Logs in by the login screen; the user is kept as the app keeps it. Returns the home screen's intent. */
    private Intent logIn(String phone) {
        // The login screen is set up, filled with the number and the same password newUser
        // registers, and submitted. The login controller also goes into opened for cleanup.
        ActivityController<Activity_Login> c = Robolectric.buildActivity(Activity_Login.class);
        opened.add(c);
        Activity_Login login = c.setup().get();
        Ui.type(login, R.id.et_login_phone, phone);
        Ui.type(login, R.id.et_login_pwd, "123456");
        Ui.tap(login, R.id.btn_login);
        // The wait ends once the login screen has started anything, and that intent is then taken
        // from its queue and returned.
        Ui.until("logged in", () -> Ui.started(login) != null);
        return shadowOf(login).getNextStartedActivity();
    }

    private static String newUser() {
        // The user number is the prefix 13914 followed by next, zero-padded to six digits, so a
        // suffix of 4570 becomes 004570. It is registered before use.
        String phone = String.format("13914%06d", next++);
        api("register", "phone_number", phone, "password", "123456");
        return phone;
    }

    private static Marker marker(Activity screen, String title) {
        // Returns the first marker currently on screen whose title matches exactly, or null.
        // Callers poll this until the marker appears.
        AMap map = ((MapView) screen.findViewById(R.id.mv_map)).getMap();
        for (Marker m : map.getMapScreenMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject openEvent(String sender) {
        // Returns the sender's first open event, or null; several tests use null to mean no SOS is
        // under way.
        for (JsonObject e : StubServer.get().state().events()) {
            if (sender.equals(e.get("sender").getAsString()) && e.get("open").getAsBoolean()) {
                return e;
            }
        }
        return null;
    }

    /** A request to the backend as another phone sends it. */
    private static String api(String name, Object... kv) {
        // kv must alternate String keys and values; every value is turned into a string, so LAT is
        // sent as "30.26". The JSON is URL-encoded into a single inputData form field and posted
        // to the name plus ".html".
        JsonObject in = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            in.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return post("http://api.company.example/" + name + ".html", "application/x-www-form-urlencoded",
                "inputData=" + URLEncoder.encode(in.toString(), StandardCharsets.UTF_8));
    }

    /** A call to the IM/push/map services as another phone's SDK makes it. */
    private static String call(String path, Object... kv) {
        // Unlike api, numbers stay JSON numbers, which is how the nearby upload receives lat and
        // lng, and the body is sent as raw JSON.
        JsonObject in = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) {
                in.addProperty((String) kv[i], (Number) kv[i + 1]);
            } else {
                in.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
            }
        }
        return post("http://api.company.example" + path, "application/json", in.toString());
    }

    private static String post(String url, String type, String body) {
        // The string body is encoded as UTF-8, so the Chinese text in messages and addresses
        // reaches the server unchanged.
        return post(url, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static String post(String url, String type, byte[] body) {
        try {
            // The body is written and its stream closed before the response is read in full as
            // UTF-8.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // Any I/O failure, including the exception getInputStream throws on an HTTP error
            // status, fails the test with an AssertionError naming the URL.
            throw new AssertionError(url, e);
        }
    }
}
