/*
 * Packs phone, password, platform and push registration id into one JSON body and posts it to
 * login.html through MyOkgo.postUrl with Activity_Login.class, handing over myListener.
 */
package com.alrilor.mh.app.login.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.login.Controller.Controller_Login;
import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.utils.MyOkgo;

import cn.jpush.android.api.JPushInterface;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with phone and password; the JPush registration id goes along as this device's token.
 */
public class Model_LoginImpl implements Controller_Login.Model_Login {
    @Override
    public void login(String phone, String pwd, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone_number", phone);
            jsonObject.put("password", pwd);
            jsonObject.put("le", "Android");
            jsonObject.put("token", JPushInterface.getRegistrationID(MyApplication.getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Login.class, jsonObject, myListener, "login.html");
    }
}
