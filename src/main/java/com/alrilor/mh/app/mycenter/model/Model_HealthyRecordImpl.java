/*
 * Reads dictionary options for the health record and saves the user's blood type and medical
 * history. Each call posts a JSON object through MyOkgo.postUrl, with results on the caller's
 * MyListener. edit needs getUser_2() to be non-null and strips the prompt text from the history
 * before sending.
 */
package com.alrilor.mh.app.mycenter.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.mycenter.activity.Activity_HealthyRecord;
import com.alrilor.mh.app.mycenter.controller.Controller_HealthyRecord;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_HealthyRecordImpl implements Controller_HealthyRecord.Model_HealthyRecord {
    @Override
    public void getRecord(MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            // Only the type code is sent, with no user identifier. Model_AddContactImpl.getMsg
            // posts to the same dictionary endpoint with a different type.
            jsonObject.put("type","mh");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_HealthyRecord.class,jsonObject,listener,"data_dictionary_type.html");
    }

    @Override
    public void edit(String bloodType, String medicalHistory, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("blood_type", bloodType);
            // Every occurrence of the prompt text is removed from medicalHistory, so an untouched
            // selection sends an empty medical_history. medicalHistory must not be null.
            jsonObject.put("medical_history", medicalHistory.replace(CommonUtil.getString(R.string.please_select_medical_history),""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This endpoint is shared with Model_MyCenterImpl.editInfo, which sends username in place
        // of these two fields.
        MyOkgo.postUrl(Activity_HealthyRecord.class,jsonObject,listener,"edit_users_new.html");
    }
}
