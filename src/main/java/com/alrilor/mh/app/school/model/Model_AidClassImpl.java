/*
 * Builds JSON request bodies for the aid-class screen and sends each one through MyOkgo.postUrl,
 * passing Activity_AidClass.class, the body, the caller's MyListener and an endpoint name, so the
 * outcome reaches that listener. The course list and operation plan requests identify the user by
 * the phone number of the current user held by MyApplication. The question download sends only the
 * version of the newest locally stored QuestionBean. The methods share no state and can be called
 * in any order.
 */
package com.alrilor.mh.app.school.model;

import android.text.TextUtils;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.school.Controller.Controller_AidClass;
import com.alrilor.mh.app.school.activity.Activity_AidClass;
import com.alrilor.mh.db.model.QuestionBean;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class Model_AidClassImpl implements Controller_AidClass.Model_AidClass {


    @Override
    public void getCourseList(String count, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The user id sent is the current user's phone number, so getUser_2 must already
            // return a logged-in user when this runs.
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("count", count);
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the body is still posted with whatever
            // keys were set before the failure.
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_AidClass.class, jsonObject, myListener, "course_list.html");

    }

    @Override
    public void setOperationPlan(String lpid, String course_code, String course_name, String operation, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("lpid", lpid);
            jsonObject.put("course_code", course_code);
            jsonObject.put("course_name", course_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_AidClass.class, jsonObject, myListener, "operation_plan.html");

    }

    @Override
    public void getOrderQuestion(MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // findLast returns the most recently stored QuestionBean row, or null when the table
            // is empty.
            QuestionBean questionBean = DataSupport.findLast(QuestionBean.class);
            // A missing row and a blank version are treated alike, and both send the literal
            // "empty", so the key is always present.
            if (questionBean != null && !TextUtils.isEmpty(questionBean.getVersion())) {
                jsonObject.put("version", questionBean.getVersion());
            } else {
                jsonObject.put("version", "empty");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_AidClass.class, jsonObject, myListener, "down_question.html");

    }
}
