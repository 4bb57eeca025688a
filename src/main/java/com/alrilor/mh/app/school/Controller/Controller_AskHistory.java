/*
 * Declares the contracts for loading a dialog's history. The presenter takes a dialog id and a
 * count, the model takes the same plus a MyListener, and the view receives the result as a
 * MessageBean.
 */
package com.alrilor.mh.app.school.Controller;

import com.alrilor.mh.app.school.bean.MessageBean;

import mh.alrilor.com.listener.MyListener;

public abstract class Controller_AskHistory {
    public interface View_AskHistory {
        void getHistoryList(MessageBean bean);
    }

    public interface Presenter_AskHistory {
        void getHistory(String dialogId, String count);
    }

    public interface Model_AskHistory {
        void getHistory(String dialogId, String count, MyListener listener);
    }
}
