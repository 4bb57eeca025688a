/*
 * Sends the requests behind the map of nearby boxes and volunteers: one box's details by code and
 * position, the boxes in an area code, the boxes around a screen point, and a volunteer request
 * that carries a list of candidate volunteers. Each builds a JSON body and passes it, with
 * MainActivity.class and the caller's listener, to MyOkgo.postUrl. No state is kept between calls.
 */
package com.alrilor.mh.app.main.model;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.main.bean.VolunteerBean;
import com.alrilor.mh.app.main.controller.Controller_NewSos;
import com.alrilor.mh.utils.MyOkgo;

import java.util.List;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取附近求助的实现类
 */

public class Model_NewSosImpl implements Controller_NewSos.Model_NewSos {
    @Override
    public void getBoxDetail(String lat, String lnt, String boxCode, MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            // Latitude and longitude arrive as strings and are stored as strings, unlike
            // getBosDate, which stores a LatLng's doubles. Mind the parameter order: lat comes
            // first, lnt second.
            js.put("longitude", lnt);
            js.put("latitude", lat);
            js.put("box_code", boxCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(MainActivity.class, js, myListener, "box_details.html");
    }

    /**
     * 通过区域编码获取急救箱
     *
     * @param area_code
     * @param area_type
     * @param myListener
     */
    @Override
    public void getNumberBoxDetail(String area_code, String area_type, MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("area_code", area_code);
            js.put("area_type", area_type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the area code and type are sent, with no position or phone, so the result depends
        // on the area alone.
        MyOkgo.postUrl(MainActivity.class, js, myListener, "box_list_scope.html");
    }

    /**
     * 拿到当前屏幕的中点
     * @param currentPostion
     * @param scale
     * @param range
     * @param myListener
     */
    @Override
    public void getBosDate(LatLng currentPostion, String scale, String range, MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("longitude", currentPostion.longitude);
            js.put("latitude", currentPostion.latitude);
            js.put("proportion", scale);
            js.put("nearby_range", range);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint and fields are the same as in Model_FirstAidImpl.getBoxPositon.
        MyOkgo.postUrl(MainActivity.class, js, myListener, "box_position.html");
    }

    @Override
    public void getVolunteer(List<VolunteerBean> searchReault, LatLng currentPostion, MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // A null or empty list leaves volunteer_list out of the body entirely rather than
            // sending an empty array. Each entry keeps only position and phone; two volunteers
            // give an array of two objects with fv_la, fv_lg and fv_phone at indices 0 and 1.
            if (searchReault != null && searchReault.size() > 0){
                for (int i = 0; i < searchReault.size(); i++) {
                    JSONObject js_item = new JSONObject();
                    js_item.put("fv_la", searchReault.get(i).getFv_la());
                    js_item.put("fv_lg", searchReault.get(i).getFv_lg());
                    js_item.put("fv_phone", searchReault.get(i).getFv_phone());
                    jsonArray.put(i,js_item);
                }
                js.putOpt("volunteer_list",jsonArray);
            }
            js.put("longitude",currentPostion.longitude);
            js.put("latitude",currentPostion.latitude);
            // The requester's own position and phone are added whether or not a list was sent.
            js.put("phone",MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(MainActivity.class,js,myListener,"sys_volunteer_random.html");
    }

}
