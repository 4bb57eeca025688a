/*
 * Starts Main2Activity, checks that its progress view exists, taps back and expects an
 * Activity_ComeSosDialog to be started. It then builds that dialog from the captured intent and
 * checks the start of its content text. The dialog's controller is destroyed at the end, and the
 * practice activity is left as setup() left it.
 */
package com.alrilor.mh.app.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.common.activity.Activity_ComeSosDialog;
import com.alrilor.mh.app.question.activity.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 84: the star/progress practice screen (Main2Activity, which no screen starts) raises an SOS dialog. */
@RunWith(AppRunner.class)
public class PracticeScreenJobsTest {

    @Test
    public void job84_practiceScreenRaisesSosDialog() {
        // setup() runs create, start and resume, so the layout is inflated before findViewById is
        // called.
        Main2Activity practice = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertNotNull(practice.findViewById(R.id.cip_progress));
        Ui.tap(practice, R.id.btn_back);
        // getNextStartedActivity removes the intent from Robolectric's queue, so this call sees
        // only what the back tap started.
        Intent raised = shadowOf(practice).getNextStartedActivity();
        assertEquals(Activity_ComeSosDialog.class.getName(), raised.getComponent().getClassName());
        // Building the dialog from the raised intent hands it whatever extras the back tap put
        // there, and the content text is built from those.
        ActivityController<Activity_ComeSosDialog> c = Robolectric.buildActivity(Activity_ComeSosDialog.class, raised).setup();
        assertTrue(((TextView) c.get().findViewById(R.id.tv_content_dialog)).getText().toString().startsWith("有人于现在在dfsaaaaaaaaaa"));
        c.destroy();
    }
}
