/*
 * Declares the contracts for sending a new request for help, fetching nearby boxes and cancelling.
 * Each interface extends its Controller_UserInfo counterpart, so implementers also provide the
 * user-info members declared there.
 */
package com.alrilor.mh.app.main.controller;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.main.bean.BoxListBean;
import com.alrilor.mh.app.main.bean.RequestRescueParams;
import com.alrilor.mh.app.mycenter.controller.Controller_UserInfo;

import mh.alrilor.com.listener.MyListener;

/**
 * 发布新的sos帮助
 */

public class Controller_Sos {

    //获取数据的View
    public interface View_Sos extends Controller_UserInfo.View_UserInfo {

        /**
         * 失败
         */
        void getRescueIdFailure(String msg);

        /**
         * 成功
         */
        void getRescueIdSuccess(RequestRescueParams data);

        /**
         * 获取急救箱列表成功
         */
        void getBoxListSuccess(BoxListBean boxBean);

        /**
         * Box failure gives an int code, while getRescueIdFailure gives a String message.
         */
        void getboxFailure(int code);

        /**
         * Takes no event id, whereas the model and presenter cancel by eventId.
         */
        void cancelSuccess();

        void getUserInfoSuccess(UserBean userBean);
    }

    //获取数据的Model
    public interface Model_Sos extends Controller_UserInfo.Model_User_Info {

        /**
         * Sends the whole RequestRescueParams, and the view's getRescueIdSuccess receives a
         * RequestRescueParams in turn.
         */
        void getRescueRecord(RequestRescueParams params, MyListener listener);

        /**
         * 获取急救信息
         */
        void getBoxPositon(LatLng currentPositon, MyListener listener);

        void cancelSuccess(String eventId, MyListener myListener);
    }

    //获取数据的Presenter
    public interface Presenter_Sos extends Controller_UserInfo.Presenter_UserInfo {

        /**
         * 新的sos帮助
         */
        void getRescueRecord(RequestRescueParams params);

        /**
         * 获取急救信息
         */
        void getBoxPositon(LatLng currentPositon);

        /**
         * Matches the model's cancelSuccess minus the listener.
         */
        void cancelSuccess(String eventId);
    }


}
