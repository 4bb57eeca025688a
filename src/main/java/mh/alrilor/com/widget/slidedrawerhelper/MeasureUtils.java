/*
 * Reports the screen width and height in pixels, read from the display metrics of
 * Resources.getSystem(), so no Context is needed.
 */
package mh.alrilor.com.widget.slidedrawerhelper;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class MeasureUtils {
    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getCurScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getCurScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }
}
