/*
 * Drives the older home page fragment, Fragment_Sos, hosted directly in a bare FragmentActivity,
 * through three paths in one test: an SOS for oneself, an SOS for another person that starts after
 * its countdown, and a countdown cancelled by a real touch. Each path checks the class of the next
 * started activity and its isOther extra. MyApplication's static isSoser and isSosState flags
 * carry over between paths and between tests, so they are reset before each path and again in
 * finally.
 */
package com.alrilor.mh.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.main.activity.Activity_Sos;
import com.alrilor.mh.app.main.fragment.Fragment_Sos;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 83: the older home page (Fragment_Sos, which no screen hosts), hosted here in a plain activity. */
@RunWith(AppRunner.class)
public class OlderHomeSosJobsTest {

    @Test
    public void job83_sosForMyselfOrAnotherPerson() {
        // setup() takes the activity through create, start and resume, so the fragment is
        // committed into a live activity's content view.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = c.get();
        Fragment_Sos sos = new Fragment_Sos();
        // commitNow builds the fragment's view at once, so getView() on the next line returns it
        // rather than waiting for the looper to run a plain commit.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sos).commitNow();
        try {
            View root = sos.getView();
            root.findViewById(R.id.ll_begin_sos).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, root.findViewById(R.id.btn_now_sos).getVisibility());
            root.findViewById(R.id.btn_now_sos).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity also removes the intent from the shadow's queue, so the later
            // reads see only launches made after this one.
            Intent mine = shadowOf(host).getNextStartedActivity();
            assertEquals(Activity_Sos.class.getName(), mine.getComponent().getClassName());
            // The default of true makes the check fail when the extra is missing, not only when it
            // is set to true.
            assertFalse(mine.getBooleanExtra("isOther", true));

            MyApplication.isSoser = false;
            root.findViewById(R.id.tv_help_other).performClick();
            // The launch for another person is expected only after a countdown, so six seconds of
            // fake time are run before the queue is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            Intent other = shadowOf(host).getNextStartedActivity();
            assertEquals(Activity_Sos.class.getName(), other.getComponent().getClassName());
            assertEquals(true, other.getBooleanExtra("isOther", false));

            MyApplication.isSoser = false;
            root.findViewById(R.id.ll_begin_sos).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View cancel = root.findViewById(R.id.ll_help_for_other); // tapped in its middle, as a finger would
            int[] at = new int[2];
            cancel.getLocationInWindow(at);
            float x = at[0] + cancel.getWidth() / 2f, y = at[1] + cancel.getHeight() / 2f;
            // Events go to the decor view in window coordinates, so the touch reaches whichever
            // view is on top at that point, as a finger would, instead of calling performClick on
            // the target.
            host.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            host.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertNull("cancelled countdown starts nothing", shadowOf(host).getNextStartedActivity());
            assertEquals(View.VISIBLE, root.findViewById(R.id.btn_request_help).getVisibility());
        } finally {
            // These resets are in finally so a failed assertion cannot leave the static flags set
            // for the next test.
            MyApplication.isSoser = false;
            MyApplication.isSosState = false;
            c.destroy();
        }
    }
}
