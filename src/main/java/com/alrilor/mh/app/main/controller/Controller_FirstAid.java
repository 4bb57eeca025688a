/*
 * Declares the contracts for loading first-aid boxes near a position; here View_FirstAid extends
 * no base interface.
 */
package com.alrilor.mh.app.main.controller;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.app.main.bean.BoxListBean;

import mh.alrilor.com.listener.MyListener;

public class Controller_FirstAid {

    public interface View_FirstAid {
        /**
         * 获取急救箱列表成功
         */
        void getBoxListSuccess(BoxListBean boxBean);

        void getboxFailure(int code);

    }

    public interface Model_FirstAid {
        /**
         * 获取急救箱列表
         */
        void getBoxPositon(LatLng currentPositon, String zoom, String range, MyListener listener);
    }

    public interface Presenter_FirstAid {
        /**
         * Adds a showProgress flag to the model's arguments; zoom and range pass through as
         * strings.
         */
        void getBoxPositon(boolean showProgress, LatLng currentPositon, String zoom, String range);
    }
}
