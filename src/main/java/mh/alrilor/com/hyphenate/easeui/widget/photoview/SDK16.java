/*
 * Calls View.postOnAnimation, marked for API level 16, so the runnable runs on the next animation
 * frame.
 */
package mh.alrilor.com.hyphenate.easeui.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
