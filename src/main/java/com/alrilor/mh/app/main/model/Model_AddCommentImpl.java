/*
 * Builds the JSON body for rating a finished help event and hands it to MyOkgo.postUrl with the
 * endpoint name; the caller's listener receives the outcome. The current user's phone number is
 * read from the application singleton, so a user must already be set there before addComment runs.
 */
package com.alrilor.mh.app.main.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.main.activity.Activity_Comment;
import com.alrilor.mh.app.main.controller.Controller_Comment;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论界面
 */

public class Model_AddCommentImpl implements Controller_Comment.Model_addComment {
    /**
     * 评论
     * @param evaluate
     * @param enentId
     * @param speedEvaluate
     * @param attitudeEvaluate
     * @param content
     * @param myListener
     */
    @Override
    public void addComment(String evaluate, String enentId, String speedEvaluate, String attitudeEvaluate, String content, MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());
            js.put("syn_evalute", evaluate);
            js.put("eventid", enentId);
            js.put("speed_evalute", speedEvaluate);
            js.put("attitude_evalute",attitudeEvaluate);
            js.put("content_evalute",content);
        } catch (JSONException e) {
            // If a put fails, the stack trace is printed and the request still goes out with only
            // the fields stored before the failure.
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Comment.class,js,myListener,"help_evaluate.html");
    }
}
