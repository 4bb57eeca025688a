/*
 * Runs the app end to end as a single Robolectric test under AppRunner, so the stub server is up
 * before the launcher starts. Each screen the app starts is built from its captured intent with
 * Ui.follow, and its class name is printed as a SCREEN line. Each home tab tapped prints a TAB
 * line with the title and the visible fragments.
 */
package com.alrilor.mh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alrilor.mh.app.login.activity.Activity_Guide;
import com.alrilor.mh.app.login.activity.Activity_Launcher;
import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.app.main.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The start command (see README): the stub server, then the launcher as a new user meets it, printing
 * each screen reached; the user logs in (phone and password from -Dphone / -Dpassword) and walks the
 * four home tabs.
 */
@RunWith(AppRunner.class)
public class StartApp {

    private static void reached(Activity a) {
        System.out.println("SCREEN " + a.getClass().getSimpleName());
    }

    @Test
    public void start() {
        // Granting the permissions up front keeps runtime permission checks from stopping the
        // launcher.
        Ui.grantAll();
        Activity_Launcher launcher = Robolectric.buildActivity(Activity_Launcher.class).setup().get();
        reached(launcher);
        // Each round advances the main looper's clock by 100 ms, so the splash delay passes in
        // simulated time until the launcher has started its next screen.
        Ui.until("the splash delay", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Ui.started(launcher) != null;
        });
        Activity_Guide guide = Ui.follow(launcher, Activity_Guide.class);
        reached(guide);
        Ui.tap(guide, R.id.btn_login);
        Activity_Login login = Ui.follow(guide, Activity_Login.class);
        reached(login);
        // Without -Dphone or -Dpassword the defaults are used.
        Ui.type(login, R.id.et_login_phone, System.getProperty("phone", "13800000001"));
        Ui.type(login, R.id.et_login_pwd, System.getProperty("password", "123456"));
        Ui.tap(login, R.id.btn_login);
        MainActivity main = Ui.follow(login, MainActivity.class);
        reached(main);
        // The tabs are tapped in this fixed order, each on the same MainActivity.
        for (int tab : new int[]{R.id.rb_main_find, R.id.rb_main_train, R.id.rb_main_mycenter, R.id.rb_main_sos}) {
            Ui.tap(main, tab);
            StringBuilder shown = new StringBuilder();
            // Names of every fragment visible after the tap, joined with no separator.
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown.append(f.getClass().getSimpleName());
                }
            }
            System.out.println("TAB " + ((TextView) main.findViewById(R.id.tv_title_main)).getText() + " -> " + shown);
        }
    }
}
