/*
 * Declares the login contracts: the model takes phone, password and a listener, and the view
 * receives the UserBean on success or a bare failure.
 */
package com.alrilor.mh.app.login.Controller;

import com.alrilor.mh.app.bean.UserBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public abstract class Controller_Login {
    public interface Model_Login{
        void login( String phone, String pwd, MyListener myListener);
    }

    public interface Presenter_Login{
        public void login(String phone,String pwd);
    }

    public interface View_Login extends Base_View{
        public void success(UserBean user);
        public void failure();
    }

}
