/*
 * Builds and posts the two requests of the password step, both through MyOkgo.postUrl with
 * Activity_RegisterThird.class. Register sends phone, password, platform, push id and the last
 * known position from BackgroundService. changePassword sends only the phone and the new password.
 * Each call hands its own listener to postUrl.
 */
package com.alrilor.mh.app.login.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.login.Controller.Controller_RegisterAndPwd;
import com.alrilor.mh.app.login.activity.Activity_RegisterThird;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.utils.MyOkgo;

import cn.jpush.android.api.JPushInterface;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates an account (register.html, as the add-contact step does) or sets a new password.
 */
public class Model_RegisterAndPwdImpl implements Controller_RegisterAndPwd.Model_RegisterAndPwd {
    @Override
    public void Register(String phone, String pwd, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone_number", phone);
            jsonObject.put("password", pwd);
            jsonObject.put("landing_code", "");
            jsonObject.put("le", "Android");
            jsonObject.put("token", JPushInterface.getRegistrationID(MyApplication.getContext()));
            // mPosition is a static field of BackgroundService. When it is null, both coordinates
            // go out as the string "0", so the two keys are always present.
            if (BackgroundService.mPosition != null) {
                jsonObject.put("reg_longitude", BackgroundService.mPosition.longitude);
                jsonObject.put("reg_latitude", BackgroundService.mPosition.latitude);
            } else {
                jsonObject.put("reg_longitude", "0");
                jsonObject.put("reg_latitude", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_RegisterThird.class, jsonObject, myListener, "register.html");
    }

    @Override
    public void changePassword(String phone, String pwd, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone_number", phone);
            jsonObject.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_RegisterThird.class, jsonObject, myListener, "change_password.html");
    }
}
