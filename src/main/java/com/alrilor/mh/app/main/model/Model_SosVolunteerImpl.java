/*
 * Sends the requests a volunteer makes during a rescue: locating boxes around a point, reporting a
 * rescue step, posting a chat start or end message, and fetching a user's details. Each builds a
 * JSON body and passes it, with Activity_Sos_Volunteer.class and the caller's listener, to
 * MyOkgo.postUrl. Nothing is stored between calls.
 */
package com.alrilor.mh.app.main.model;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.main.activity.Activity_Sos_Volunteer;
import com.alrilor.mh.app.main.controller.Controller_Sos_Volunteer;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢救界面的Model
 */

public class Model_SosVolunteerImpl implements Controller_Sos_Volunteer.Model_SosVolunteer {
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
            // A null currentPostion throws NullPointerException here, before anything is sent.
            js.put("longitude", currentPostion.longitude);
            js.put("latitude", currentPostion.latitude);
            js.put("proportion", "12.5");
            js.put("nearby_range", "10000");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Sos_Volunteer.class, js, myListener, "box_position.html");
    }

    /**
     * Same body as Model_MainImpl.rescueProcess; only the first postUrl argument, the owning class
     * and the leaving out of a missing position differ.
     */
    @Override
    public void rescueProcess(String operation_mode, LatLng mPosition, String type, String eventID, String rescue_per, MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
            js.put("eventid",eventID);
            js.put("operation_mode", operation_mode);
            js.put("type", type);
            js.put("rescue_per", rescue_per);
            // Without a fix yet, the step is reported without coordinates.
            if (mPosition != null) {
                js.put("longitude",mPosition.longitude);
                js.put("latitude",mPosition.latitude);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Sos_Volunteer.class, js, myListener, "rescue_process.html");
    }

    @Override
    public void help_message(String address, String lat, String lnt, String type, String uid, String sid, String cg, MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
            // The address field carries a fixed text followed by the current user's name, and lg
            // and la are always "0", so this message carries no location.
            js.put("address","有人参与回复消息了"+ MyApplication.getInstance().getUser_2().getUsername());
            js.put("lg","0");
            js.put("la","0");
            // Any type other than exactly "imStart", null included, is sent as "imEnd"; the
            // literal comes first, so a null type cannot throw.
            if ("imStart".equals(type)){
                js.put("type","imStart");
            }else {
                js.put("type","imEnd");
            }
            js.put("uid",address);
            js.put("sid",sid);
            js.put("cg",cg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Sos_Volunteer.class,js,myListener,"help_message.html");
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
            js.put("phone_number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the same as in Model_SosImpl.getUserInfo; only the first argument to postUrl
        // differs.
        MyOkgo.postUrl(Activity_Sos_Volunteer.class, js, myListener, "user_details.html");
    }
}
