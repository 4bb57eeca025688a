/*
 * Sends the requests for the main screen and the help flow. Each method builds a small JSON body
 * and passes it, with a listener and an endpoint name, to MyOkgo.postUrl; results come back only
 * through that listener. The methods share no state and may be called in any order. Most bodies
 * carry the current user's phone from the application singleton, under keys that vary by endpoint:
 * phone_number for most, phone for getUnFinish and ignoreRescue, phoneNumber for submitTask.
 */
package com.alrilor.mh.app.main.model;

import android.app.Activity;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.main.controller.Controller_Main;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */

public class Model_MainImpl implements Controller_Main.Model_Main {
    @Override
    public void getSign(MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(MainActivity.class, js, myListener, "user_sign.html");
    }

    @Override
    public void getUnReadMsg(MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(MainActivity.class, js, myListener, "is_new_msg.html");
    }

    @Override
    public void getUnFinish(MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("phone", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(MainActivity.class, js, myListener, "get_done_help.html");
    }

    /**
     * 正在求助界面用到的方法
     *
     * @param eventId
     * @param myListener
     */
    @Override
    public void cancelSuccess(String eventId, MyListener myListener) {
        // No phone number is sent: the event id alone names the event, with status fixed at "1".
        // The body and endpoint match Model_SosImpl.cancelSuccess.
        JSONObject js = new JSONObject();
        try {
            js.put("eventid", eventId);
            js.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The plain Activity class is the first argument here, where most other requests in this
        // class pass MainActivity.class.
        MyOkgo.postUrl(Activity.class, js, myListener, "rescue_complete.html");
    }

    /**
     * 点击任务详情中的忽略
     *
     * @param eventId
     * @param myListener
     */
    @Override
    public void ignoreRescue(String eventId, MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("phone", MyApplication.getInstance().getUser_2().getPhone_number());
            js.put("eventid", eventId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(MainActivity.class, js, myListener, "ignore_help.html");
    }

    @Override
    public void rescueProcess(String operation_mode, LatLng mPosition, String type, String eventID, String rescue_per, MyListener myListener) {
        // The body carries the rescue step's mode, type and rescue_per exactly as given, together
        // with the event id and the reporter's position.
        JSONObject js = new JSONObject();
        try {
            js.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
            js.put("eventid",eventID);
            js.put("operation_mode", operation_mode);
            js.put("type", type);
            js.put("rescue_per", rescue_per);
            // mPosition is dereferenced without a check, so a null position throws
            // NullPointerException outside the JSONException handler and nothing is sent.
            // Model_SosVolunteerImpl.rescueProcess omits the coordinates in that case instead.
            js.put("longitude",mPosition.longitude);
            js.put("latitude",mPosition.latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(MainActivity.class, js, myListener, "rescue_process.html");
    }

    /**
     *  提交意见
     * @param typeCode
     * @param value
     * @param myListener
     */
    @Override
    public void submitTask(String typeCode, String value, MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("value",value);
            js.put("typeCode",typeCode);
            js.put("phoneNumber",MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Base_Activity.class is the first argument here; the value and type code go out exactly
        // as given.
        MyOkgo.postUrl(Base_Activity.class,js,myListener,"submit_task.html");
    }
}
