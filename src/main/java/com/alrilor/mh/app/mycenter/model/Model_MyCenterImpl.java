/*
 * Handles profile requests for the signed-in user. editInfo sends a new nickname, getInfoMsg asks
 * for user info, newImg posts a picture URL to head_portrait.html, and getAliToken fetches a token
 * string straight from BASE_URL. newImg builds a signed form the way the volunteer submission
 * does: it serializes a private Params holder into inputData and signs a parallel JSONObject.
 * Every result reaches the caller's MyListener, and each method except getAliToken needs
 * getUser_2() to be non-null.
 */
package com.alrilor.mh.app.mycenter.model;

import android.text.TextUtils;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.activity.Activity_MyCourse;
import com.alrilor.mh.app.mycenter.controller.Controller_MyCenter;
import com.alrilor.mh.utils.MyOkgo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;

import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.json.MyLocalJsonParser;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MapMd5Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_MyCenterImpl implements Controller_MyCenter.Model_MyCenter {
    @Override
    public void editInfo(String nick, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
            // Only username is sent besides the phone number, so no other profile field is part of
            // this request.
            jsonObject.put("username",nick);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MyCourse.class,jsonObject,listener,"edit_users_new.html");
    }

    @Override
    public void getInfoMsg(MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request carries just the phone number. The returned info comes back as the
        // listener's result.
        MyOkgo.postUrl(Activity_MyCourse.class,jsonObject,listener,"user_info.html");
    }

    @Override
    public void newImg(File file, String background_url, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        // Params holds the same two values that jsonObject receives below, so inputData and the
        // sign are built from the same phone number and picture URL.
        Params headParams=new Params(MyApplication.getInstance().getUser_2().getPhone_number(),background_url);
        MyLocalJsonParser parser=new MyLocalJsonParser();
        try {
            // Here the key is phoneNumber rather than phone_number. The object is only signed,
            // never posted.
            jsonObject.put("phoneNumber",MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("pic_url",background_url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String,String> params=new HashMap<>();
        params.put("inputData",parser.bean2Json(headParams));
        // The sign is taken over jsonObject, not over the inputData string. params ends with
        // inputData, sign and apiLv.
        String sign = MapMd5Utils.getSign("YOUR_SIGN_KEY", jsonObject);
        params.put("sign",sign);
        params.put("apiLv","v2.0");
        MyOkgo.postUrl(Activity_MyCourse.class,params,listener,"head_portrait.html");
    }

    @Override
    public void getAliToken(MyListener listener) {
        // Same request and callback handling as Model_ApplyVolunteerImpl.getAliToken. It is a
        // bodiless post tagged with this instance, an empty body becomes a fixed failure message,
        // and an error body is passed through as the failure text.
        OkGo.<String>post(MyConstant.BASE_URL+"ali_get_token.html")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if(!TextUtils.isEmpty(response.body())){
                            listener.onSuccess(response.body());
                        }else{
                            listener.onFailure("失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(!TextUtils.isEmpty(response.body())){
                            listener.onFailure(response.body());
                        }else{
                            listener.onFailure("失败");
                        }
                    }
                });
    }

    /**
     * Holder for the two values newImg serializes into inputData. Because it is an inner,
     * non-static class, each instance keeps a reference to the enclosing model.
     */
    private class Params{
        String phoneNumber;
        String pic_url;

        public Params(String phoneNumber, String pic_url) {
            this.phoneNumber = phoneNumber;
            this.pic_url = pic_url;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }
}
