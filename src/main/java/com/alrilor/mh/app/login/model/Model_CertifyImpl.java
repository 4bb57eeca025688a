/*
 * Turns a UserBean into the JSON body of a profile update and posts it to edit_users_new.html
 * through MyOkgo.postUrl, passing myListener along. The body is built first and is posted even if
 * building it failed part way.
 */
package com.alrilor.mh.app.login.model;

import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.login.Controller.Controller_Certify;
import com.alrilor.mh.app.login.activity.Activity_Certification;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the real-name data (name, ID number with the sex and birthday taken from it, region and
 * address) to the profile; the region code also goes as family_address, which the login reply
 * hands back as the user's last address code.
 */
public class Model_CertifyImpl implements Controller_Certify.Model_Certify {
    @Override
    public void sava(UserBean user, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone_number", user.getPhone_number());
            jsonObject.put("realname", user.getRealname());
            jsonObject.put("identity", user.getIdentity());
            jsonObject.put("sex", user.getSex());
            jsonObject.put("birthday", user.getBirthday());
            jsonObject.put("address", user.getAddress());
            jsonObject.put("detail_address", user.getDetail_address());
            jsonObject.put("lastAddressCode", user.getLastAddressCode());
            jsonObject.put("family_address", user.getLastAddressCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Activity_Certification.class goes in as the first argument of postUrl.
        MyOkgo.postUrl(Activity_Certification.class, jsonObject, myListener, "edit_users_new.html");
    }
}
