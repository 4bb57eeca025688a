/*
 * Builds and posts the request bodies for the daily screen: the article list, the app message and
 * a like or unlike on an article. Each method sends the current user's phone number, under the key
 * userid or phone depending on the endpoint. Each one hands the caller's MyListener to
 * MyOkgo.postUrl, so the response goes back to the presenter unparsed.
 */
package com.alrilor.mh.app.daily.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.daily.Controller.Controller_Daily;
import com.alrilor.mh.app.daily.fragment.Fragment_Daily;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_DailyImpl implements Controller_Daily.Model_Find {

    @Override
    public void getArticleList(int count, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The user is identified by phone number even though the key is userid.
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
            // The count is sent as text, so a count of 20 becomes "20".
            jsonObject.put("count",""+count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Fragment_Daily.class,jsonObject,myListener,"daily_list.html");
    }

    @Override
    public void getAppMsg(MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone",MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Fragment_Daily.class,jsonObject,myListener,"first_aid_express.html");
    }

    @Override
    public void isLike(String type_id, String type, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The type key is fixed to "article" here. The caller's type goes under operation
            // instead, and Presenter_DailyImpl reports it back to the view.
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("operation",type);
            jsonObject.put("type","article");
            jsonObject.put("type_id",type_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Fragment_Daily.class,jsonObject,myListener,"daily_likes.html");
    }

}
