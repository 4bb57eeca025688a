/*
 * Builds JSON request bodies for contact-related calls and posts each one to a named endpoint
 * through MyOkgo.postUrl, with the outcome delivered to the caller's MyListener. Register sends
 * the credentials plus a registration position read from the shared static
 * BackgroundService.mPosition. addOrEdit and getMsg act for the signed-in user, so getUser_2()
 * must return a user before addOrEdit runs. A JSONException while filling the object is only
 * printed, and the request is still posted with whatever fields were set before it.
 */
package com.alrilor.mh.app.mycenter.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.mycenter.activity.Activity_AddContant;
import com.alrilor.mh.app.mycenter.bean.ContactBean;
import com.alrilor.mh.app.mycenter.controller.Controller_AddContact;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_AddContactImpl implements Controller_AddContact.Model_AddContact {
    @Override
    public void Register(String mPhone, String pwd, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone_number",mPhone);
            jsonObject.put("password",pwd);
            jsonObject.put("landing_code","");
            jsonObject.put("le","Android");
            // mPosition is shared static state written outside this class. When it is null, both
            // coordinates go out as the string "0" instead of numbers.
            if(BackgroundService.mPosition!=null){
                jsonObject.put("reg_longitude",BackgroundService.mPosition.longitude);
                jsonObject.put("reg_latitude",BackgroundService.mPosition.latitude);
            }else{
                jsonObject.put("reg_longitude","0");
                jsonObject.put("reg_latitude","0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_AddContant.class,jsonObject,listener,"register.html");
    }

    @Override
    public void addOrEdit(boolean sendMsg, boolean isAdd, ContactBean bean, MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone_number",MyApplication.getInstance().getUser_2().getPhone_number());
            // isAdd picks the type code. An edit also carries the bean's id as cp_id, while an add
            // sends no cp_id at all.
            if(!isAdd){
                jsonObject.put("cp_id",bean.getId());
                jsonObject.put("type","e");
            }else{
                jsonObject.put("type","a");
            }
            // The boolean goes out as the integer 1 or 0 under is_edit.
            jsonObject.put("is_edit",sendMsg?1:0);
            jsonObject.put("cp_name",bean.getName());
            jsonObject.put("relation",bean.getRelation());
            jsonObject.put("cp_phone",bean.getPhone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_AddContant.class,jsonObject,listener,"edit_family_relationship.html");
    }

    @Override
    public void getMsg(MyListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("type","qsgx");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_AddContant.class,jsonObject,listener,"data_dictionary_type.html");
    }
}
