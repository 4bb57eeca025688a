/*
 * Loads the banner and course list of the training fragment. Both methods post a JSON body keyed
 * by type_code through MyOkgo.postUrl with Fragment_Train.class. Neither sends any user identity,
 * so they do not depend on a logged-in user.
 */
package com.alrilor.mh.app.school.model;

import com.alrilor.mh.app.school.Controller.Controller_Train;
import com.alrilor.mh.app.school.fragment.Fragment_Train;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_TrainImpl implements Controller_Train.Model_Train {
    @Override
    public void getBannerList(String type_code, String modular, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // modular is sent alongside type_code and picks which module's banners the server
            // returns.
            jsonObject.put("type_code", type_code);
            jsonObject.put("modular", modular);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Fragment_Train.class, jsonObject, myListener, "train_banner.html");
    }

    @Override
    public void getCourseList(String type_code, String count, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // count pages the course list within the given type_code.
            jsonObject.put("type_code", type_code);
            jsonObject.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Fragment_Train.class, jsonObject, myListener, "get_train.html");
    }
}
