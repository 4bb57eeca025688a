// Stand-in for AMap 3D map SDK's Marker: a marker on an AMap, kept as a plain object; the map records whether its info window is shown.
package com.amap.api.maps.model;

import java.util.ArrayList;

public final class Marker {
    public interface Host {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);
    }

    private final Host map;
    private final String id;
    private LatLng position;
    private String title, snippet;
    private ArrayList<BitmapDescriptor> icons;
    private final float anchorU, anchorV;
    private final int period;
    private Object object;

    public Marker(Host map, String id, MarkerOptions o) {
        this.map = map;
        this.id = id;
        position = o.getPosition();
        title = o.getTitle();
        snippet = o.getSnippet();
        icons = o.getIcons();
        anchorU = o.getAnchorU();
        anchorV = o.getAnchorV();
        period = o.getPeriod();
    }

    public String getId() {
        return id;
    }

    public void remove() {
        map.removeMarker(this);
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Only the field changes in this stub; the real Marker also moves the drawn marker.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * The icon is only stored here; the real Marker redraws with it.
     */
    public void setIcon(BitmapDescriptor icon) {
        icons = new ArrayList<>();
        if (icon != null) icons.add(icon);
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return new ArrayList<>(icons);
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public int getPeriod() {
        return period;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.isInfoWindowShown(this);
    }

    @Override
    public String toString() {
        return id + " " + title + " " + position;
    }
}
