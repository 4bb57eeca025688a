/*
 * Robolectric tests that play a volunteer's phone against a stub server, with a second phone
 * number standing in for the person who raises an SOS. Each test logs VOL in through the real
 * login screen, has SENDER post an SOS naming VOL, then follows the screens the app starts by
 * draining the recorded started-activity intents and building each screen with Robolectric. The
 * static service controller is the one piece of state the helpers share: background() creates it
 * once per test and the @After method destroys it. Every wait goes through Ui.until with a label,
 * and server-side outcomes are checked through StubServer's state.
 */
package com.alrilor.mh.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.common.activity.Activity_ComeSosDialog;
import com.alrilor.mh.app.common.activity.StartNaviActivity;
import com.alrilor.mh.app.daily.activity.Activity_ArticalDetail;
import com.alrilor.mh.app.daily.bean.ArticalBean;
import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.app.main.activity.Activity_Sos_Volunteer;
import com.alrilor.mh.app.main.activity.Activity_Sos;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.main.bean.SoserBean;
import com.alrilor.mh.app.message.activity.Activity_MessageCenter;
import com.alrilor.mh.app.message.activity.Activity_MsgList;
import com.alrilor.mh.app.school.activity.Activity_AskHistory;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.utils.MyOkgo;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.SdkRoutes;
import stubserver.StubServer;

/** Jobs 35-38, 64, 81, 82: the volunteer's side of an SOS, the pushes MyReceiver routes, background location. */
@RunWith(AppRunner.class)
public class VolunteerAndPushJobsTest {
    /**
     * VOL is the phone logged in on this device and SENDER plays the other device. VOL also yields
     * the masked marker title used in job82: the first three digits, four stars, then the last
     * four, so 13915000001 becomes 139****0001.
     */
    private static final String VOL = "13915000001", SENDER = "13915000002";
    /**
     * The SOS position. Offsets of 0.001 to 0.003 on the latitude let each later volunteer
     * position be told apart by an exact latitude match in onMap.
     */
    private static final double LAT = 22.5431, LNG = 114.0579;
    /**
     * Kept static because the static helpers start it. background() treats a non-null value as
     * already running, so each test gets at most one service.
     */
    private static ServiceController<BackgroundService> service;

    /**
     * Static MyApplication flags and the started-activity queue would otherwise carry one test's
     * chat login, SOS role and screens into the next.
     */
    @Before
    public void freshProcess() {
        MyApplication.isIMLogin = false;
        MyApplication.isSosState = false;
        MyApplication.isSoser = false;
        MyApplication.groupID = null;
        // Emptied so that awaitStart only ever sees screens started by the current test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started by an earlier test
        }
        Ui.grantAll();
    }

    @After
    public void stopService() {
        // Cleared so that the next test's background() builds a new service from that test's own
        // start intent instead of returning early.
        if (service != null) service.destroy();
        service = null;
    }

    @Test
    public void job35_getAnIncomingSosAndAcceptOrDeclineIt() {
        login(VOL);
        // sos() returns the event id the server assigned, and the accepted alert must carry that
        // same id.
        String ev = sos();
        Intent alert = awaitStart(Activity_ComeSosDialog.class);
        Activity_ComeSosDialog dialog = Robolectric.buildActivity(Activity_ComeSosDialog.class, alert).setup().get();
        // The alert text ends with the address sent in sos(), which shows the address was passed
        // from the push to the dialog.
        assertTrue(text(dialog, R.id.tv_content_dialog).endsWith("在深圳市民中心发出求救"));
        Ui.tap(dialog, R.id.btn_ok);
        // Accepting starts the volunteer screen with a "soser" parcel, and its event id ties it to
        // this SOS.
        SoserBean soser = awaitStart(Activity_Sos_Volunteer.class).getParcelableExtra("soser");
        assertEquals(ev, soser.getEventId());
        assertTrue(dialog.isFinishing());

        // The alert intent is reused to build a second dialog, so the decline path is tested on
        // the same SOS.
        Activity_ComeSosDialog again = Robolectric.buildActivity(Activity_ComeSosDialog.class, alert).setup().get();
        Ui.tap(again, R.id.btn_cancel);
        assertTrue(again.isFinishing());
    }

    @Test
    public void job36_answerACallSeeThePersonNavigateChatAndCall() {
        login(VOL);
        String ev = sos();
        ActivityController<Activity_Sos_Volunteer> c = rescue();
        Activity_Sos_Volunteer vol = c.get();
        // Joining shows up twice: as the server's joined state for VOL and as an imStart push
        // queued for SENDER.
        Ui.until("joined the rescue", () -> "joined".equals(joined(ev, VOL)) && hasPush(SENDER, "imStart"));
        AMap map = ((MapView) vol.findViewById(R.id.mv_map)).getMap();
        assertTrue(map.getMapScreenMarkers().stream().anyMatch(m -> ("求救者:" + SENDER).equals(m.getTitle())));

        // The phone button asks for confirmation first. Only the dialog's OK leads to the
        // ACTION_DIAL intent that carries the sender's number.
        map.getInfoWindowView().findViewById(R.id.tv_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals("tel:" + SENDER, awaitStart(Intent.ACTION_DIAL).getDataString());
        // Starting navigation both opens StartNaviActivity and pushes type "2" to the sender.
        map.getInfoWindowView().findViewById(R.id.btn_nav_sos).performClick();
        Intent navi = awaitStart(StartNaviActivity.class);
        Ui.until("heading there told to the person", () -> hasPush(SENDER, "2"));
        StartNaviActivity nav = Robolectric.buildActivity(StartNaviActivity.class, navi).setup().get();
        assertTrue(text(nav, R.id.tv_navi_distance).startsWith("距离目的地"));
        Ui.tap(nav, R.id.btn_back);
        // The two screens are built by separate controllers, so the navigation screen's result
        // code is handed to the rescue screen by hand before the outnav push is awaited.
        shadowOf(vol).receiveResult(navi, shadowOf(nav).getResultCode(), null);
        Ui.until("navigation end told to the person", () -> hasPush(SENDER, "outnav"));

        Ui.type(vol, R.id.et_input_msg, "我马上到");
        Ui.tap(vol, R.id.btn_send_msg);
        // The chat check looks in the IM group created for this event for a message from VOL
        // containing the typed text.
        Ui.until("chat message in the group", () -> SdkRoutes.imMessages(group(ev)).stream()
                .anyMatch(m -> VOL.equals(m.get("from").getAsString()) && m.toString().contains("我马上到")));

        Ui.tap(vol, R.id.ib_sos_120);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals("tel:120", awaitStart(Intent.ACTION_DIAL).getDataString());
        // A one-element array, because the lambda may only capture an effectively final variable
        // yet must count every fix.
        int[] fixes = {0};
        BackgroundService.LocationChangeListener counted = l -> fixes[0]++;
        BackgroundService.addLocationListener(counted);
        for (int n = 1; n <= 3; n++) { // the phone's position keeps coming
            // n changes on each pass, so its value is copied for the lambda. Fix n is awaited
            // before the next one is requested.
            int want = n;
            BackgroundService.mLocationClient.startLocation();
            Ui.until("fix " + n, () -> fixes[0] >= want);
        }
        BackgroundService.removeLocationListener(counted);
        // After three position updates there is still exactly one marker for the volunteer and one
        // for the sender, so updates move the markers rather than add new ones.
        assertEquals(1, map.getMapScreenMarkers().stream().filter(m -> "我的位置".equals(m.getTitle())).count());
        assertEquals(1, map.getMapScreenMarkers().stream().filter(m -> ("求救者:" + SENDER).equals(m.getTitle())).count());
        c.pause().stop().destroy();
    }

    @Test
    public void job37_leaveARescueOrBeToldThePersonEndedItThenSeeTheSummary() {
        login(VOL);
        String ev = sos();
        ActivityController<Activity_Sos_Volunteer> c = rescue();
        Ui.until("joined the rescue", () -> "joined".equals(joined(ev, VOL)));
        // Leaving is confirmed in a dialog. The test then waits for both the server's "left" state
        // and an imEnd push to the sender.
        Ui.answered(); // the joining's imStart message holds a leave back until it is answered
        Ui.tap(c.get(), R.id.tv_sos_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Ui.until("left the rescue", () -> "left".equals(joined(ev, VOL)) && hasPush(SENDER, "imEnd"));
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        // The listener check is by class-name prefix, so anonymous or inner classes of the
        // volunteer screen (Activity_Sos_Volunteer$1 and so on) count as leaks. A null list also
        // passes.
        List<?> listeners = ReflectionHelpers.getStaticField(BackgroundService.class, "mLocationChangeListeners");
        assertTrue(listeners == null || listeners.stream().noneMatch(l -> l.getClass().getName().startsWith(Activity_Sos_Volunteer.class.getName())));

        // A second SOS gets a new event, so the end of the rescue is tested apart from the leave
        // above.
        String ended = sos();
        ActivityController<Activity_Sos_Volunteer> c2 = rescue();
        Ui.until("joined the rescue", () -> "joined".equals(joined(ended, VOL)));
        // rescue_complete is posted as the sender, as if the person in danger had ended it. The
        // summary dialog is recognised by its tv_sos_title view.
        post("rescue_complete", json("eventid", ended, "phone_number", SENDER));
        Ui.until("rescue summary", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sos_title) != null);
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("救助结束", ((TextView) summary.findViewById(R.id.tv_sos_title)).getText().toString());
        summary.findViewById(R.id.btn_dismiss).performClick();
        assertTrue(c2.get().isFinishing());
        c2.pause().stop().destroy();
    }

    @Test
    public void rules_withoutPermissionsTheRescueScreensBackButtonCloses() {
        login(VOL);
        sos();
        // The service runs before the alert is awaited, as rescue() does, but the screen is built
        // by hand here so that the permissions can be denied first.
        background();
        Intent alert = awaitStart(Activity_ComeSosDialog.class);
        Ui.tap(Robolectric.buildActivity(Activity_ComeSosDialog.class, alert).setup().get(), R.id.btn_ok);
        String[] asked = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        // The denial comes after the alert is accepted but before the rescue screen is built, so
        // the screen starts without location.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked);
        ActivityController<Activity_Sos_Volunteer> c = Robolectric.buildActivity(Activity_Sos_Volunteer.class, awaitStart(Activity_Sos_Volunteer.class)).setup();
        // Request code 1 with -1 for both permissions, which is PackageManager.PERMISSION_DENIED.
        c.get().onRequestPermissionsResult(1, asked, new int[]{-1, -1}); // the user says no
        Ui.tap(c.get(), R.id.btn_back);
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void rules_aVolunteerWithoutAFixStillJoins() {
        login(VOL);
        String ev = sos();
        background();
        System.setProperty("stub.location.error", "12"); // location is off since the app started
        // The cached fix and position are cleared so the screen sees no location at all, not a
        // stale one.
        BackgroundService.mCurrentLoationInfo = null;
        BackgroundService.mPosition = null;
        try {
            ActivityController<Activity_Sos_Volunteer> c = rescue();
            Ui.until("joined the rescue", () -> "joined".equals(joined(ev, VOL)));
            Ui.answered();
            c.pause().stop().destroy();
        } finally {
            System.clearProperty("stub.location.error");
            BackgroundService.mLocationClient.startLocation();
            Ui.until("a fix again", () -> BackgroundService.mCurrentLoationInfo != null);
        }
    }

    @Test
    public void job38_joinARescueFromARescueMessage() {
        login(VOL);
        String ev = sos();
        Activity_MessageCenter center = Robolectric.buildActivity(Activity_MessageCenter.class).setup().get();
        // clickItem matches rows by their data serialised as JSON. The message centre row is found
        // by its "求助消息" label and the list row by the event id.
        Intent open = clickItem(center, R.id.rlv_msg_list, "求助消息", Activity_MsgList.class);
        Activity_MsgList list = Robolectric.buildActivity(Activity_MsgList.class, open).setup().get();
        Intent join = clickItem(list, R.id.listView, ev, Activity_Sos_Volunteer.class);
        assertEquals(ev, join.<SoserBean>getParcelableExtra("soser").getEventId());
        // The service starts only after the join intent is in hand and before the rescue screen is
        // built from it.
        background();
        ActivityController<Activity_Sos_Volunteer> c = Robolectric.buildActivity(Activity_Sos_Volunteer.class, join).setup();
        Ui.until("joined the rescue", () -> "joined".equals(joined(ev, VOL)) && hasPush(SENDER, "imStart"));
        c.pause().stop().destroy();
    }

    @Test
    public void job64_receivePushNotificationsAndOpenThem() throws Exception {
        login(VOL);
        // A health-article push shows a notification whose text is its title. Tapping it opens the
        // article with healthid h1.
        push(VOL, json("type", "message", "title", "成人心肺复苏步骤", "is_collection", "0", "collection_count", "0",
                "description", "胸外按压频率每分钟100到120次", "healthid", "h1"));
        tap(notification("成人心肺复苏步骤"));
        assertEquals("h1", awaitStart(Activity_ArticalDetail.class).<ArticalBean>getParcelableExtra("bean").getHealthid());

        // An assist push shows a notification. Tapping it gives a toast that adds a pointer to the
        // message centre.
        push(VOL, json("type", "assist", "msg", "有人为您代领了急救包"));
        tap(notification("有人为您代领了急救包"));
        assertEquals("有人为您代领了急救包详情请进入消息中心查看！", ShadowToast.getTextOfLatestToast());

        // The stub only answers a question that exists, so one is opened first and its dialogId is
        // reused as the expected conversationId.
        String dialog = post("ask_open", json("phoneNumber", VOL)).getJSONObject("resultData").getString("dialogId");
        StubServer.get().state().expertAnswer(dialog, "先用冷水冲洗伤处");
        tap(notification("专家回答了您的问题"));
        assertEquals(dialog, awaitStart(Activity_AskHistory.class).getStringExtra("conversationId"));

        // A running home screen with chat logged in is needed before the SOS, so that the later
        // push can take its place.
        ActivityController<MainActivity> old = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.until("in chat", () -> MyApplication.isIMLogin);
        // The process is marked as cached, and this SOS then arrives as a notification whose tap
        // starts MainActivity flagged form_push.
        inBackground(true);
        String ev = sos();
        Notification sos = notification("有人求救：深圳市民中心");
        tap(sos);
        Intent main = awaitStart(MainActivity.class);
        assertTrue(main.getBooleanExtra("form_push", false));
        // The process is foreground again before the pushed home screen is built from the tapped
        // intent.
        inBackground(false);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, main).setup();
        old.pause().stop().destroy(); // the push's home screen takes the old one's place
        Ui.answered();
        assertTrue(MyApplication.isIMLogin);
        // The pushed home screen joins the SOS's chat group and then opens the alert for that
        // event.
        assertEquals(group(ev), MyApplication.groupID);
        assertEquals(ev, awaitStart(Activity_ComeSosDialog.class).<SoserBean>getParcelableExtra("soser").getEventId());
        Ui.answered(); // a late box reply would play this gone home map's opening in a later test
        // recreate() stands in for a rotation. Every screen started afterwards is drained and none
        // may be another alert.
        home.recreate(); // the phone is turned: the alert does not open again
        Ui.answered();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Activity_ComeSosDialog.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
        }
        home.pause().stop().destroy();

        // With the user cleared, tapping the same SOS notification leads to the login screen
        // instead.
        MyApplication.getInstance().setUser(null);
        tap(sos);
        awaitStart(Activity_Login.class);
    }

    @Test
    public void job81_keepUploadingMyLocationAndRestartTheServiceIfKilled() {
        login(VOL);
        // The expected coordinates come from the stub.location properties, or these defaults when
        // they are unset.
        double lat = Double.parseDouble(System.getProperty("stub.location.lat", "39.9087"));
        double lng = Double.parseDouble(System.getProperty("stub.location.lng", "116.3975"));
        long since = System.currentTimeMillis();
        background();
        // position(VOL) is read as latitude, longitude and upload time. A time of at least `since`
        // means the upload came from this test.
        Ui.until("position uploaded", () -> StubServer.get().state().position(VOL) != null && StubServer.get().state().position(VOL)[2] >= since);
        // A failed wait ends in an AssertionError. The first one is swallowed and the wait retried
        // once; a second failure is rethrown.
        for (int tries = 0; ; tries++) {
            try {
                Ui.until("the fix uploaded on the 15 s schedule", () -> {
                    double[] p = StubServer.get().state().position(VOL);
                    return p[0] == lat && p[1] == lng && p[2] >= since;
                });
                break;
            } catch (AssertionError e) {
                if (tries > 0) throw e;
            }
        }

        // Emptied so that the only service start seen after the destroy is the restart the service
        // asks for.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // screens and services started before the service is killed don't count
        }
        service.destroy();
        // Nulled so the @After method does not destroy an already destroyed service.
        service = null;
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void job82_routeVolunteerPushesToThePersonsOpenSosScreen() {
        login(VOL);
        String ev = sos();
        // SENDER logs in after the SOS, so this device now plays the person in danger. delivered
        // waits until it has taken SENDER's queued pushes.
        login(SENDER);
        delivered(SENDER);
        background();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.until("unfinished SOS dialog", () -> {
            // Each poll moves the main looper on by 100 ms, so delayed posts from the home screen
            // can show the unfinished-SOS dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle) != null;
        });
        // Choosing this button on the unfinished-SOS dialog starts Activity_Sos for the open
        // event.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        ActivityController<Activity_Sos> c = Robolectric.buildActivity(Activity_Sos.class, awaitStart(Activity_Sos.class)).setup();
        AMap map = ((MapView) c.get().findViewById(R.id.mv_map)).getMap();

        // VOL is put in the group before the imStart push, and the count line then reads one
        // volunteer.
        SdkRoutes.imJoin(VOL, group(ev));
        post("help_message", json("phone_number", VOL, "type", "imStart", "uid", SENDER, "sid", ev, "cg", group(ev)));
        Ui.until("volunteer count", () -> text(c.get(), R.id.tv_wait_time).contains("1名志愿者正在参与救助"));
        // A type "2" rescue_process ("前往救助") puts a marker with the masked title at LAT + 0.003.
        post("rescue_process", json("phone_number", VOL, "eventid", ev, "type", "2", "operation_mode", "前往救助", "rescue_per", SENDER,
                "latitude", LAT + 0.003, "longitude", LNG));
        Ui.until("volunteer heading there", () -> onMap(map, "志愿者139****0001", LAT + 0.003));
        // A plain new_location titles the marker with the full phone number at LAT + 0.002.
        post("new_location", json("phone_number", VOL, "rescue_per", SENDER, "latitude", LAT + 0.002, "longitude", LNG));
        Ui.until("volunteer moved", () -> onMap(map, "志愿者" + VOL, LAT + 0.002));
        // Both the masked and the full titles start with "志愿者139". A count of one shows the marker
        // was replaced, not added.
        assertEquals(1, map.getMapScreenMarkers().stream().filter(m -> m.getTitle() != null && m.getTitle().startsWith("志愿者139")).count());
        // An outnav location brings the masked title back at LAT + 0.001.
        post("new_location", json("phone_number", VOL, "rescue_per", SENDER, "type", "outnav", "latitude", LAT + 0.001, "longitude", LNG));
        Ui.until("volunteer stopped navigating", () -> onMap(map, "志愿者139****0001", LAT + 0.001));
        c.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void rules_whileRescuingAnotherSosOrItsEndDoesNotInterrupt() {
        login(VOL);
        String ev = sos();
        ActivityController<Activity_Sos_Volunteer> c = rescue();
        Ui.until("joined the rescue", () -> "joined".equals(joined(ev, VOL)));
        // A second SOS while this rescue is open. Once VOL's pushes are delivered, no started
        // screen may be an alert.
        String other = sos();
        delivered(VOL);
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(Activity_ComeSosDialog.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
        }
        // The end of the other SOS must neither close this rescue screen nor show a summary
        // dialog.
        post("rescue_complete", json("eventid", other, "phone_number", SENDER));
        delivered(VOL);
        assertFalse(c.get().isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.tv_sos_title) == null);
        c.pause().stop().destroy();
    }

    @Test
    public void errors_aPartialSosPushStillAlertsAndADissolvedGroupEndsTheRescue() {
        login(VOL);
        // This push has no address or time, and its group id is one the stub treats as dissolved.
        push(VOL, json("type", "sos", "uid", SENDER, "sid", "ev0", "cg", "100000000099999"));
        Intent alert;
        // Alerts from earlier pushes may still be queued, so starts are taken until the one for
        // ev0 appears.
        do {
            alert = awaitStart(Activity_ComeSosDialog.class);
        } while (!"ev0".equals(alert.<SoserBean>getParcelableExtra("soser").getEventId()));
        Activity_ComeSosDialog dialog = Robolectric.buildActivity(Activity_ComeSosDialog.class, alert).setup().get();
        // Without an address or time the alert falls back to this fixed sentence.
        assertEquals("有人于现在在附近发出求救", text(dialog, R.id.tv_content_dialog));
        Ui.tap(dialog, R.id.btn_ok);
        background();
        ActivityController<Activity_Sos_Volunteer> c = Robolectric.buildActivity(Activity_Sos_Volunteer.class, awaitStart(Activity_Sos_Volunteer.class)).setup();
        Ui.until("told the SOS is over", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_iknow) != null);
        assertEquals("求救者已结束求救事件", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_iknow).performClick();
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    // ---- helpers ----

    private static String text(Activity a, int id) {
        // Any id passed here must belong to a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Drains the screens started so far until one of the given class, as the system would start it. */
    private static Intent awaitStart(Class<? extends Activity> screen) {
        // Each poll drains the queue and drops intents for other screens, so a later awaitStart
        // cannot see them. It returns the first match.
        AtomicReference<Intent> found = new AtomicReference<>();
        Ui.until(screen.getSimpleName() + " started", () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found.set(i);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /** With the background service running, the volunteer gets the SOS alert and goes to help. */
    private static ActivityController<Activity_Sos_Volunteer> rescue() {
        // The alert must already be queued by an earlier sos(). The accept tap's start intent
        // builds the rescue screen.
        background();
        Intent alert = awaitStart(Activity_ComeSosDialog.class);
        Ui.tap(Robolectric.buildActivity(Activity_ComeSosDialog.class, alert).setup().get(), R.id.btn_ok);
        return Robolectric.buildActivity(Activity_Sos_Volunteer.class, awaitStart(Activity_Sos_Volunteer.class)).setup();
    }

    /** Runs the BackgroundService the application started, as the system would, until it has a fix. */
    private static void background() {
        // Takes the next started service intent, assuming it is the application's
        // BackgroundService start. It then waits for both a location fix and a position.
        if (service != null) return;
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service = Robolectric.buildService(BackgroundService.class, i).create().startCommand(0, 1);
        Ui.until("first fix", () -> BackgroundService.mCurrentLoationInfo != null && BackgroundService.mPosition != null);
    }

    /** Taps the first list row whose data mentions the text, once the list has loaded it; returns the screen it starts. */
    private static Intent clickItem(Activity a, int listId, String text, Class<? extends Activity> screen) {
        // Each row's data is turned into JSON with Gson and searched for the text. The click uses
        // a null view and id 0, and row is the index found.
        ListView list = a.findViewById(listId);
        AtomicInteger row = new AtomicInteger(-1);
        Ui.until("a row with " + text, () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item != null && new Gson().toJson(item).contains(text)) {
                    row.set(i);
                    return true;
                }
            }
            return false;
        });
        list.performItemClick(null, row.get(), 0);
        return awaitStart(screen);
    }

    /** The push service sends a message to the user's alias. */
    private static void push(String phone, JSONObject msg) {
        // The org.json message is re-parsed into a Gson object, the form the stub's push queue
        // holds.
        StubServer.get().state().push(phone, JsonParser.parseString(msg.toString()).getAsJsonObject());
    }

    /**
     * Waits for the posted notification whose EXTRA_TEXT equals the text, moving the main looper
     * on 100 ms per poll. String.valueOf turns a missing text into "null", and with several
     * matches the last one wins.
     */
    private static Notification notification(String text) {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        AtomicReference<Notification> found = new AtomicReference<>();
        Ui.until("notification " + text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Notification n : shadowOf(nm).getAllNotifications())
                if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) found.set(n);
            return found.get() != null;
        });
        return found.get();
    }

    /**
     * Sends the notification's PendingIntent, then runs the main looper so the screen it starts is
     * recorded.
     */
    private static void tap(Notification n) throws Exception {
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replaces the process list with one entry for this app, whose importance decides whether the
     * app counts as background or foreground.
     */
    private static void inBackground(boolean background) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(RuntimeEnvironment.getApplication().getPackageName(),
                android.os.Process.myPid(), null);
        p.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(p));
    }

    /**
     * Compares latitudes with ==, which holds because the test posted the same computed doubles
     * the marker shows.
     */
    private static boolean onMap(AMap map, String title, double lat) {
        return map.getMapScreenMarkers().stream().anyMatch(m -> title.equals(m.getTitle()) && m.getPosition().latitude == lat);
    }

    /** Waits until the device has taken the user's pushes and handled them. */
    private static void delivered(String phone) {
        // An empty queue means the device has taken the pushes. The extra 500 ms lets it finish
        // handling them.
        Ui.until("pushes taken", () -> StubServer.get().state().pushes(phone).isEmpty());
        long end = System.currentTimeMillis() + 500;
        Ui.until("pushes handled", () -> System.currentTimeMillis() > end);
    }

    /**
     * Throws NoSuchElementException if the stub has no event with that id.
     */
    private static JsonObject event(String id) {
        return StubServer.get().state().events().stream().filter(e -> id.equals(e.get("eventid").getAsString())).findFirst().get();
    }

    /**
     * Returns null when the phone has no entry in the event's joined map. Otherwise it returns a
     * state such as "joined" or "left".
     */
    private static String joined(String ev, String phone) {
        JsonElement s = event(ev).getAsJsonObject("joined").get(phone);
        return s == null ? null : s.getAsString();
    }

    /**
     * The chat group id the event was created with, read back from the stub's event.
     */
    private static String group(String ev) {
        return event(ev).get("cg").getAsString();
    }

    /**
     * Reads the stub's queued pushes for the phone, which delivered treats as empty once taken, so
     * this sees only pushes not yet taken.
     */
    private static boolean hasPush(String phone, String type) {
        return StubServer.get().state().pushes(phone).stream().anyMatch(p -> type.equals(p.get("type").getAsString()));
    }

    /**
     * The same drain-and-match as the class version, but the match is on the intent action, as for
     * ACTION_DIAL.
     */
    private static Intent awaitStart(String action) {
        AtomicReference<Intent> found = new AtomicReference<>();
        Ui.until(action + " started", () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (action.equals(i.getAction())) {
                    found.set(i);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /**
     * Success and failure both store the reply, so an error body is returned too. A reply that is
     * not JSON becomes an AssertionError carrying the body.
     */
    private static JSONObject post(String api, JSONObject in) {
        AtomicReference<String> reply = new AtomicReference<>();
        MyOkgo.postUrl(VolunteerAndPushJobsTest.class, in, new MyListener() {
            @Override
            public void onSuccess(String msg) {
                reply.set(msg);
            }

            @Override
            public void onFailure(String msg) {
                reply.set(msg);
            }
        }, api + ".html");
        Ui.until(api + " answered", () -> reply.get() != null);
        try {
            return new JSONObject(reply.get());
        } catch (Exception e) {
            throw new AssertionError(reply.get(), e);
        }
    }

    /**
     * Registers the phone with the shared test password only if the stub has no such user, so
     * repeated logins across tests do not register twice.
     */
    private static void account(String phone) {
        if (StubServer.get().state().user(phone) == null) {
            post("register", json("phone_number", phone, "password", "123456"));
        }
    }

    /** Logs in on the login screen; the push alias is set as the app sets it. */
    private static void login(String phone) {
        // Login counts as done only when the user's phone matches and a non-empty jpush_id is
        // saved, because pushes reach this device through that alias.
        account(phone);
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        Ui.type(login, R.id.et_login_phone, phone);
        Ui.type(login, R.id.et_login_pwd, "123456");
        Ui.tap(login, R.id.btn_login);
        Ui.until("logged in", () -> MyApplication.getInstance().getUser_2() != null
                && phone.equals(MyApplication.getInstance().getUser_2().getPhone_number())
                && !SharePreferenceUtil.getString(login, "jpush_id", "").isEmpty());
    }

    /** The person in danger (another device) sends an SOS far from everyone else, naming VOL as a volunteer. */
    private static String sos() {
        // The group name ends with SENDER's last four digits, "0002". VOL is listed as a volunteer
        // 0.001 north of the SOS.
        account(SENDER);
        String group = SdkRoutes.imCreateGroup(SENDER, "示例急救群" + SENDER.substring(7));
        try {
            JSONObject in = json("aiduser_num", SENDER, "cg", group, "address", "深圳市民中心", "latitude", LAT, "longitude", LNG);
            in.put("volunteer_list", new JSONArray().put(json("fv_phone", VOL, "fv_la", LAT + 0.001, "fv_lg", LNG)));
            JSONObject r = post("rescue_record", in);
            return r.getJSONObject("resultData").getString("eventid");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Arguments alternate key and value, and each key must be a String. An odd count or a
     * non-String key is caught and rethrown as an AssertionError.
     */
    private static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return o;
    }
}
