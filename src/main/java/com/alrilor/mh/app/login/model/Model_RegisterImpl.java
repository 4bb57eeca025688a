/*
 * Posts the phone and the type to verify_code.html through MyOkgo.postUrl with
 * Activity_RegisterFirst.class; myListener is passed along.
 */
package com.alrilor.mh.app.login.model;

import com.alrilor.mh.app.login.Controller.Controller_Register;
import com.alrilor.mh.app.login.activity.Activity_RegisterFirst;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the SMS code of a phone; type "reg" for a new account, otherwise for a password reset.
 */
public class Model_RegisterImpl implements Controller_Register.Model_Register {
    @Override
    public void vertifyRegister(String type, String phone, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone_number", phone);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_RegisterFirst.class, jsonObject, myListener, "verify_code.html");
    }
}
