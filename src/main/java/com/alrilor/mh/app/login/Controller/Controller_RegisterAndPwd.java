/*
 * Declares the contracts for registering and for changing a password, both keyed by phone and
 * password.
 */
package com.alrilor.mh.app.login.Controller;

import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.login.bean.RegisterBean;

import mh.alrilor.com.listener.MyListener;

public abstract class Controller_RegisterAndPwd {

    public interface Model_RegisterAndPwd{
        void Register(String phone, String pwd, MyListener myListener);
        void changePassword(String phone, String pwd, MyListener myListener);
    }

    public interface Presenter_RegisterAndPwd{
        void Register(String phone,String pwd);
        void changePassword(String phone,String pwd);
    }

    public interface View_RegisterAndPwd {
        /**
         * Shared by both operations, so the view cannot tell whether registration or the password
         * change failed.
         */
        void failure();
        /**
         * Registration yields a RegisterBean, while a password change yields a UserBean.
         */
        void registerSuccess(RegisterBean user);
        void changeSuccess(UserBean user);
    }

}
