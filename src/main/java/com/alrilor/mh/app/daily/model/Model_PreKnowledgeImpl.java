/*
 * Posts the requests for the knowledge list screen: a page of articles of one type, the list of
 * type entries for a fixed dictionary type, and a view count. Each method builds its JSON body,
 * logs any JSONException and still posts through MyOkgo.postUrl, passing
 * Activity_PreKnowledge.class. The response goes unparsed to the caller's MyListener.
 */
package com.alrilor.mh.app.daily.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.daily.Controller.Controller_Pre_Knowledge;
import com.alrilor.mh.app.daily.activity.Activity_PreKnowledge;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_PreKnowledgeImpl implements Controller_Pre_Knowledge.Model_Pre_Knowledge {
    @Override
    public void getArticleList(String type ,String count ,MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",type);
            // count is already a String, so the concatenation changes nothing except that a null
            // count is sent as the text "null".
            jsonObject.put("count",""+ count);
            jsonObject.put("phoneNumber", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_PreKnowledge.class,jsonObject,myListener,"article_list_news.html");
    }

    @Override
    public void getDicType(MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // getDicType sends only this fixed type and no user field.
            jsonObject.put("type","jjzs");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_PreKnowledge.class,jsonObject,myListener,"data_dictionary_type.html");
    }

    @Override
    public void setBrowseCount(String type, String healtnyId, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body has the same keys as Model_MsgDetailImpl.setBrowseCount.
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("healthid",healtnyId);
            jsonObject.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_PreKnowledge.class,jsonObject,myListener,"edit_health_read.html");
    }
}
