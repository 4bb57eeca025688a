/*
 * Drives two journeys through the real app screens: the launcher on a first run up to the guide
 * screen, and the login screen up to the main screen. Each test builds its activity with
 * Robolectric. It then uses the Ui helpers to grant permissions, type and tap, and polls until an
 * asynchronous reply or a started intent appears. The login test reads the stored user back from
 * MyApplication to check that the login reply was kept.
 */
package com.alrilor.mh.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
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
import org.robolectric.android.controller.ActivityController;

/** Jobs 1 and 4: open the app past the splash screen (granting its permissions on a first run), and log in with phone and password. */
@RunWith(AppRunner.class)
public class StartUpAndLoginTest {

    @Test
    public void job01_splashLeadsANewUserToTheWelcomePages() {
        // setup() takes the launcher through create, start and resume, so its first-run checks are
        // already running when the test looks at it.
        Activity_Launcher launcher = Robolectric.buildActivity(Activity_Launcher.class).setup().get();
        // first run: the version reply asks for storage (3) before the user answers the first dialog (222)
        Ui.until("the storage request", () -> shadowOf(launcher).getLastRequestedPermission().requestCode == 3);
        // Granting before delivering the results keeps later permission checks in line with the
        // results sent below.
        Ui.grantAll();
        // Sends a granted storage result for both request codes the launcher issued, the
        // first-dialog code 222 before the storage code 3.
        for (int code : new int[]{222, 3}) {
            launcher.onRequestPermissionsResult(code, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // Waits for MyApplication to hold the question bean, so the splash wait below does not
        // race that background fetch.
        Ui.until("the question bank prefetched", () -> MyApplication.getQuestionBean() != null);
        // Each poll moves the main looper clock 100 ms, so a timed splash delay runs out after
        // enough polls; the wait ends once the launcher has started any activity.
        Ui.until("the splash delay", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Ui.started(launcher) != null;
        });
        // The started activity must be the guide screen, and its login button shows that its
        // layout was inflated.
        Activity_Guide guide = Ui.follow(launcher, Activity_Guide.class);
        assertNotNull(guide.findViewById(R.id.btn_login));
    }

    @Test
    public void job04_logInWithPhoneAndPassword() {
        Ui.grantAll();
        ActivityController<Activity_Login> screen = Robolectric.buildActivity(Activity_Login.class).setup();
        Activity_Login login = screen.get();
        Ui.type(login, R.id.et_login_phone, "13800000002");
        Ui.type(login, R.id.et_login_pwd, "123456");
        Ui.tap(login, R.id.btn_login);
        // Matches on the target class name, so if the login reply opens any other screen the wait
        // runs on until it times out.
        Ui.until("MainActivity started", () -> {
            Intent i = Ui.started(login);
            return i != null && MainActivity.class.getName().equals(i.getComponent().getClassName());
        });
        // The stored user's phone shows that the reply was saved, not only that the screen
        // changed.
        assertEquals("13800000002", MyApplication.getInstance().getUser_2().getPhone_number());
        // Ends the login screen's lifecycle so it does not stay alive into the next test.
        screen.pause().stop().destroy();
    }
}
