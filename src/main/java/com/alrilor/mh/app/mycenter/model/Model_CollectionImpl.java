/*
 * Posts article-collection requests for the signed-in user through MyOkgo.postUrl. setIsCollection
 * sends the article id, a type and an article_type to collect_article.html. getList asks
 * collect_article_list.html for the user's collected articles, passing the caller's count string.
 * Replies reach the caller's MyListener.
 */
package com.alrilor.mh.app.mycenter.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.activity.Activity_Collection;
import com.alrilor.mh.app.mycenter.controller.Controller_Collection;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_CollectionImpl implements Controller_Collection.Model_Collcetion {
    @Override
    public void setIsCollection(String article_type, String id, String type, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            // The id parameter goes out under the key healthid. type and article_type are passed
            // through unchanged.
            jsonObject.put("healthid", id);
            jsonObject.put("type", type);
            jsonObject.put("article_type", article_type);
            // getUser_2() must be non-null. A NullPointerException here is not caught by the
            // JSONException handler, so no request is sent.
            jsonObject.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Collection.class, jsonObject, listener, "collect_article.html");
    }

    /**
     * count is sent under the key count.
     */
    @Override
    public void getList(String count, MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("count", count);
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Collection.class,jsonObject,myListener,"collect_article_list.html");
    }

    @Override
    public void submitTask(String article_type, String id, MyListener listener) {

    }
}
