/*
 * Builds the logout request body from the phone number held by
 * MyApplication.getInstance().getUser_2(), adds apiLv "v2.0", and posts it to logout.html, handing
 * the raw response to the caller's listener.
 */
package com.alrilor.mh.app.mycenter.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.activity.Activity_Setting;
import com.alrilor.mh.app.mycenter.controller.Controller_Setting;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_SettingImpl implements Controller_Setting.Model_Setting {

    @Override
    public void logout( MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only printed, so the request is still posted with whatever
        // fields were added before it failed.
        try {
            jsonObject.put("apiLv","v2.0");
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Setting.class,jsonObject,myListener,"logout.html");
    }
}
