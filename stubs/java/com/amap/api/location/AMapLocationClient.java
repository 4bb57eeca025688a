// Stand-in for AMap location SDK's AMapLocationClient: a device whose fixes come from the system properties stub.location.lat/lng (default 39.9087,116.3975; a non-zero stub.location.error makes fixes fail with that code), with the address from the stub map server's places; fixes reach the listener on the main thread in the order they were taken, once or every interval.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StubLink;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AMapLocationClient {
    private static final ExecutorService sensor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "amap-location");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            locate(option);
            if (option.isOnceLocation()) started = false;
            else main.postDelayed(this, option.getInterval());
        }
    };

    /**
     * The context is ignored here, unlike the AMap SDK client, which uses it to reach the device's
     * location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        main.removeCallbacks(tick);
        started = true;
        main.post(tick);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate(final AMapLocationClientOption o) {
        sensor.execute(new Runnable() {
            @Override
            public void run() {
                final AMapLocation fix = fix(o);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        AMapLocationListener l = listener;
                        if (l != null) l.onLocationChanged(fix);
                    }
                });
            }
        });
    }

    private static AMapLocation fix(AMapLocationClientOption o) {
        boolean gps = o.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Device_Sensors
                || o.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Hight_Accuracy && o.isGpsFirst();
        AMapLocation loc = new AMapLocation(gps ? "gps" : "lbs");
        loc.setTime(System.currentTimeMillis());
        int error = Integer.getInteger("stub.location.error", 0);
        if (error != 0) {
            loc.setErrorCode(error);
            loc.setErrorInfo("location failed (stub.location.error=" + error + ")");
            return loc;
        }
        double lat = Double.parseDouble(System.getProperty("stub.location.lat", "39.9087"));
        double lng = Double.parseDouble(System.getProperty("stub.location.lng", "116.3975"));
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        // Accuracy and location type are fixed for each provider here, while the AMap SDK reports
        // them for each fix from the source that actually produced it.
        loc.setAccuracy(gps ? 10 : 30);
        loc.setLocationType(gps ? 1 : 5);
        if (o.isNeedAddress()) {
            try {
                JSONObject a = StubLink.call("/amap/regeo", new JSONObject().put("lat", lat).put("lng", lng).put("radius", 1000));
                loc.setCountry(a.optString("country"));
                loc.setProvince(a.optString("province"));
                loc.setCity(a.optString("city"));
                loc.setCityCode(a.optString("citycode"));
                loc.setDistrict(a.optString("district"));
                loc.setAdCode(a.optString("adcode"));
                loc.setStreet(a.optString("street"));
                loc.setNumber(a.optString("number"));
                loc.setAoiName(a.optString("aoi"));
                loc.setAddress(a.optString("formatAddress"));
            } catch (IOException | JSONException ignored) {
            }
        }
        return loc;
    }
}
