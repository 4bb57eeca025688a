/*
 * Talks to the exam endpoints. getExamQuestion posts a test id and count to fetch a paper.
 * getResult turns the answer records into a JSON array and posts it with the user's phone number
 * and the test id. Responses go straight to the caller's MyListener.
 */
package com.alrilor.mh.app.question.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.daily.activity.Activity_ArticalDetail;
import com.alrilor.mh.app.question.Controller.Controller_Exam;
import com.alrilor.mh.db.model.AnswerBean;
import com.alrilor.mh.utils.MyOkgo;

import java.util.List;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Model_ExamImpl implements Controller_Exam.Model_Exam {

    @Override
    public void getExamQuestion(String testid , String count, MyListener myListener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("count",count);
            jsonObject.put("testid",testid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_ArticalDetail.class,jsonObject,myListener,"get_test_paper.html");
    }

    @Override
    public void getResult(List<String> type, String examId, List<AnswerBean> examResultBeans, MyListener myListener) {
        JSONObject jsonObject=new JSONObject();

        try {
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("testid",examId);
            JSONArray jsonArray = new JSONArray();
            JSONObject answerJson;
            for (int i = 0; i < examResultBeans.size(); i++) {
                AnswerBean bean = examResultBeans.get(i);
                answerJson = new JSONObject();
                answerJson.put("questionid",bean.getQuestionId());
                // A null answer is sent as an empty string, so the answer key is always present in
                // each entry.
                answerJson.put("answer",bean.getAnswerOptions()==null?"":bean.getAnswerOptions());
                answerJson.put("is_correct",bean.isCorrect());
                answerJson.put("questionsType",type.get(i));
                jsonArray.put(answerJson);
            }
            // With no answers, the answers key is left out entirely rather than sent as an empty
            // array.
            if (jsonArray != null && jsonArray.length() > 0) {
                jsonObject.put("answers",jsonArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_ArticalDetail.class,jsonObject,myListener,"quiz/answer_results.html");


    }
}
