/*
 * Fetches a page of questions of one type by posting the current user's phone number, the type and
 * the page count to get_qa_list.html with Activity_MoreQuestion.class through MyOkgo.postUrl.
 */
package com.alrilor.mh.app.school.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.school.Controller.Controller_QuestionAll;
import com.alrilor.mh.app.school.activity.Activity_MoreQuestion;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_QuestionAllImpl implements Controller_QuestionAll.Model_QuestionAll {
    @Override
    public void getQuestion(String type, String count, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // count is sent as a string, exactly as the caller passes it, for the server to use in
            // paging.
            jsonObject.put("phone", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("type", type);
            jsonObject.put("count", count);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MoreQuestion.class, jsonObject, myListener, "get_qa_list.html");

    }
}
