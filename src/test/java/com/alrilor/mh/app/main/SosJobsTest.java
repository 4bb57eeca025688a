package com.alrilor.mh.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.app.main.activity.Activity_Sos;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.service.BackgroundService;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.SdkRoutes;
import stubserver.StubServer;

/** Jobs 24-34: the person who needs help sends an SOS, waits, chats, ends it, rates it, resumes it. */
@RunWith(AppRunner.class)
public class SosJobsTest {
    /** Everyone in these tests is at People's Square, Shanghai, away from the other tests' people. */
    private static final double LAT = 31.2304, LNG = 121.4737;
    private static int next = (int) (System.currentTimeMillis() % 1000) * 10;

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void atPeoplesSquare() {
        System.setProperty("stub.location.lat", String.valueOf(LAT));
        System.setProperty("stub.location.lng", String.valueOf(LNG));
        MyApplication.isIMLogin = false;
        Ui.grantAll();
        Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        Ui.until("a fix at People's Square", () -> BackgroundService.mCurrentLoationInfo != null
                && Math.abs(BackgroundService.mCurrentLoationInfo.getLatitude() - LAT) < 1e-6);
    }

    @After
    public void back() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
    }

    @Test
    public void job24_sendAnSosAfterTheCountdown() {
        String me = newUser();
        MainActivity main = logIn(me);
        Ui.tap(main, R.id.rb_main_sos_begin);
        Activity_SosDialog dialog = follow(main, Activity_SosDialog.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity_Sos sos = follow(dialog, Activity_Sos.class);
        Ui.until("the SOS is stored", () -> openEvent(me) != null);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void job25_waitAndSeeAVolunteerSetOut() {
        String me = newUser(), helper = newUser();
        call("/amap/nearby/upload", "userID", helper, "lat", LAT + 0.002, "lng", LNG + 0.001);
        MainActivity main = logIn(me);
        Ui.tap(main, R.id.rb_main_sos_begin);
        Activity_SosDialog dialog = follow(main, Activity_SosDialog.class);
        Ui.tap(dialog, R.id.iv_imm_sos);
        Activity_Sos sos = follow(dialog, Activity_Sos.class);
        Ui.until("the SOS is stored", () -> openEvent(me) != null);
        JsonObject ev = openEvent(me);
        assertTrue(ev.toString(), ev.get("candidates").toString().contains(helper));
        String sosPush = StubServer.get().state().pushes(helper).toString();
        assertTrue(sosPush, sosPush.contains("\"sos\""));
        String group = ev.get("cg").getAsString();
        assertEquals(me, SdkRoutes.imGroup(group).get("owner").getAsString());
        SdkRoutes.imJoin(helper, group);
        api("rescue_process", "phone_number", helper, "eventid", ev.get("eventid").getAsString(), "operation_mode", "前往救助",
                "type", "2", "rescue_per", me, "latitude", String.valueOf(LAT + 0.002), "longitude", String.valueOf(LNG + 0.001));
        String masked = "志愿者" + helper.substring(0, 3) + "****" + helper.substring(7);
        Ui.until("the volunteer on the map", () -> marker(sos, masked) != null);
    }

    // ---- helpers ----

    private <T extends Activity> T follow(Activity from, Class<T> screen) {
        Ui.until(screen.getSimpleName() + " started", () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName());
        });
        ActivityController<T> c = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity());
        opened.add(c);
        return c.setup().get();
    }

    private MainActivity logIn(String phone) {
        ActivityController<Activity_Login> c = Robolectric.buildActivity(Activity_Login.class);
        opened.add(c);
        Activity_Login login = c.setup().get();
        Ui.type(login, R.id.et_login_phone, phone);
        Ui.type(login, R.id.et_login_pwd, "123456");
        Ui.tap(login, R.id.btn_login);
        return follow(login, MainActivity.class);
    }

    private static String newUser() {
        String phone = String.format("13914%06d", next++);
        api("register", "phone_number", phone, "password", "123456");
        return phone;
    }

    private static Marker marker(Activity_Sos sos, String title) {
        AMap map = ((MapView) sos.findViewById(R.id.mv_map)).getMap();
        for (Marker m : map.getMapScreenMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject openEvent(String sender) {
        for (JsonObject e : StubServer.get().state().events()) {
            if (sender.equals(e.get("sender").getAsString()) && e.get("open").getAsBoolean()) {
                return e;
            }
        }
        return null;
    }

    /** A request to the backend as another phone sends it. */
    private static String api(String name, Object... kv) {
        JsonObject in = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            in.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return post("http://api.company.example/" + name + ".html", "application/x-www-form-urlencoded",
                "inputData=" + URLEncoder.encode(in.toString(), StandardCharsets.UTF_8));
    }

    /** A call to the IM/push/map services as another phone's SDK makes it. */
    private static String call(String path, Object... kv) {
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
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(url, e);
        }
    }
}
