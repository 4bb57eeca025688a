/*
 * Declares the contracts for a screen that loads first-aid boxes and volunteers around a location.
 * Box queries come in three forms: by area code and type, by coordinates and box code, and by
 * LatLng with zoom and range.
 */
package com.alrilor.mh.app.main.controller;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.app.main.bean.BoxListBean;
import com.alrilor.mh.app.main.bean.VolunteerBean;
import com.alrilor.mh.app.main.bean.mainVolunteerBean;

import java.util.List;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public class Controller_NewSos {
    public interface View_NewSos extends Base_View {
        /**
         * 获取急救箱列表成功
         */
        void getBoxListSuccess(BoxListBean boxBean);

        /**
         * Receives volunteers wrapped in a mainVolunteerBean, while the model request takes a bare
         * VolunteerBean list.
         */
        void getVolunteer(mainVolunteerBean bean);

        /**
         * Failure reports only an int code.
         */
        void getboxFailure(int code);

        void getBoxNumberList(BoxListBean boxListBean);

        void getBoxDetailSuccess(BoxListBean boxBean);
    }

    public interface Model_NewSos {
        void getNumberBoxDetail(String areaCode, String areaType, MyListener listener);

        void getBoxDetail(String lat, String lng, String boxCode, MyListener listener);

        void getBosDate(LatLng latLng, String zoom, String range, MyListener listener);

        /**
         * Takes an existing VolunteerBean list together with the position.
         */
        void getVolunteer(List<VolunteerBean> volunteer, LatLng currentPoistion, MyListener listener);
    }

    public interface Presenter_NewSos {
        void getNumberBoxDetail(String areaCode, String areaType);

        /**
         * Latitude and longitude come as strings, latitude first, as in the model's getBoxDetail.
         */
        void getBoxDetail(String lat, String lng, String boxCode);

        void getBosDate(LatLng latLng, String zoom, String range);

        void getVolunteer(List<VolunteerBean> volunteer, LatLng currentPoistion);
    }
}
