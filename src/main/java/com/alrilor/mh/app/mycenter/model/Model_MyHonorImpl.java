/*
 * Fetches the signed-in user's badges and sets one to be worn, posting JSON to get_my_badge.html
 * and user_wear_badge.html through MyOkgo.postUrl. Both calls key the user as phone, read from
 * getUser_2(), which must be non-null.
 */
package com.alrilor.mh.app.mycenter.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.activity.Activity_MyHonor;
import com.alrilor.mh.app.mycenter.controller.Controller_MyHonor;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_MyHonorImpl implements Controller_MyHonor.Model_MyHonor {
    @Override
    public void getHonorList(MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MyHonor.class, jsonObject, listener, "get_my_badge.html");
    }

    @Override
    public void wareHonor(String badge_id, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            // If badge_id is null, JSONObject.put drops the key, and the request then carries only
            // phone.
            jsonObject.put("badge_id",badge_id);
            jsonObject.put("phone", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MyHonor.class, jsonObject, listener, "user_wear_badge.html");
    }
}
