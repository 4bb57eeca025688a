/*
 * Posts two kinds of user submission for the question screens. submitResult reports the answer to
 * one planned question along with its course and question identifiers. submitTask sends a task
 * value with its type code. Both attach the user's phone number and forward the raw response to
 * the caller's MyListener.
 */
package com.alrilor.mh.app.question.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.question.Controller.Controller_FragmentQues;
import com.alrilor.mh.app.question.activity.Activity_OrderQuestion;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_FragmentQuesImpl implements Controller_FragmentQues.Model_FragmentQues {
    @Override
    public void submitResult(String lpid, String course_code, String course_name, String question_num, String questionid, String question_title, String answer_results, MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        try {

            jsonObject.put("lpid",lpid);
            jsonObject.put("course_code",course_code);
            jsonObject.put("course_name",course_name);
            jsonObject.put("question_num",question_num);
            jsonObject.put("questionid",questionid);
            jsonObject.put("question_title",question_title);
            jsonObject.put("answer_results",answer_results);
            // The userid field carries the phone number, not a separate id.
            jsonObject.put("userid",MyApplication.getInstance().getUser_2().getPhone_number());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_OrderQuestion.class,jsonObject,myListener,"plan_answer_result.html");
    }

    @Override
    public void submitTask(String type ,String content, MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        try {
            // This endpoint uses camelCase keys (typeCode, phoneNumber), unlike the snake_case
            // keys in submitResult, so each key must stay spelled exactly as written.
            jsonObject.put("value",content);
            jsonObject.put("typeCode",type);
            jsonObject.put("phoneNumber",MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Base_Activity.class,jsonObject,myListener,"submit_task.html");
    }
}
