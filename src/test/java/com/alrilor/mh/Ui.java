/*
 * Helpers shared by the tests that drive the app from the main looper under Robolectric. until is
 * the one waiting primitive: it idles the main looper, tests a condition and sleeps briefly, so
 * replies produced on OkHttp threads get posted and handled. settle, answered, follow, post and
 * logIn are built on it. Screen changes are read from the shadow activity's queue of started
 * intents, where started only peeks and follow takes the entry off.
 */
package com.alrilor.mh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.app.login.model.Model_RegisterAndPwdImpl;
import com.alrilor.mh.utils.MyOkgo;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import mh.alrilor.com.listener.MyListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** What the tests do as a user would: wait for the app, tap, type, follow started screens. */
public final class Ui {

    private Ui() {
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void until(String what, BooleanSupplier condition) {
        // The limit is 15 s of wall-clock time, not of looper time.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs whatever replies have been posted to the main looper since the
            // last round, so the condition sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the condition holds or the
                // deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the app's requests have been answered and their replies handled. */
    public static void settle() {
        okhttp3.Dispatcher d = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        // Zero running and zero queued calls in the OkGo client's dispatcher means no request is
        // outstanding.
        until("requests answered", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        // One more idle runs the callbacks that the last replies posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every request the app sent is answered and its reply handled. */
    public static void answered() {
        okhttp3.Dispatcher d = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        until("requests answered", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        // Idling after the click runs work the click posted, so callers see its immediate effects;
        // work waiting on network replies still needs until.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The screen the activity started last, or null. */
    public static Intent started(Activity a) {
        // Peeking leaves the intent queued, so follow can still take it later.
        return shadowOf(a).peekNextStartedActivity();
    }

    /** The intent as a phone hands it to the next screen: written to a Parcel and read back. */
    public static Intent parcelled(Intent i) {
        Parcel p = Parcel.obtain();
        i.writeToParcel(p, 0);
        // Rewinds to the start so reading sees what was just written.
        p.setDataPosition(0);
        Intent back = Intent.CREATOR.createFromParcel(p);
        // Custom Parcelable extras are read with the loader that holds the app's and the tests'
        // classes.
        back.setExtrasClassLoader(Ui.class.getClassLoader());
        p.recycle();
        return back;
    }

    /** Starts the screen that the activity started, as the system would. */
    public static <T extends Activity> T follow(Activity a, Class<T> screen) {
        until(screen.getSimpleName() + " started", () -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            // Intents for other screens, or intents without a component, are left in the queue and
            // the wait goes on.
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName());
        });
        // Takes the matching intent off the queue, so a later follow on the same activity waits
        // for a new one.
        Intent i = shadowOf(a).getNextStartedActivity();
        // setup drives the new activity through create, start and resume with the intent it was
        // started with.
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent i) {
        // Returns the controller before any lifecycle call, so the caller chooses how far to drive
        // it.
        return Robolectric.buildActivity(screen, i);
    }

    /** Posts to the backend through the app's client, as another device would; a failure comes back as requestStatus 0 with errMsg. */
    public static String post(String url, JSONObject in) {
        // An AtomicReference, so the value set by whichever callback runs is seen by the polling
        // lambda.
        AtomicReference<String> reply = new AtomicReference<>();
        MyOkgo.postUrl(Ui.class, in, new MyListener() {
            @Override
            public void onSuccess(String msg) {
                reply.set(msg);
            }

            @Override
            public void onFailure(String msg) {
                reply.set("{\"requestStatus\":\"0\",\"errMsg\":\"" + msg + "\"}");
            }
        }, url);
        // Returns as soon as either callback has run.
        until(url, () -> reply.get() != null);
        return reply.get();
    }

    /** Creates the account (as the add-contact step of registration does) and logs in on Activity_Login. */
    public static void logIn(String phone) {
        grantAll();
        // A one-element array, so the listener built by marks can flip a flag that the wait reads.
        boolean[] done = {false};
        // The outcome is not checked, so a phone already registered still goes on to the login.
        new Model_RegisterAndPwdImpl().Register(phone, "123456", marks(done));
        until("registered", () -> done[0]);
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, "123456");
        tap(login, R.id.btn_login);
        // Waits until the application's current user is this phone, which is how the login is
        // known to have succeeded.
        until("logged in", () -> MyApplication.getInstance().getUser_2() != null
                && phone.equals(MyApplication.getInstance().getUser_2().getPhone_number()));
        // Drains every intent the login screen started, so later peeks on it start from an empty
        // queue.
        while (shadowOf(login).getNextStartedActivity() != null) {
            continue; // the main screen the login opens is not followed here
        }
    }

    /** A listener that marks the call answered, whether it succeeded or failed. */
    public static MyListener marks(boolean[] done) {
        // Both outcomes end a wait; the caller cannot tell success from failure through this
        // listener.
        return new MyListener() {
            @Override
            public void onSuccess(String message) {
                done[0] = true;
            }

            @Override
            public void onFailure(String message) {
                done[0] = true;
            }
        };
    }

    public static void grantAll() {
        ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // Location, storage, camera, phone-call and audio-recording permissions, granted to the
        // application so runtime checks pass.
        app.grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.CALL_PHONE", "android.permission.RECORD_AUDIO");
    }
}
