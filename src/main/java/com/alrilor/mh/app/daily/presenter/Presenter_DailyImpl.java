/*
 * Presenter for the daily list screen. It sends likes, article list loads and app message requests
 * through Model_DailyImpl and passes parsed results to the view. Each of the three requests has
 * its own boolean gate, closed on send and reopened in both callbacks. A call made while the same
 * request is pending is ignored. The response is parsed into ObjectWrap, and a requestStatus of
 * "1" is treated as success.
 */
package com.alrilor.mh.app.daily.presenter;

import com.alrilor.mh.app.daily.Controller.Controller_Daily;
import com.alrilor.mh.app.daily.bean.DailyArticleBean;
import com.alrilor.mh.app.daily.bean.MsgAppBean;
import com.alrilor.mh.app.daily.model.Model_DailyImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

/**
 * Results go to mView from Base_Presenter, the view given to the constructor until that screen is
 * destroyed.
 */
public class Presenter_DailyImpl extends Base_Presenter<Controller_Daily.View_Find> implements Controller_Daily.Presneter_Find {

    /**
     * Always a Model_DailyImpl, created in the constructor.
     */
    private Controller_Daily.Model_Find modelFind;

    /**
     * Each flag is true while no request of its kind is pending. Because they are separate, a
     * like, a list load and a message load can run at the same time.
     */
    private boolean isLike = true;
    private boolean getAricleList = true;
    private boolean getMsg = true;

    public Presenter_DailyImpl(Controller_Daily.View_Find viewFind) {
        super();
        this.modelFind = new Model_DailyImpl();
    }

    @Override
    public void isLike(final int position, String type_id, final String type) {
        if (isLike) {
            isLike = false;
            // The position and type are captured so the view can find the row and know whether it
            // was a like or an unlike; both are echoed back unchanged in every outcome.
            modelFind.isLike(type_id, type, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    isLike = true;
                    ObjectWrap<Des> obj = mJsonParser.json2Bean(msg, Des.class);
                    if ("1".equals(obj.getRequestStatus())) {
                        mView.isLike(true, position, type);
                    } else {
                        // A non-"1" status and a transport failure both reach the view as
                        // isLike(false, ...).
                        mView.isLike(false, position, type);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.isLike(false, position, type);
                    isLike = true;
                }
            });
        }
    }

    @Override
    public void getArticleList(int count) {
        if (getAricleList) {
            // The dialog is shown only when the load is actually sent, so a dropped repeat call
            // does not leave a second dialog open.
            mView.showDialog();
            getAricleList = false;
            modelFind.getArticleList(count,new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    mView.dismissDialog();
                    getAricleList = true;
                    ObjectWrap<DailyArticleBean> obj = mJsonParser.json2Bean(msg, DailyArticleBean.class);
                    // The view gets the parsed resultData on status "1"; otherwise it gets
                    // getArticleError, the same call used for a network failure.
                    if ("1".equals(obj.getRequestStatus())) {
                        mView.getArtileList(obj.getResultData());
                    } else {
                        mView.getArticleError();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.dismissDialog();
                    getAricleList = true;
                    mView.getArticleError();
                }
            });
        }
    }

    @Override
    public void getAppMsg() {
        if (getMsg) {
            getMsg = false;
            modelFind.getAppMsg(new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getMsg = true;
                    ObjectWrap<MsgAppBean> obj = mJsonParser.json2Bean(msg, MsgAppBean.class);
                    // Any other status, and any failure, is silently dropped, and the view is not
                    // told.
                    if ("1".equals(obj.getRequestStatus())) {
                        mView.getMsg(obj.getResultData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getMsg = true;
                }
            });
        }
    }
}
