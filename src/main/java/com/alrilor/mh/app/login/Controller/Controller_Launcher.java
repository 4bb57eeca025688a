/*
 * Declares the launcher's contracts. The model checks single sign-on login, looks up the version
 * and fetches order questions, each reporting through a MyListener. The presenter methods take no
 * listener, and the view is sent to login or main or given update or question data.
 */
package com.alrilor.mh.app.login.Controller;

import com.alrilor.mh.app.bean.DownQuestionBean;
import com.alrilor.mh.app.login.bean.VersionBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public abstract class Controller_Launcher {
    public interface Model_Launcher {
        void checkSsoLogin(MyListener myListener);
        void getVersion(MyListener myListener);
        void getOrderQuestion(MyListener myListener);
    }

    public interface Presenter_Launcher {
        void checkSsoLogin();
        void getVersion();

        /**
         * 获取医嘱问题数据
         */
        void getOrderQuestion();
    }

    public interface View_Launcher extends Base_View {
        void goLogin();

        void goMain();

        /**
         * Only the version lookup has a failure method here; order questions have a success method
         * only.
         */
        void getUpdateMsgFaulure();
        void getUpdateMsgSuccess(VersionBean versionBean);
        void getOrderQuestionSuccess(DownQuestionBean bean);
    }

}
