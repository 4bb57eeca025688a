package com.alrilor.mh.app.main.controller;

import mh.alrilor.com.listener.MyListener;

/**
 * Contracts for the swipe result screen. Both model calls end in the same view call, result(code,
 * msg).
 */
public class Controller_Swip_Result {


    public interface View_SwipResult {

        void result(int code, String msg);

    }


    public interface Model_SwipResult {
        void dealUrl(String type,MyListener listener);
        void returnGoods(String itemId,MyListener listener);
    }


    public interface Presenter_SwipResult {
        void dealUrl(String type);

        void returnGoods(String itemId);

    }
}
