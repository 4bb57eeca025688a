/*
 * Builds three small JSON bodies for the launch screen and posts each through MyOkgo.postUrl with
 * Activity_Launcher.class, handing over the caller's listener. The SSO check reads the stored user
 * from MyApplication and the JPush registration id. The version request sends the installed
 * version code, and the question request sends the version of the newest local question row. The
 * methods share no state, so they can be called in any order.
 */
package com.alrilor.mh.app.login.model;

import android.text.TextUtils;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.login.Controller.Controller_Launcher;
import com.alrilor.mh.app.login.activity.Activity_Launcher;
import com.alrilor.mh.db.model.QuestionBean;
import com.alrilor.mh.utils.MyOkgo;
import com.alrilor.mh.utils.UpdateVersinUtils;

import cn.jpush.android.api.JPushInterface;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Launch requests: the single-sign-on check of the saved user on this device, the latest app
 * version and the question-bank download list.
 */
public class Model_LauncherImpl implements Controller_Launcher.Model_Launcher {
    @Override
    public void checkSsoLogin(MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Requires a stored user. getUser_2() is dereferenced directly, and only JSONException
            // is caught, so a null user ends the call with a NullPointerException before anything
            // is posted.
            jsonObject.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("token", JPushInterface.getRegistrationID(MyApplication.getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Launcher.class, jsonObject, myListener, "sso_login.html");
    }

    @Override
    public void getVersion(MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("le", "Android");
            // The version code is sent as a string; for example, 23 becomes "23".
            jsonObject.put("versionCode", String.valueOf(UpdateVersinUtils.getVersionCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Launcher.class, jsonObject, myListener, "app_version.html");
    }

    @Override
    public void getOrderQuestion(MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // LitePal's findLast returns the row with the highest id, or null when the table is
            // empty.
            QuestionBean questionBean = DataSupport.findLast(QuestionBean.class);
            // A missing row, or a row whose version is null or empty, sends "empty"; a last row
            // with version "7" sends "7".
            if (questionBean != null && !TextUtils.isEmpty(questionBean.getVersion())) {
                jsonObject.put("version", questionBean.getVersion());
            } else {
                jsonObject.put("version", "empty");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Launcher.class, jsonObject, myListener, "down_question.html");
    }
}
