/*
 * Declares the model, presenter and view contracts for saving a user. The model reports through a
 * MyListener, the presenter takes only the user, and the view gets success or failure.
 */
package com.alrilor.mh.app.login.Controller;

import com.alrilor.mh.app.bean.UserBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public abstract class Controller_Certify {
    public interface Model_Certify{
        void sava(UserBean user, MyListener myListener);
    }

    public interface Presenter_Certify{
        public void sava(UserBean user);
    }

    public interface View_Certify extends Base_View{
        public void success();
        public void failure();
    }

}
