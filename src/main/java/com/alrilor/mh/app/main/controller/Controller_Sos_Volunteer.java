/*
 * Declares the contracts for a volunteer answering a request: recording rescue progress, sending a
 * help message and loading nearby boxes. Each interface extends its Controller_UserInfo
 * counterpart.
 */
package com.alrilor.mh.app.main.controller;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.main.bean.BoxListBean;
import com.alrilor.mh.app.mycenter.controller.Controller_UserInfo;

import mh.alrilor.com.listener.MyListener;

public class Controller_Sos_Volunteer {

    public interface View_SosVolunteer extends Controller_UserInfo.View_UserInfo {
        /**
         * Rescue progress reports back only an int code.
         */
        void rescueProcessSuccess(int code);

        /**
         * 获取急救箱列表成功
         */
        void getBoxListSuccess(BoxListBean boxBean);

        void getboxFailure(int code);

        void getUserInfoSuccess(UserBean userBean);
    }

    public interface Model_SosVolunteer extends Controller_UserInfo.Model_User_Info {
        /**
         * Takes the same values as Controller_Main's rescueProcess.
         */
        void rescueProcess(String operationMode, LatLng currentPosition, String type, String eventId, String rescuedAccount, MyListener listener);

        /**
         * 救助
         */
        void help_message(String soserAccount, String lat, String lng, String type, String uid, String eventId, String groupId, MyListener listener);

        /**
         * Takes only the position, with no zoom or range as in Controller_NewSos.
         */
        void getBoxPositon(LatLng currentPositon, MyListener listener);
    }

    public interface Presenter_SosVolunteer extends Controller_UserInfo.Presenter_UserInfo {
        void getBoxPositon(LatLng currentPositon);

        /**
         * All seven values are strings, coordinates included, unlike rescueProcess and
         * getBoxPositon, which take a LatLng.
         */
        void help_message(String soserAccount, String lat, String lng, String type, String uid, String eventId, String groupId);

        /**
         * Same arguments as the model's rescueProcess, without the listener.
         */
        void rescueProcess(String operationMode, LatLng currentPosition, String type, String eventId, String rescuedAccount);

    }
}
