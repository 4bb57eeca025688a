/*
 * Loads a question's details and its paged answers, and likes an answer. Each method posts a JSON
 * body through MyOkgo.postUrl with Activity_QuestionDetail.class and the endpoint name, and the
 * result reaches the caller's MyListener. The detail request sends only the question id, while the
 * list and like requests also send the current user's phone number.
 */
package com.alrilor.mh.app.school.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.school.Controller.Controller_QuesDetail;
import com.alrilor.mh.app.school.activity.Activity_QuestionDetail;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_QuesDetailImpl implements Controller_QuesDetail.Model_QuesDetail {
    @Override
    public void getQuestionDetail(String id, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the question id is sent; no user identity goes with the detail request.
            jsonObject.put("qaid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_QuestionDetail.class, jsonObject, myListener, "get_qa_details.html");
    }

    @Override
    public void getQuestionAnswerList(String id, String count, String type, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qaid", id);
            // The user goes under phone here, but under userid in isLike, so each key must match
            // its own endpoint.
            jsonObject.put("phone", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("count", count);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_QuestionDetail.class, jsonObject, myListener, "get_qaAnswer_list.html");
    }

    @Override
    public void isLike(String anid, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The answer being liked is identified by anid, and the server receives it alongside
            // the current user's phone number.
            jsonObject.put("anid", anid);
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_QuestionDetail.class, jsonObject, myListener, "answer_likes.html");
    }
}
