/*
 * Reports connectivity from the active network's NetworkInfo, which both checks get through the
 * shared activeNetwork lookup. A null context, a missing ConnectivityManager or no active network
 * all read as false.
 */
package com.alrilor.mh.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 当前网络已连上
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // isConnected requires an established connection, while isnetWorkAvilable only asks
        // whether a connection is possible.
        return info != null && info.isConnected();
    }

    /**
     * 当前有可用的网络
     */
    public static boolean isnetWorkAvilable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }
}
