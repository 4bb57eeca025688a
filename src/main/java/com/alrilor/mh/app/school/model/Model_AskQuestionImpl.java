/*
 * Posts new questions and answers, and fetches a token from ali_get_token.html. askQuestion builds
 * a form map whose inputData field is the params bean serialized by MyLocalJsonParser, together
 * with a sign and an apiLv field. answerQuestion posts a plain JSON body. getAliToken calls OkGo
 * directly and maps the raw response onto the caller's MyListener. The private params and pic_urls
 * classes exist only to shape the inputData payload.
 */
package com.alrilor.mh.app.school.model;

import android.text.TextUtils;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.school.Controller.Controller_AskQuestion;
import com.alrilor.mh.app.school.activity.Activity_AskQuestion;
import com.alrilor.mh.utils.MyOkgo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.json.MyLocalJsonParser;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MapMd5Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_AskQuestionImpl implements Controller_AskQuestion.Model_AskQuestion {
    @Override
    public void askQuestion(String titile, String des, List<String> pic_urls, MyListener myListener) {
        // Form fields are sent as a map rather than a JSON body, unlike the other requests in this
        // file.
        HashMap<String, String> params = new HashMap<>();
        List<pic_urls> list = new ArrayList<>();
        MyLocalJsonParser mMyLocalJsonParser = new MyLocalJsonParser();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("description", des);

            // The sign covers a JSON object holding only the description, so title, user and
            // pictures are not part of what is signed.
            String md5 = MapMd5Utils.getSign("YOUR_SIGN_KEY", jsonObject);
            // A null or empty list takes the three-argument constructor and leaves pic_urls null;
            // for example, two URLs become two pic_urls entries in the list.
            if (pic_urls != null && pic_urls.size() > 0) {
                for (String str : pic_urls) {
                    list.add(new pic_urls(str));
                }
                params.put("inputData", mMyLocalJsonParser.bean2Json(new params(list, titile, des, MyApplication.getInstance().getUser_2().getPhone_number())));
            } else {
                params.put("inputData", mMyLocalJsonParser.bean2Json(new params(titile, des, MyApplication.getInstance().getUser_2().getPhone_number())));
            }
            // The sign and apiLv are added only after inputData is built, and a JSONException
            // skips all three puts.
            params.put("sign", md5);

            params.put("apiLv", "v2.0");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyOkgo.postUrl(Activity_AskQuestion.class, params, myListener, "ins_qaAnswer.html");
    }

    @Override
    public void answerQuestion(String content, String qaid, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The answer text is sent under the key introduction, and qaid names the question
            // being answered.
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("introduction", content);
            jsonObject.put("qaid", qaid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyOkgo.postUrl(Activity_AskQuestion.class, jsonObject, myListener, "question_answering.html");
    }

    @Override
    public void getAliToken(MyListener myListener) {
        // The request carries no body; tagging with this lets OkGo requests be grouped by this
        // model instance.
        PostRequest postRequest = OkGo.<String>post(MyConstant.BASE_URL + "ali_get_token.html").tag(this);


        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // A successful response with an empty body is reported to the listener as a
                // failure with the message "失败".
                if (!TextUtils.isEmpty(response.body())) {
                    myListener.onSuccess(response.body());
                } else {
                    myListener.onFailure("失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On error the server's body is passed on when present, otherwise the same fixed
                // "失败" message is used.
                if (!TextUtils.isEmpty(response.body())) {
                    myListener.onFailure(response.body());

                } else {
                    myListener.onFailure("失败");

                }
            }
        });
    }

    /**
     * Payload bean for inputData; pic_urls stays null when the question has no pictures.
     */
    private class params {
        String title;
        String description;
        String userid;
        List<pic_urls> pic_urls;

        public params(List<pic_urls> pic_urls, String title, String description, String userid) {
            this.pic_urls = pic_urls;
            this.title = title;
            this.description = description;
            this.userid = userid;
        }

        public params(String title, String description, String userid) {
            this.title = title;
            this.description = description;
            this.userid = userid;
        }

    }

    /**
     * Wraps a single picture URL so that each entry of the list is an object holding one pic_url
     * field.
     */
    private class pic_urls {
        String pic_url;

        public pic_urls(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }
}
