// Stand-in for AMap 3D map SDK's MapView: a plain FrameLayout holding one AMap; nothing is drawn.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        super(context);
        BitmapDescriptorFactory.setContext(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.setContext(context);
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        Bundle camera = savedInstanceState == null ? null : savedInstanceState.getBundle("amap.camera");
        if (camera != null) getMap().restore(camera);
    }

    /**
     * Empty in this stub, as is onPause; the real MapView resumes and pauses map drawing here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBundle("amap.camera", getMap().save());
    }

    public void onDestroy() {
        if (map != null) map.destroy();
    }
}
