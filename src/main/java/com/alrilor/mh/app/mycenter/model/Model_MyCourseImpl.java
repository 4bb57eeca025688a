/*
 * Lists and cancels the signed-in user's training courses by posting JSON to get_my_train.html and
 * del_my_train.html through MyOkgo.postUrl, with replies on the caller's MyListener. getMyCourse
 * needs getUser_2() to be non-null. deleteCourse identifies the course only by register_id and
 * sends no phone number.
 */
package com.alrilor.mh.app.mycenter.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.activity.Activity_MyCourse;
import com.alrilor.mh.app.mycenter.controller.Controller_MyCourse;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_MyCourseImpl implements Controller_MyCourse.Model_MyCourse {
    /**
     * count is sent under the key count.
     */
    @Override
    public void getMyCourse(String count, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            // The user is keyed as phone here, not phone_number.
            jsonObject.put("phone", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("count",count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MyCourse.class, jsonObject, listener, "get_my_train.html");
    }

    @Override
    public void deleteCourse(String register_id, String cancel_reason, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            // If cancel_reason is null, JSONObject.put removes the key, so the request then
            // carries only register_id.
            jsonObject.put("register_id",register_id);
            jsonObject.put("cancel_reason",cancel_reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MyCourse.class, jsonObject, listener, "del_my_train.html");
    }
}
