/*
 * Groups the contracts for the message center screen: the view receives message types or a
 * no-network signal, the model fetches types into a listener, and the presenter triggers loading.
 */
package com.alrilor.mh.app.message.Controller;

import com.alrilor.mh.app.message.bean.MsgTypeBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * Controller
 */
public abstract class Controller_MessageCenter {
    public interface View_MessageCenter extends Base_View {
        void netNotCon();
        void getMsgType(MsgTypeBean msgTypeBean);
    }
    public interface Model_MessageCenter{
        void getMsgType( MyListener listener);
    }
    public interface Presenter_MessageCenter{
        void getMsgType();
    }
}
