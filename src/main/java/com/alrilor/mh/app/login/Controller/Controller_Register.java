/*
 * Declares the contracts for requesting a verification code by type and phone. On success the view
 * gets an sid string.
 */
package com.alrilor.mh.app.login.Controller;

import mh.alrilor.com.listener.MyListener;

public abstract class Controller_Register {

    public interface Model_Register{
        void vertifyRegister(String type, String phone, MyListener myListener);
    }

    public interface Presenter_Register{
        void vertifyRegister(String type, String phone);
    }

    public interface View_Register {
        void getVertifyCodeSuccess(String sid);
        void getVertifyCodeFailure();
    }
}
