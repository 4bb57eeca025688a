/*
 * Handles volunteer-certification requests. registerVolunteer posts the signed-in user's phone
 * number. submitApplyMsg sends the whole ApplyVolunteerParams bean as a serialized inputData
 * string, together with a sign from MapMd5Utils.getSign and an API level. getAliToken posts
 * straight through OkGo to BASE_URL and turns the raw string body into a success or failure on the
 * listener. Every result goes to the caller's MyListener.
 */
package com.alrilor.mh.app.mycenter.model;

import android.text.TextUtils;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.activity.Activity_ApplyForVolunteer;
import com.alrilor.mh.app.mycenter.bean.ApplyVolunteerParams;
import com.alrilor.mh.app.mycenter.controller.Controller_ApplyVolunteer;
import com.alrilor.mh.utils.MyOkgo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.json.MyLocalJsonParser;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MapMd5Utils;
import mh.alrilor.com.utils.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_ApplyVolunteerImpl implements Controller_ApplyVolunteer.Model_ApplyVolunteer {
    @Override
    public void registerVolunteer( MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            // The key is userid, but the value is the phone number from getUser_2(), which must be
            // non-null.
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_ApplyForVolunteer.class, jsonObject, listener, "get_user_volunteer_cer.html");
    }

    @Override
    public void submitApplyMsg(ApplyVolunteerParams bean, MyListener listener) {
        HashMap<String,String> params=new HashMap<>();
        MyLocalJsonParser parser=new MyLocalJsonParser();
        // inputData is the serialized form of the whole bean, built before any signing.
        String inputData=parser.bean2Json(bean);
        params.put("inputData",inputData);
        // This object is never posted. It only feeds getSign below, so the sign is computed from
        // these eleven fields while the server receives inputData built from the bean.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("realname",bean.getRealname());
            jsonObject.put("identity",bean.getIdentity());
            jsonObject.put("province_code",bean.getProvince_code());
            jsonObject.put("province_name",bean.getProvince_name());
            jsonObject.put("city_code",bean.getCity_code());
            jsonObject.put("city_name",bean.getCity_name());
            jsonObject.put("county_code",bean.getCounty_code());
            jsonObject.put("county_name",bean.getCounty_name());
            jsonObject.put("address",bean.getAddress());
            jsonObject.put("pic_urls",bean.getPic_urls());
            jsonObject.put("is_rec",bean.getIs_rec());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String sign = MapMd5Utils.getSign("YOUR_SIGN_KEY", jsonObject);
        params.put("sign",sign);
        // At this point params holds exactly three entries: inputData, sign and apiLv.
        params.put("apiLv","v2.0");
        MyLog.gj("zhiyuanzherenzheng"+params.toString());
        MyOkgo.postUrl(Activity_ApplyForVolunteer.class,params, listener, "ins_user_volunteer_cer.html");
    }


    @Override
    public void getAliToken(MyListener listener) {
        // Unlike the other calls, this one bypasses MyOkgo.postUrl and posts with no body through
        // OkGo directly, tagged with this model instance.
        OkGo.<String>post(MyConstant.BASE_URL+"ali_get_token.html")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A successful response whose body is null or empty is reported as a
                        // failure with a fixed message.
                        if(!TextUtils.isEmpty(response.body())){
                            listener.onSuccess(response.body());
                        }else{
                            listener.onFailure("失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // When an error arrives, a non-empty body is passed on as the failure
                        // text. Otherwise the same fixed message is used.
                        super.onError(response);
                        if(!TextUtils.isEmpty(response.body())){
                            listener.onFailure(response.body());
                        }else{
                            listener.onFailure("失败");
                        }
                    }
                });
    }

}
