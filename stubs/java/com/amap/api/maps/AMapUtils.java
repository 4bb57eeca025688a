// Stand-in for AMap 3D map SDK's AMapUtils: great-circle distance between two points in metres.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {
    public static float calculateLineDistance(LatLng a, LatLng b) {
        if (a == null || b == null) return 0;
        double r = Math.PI / 180, dLat = Math.sin((b.latitude - a.latitude) * r / 2), dLng = Math.sin((b.longitude - a.longitude) * r / 2);
        double h = dLat * dLat + Math.cos(a.latitude * r) * Math.cos(b.latitude * r) * dLng * dLng;
        return (float) (2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
