/*
 * Asks for first-aid box positions around a map point: the point's longitude and latitude and the
 * caller's zoom and range strings go into one JSON object. That object goes to MyOkgo.postUrl for
 * box_position.html, with Activity_FirstAid.class as the first argument.
 */
package com.alrilor.mh.app.main.model;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.app.main.activity.Activity_FirstAid;
import com.alrilor.mh.app.main.controller.Controller_FirstAid;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_FirstAidImpl implements Controller_FirstAid.Model_FirstAid {
    /**
     * 加载急救箱位置
     * @param currentPostion
     * @param zoom
     * @param rang
     * @param myListener
     */
    @Override
    public void getBoxPositon(LatLng currentPostion, String zoom, String rang,MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            // Coordinates are stored as doubles; org.json rejects NaN or infinite values with
            // JSONException, which leaves every later field unset.
            js.put("longitude",currentPostion.longitude);
            js.put("latitude",currentPostion.latitude);
            js.put("proportion",zoom);
            js.put("nearby_range",rang);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_FirstAid.class,js,myListener,"box_position.html");
    }
}
