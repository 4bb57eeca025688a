/*
 * Lists the signed-in user's tasks and claims a task reward by posting JSON to task_list.html and
 * receive_reward.html through MyOkgo.postUrl. Both calls key the user as phoneNumber from
 * getUser_2(), which must be non-null, and deliver replies to the caller's MyListener.
 */
package com.alrilor.mh.app.mycenter.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.activity.Activity_MyTask;
import com.alrilor.mh.app.mycenter.controller.Controller_MyTask;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_MyTaskImpl implements Controller_MyTask.Model_MyTask {
    @Override
    public void getReward(String task_id, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phoneNumber", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("task_id",task_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MyTask.class, jsonObject, listener, "receive_reward.html");
    }

    @Override
    public void getTaskList(MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phoneNumber", MyApplication.getInstance().getUser_2().getPhone_number());
            // task_version is the fixed string "2.0" on every list request. getReward sends no
            // version.
            jsonObject.put("task_version","2.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MyTask.class, jsonObject, listener, "task_list.html");
    }
}
