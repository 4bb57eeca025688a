// Stand-in for AMap 3D map SDK's BitmapDescriptorFactory: makes marker images.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Only resource and bitmap images can be made here; the AMap SDK also makes default markers and
 * images from assets, files and views.
 */
public final class BitmapDescriptorFactory {
    private static volatile Context context;

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(0, bitmap);
    }

    public static void setContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    static Context context() {
        if (context == null) {
            try {
                setContext((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (Exception ignored) {
            }
        }
        return context;
    }
}
