/*
 * Builds and posts every request for the article detail screen: loading and adding comments,
 * liking, counting a view, collecting and submitting a task. Each body carries the current user's
 * phone number, under the key userid, phone_number or phoneNumber depending on the endpoint.
 * Collection and task requests pass Base_Activity.class to MyOkgo.postUrl, and the other requests
 * pass Activity_MsgDetail.class. JSON errors are logged and the request is still sent, except in
 * setIsCollection, where the error reaches the caller.
 */
package com.alrilor.mh.app.daily.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.daily.Controller.Controller_MsgDetail;
import com.alrilor.mh.app.daily.activity.Activity_MsgDetail;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_MsgDetailImpl implements Controller_MsgDetail.Model_MsgDetail {
    @Override
    public void getCommentList(int count , String healhtid, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
            // The count is stringified, so a count of 10 is sent as "10".
            jsonObject.put("count",""+ count);
            // The key is spelled healhtid in both comment requests, while setBrowseCount and
            // setIsCollection send healthid.
            jsonObject.put("healhtid",healhtid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MsgDetail.class,jsonObject,myListener,"daily_list_comment.html");
    }

    @Override
    public void addComment(String content, String healthid, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("comment_content",content);
            jsonObject.put("healhtid",healthid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MsgDetail.class,jsonObject,myListener,"daily_comment.html");
    }

    @Override
    public void isLike(String commenttype ,String type_id, String type, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("operation",type);
            // Unlike Model_DailyImpl.isLike, which always sends "article", type comes from the
            // caller here. This lets the same daily_likes endpoint serve both articles and
            // comments.
            jsonObject.put("type",commenttype);
            jsonObject.put("type_id",type_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MsgDetail.class,jsonObject,myListener,"daily_likes.html");
    }

    @Override
    public void setBrowseCount(String type, String healtnyId, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The endpoint is the same one Model_PreKnowledgeImpl.setBrowseCount posts to, with
            // the same three keys.
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("healthid",healtnyId);
            jsonObject.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MsgDetail.class,jsonObject,myListener,"edit_health_read.html");
    }

    @Override
    public void setIsCollection(String article_type, String id, String type, MyListener myListener) throws JSONException {
        // The body matches Model_ArticleImpl.setIsCollection, and a JSONException from put is
        // thrown to the caller instead of being caught.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("healthid",id);
        jsonObject.put("type",type);
        jsonObject.put("article_type",article_type);
        jsonObject.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());
        MyOkgo.postUrl(Base_Activity.class,jsonObject,myListener,"collect_article.html");
    }

    @Override
    public void submitTask(String typeCode, String value, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The keys and endpoint match Model_ArticleImpl.submitTask. Presenter_MsgDetailImpl
            // calls this after a like or a comment succeeds.
            jsonObject.put("typeCode",typeCode);
            jsonObject.put("value",value);
            jsonObject.put("phoneNumber", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Base_Activity.class,jsonObject,myListener,"submit_task.html");
    }
}
