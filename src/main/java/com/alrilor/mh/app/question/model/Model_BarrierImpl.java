/*
 * Builds a JSON body holding only the signed-in user's phone number and posts it to
 * get_checkpoints.html through MyOkgo. Handling of the response is left entirely to the caller's
 * MyListener.
 */
package com.alrilor.mh.app.question.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.daily.activity.Activity_ArticalDetail;
import com.alrilor.mh.app.question.Controller.Controller_Barrier;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_BarrierImpl implements Controller_Barrier.Model_Barrier {
    @Override
    public void getBarrierList(MyListener myListener) {
        // If the put throws, the stack trace is printed and the request is still posted with an
        // empty body.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone",MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_ArticalDetail.class,jsonObject,myListener,"get_checkpoints.html");
    }
}
