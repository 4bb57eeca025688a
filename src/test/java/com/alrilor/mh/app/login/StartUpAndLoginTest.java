package com.alrilor.mh.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.login.activity.Activity_Guide;
import com.alrilor.mh.app.login.activity.Activity_Launcher;
import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.app.main.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Jobs 1 and 4: open the app past the splash screen, and log in with phone and password. */
@RunWith(AppRunner.class)
public class StartUpAndLoginTest {

    @Test
    public void job01_splashLeadsANewUserToTheWelcomePages() {
        Ui.grantAll();
        Activity_Launcher launcher = Robolectric.buildActivity(Activity_Launcher.class).setup().get();
        // The splash starts the next screen 500 ms (fake clock) after the version reply: let that clock run.
        Ui.until("splash done", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Ui.started(launcher) != null;
        });
        Activity_Guide guide = Ui.follow(launcher, Activity_Guide.class);
        assertNotNull(guide.findViewById(R.id.btn_login));
    }

    @Test
    public void job04_logInWithPhoneAndPassword() {
        Ui.grantAll();
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        Ui.type(login, R.id.et_login_phone, "13800000002");
        Ui.type(login, R.id.et_login_pwd, "123456");
        Ui.tap(login, R.id.btn_login);
        Ui.until("MainActivity started", () -> {
            Intent i = Ui.started(login);
            return i != null && MainActivity.class.getName().equals(i.getComponent().getClassName());
        });
        assertEquals("13800000002", MyApplication.getInstance().getUser_2().getPhone_number());
    }
}
