package com.alrilor.mh.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.common.activity.Activity_ComeSosDialog;
import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.app.main.activity.Activity_Sos_Volunteer;
import com.alrilor.mh.app.main.bean.SoserBean;
import com.alrilor.mh.utils.MyOkgo;

import java.util.concurrent.atomic.AtomicReference;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.SdkRoutes;
import stubserver.StubServer;

/** Jobs 35-38, 64, 81, 82: the volunteer's side of an SOS, the pushes MyReceiver routes, background location. */
@RunWith(AppRunner.class)
public class VolunteerAndPushJobsTest {
    private static final String VOL = "13915000001", SENDER = "13915000002";
    private static final double LAT = 22.5431, LNG = 114.0579;

    @Before
    public void freshProcess() {
        MyApplication.isIMLogin = false;
        MyApplication.isSosState = false;
        MyApplication.isSoser = false;
        MyApplication.groupID = null;
        Ui.grantAll();
    }

    @Test
    public void job35_getAnIncomingSosAndAcceptOrDeclineIt() {
        login(VOL);
        String ev = sos();
        Intent alert = awaitStart(Activity_ComeSosDialog.class);
        Activity_ComeSosDialog dialog = Robolectric.buildActivity(Activity_ComeSosDialog.class, alert).setup().get();
        assertTrue(text(dialog, R.id.tv_content_dialog).contains("发出求救"));
        Ui.tap(dialog, R.id.btn_ok);
        SoserBean soser = awaitStart(Activity_Sos_Volunteer.class).getParcelableExtra("soser");
        assertEquals(ev, soser.getEventId());
        assertTrue(dialog.isFinishing());

        Activity_ComeSosDialog again = Robolectric.buildActivity(Activity_ComeSosDialog.class, alert).setup().get();
        Ui.tap(again, R.id.btn_cancel);
        assertTrue(again.isFinishing());
    }

    // ---- helpers ----

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Drains the screens started so far until one of the given class, as the system would start it. */
    private static Intent awaitStart(Class<? extends Activity> screen) {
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

    private static void account(String phone) {
        if (StubServer.get().state().user(phone) == null) {
            post("register", json("phone_number", phone, "password", "123456"));
        }
    }

    /** Logs in on the login screen; the push alias is set as the app sets it. */
    private static void login(String phone) {
        account(phone);
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        Ui.type(login, R.id.et_login_phone, phone);
        Ui.type(login, R.id.et_login_pwd, "123456");
        Ui.tap(login, R.id.btn_login);
        Ui.until("logged in", () -> MyApplication.getInstance().getUser_2() != null
                && phone.equals(MyApplication.getInstance().getUser_2().getPhone_number()) && SdkRoutes.registrationId(phone) != null);
    }

    /** The person in danger (another device) sends an SOS far from everyone else, naming VOL as a volunteer. */
    private static String sos() {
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
