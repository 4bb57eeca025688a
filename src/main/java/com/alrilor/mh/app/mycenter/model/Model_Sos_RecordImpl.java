/*
 * Builds JSON request bodies and posts each through MyOkgo.postUrl with Fragment_Sos_Record.class
 * as the first argument, passing the response straight to the caller's listener without parsing
 * it. The user-info lookup sends the phone number it is given, while the list and delete requests
 * read the current user's phone number from MyApplication. A JSONException while building a body
 * is printed and the request is still sent.
 */
package com.alrilor.mh.app.mycenter.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.controller.Controller_Sos_Record;
import com.alrilor.mh.app.mycenter.fragment.Fragment_Sos_Record;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_Sos_RecordImpl implements Controller_Sos_Record.Model_Sos_Record{


    @Override
    public void getUserInfo(String phoneName, MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone_number",phoneName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Fragment_Sos_Record.class,jsonObject,myListener,"user_details.html");
    }

    /**
     * endpoint is used as the request path itself; count is sent as a JSON number, e.g. 20, not
     * the string "20".
     */
    @Override
    public void getSosList(String endpoint, int  count, MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("count",count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Fragment_Sos_Record.class,jsonObject,myListener,endpoint);
    }

    @Override
    public void deleteSos(String id, MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("type","event");
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("eventid",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Fragment_Sos_Record.class,jsonObject,myListener,"del_event.html");
    }
}
