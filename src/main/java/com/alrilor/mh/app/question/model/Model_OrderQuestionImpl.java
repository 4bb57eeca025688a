/*
 * Wraps three study-plan requests, each keyed by the user's phone number under userid: fetching a
 * plan's question outline, setting an operation on a plan, and listing courses. Each method builds
 * its JSON body, posts it to its own endpoint through MyOkgo and leaves parsing to the caller's
 * MyListener.
 */
package com.alrilor.mh.app.question.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.question.Controller.Controller_OrderQuestion;
import com.alrilor.mh.app.question.activity.Activity_OrderQuestion;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_OrderQuestionImpl implements Controller_OrderQuestion.Model_OrderQuestion {
    @Override
    public void getOutLine(String lpid, String course_code, String count, MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("lpid",lpid);
            jsonObject.put("course_code",course_code);
            jsonObject.put("count",count);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_OrderQuestion.class,jsonObject,myListener,"plan_answer_list.html");
    }

    @Override
    public void setOperationPlan(String lpid, String course_code, String course_name, String operation_type, MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("lpid",lpid);
            jsonObject.put("course_code",course_code);
            jsonObject.put("course_name",course_name);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_OrderQuestion.class,jsonObject,myListener,"operation_plan.html");
    }

    @Override
    public void getCourseList(String count, MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("count",count);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_OrderQuestion.class,jsonObject,myListener,"course_list.html");
    }
}
