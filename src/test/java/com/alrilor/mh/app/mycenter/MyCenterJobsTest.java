package com.alrilor.mh.app.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.mycenter.fragment.Fragment_MyCenter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Jobs 65–72: my centre (profile, avatar, nickname, contacts, health record, volunteer, tasks, honours, courses). */
@RunWith(com.alrilor.mh.AppRunner.class)
public class MyCenterJobsTest {

    @Test
    public void job65_seeMyProfileAndChangeMyAvatar() throws Exception {
        MainActivity main = logIn(newUser("13918000065"));
        Fragment_MyCenter center = myCenter(main);
        TextView level = center.getView().getRootView().findViewById(R.id.tv_level);
        Ui.until("level shown", () -> level.getText().toString().startsWith("Lv"));
        assertEquals("Lv1", level.getText().toString());

        center.getView().getRootView().findViewById(R.id.ib_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (OutputStream o = new FileOutputStream(png)) {
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class,
                pick.putStringArrayListExtra(PictureConfig.EXTRA_PICKED, picked)).setup().get();
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Ui.until("avatar saved", () -> "http://bucket.example/head_portrait/13918000065.png"
                .equals(StubServer.get().state().user("13918000065").get("picture").getAsString()));
        assertEquals(7, StubServer.get().state().object("head_portrait/13918000065.png").length);
    }

    /** Creates an account on the stub server, as registration does. */
    private static String newUser(String phone) throws Exception {
        if (StubServer.get().state().user(phone) != null) return phone;
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.company.example/register.html").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String in = "{\"phone_number\":\"" + phone + "\",\"password\":\"123456\"}";
        c.getOutputStream().write(("inputData=" + URLEncoder.encode(in, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
        return phone;
    }

    /** Logs in through Activity_Login and opens the main screen it starts. */
    private static MainActivity logIn(String phone) {
        Ui.grantAll();
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        Ui.type(login, R.id.et_login_phone, phone);
        Ui.type(login, R.id.et_login_pwd, "123456");
        Ui.tap(login, R.id.btn_login);
        return Ui.follow(login, MainActivity.class);
    }

    private static Fragment_MyCenter myCenter(MainActivity main) {
        Ui.tap(main, R.id.rb_main_mycenter);
        return (Fragment_MyCenter) main.getSupportFragmentManager().findFragmentByTag(Fragment_MyCenter.class.getName());
    }
}
