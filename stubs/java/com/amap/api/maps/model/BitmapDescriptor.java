// Stand-in for AMap 3D map SDK's BitmapDescriptor: a marker image, from a resource or a bitmap.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    public synchronized Bitmap getBitmap() {
        if (bitmap == null && resourceId != 0 && BitmapDescriptorFactory.context() != null) {
            bitmap = BitmapFactory.decodeResource(BitmapDescriptorFactory.context().getResources(), resourceId);
        }
        return bitmap;
    }
}
