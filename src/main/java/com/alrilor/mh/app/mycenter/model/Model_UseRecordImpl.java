/*
 * Posts usage-record list and delete requests for the current user through MyOkgo.postUrl, with
 * Fragment_Goods.class as the first argument; responses go unparsed to the caller's listener.
 */
package com.alrilor.mh.app.mycenter.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.controller.Controller_UseRecord;
import com.alrilor.mh.app.mycenter.fragment.Fragment_Goods;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_UseRecordImpl implements Controller_UseRecord.Model_UseRecord {

    @Override
    public void getRecord(int count, MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        try {
            // count is sent as a string, so 20 becomes "20", unlike getSosList, which sends it as
            // a JSON number.
            jsonObject.put("count",count+"");
            jsonObject.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Fragment_Goods.class,jsonObject,myListener,"usage_record.html");
    }

    @Override
    public void delete(String id, MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("eventid",id);

            // Shares del_event.html with the SOS delete, which sends type "event" instead of
            // "order".
            jsonObject.put("type","order");
            jsonObject.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Fragment_Goods.class,jsonObject,myListener,"del_event.html");
    }
}
