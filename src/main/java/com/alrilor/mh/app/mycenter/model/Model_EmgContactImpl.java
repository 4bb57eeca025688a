/*
 * Lists and deletes the signed-in user's emergency contacts by posting JSON through
 * MyOkgo.postUrl. getContact asks family_relationships.html for entries of type cp. delete sends
 * one ContactBean's id, phone and name. Both read the phone number from getUser_2(), which must be
 * non-null, and report through the caller's MyListener.
 */
package com.alrilor.mh.app.mycenter.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.activity.Activity_EmgContact;
import com.alrilor.mh.app.mycenter.bean.ContactBean;
import com.alrilor.mh.app.mycenter.controller.Controller_EmgContact;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_EmgContactImpl implements Controller_EmgContact.Model_EmgContact {
    @Override
    public void getContact(MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("type","cp");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_EmgContact.class,jsonObject,listener,"family_relationships.html");
    }

    @Override
    public void delete(ContactBean bean, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("cp_id",bean.getId());
            // delete posts to edit_family_relationship.html, the same endpoint
            // Model_AddContactImpl.addOrEdit uses. The type d sets it apart, and it repeats the
            // contact's phone and name along with cp_id.
            jsonObject.put("type","d");
            jsonObject.put("cp_phone",bean.getPhone());
            jsonObject.put("cp_name",bean.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_EmgContact.class,jsonObject,listener,"edit_family_relationship.html");
    }
}
