/*
 * Fetches the details of one evaluation by posting its id under eventid to evaluation_details.html
 * through MyOkgo.postUrl, with the reply delivered to the listener. The request carries no user
 * phone number.
 */
package com.alrilor.mh.app.mycenter.model;

import com.alrilor.mh.app.mycenter.activity.Activity_Advice;
import com.alrilor.mh.app.mycenter.controller.Controller_CommentDetail;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_CommentDetailImpl implements Controller_CommentDetail.Model_CommentDetail {
    @Override
    public void getCommentDetail(String evId, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("eventid",evId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Advice.class,jsonObject,listener,"evaluation_details.html");
    }
}
