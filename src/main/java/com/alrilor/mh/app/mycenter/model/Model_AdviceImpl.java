/*
 * Sends the user's feedback text, keyed by the signed-in user's phone number, as JSON to
 * feedback.html through MyOkgo.postUrl, and the reply reaches the caller's MyListener. getUser_2()
 * must be non-null, and a JSONException is only printed before the post still happens.
 */
package com.alrilor.mh.app.mycenter.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.activity.Activity_Advice;
import com.alrilor.mh.app.mycenter.controller.Controller_Advice;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_AdviceImpl implements Controller_Advice.Model_Advice {
    @Override
    public void advice(String content, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("content",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Advice.class, jsonObject, listener, "feedback.html");
    }
}
