/*
 * For each AidClassBean in the application's aid class list, asks QuestionController to query the
 * outline questions for that bean's course name, on the IntentService worker thread.
 */
package com.alrilor.mh.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.question.Controller.QuestionController;
import com.alrilor.mh.app.school.bean.AidClassBean;

import java.util.ArrayList;

/**
 * 查询题
 */
public class QueryQuestionService extends IntentService {

    private ArrayList<AidClassBean> beanArrayList = new ArrayList<>();

    public QueryQuestionService() {
        super("QueryQuestionService");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent is ignored.
        if (intent == null) return;

        // Replaces the locally created empty list with the application's list, so courses are
        // queried one after another in that list's order.
        beanArrayList = MyApplication.getAidClassList();
        for (AidClassBean bean : beanArrayList){
            QuestionController.queryOrderQuestionOutLine(bean.getCourse_name());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
