/*
 * Saves one privacy setting for the signed-in user by posting the phone number from getUser_2()
 * together with the given type and privacy strings to edit_privacy.html through MyOkgo.postUrl.
 * The reply arrives on the listener. A JSONException is only printed, and the post still goes out.
 */
package com.alrilor.mh.app.mycenter.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.activity.Activity_Private;
import com.alrilor.mh.app.mycenter.controller.Controller_Private;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_PrivateImpl implements Controller_Private.Model_Private {
    @Override
    public void save(String type, String privacy, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("type",type);
            jsonObject.put("privacy",privacy);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Private.class,jsonObject,listener,"edit_privacy.html");
    }
}
