// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService): analytics, does nothing and records nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void setDebugOn(boolean debugOn) {
    }

    /**
     * Does nothing here, unlike the real StatService, which tracks pages.
     */
    public static void autoTrace(Context context, boolean autoTrace) {
    }
}
