// Stand-in for AMap search SDK's GeocodeSearch: reverse geocoding answered by the stub map server from its own places.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.StubLink;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private volatile OnGeocodeSearchListener listener;

    /**
     * The context is ignored in this stub; the real GeocodeSearch uses it for its requests.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    JSONObject a = StubLink.call("/amap/regeo", new JSONObject().put("lat", query.getPoint().getLatitude())
                            .put("lng", query.getPoint().getLongitude()).put("radius", query.getRadius()));
                    result = new RegeocodeResult(new RegeocodeAddress(a.optString("formatAddress")));
                } catch (IOException | JSONException e) {
                    code = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
                }
                final RegeocodeResult r = result;
                final int c = code;
                StubLink.onMain(new Runnable() {
                    @Override
                    public void run() {
                        OnGeocodeSearchListener l = listener;
                        if (l != null) l.onRegeocodeSearched(r, c);
                    }
                });
            }
        }, "amap-regeo").start();
    }
}
