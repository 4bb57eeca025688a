/*
 * Turns a scanned URL into a signed request. Every query parameter of the URL becomes a field of a
 * JSON object, and the current user's phone is appended. The JSON text is then sent as inputData,
 * alongside a sign from MapMd5Utils.getSign and apiLv v2.0. dealUrl sends to
 * submit_orders_new.html and returnGoods to return_back.html; otherwise the two methods are
 * identical.
 */
package com.alrilor.mh.app.main.model;

import android.net.Uri;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.main.activity.Activity_Swip_Result;
import com.alrilor.mh.app.main.controller.Controller_Swip_Result;
import com.alrilor.mh.utils.MyOkgo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MapMd5Utils;
import mh.alrilor.com.utils.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码结束
 */

public class Model_SwipResultImpl implements Controller_Swip_Result.Model_SwipResult {
    @Override
    public void dealUrl(String result,MyListener myListener) {
        Uri uri = Uri.parse(result);
        // getQueryParameterNames throws UnsupportedOperationException for a non-hierarchical URI
        // such as mailto:x, outside the JSONException handler. A repeated key appears once, and
        // getQueryParameter returns its first decoded value.
        Set<String> keys = uri.getQueryParameterNames();
        Iterator<String> iterator = keys.iterator();
        JSONObject js = new JSONObject();
        try {
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = uri.getQueryParameter(key);
                js.put(key,value);
                MyLog.e("iterator", key + "  ===  " + value);
            }
            // These two fields are put after the loop, so they replace any query parameters of the
            // same name. For example, ?box=7&n=2 yields {box:"7", n:"2", param_type:"phone",
            // param_value:<user phone>}.
            js.put("param_type","phone");
            js.put("param_value", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("inputData",js.toString());
        MyLog.gj(js.toString());
        // The sign is computed from the same finished object whose text went into inputData; any
        // field added after this line would be left out of both.
        map.put("sign", MapMd5Utils.getSign("YOUR_SIGN_KEY",js));
        map.put("apiLv","v2.0");
        MyOkgo.postUrl(Activity_Swip_Result.class,map,myListener,"submit_orders_new.html");
    }

    @Override
    public void returnGoods(String result, MyListener myListener) {
        // This method is identical to dealUrl except for its endpoint.
        Uri uri = Uri.parse(result);
        Set<String> keys = uri.getQueryParameterNames();
        Iterator<String> iterator = keys.iterator();
        JSONObject js = new JSONObject();
        try {
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = uri.getQueryParameter(key);
                js.put(key,value);
                MyLog.e("iterator", key + "  ===  " + value);
            }
            js.put("param_type","phone");
            js.put("param_value", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("inputData",js.toString());
        MyLog.gj(js.toString());
        map.put("sign", MapMd5Utils.getSign("YOUR_SIGN_KEY",js));
        map.put("apiLv","v2.0");
        MyOkgo.postUrl(Activity_Swip_Result.class,map,myListener,"return_back.html");
    }
}
