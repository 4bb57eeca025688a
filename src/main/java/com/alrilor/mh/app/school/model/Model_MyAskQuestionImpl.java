/*
 * Handles an ask conversation in two ways: with the app's own server, which opens, records and
 * closes a dialog through MyOkgo.postUrl, and with an external robot service, called directly with
 * OkGo. Each robot request signs itself with ACCOUNT_ID, AUTH_TOKEN and a fresh timestamp from
 * getDateTime, using md5 for the sig query parameter and base64 for the Authorization header.
 * initRobot is expected to return the cid that askQuestion later sends. Results, or the fixed
 * message "failure", go to the caller's MyListener.
 */
package com.alrilor.mh.app.school.model;

import android.text.TextUtils;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.school.Controller.Controller_MyAskQuestion;
import com.alrilor.mh.app.school.activity.Activity_MyAskQuestion;
import com.alrilor.mh.app.school.bean.ConversationMessage;
import com.alrilor.mh.utils.MyOkgo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MyLog;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Model_MyAskQuestionImpl implements Controller_MyAskQuestion.Model_MyAskQuestion {

    // Robot service account credentials
    private static final String ACCOUNT_ID = "YOUR_ACCOUNT_ID";
    /**
     * Both constants feed the sig hash, and ACCOUNT_ID also appears in the robot URL path and in
     * the Authorization value.
     */
    private static final String AUTH_TOKEN = "YOUR_AUTH_TOKEN";

    /**
     * 关闭会话
     */
    @Override
    public void finishConversation(String dialogId, String status, String satisfactionLevel, String comment, MyListener myListener) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("dialogId", dialogId);
            // Blank satisfaction or comment values are sent as "" so that both keys are always
            // present in the closing request.
            jsonObject.put("satisfactionLevel", TextUtils.isEmpty(satisfactionLevel) ? "" : satisfactionLevel);
            jsonObject.put("comment", TextUtils.isEmpty(comment) ? "" : comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MyAskQuestion.class, jsonObject, myListener, "ask_finish.html");
    }

    /**
     * 向服务器添加消息
     */
    @Override
    public void insertMsg(ConversationMessage message, MyListener myListener) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dialogId", message.getDialogId());
            jsonObject.put("type", message.getType());
            jsonObject.put("content", message.getContent());
            // The message time uses getTimeToServer, not any display form the message may keep.
            jsonObject.put("time", message.getTimeToServer());
            jsonObject.put("userName", message.getUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MyAskQuestion.class, jsonObject, myListener, "ask_details_insert.html");
    }

    /**
     * 获取提问会话
     */
    @Override
    public void getAskConversationId(MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A conversation is opened for the current user's phone number; the reply is passed
            // unchanged to the listener.
            jsonObject.put("phoneNumber", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MyAskQuestion.class, jsonObject, myListener, "ask_open.html");
    }

    /**
     * 初始化小机器人
     */
    @Override
    public void initRobot(MyListener myListener) {
        // One timestamp is reused for both sig and auth, so both are computed from the same
        // second.
        String time = getDateTime();
        // The sig is the upper-case MD5 of the account id, token and time joined together with no
        // separators.
        String sig = md5(ACCOUNT_ID + AUTH_TOKEN + time);

        String interfacePath = "/v20160818/robot/init/";
        String url = "http://apis.7moor.com" + interfacePath + ACCOUNT_ID + "?sig=" + sig;
        // For example, with account id "a" and time "1", auth is base64("a:1"), which is "YTox".
        String auth = base64(ACCOUNT_ID + ":" + time);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json;charset=utf-8");
        headers.put("Authorization", auth);
        // The init request sends headers but no body.
        PostRequest<String> request = OkGo.<String>post(url).tag(this)
                .headers(headers);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty success body is reported as the fixed message "failure".
                if (!TextUtils.isEmpty(response.body())) {

                    myListener.onSuccess(response.body());
                } else {
                    myListener.onFailure("failure");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On error the server body is only logged; the listener always gets "failure", so
                // the caller never sees the server's error text.
                super.onError(response);
                if (!TextUtils.isEmpty(response.body())) {
                    MyLog.e("failure", response.body());
                }
                myListener.onFailure("failure");
            }
        });
    }

    /**
     * 提问
     */
    @Override
    public void askQuestion(String cid, String question, MyListener myListener) {
        // Same signing steps as initRobot, repeated with a fresh timestamp because each request
        // must carry its own time.
        String time = getDateTime();
        String sig = md5(ACCOUNT_ID + AUTH_TOKEN + time);
        String interfacePath = "/v20160818/robot/questionAnswer/";
        String url = "http://apis.7moor.com" + interfacePath + ACCOUNT_ID + "?sig=" + sig;
        String auth = base64(ACCOUNT_ID + ":" + time);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json;charset=utf-8");
        headers.put("Authorization", auth);
        JSONObject jsonObject = new JSONObject();
        try {
            // The cid is expected to come from the conversation that initRobot set up.
            jsonObject.put("cid", cid);
            jsonObject.put("question", question);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike initRobot, this request has a JSON body holding cid and question.
        PostRequest<String> request = OkGo.<String>post(url).tag(this)
                .upJson(jsonObject)
                .headers(headers);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {

                    myListener.onSuccess(response.body());
                } else {
                    myListener.onFailure("failure");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!TextUtils.isEmpty(response.body())) {
                    MyLog.e("failure", response.body());
                }
                myListener.onFailure("failure");
            }
        });
    }


    /**
     * Returns the upper-case hex MD5 of the text.
     */
    public String md5(String text) {
        // The 16-byte digest becomes 32 hex characters, which are then upper-cased.
        char[] hexChars = Hex.encodeHex(DigestUtils.md5(text));

        return new String(hexChars).toUpperCase();
    }

    public String base64(String text) {
        // getBytes uses the platform default charset, so non-ASCII text is encoded with it.
        return new String(new Base64().encode(text.getBytes()));
    }


    public String getDateTime() {
        // The result is always 14 digits from year to second, in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date());
    }
}
