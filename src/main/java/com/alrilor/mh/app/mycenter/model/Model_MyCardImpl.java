/*
 * Requests the signed-in user's coupon list by posting a fixed type_code and the phone number from
 * getUser_2() to coupon_list.html through MyOkgo.postUrl. The reply arrives on the caller's
 * MyListener, and getUser_2() must be non-null.
 */
package com.alrilor.mh.app.mycenter.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.activity.Activity_MyCard;
import com.alrilor.mh.app.mycenter.controller.Controller_MyCard;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_MyCardImpl implements Controller_MyCard.Model_MyCard {
    @Override
    public void getCardList(String type, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("type_code","px");
            jsonObject.put("phone", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MyCard.class, jsonObject, listener, "coupon_list.html");
    }
}
