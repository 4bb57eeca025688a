package com.alrilor.mh.app.main.controller;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.app.main.bean.BoxListBean;
import com.alrilor.mh.app.main.bean.VolunteerBean;
import com.alrilor.mh.app.main.bean.mainVolunteerBean;

import java.util.List;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * Contracts for the new sos screen: boxes near a point, a box by number, a box by id, and
 * volunteers near the current position.
 */
public class Controller_NewSos {
    public interface View_NewSos extends Base_View {
        /**
         * 获取急救箱列表成功
         */
        void getBoxListSuccess(BoxListBean boxBean);

        void getVolunteer(mainVolunteerBean bean);

        void getboxFailure(int code);

        void getBoxNumberList(BoxListBean first);

        void getBoxDetailSuccess(BoxListBean boxBean);
    }

    public interface Model_NewSos {
        /**
         * Models report through MyListener. The presenter versions take the same values without
         * it.
         */
        void getNumberBoxDetail(String number, String aidType, MyListener listener);

        void getBoxDetail(String id, String k, String aidType, MyListener listener);

        void getBosDate(LatLng latLng, String k, String aidType, MyListener listener);

        void getVolunteer(List<VolunteerBean> volunteer, LatLng currentPoistion, MyListener listener);
    }

    public interface Presenter_NewSos {
        void getNumberBoxDetail(String number, String aidType);

        /**
         * boxId, distance and type sit in the same positions as the model's id, k and aidType.
         */
        void getBoxDetail(String boxId, String distance, String type);

        void getBosDate(LatLng latLng, String k, String aidType);

        void getVolunteer(List<VolunteerBean> volunteer, LatLng currentPoistion);
    }
}
