/*
 * Loads a page of message history for a dialog id through Model_AskHistoryImpl. Every sent request
 * ends in exactly one getHistoryList call: the parsed MessageBean on status "1" with data, null on
 * every other outcome. The getHistory flag drops calls made while a request is pending.
 */
package com.alrilor.mh.app.school.presenter;

import com.alrilor.mh.app.school.Controller.Controller_AskHistory;
import com.alrilor.mh.app.school.bean.MessageBean;
import com.alrilor.mh.app.school.model.Model_AskHistoryImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_AskHistoryImpl extends Base_Presenter<Controller_AskHistory.View_AskHistory> implements Controller_AskHistory.Presenter_AskHistory {

    private Controller_AskHistory.Model_AskHistory askHistory = new Model_AskHistoryImpl();
    /**
     * False while a history request is pending; both callbacks set it true before calling the
     * view.
     */
    private boolean getHistory = true;

    @Override
    public void getHistory(String dialogId, String count) {
        if (getHistory) {
            getHistory = false;
            askHistory.getHistory(dialogId, count, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    getHistory = true;
                    ObjectWrap<MessageBean> messageBeanObjectWrap = mJsonParser.json2Bean(json, MessageBean.class);
                    String requestStatus = messageBeanObjectWrap.getRequestStatus();
                    if ("1".equals(requestStatus)) {
                        MessageBean data = messageBeanObjectWrap.getResultData();
                        // A null passed to the view covers an empty result, a non-"1" status and a
                        // transport failure alike, so the view cannot tell these apart.
                        if (data != null) {
                            mView.getHistoryList(messageBeanObjectWrap.getResultData());
                        } else {
                            mView.getHistoryList(null);
                        }
                    } else {
                        mView.getHistoryList(null);
                    }

                }

                @Override
                public void onFailure(String errMeg) {
                    getHistory = true;
                    mView.getHistoryList(null);
                }
            });
        }
    }
}
