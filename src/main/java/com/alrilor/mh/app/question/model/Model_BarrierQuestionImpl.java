/*
 * Sends the two barrier-question requests: one fetches a barrier's questions and the other reports
 * how the player did. Each builds a JSON body keyed by the user's phone number, posts it through
 * MyOkgo and passes the raw response to the caller's MyListener.
 */
package com.alrilor.mh.app.question.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.daily.activity.Activity_ArticalDetail;
import com.alrilor.mh.app.question.Controller.Controller_BarrierQuestion;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_BarrierQuestionImpl implements Controller_BarrierQuestion.Model_BarrierQuestion {
    @Override
    public void getBarrierQuestion(String barierId,MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone",MyApplication.getInstance().getUser_2().getPhone_number());
            // count is always sent as the string "0" for this request.
            jsonObject.put("count","0");
            jsonObject.put("barrierid",barierId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_ArticalDetail.class,jsonObject,myListener,"get_check_question.html");
    }

    @Override
    public void getResult(String current_number, String barrierid, String game_time, MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone",MyApplication.getInstance().getUser_2().getPhone_number());
            // The caller's current_number goes out under the key correct_number.
            jsonObject.put("correct_number",current_number);
            jsonObject.put("barrierid",barrierid);
            jsonObject.put("game_time",game_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_ArticalDetail.class,jsonObject,myListener,"receive_answer_results.html");
    }
}
