/*
 * Requests the message-type list for the logged-in user. It posts a JSON body holding only the
 * current user's phone number to msg_type_list.html and leaves the raw response to the given
 * listener.
 */
package com.alrilor.mh.app.message.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.message.Controller.Controller_MessageCenter;
import com.alrilor.mh.app.message.activity.Activity_MessageCenter;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_MessgeCenterIMpl implements Controller_MessageCenter.Model_MessageCenter {
    @Override
    public void getMsgType(MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        // A JSONException while building the body is only printed, and the post is still sent with
        // whatever was added.
        try {
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MessageCenter.class,jsonObject,myListener,"msg_type_list.html");
    }
}
