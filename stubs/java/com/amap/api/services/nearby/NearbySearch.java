// Stand-in for AMap search SDK's NearbySearch: positions are uploaded to and searched on the stub map server (by distance and time range); results reach the listeners on the main thread.
package com.amap.api.services.nearby;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubLink;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class NearbySearch {
    public static final int GPS = 0;
    public static final int AMAP = 1;

    public interface NearbyListener {
        /**
         * Nothing in this stub calls onUserInfoCleared, because it has no clearUserInfoAsyn; in
         * the AMap SDK that call reports its result here.
         */
        void onUserInfoCleared(int resultCode);

        void onNearbyInfoSearched(NearbySearchResult result, int resultCode);

        void onNearbyInfoUploaded(int resultCode);
    }

    public static class NearbyQuery {
        private LatLonPoint centerPoint;
        private int coordType = AMAP, radius = 1000, timeRange = 1800;
        private NearbySearchFunctionType type = NearbySearchFunctionType.DISTANCE_SEARCH;

        public void setCenterPoint(LatLonPoint centerPoint) {
            this.centerPoint = centerPoint;
        }

        public void setCoordType(int coordType) {
            this.coordType = coordType;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public void setTimeRange(int timeRange) {
            this.timeRange = timeRange;
        }

        public void setType(NearbySearchFunctionType type) {
            this.type = type;
        }
    }

    /**
     * The stub has no static destroy() as the AMap SDK does; its single daemon worker thread is
     * shut down only when getInstance is given a different application context.
     */
    private static NearbySearch instance;
    private final Context context;
    private final List<NearbyListener> listeners = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "amap-nearby");
            t.setDaemon(true);
            return t;
        }
    });
    private ScheduledFuture<?> autoUpload;

    private NearbySearch(Context context) {
        this.context = context;
    }

    public static synchronized NearbySearch getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            if (instance != null) instance.executor.shutdownNow();
            instance = new NearbySearch(app);
        }
        return instance;
    }

    public void addNearbyListener(NearbyListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removeNearbyListener(NearbyListener listener) {
        listeners.remove(listener);
    }

    public synchronized void startUploadNearbyInfoAuto(final UploadInfoCallback callback, int intervalMs) {
        if (autoUpload != null) autoUpload.cancel(false);
        autoUpload = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                upload(callback);
            }
        }, 0, Math.max(1000, intervalMs), TimeUnit.MILLISECONDS);
    }

    public synchronized void stopUploadNearbyInfoAuto() {
        if (autoUpload != null) autoUpload.cancel(false);
        autoUpload = null;
    }

    public void searchNearbyInfoAsyn(final NearbyQuery query) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                search(query);
            }
        });
    }

    private void upload(UploadInfoCallback callback) {
        int code;
        try {
            UploadInfo info = callback.OnUploadInfoCallback();
            if (info == null || info.getPoint() == null || info.getUserID() == null || info.getUserID().isEmpty()) {
                code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
            } else {
                StubLink.call("/amap/nearby/upload", new JSONObject().put("userID", info.getUserID())
                        .put("lat", info.getPoint().getLatitude()).put("lng", info.getPoint().getLongitude()).put("coordType", info.getCoordType()));
                code = AMapException.CODE_AMAP_SUCCESS;
            }
        } catch (IOException | JSONException e) {
            code = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
        } catch (RuntimeException e) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        }
        final int c = code;
        StubLink.onMain(new Runnable() {
            @Override
            public void run() {
                for (NearbyListener l : listeners) l.onNearbyInfoUploaded(c);
            }
        });
    }

    private void search(NearbyQuery q) {
        NearbySearchResult result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            if (q.centerPoint == null) throw new IllegalArgumentException("no center point");
            JSONArray a = StubLink.call("/amap/nearby/search", new JSONObject().put("lat", q.centerPoint.getLatitude())
                    .put("lng", q.centerPoint.getLongitude()).put("radius", q.radius).put("timeRange", q.timeRange)
                    .put("coordType", q.coordType).put("type", q.type.name())).optJSONArray("list");
            List<NearbyInfo> infos = new ArrayList<>();
            for (int i = 0; a != null && i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                infos.add(new NearbyInfo(o.getString("userID"), new LatLonPoint(o.getDouble("lat"), o.getDouble("lng"))));
            }
            result = new NearbySearchResult(infos);
        } catch (IOException | JSONException e) {
            code = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
        } catch (IllegalArgumentException e) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        }
        final NearbySearchResult r = result;
        final int c = code;
        StubLink.onMain(new Runnable() {
            @Override
            public void run() {
                for (NearbyListener l : listeners) l.onNearbyInfoSearched(r, c);
            }
        });
    }
}
