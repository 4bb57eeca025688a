// Stand-in for AMap 3D map SDK's UiSettings: which map controls are on (kept, not drawn).
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControls = true, scaleControls, compass, indoorSwitch = true;

    UiSettings() {
    }

    /**
     * This stub only stores the flag; the real UiSettings shows or hides the control on the map.
     */
    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setIndoorSwitchEnabled(boolean enabled) {
        indoorSwitch = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControls;
    }

    public boolean isCompassEnabled() {
        return compass;
    }

    public boolean isIndoorSwitchEnabled() {
        return indoorSwitch;
    }
}
