/*
 * Builds and sends the message-list screen's requests: one page of messages of a type, deletion of
 * one message, and one page of articles. Each method puts its parameters plus the current user's
 * phone number into a JSON object. It then posts the object through MyOkgo to its own endpoint,
 * passing Activity_MsgList.class along, and hands the response to the listener. No method parses
 * results or keeps state between calls.
 */
package com.alrilor.mh.app.message.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.message.Controller.Controller_MsgList;
import com.alrilor.mh.app.message.activity.Activity_MsgList;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_MsgListImpl implements Controller_MsgList.Model_MsgList {
    @Override
    public void getMsgList(int count, String type, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // count goes out as text, so 20 is sent as "20".
            jsonObject.put("count", "" + count);
            jsonObject.put("menu_type", type);
            jsonObject.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MsgList.class, jsonObject, myListener, "msg_list.html");
    }

    @Override
    public void deleteMsg(String msgid, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the message id and the phone number are sent, so a delete removes one message
            // at a time.
            jsonObject.put("msgid", msgid);
            jsonObject.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MsgList.class, jsonObject, myListener, "del_msg.html");
    }

    @Override
    public void getArticleList(String count, MyListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // menuType and category are fixed to hd, so this call always asks for that one group
            // whatever the caller wants.
            jsonObject.put("menuType", "hd");
            jsonObject.put("category", "hd");
            // count is already a String here, so the concatenation only turns a null into the text
            // "null".
            jsonObject.put("count", "" + count);
            jsonObject.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MsgList.class, jsonObject, listener, "article_list_new.html");
    }
}
