/*
 * Sends the requests for raising an emergency call: finding boxes near a point with fixed search
 * values, recording a rescue request from a RequestRescueParams bean, confirming an event's
 * completion, and fetching a user's details by phone number. Each builds a JSON body and hands it
 * to MyOkgo.postUrl with a listener; the class keeps no state. None of these bodies reads the
 * current user's phone from the application singleton.
 */
package com.alrilor.mh.app.main.model;

import android.app.Activity;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.app.main.activity.Activity_Sos;
import com.alrilor.mh.app.main.bean.RequestRescueParams;
import com.alrilor.mh.app.main.controller.Controller_Sos;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.json.MyLocalJsonParser;
import mh.alrilor.com.listener.MyListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 紧急求助的Model
 */

public class Model_SosImpl implements Controller_Sos.Model_Sos {

    /**
     * 获取急救箱的位置
     *
     * @param currentPostion
     * @param myListener
     */
    @Override
    public void getBoxPositon(LatLng currentPostion, MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("longitude", currentPostion.longitude);
            js.put("latitude", currentPostion.latitude);
            // proportion and nearby_range are fixed strings here, the same pair
            // Model_SosVolunteerImpl.getBoxPositon sends, where Model_FirstAidImpl takes them from
            // the caller.
            js.put("proportion", "12.5");
            js.put("nearby_range", "10000");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity.class, js, myListener, "box_position.html");
    }

    @Override
    public void getRescueRecord(RequestRescueParams params, MyListener myListener) {
        JSONObject js = new JSONObject();
        MyLocalJsonParser parser = new MyLocalJsonParser();
        parser.bean2Json(params);
        try {
            // Each list element is read as a VolunteerBean. Any other type throws
            // ClassCastException, which the JSONException handler below does not catch.
            if (params.getVolunteer_list() != null && params.getVolunteer_list().size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < params.getVolunteer_list().size(); i++) {
                    JSONObject js_item = new JSONObject();
                    js_item.put("fv_la", params.getVolunteer_list().get(i).getFv_la());
                    js_item.put("fv_lg", params.getVolunteer_list().get(i).getFv_lg());
                    js_item.put("fv_phone", params.getVolunteer_list().get(i).getFv_phone());
                    jsonArray.put(i,js_item);
                }
                js.putOpt("volunteer_list",jsonArray);
            }
            // The remaining fields are copied from the bean unchanged. With Android's org.json, a
            // getter that returns null removes the key instead of storing it, so unset fields are
            // simply absent.
            js.put("address",params.getAddress());
            js.put("longitude",params.getLongitude());
            js.put("latitude",params.getLatitude());
            js.put("aidType",params.getAidType());
            js.put("is_volunteer",params.getIs_volunteer());
            js.put("aiduser_num",params.getAiduser_num());
            js.put("cg",params.getCg());
            js.put("pushType",params.getPushType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Activity_Sos.class is the first argument here, while getBoxPositon and cancelSuccess
        // pass the plain Activity class.
        MyOkgo.postUrl(Activity_Sos.class,js,myListener,"rescue_record.html");
    }

    /**
     * 求助结束之后点击的确定按钮
     *
     * @param eventId
     * @param myListener
     */
    @Override
    public void cancelSuccess(String eventId, MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("eventid", eventId);
            js.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity.class, js, myListener, "rescue_complete.html");
    }

    /**
     * 发起紧急求助之后获取用户信息
     *
     * @param number
     * @param myListener
     */
    @Override
    public void getUserInfo(String number, MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            // The phone number comes from the caller rather than from the application singleton,
            // so the details of any number passed in can be requested.
            js.put("phone_number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Sos.class, js, myListener, "user_details.html");
    }
}
