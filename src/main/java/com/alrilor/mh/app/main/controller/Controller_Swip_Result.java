/*
 * Declares contracts that hand a URL string to one of two model calls, dealUrl or returnGoods; the
 * view callback takes an int code and a message.
 */
package com.alrilor.mh.app.main.controller;

import mh.alrilor.com.listener.MyListener;

public class Controller_Swip_Result {


    public interface View_SwipResult {

        void result(int code, String msg);

    }


    public interface Model_SwipResult {
        void dealUrl(String url,MyListener listener);
        void returnGoods(String url,MyListener listener);
    }


    public interface Presenter_SwipResult {
        void dealUrl(String url);

        void returnGoods(String url);

    }
}
