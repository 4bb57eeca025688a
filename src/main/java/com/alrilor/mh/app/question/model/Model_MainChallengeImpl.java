/*
 * Requests down_question.html, sending the version string of the last QuestionBean row in the
 * local LitePal store.
 */
package com.alrilor.mh.app.question.model;

import android.text.TextUtils;

import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.question.Controller.Contorller_MainChallenge;
import com.alrilor.mh.db.model.QuestionBean;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class Model_MainChallengeImpl implements Contorller_MainChallenge.Model_MainChallenge {
    @Override
    public void getOrderQuestion(final MyListener myListener) {

        final JSONObject jsonObject=new JSONObject();
        try {
            // findLast returns null when the table is empty. In that case, or when the stored
            // version is null or empty, the literal "empty" is sent instead.
            QuestionBean result = DataSupport.findLast(QuestionBean.class);
            if (result != null && !TextUtils.isEmpty(result.getVersion())) {
                jsonObject.put("version",result.getVersion());
            } else {
                jsonObject.put("version","empty");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is passed unparsed to the caller's listener.
        MyOkgo.postUrl(MainActivity.class,jsonObject,myListener,"down_question.html");
    }
}
