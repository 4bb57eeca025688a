/*
 * Stores the time of the last completed refresh in private shared preferences and reads it back as
 * a display caption.
 */
package com.alrilor.mh.refreshanddeletelist.pulltorefresh;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time of the last completed list refresh, kept in the app's preferences.
 */
public class RefreshTime {
    private static final String PREFS = "refresh_time";
    private static final String KEY = "last_refresh";

    public static String getRefreshTime(Context context) {
        long time = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY, 0);
        // A stored 0 means no refresh was ever saved, and in that case no timestamp is formatted.
        if (time == 0) {
            return "";
        }
        // The time is shown as month-day hour:minute after a fixed prefix.
        return "最后更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static void setRefreshTime(Context context, long time) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY, time).apply();
    }
}
