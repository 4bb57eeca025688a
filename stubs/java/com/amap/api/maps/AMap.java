// Stand-in for AMap 3D map SDK's AMap: a renderer that draws nothing; it keeps markers, lines, camera, settings and listeners, and fires the listeners when a camera move finishes or when tapMarker/tapMap/tapInfoWindow perform a tap.
package com.amap.api.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;
    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private int markerSeq;
    private Marker infoWindowMarker;
    private View infoWindowView;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private boolean buildings = true, indoorMap, mapCustomEnable;
    private String customMapStylePath;
    private Runnable pendingMove;
    private CancelableCallback pendingCallback;

    private final Marker.Host host = new Marker.Host() {
        @Override
        public void removeMarker(Marker marker) {
            hideInfoWindow(marker);
            markers.remove(marker);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            if (!markers.contains(marker) || marker.getTitle() == null && marker.getSnippet() == null) return;
            infoWindowMarker = marker;
            infoWindowView = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
            if (infoWindowView == null && infoWindowAdapter != null) infoWindowView = infoWindowAdapter.getInfoContents(marker);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (infoWindowMarker == marker) {
                infoWindowMarker = null;
                infoWindowView = null;
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return infoWindowMarker == marker;
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public void clear() {
        infoWindowMarker = null;
        infoWindowView = null;
        markers.clear();
        polylines.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        if (options == null) return null;
        Marker m = new Marker(host, "Marker" + ++markerSeq, options);
        markers.add(m);
        return m;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (MarkerOptions o : options) {
            Marker m = addMarker(o);
            if (m == null) continue;
            added.add(m);
            if (m.getPosition() != null) b.include(m.getPosition());
        }
        if (moveToCenter && !added.isEmpty()) animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 0), 0, null);
        return added;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options);
        polylines.add(p);
        return p;
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        cancelMove();
        final CameraPosition to = resolve(update);
        pendingCallback = callback;
        // The camera jumps to its target in one step when the delay ends, and onCameraChange fires
        // only once. The AMap SDK instead moves the camera through the animation and reports
        // onCameraChange repeatedly while it moves.
        pendingMove = new Runnable() {
            @Override
            public void run() {
                pendingMove = null;
                pendingCallback = null;
                camera = to;
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(to);
                    cameraChangeListener.onCameraChangeFinish(to);
                }
                if (callback != null) callback.onFinish();
            }
        };
        main.postDelayed(pendingMove, Math.max(0, durationMs));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        int w = width(), h = height();
        double world = 256 * Math.pow(2, camera.zoom);
        double cx = x(camera.target.longitude) * world, cy = y(camera.target.latitude) * world;
        LatLng farLeft = point(cx - w / 2.0, cy - h / 2.0, world), farRight = point(cx + w / 2.0, cy - h / 2.0, world);
        LatLng nearLeft = point(cx - w / 2.0, cy + h / 2.0, world), nearRight = point(cx + w / 2.0, cy + h / 2.0, world);
        return new Projection(new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
                new LatLngBounds(new LatLng(nearLeft.latitude, nearLeft.longitude), new LatLng(farRight.latitude, farRight.longitude))));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void showBuildings(boolean enabled) {
        buildings = enabled;
    }

    public void showIndoorMap(boolean enabled) {
        indoorMap = enabled;
    }

    public void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public void setMapCustomEnable(boolean enabled) {
        mapCustomEnable = enabled;
    }

    public boolean isShowBuildings() {
        return buildings;
    }

    public boolean isShowIndoorMap() {
        return indoorMap;
    }

    public String getCustomMapStylePath() {
        return customMapStylePath;
    }

    public boolean isMapCustomEnable() {
        return mapCustomEnable;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * This returns every marker that was added, whether on screen or not, unlike the AMap SDK,
     * which returns only the markers inside the current screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public View getInfoWindowView() {
        return infoWindowView;
    }

    public boolean tapMarker(Marker marker) {
        if (!markers.contains(marker)) return false;
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return true;
        marker.showInfoWindow();
        if (marker.getPosition() != null) animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
        return false;
    }

    public void tapMap(LatLng point) {
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    public boolean tapInfoWindow() {
        Marker m = infoWindowMarker;
        if (m == null) return false;
        if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(m);
        return true;
    }

    void destroy() {
        cancelMove();
        clear();
    }

    Bundle save() {
        Bundle b = new Bundle();
        b.putDouble("lat", camera.target.latitude);
        b.putDouble("lng", camera.target.longitude);
        b.putFloat("zoom", camera.zoom);
        return b;
    }

    void restore(Bundle b) {
        camera = new CameraPosition(new LatLng(b.getDouble("lat"), b.getDouble("lng")), b.getFloat("zoom"), 0, 0);
    }

    private void cancelMove() {
        if (pendingMove == null) return;
        main.removeCallbacks(pendingMove);
        pendingMove = null;
        CancelableCallback c = pendingCallback;
        pendingCallback = null;
        if (c != null) c.onCancel();
    }

    private CameraPosition resolve(CameraUpdate u) {
        if (u.bounds == null) {
            float zoom = Float.isNaN(u.zoom) ? camera.zoom : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, u.zoom));
            return new CameraPosition(u.target != null ? u.target : camera.target, zoom, 0, 0);
        }
        double x1 = x(u.bounds.southwest.longitude), x2 = x(u.bounds.northeast.longitude);
        double y1 = y(u.bounds.northeast.latitude), y2 = y(u.bounds.southwest.latitude);
        double w = Math.max(1, width() - 2 * u.padding), h = Math.max(1, height() - 2 * u.padding);
        double zx = x2 > x1 ? Math.log(w / (256 * (x2 - x1))) / Math.log(2) : MAX_ZOOM;
        double zy = y2 > y1 ? Math.log(h / (256 * (y2 - y1))) / Math.log(2) : MAX_ZOOM;
        float zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zx, zy)));
        return new CameraPosition(point((x1 + x2) / 2, (y1 + y2) / 2, 1), zoom, 0, 0);
    }

    private int width() {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return view.getWidth() > 0 ? view.getWidth() : dm.widthPixels;
    }

    private int height() {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return view.getHeight() > 0 ? view.getHeight() : dm.heightPixels;
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static LatLng point(double px, double py, double world) {
        double yy = Math.max(0, Math.min(1, py / world));
        return new LatLng(90 - 360 * Math.atan(Math.exp((yy - 0.5) * 2 * Math.PI)) / Math.PI, px / world * 360 - 180);
    }
}
