/*
 * Requests one page of a conversation's ask history by posting the current user's phone number,
 * the page count and the dialog id to ask_list.html through MyOkgo.postUrl.
 */
package com.alrilor.mh.app.school.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.school.Controller.Controller_AskHistory;
import com.alrilor.mh.app.school.activity.Activity_AskHistory;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_AskHistoryImpl implements Controller_AskHistory.Model_AskHistory {
    @Override
    public void getHistory(String dialogID, String count, MyListener myListener) {


        JSONObject jsonObject = new JSONObject();
        try {
            // The server key here is phoneNumber, not the userid used by other models, so the keys
            // must match this endpoint.
            jsonObject.put("phoneNumber", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("count", count);
            jsonObject.put("dialogId", dialogID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_AskHistory.class, jsonObject, myListener, "ask_list.html");
    }

}
