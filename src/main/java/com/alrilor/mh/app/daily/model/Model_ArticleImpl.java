/*
 * Builds the JSON request bodies for collecting an article and for submitting a task, and posts
 * them through MyOkgo.postUrl to fixed endpoint names. Each body carries the current user's phone
 * number, read from MyApplication's user. The caller's MyListener is passed straight through, so
 * the caller gets the raw response.
 */
package com.alrilor.mh.app.daily.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.daily.Controller.Controller_Article;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_ArticleImpl implements Controller_Article.Model_Article {
    @Override
    public void setIsCollection(String article_type,String id, String type, MyListener myListener) throws JSONException {
        // There is no try block here, so a JSONException from put goes to the caller, which is why
        // the method declares it.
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
        // A failed put is only logged, and the request is still posted with whatever fields were
        // added before it.
        try {
            jsonObject.put("value",value);
            jsonObject.put("typeCode",typeCode);
            jsonObject.put("phoneNumber", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Base_Activity.class,jsonObject,myListener,"submit_task.html");
    }
}
