/*
 * Loads the banners and the course list for the training screen through a model created in the
 * constructor. Each load has its own flag, so a repeat of the same load is dropped while it is
 * pending, but the two loads can run at the same time. Only the banner load shows a loading
 * dialog, and both of its callbacks close it. Results are parsed by the inherited mJsonParser, and
 * a requestStatus of "1" means success.
 */
package com.alrilor.mh.app.school.presenter;

import com.alrilor.mh.app.question.bean.BannerBean;
import com.alrilor.mh.app.school.Controller.Controller_Train;
import com.alrilor.mh.app.school.bean.TrainsBean;
import com.alrilor.mh.app.school.model.Model_TrainImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_TrainImpl extends Base_Presenter<Controller_Train.View_Train> implements Controller_Train.Presneter_Train{
    private Controller_Train.Model_Train modeltrain;
    private boolean getBannerList = true;
    private boolean getCourseList = true;

    /**
     * The view passed here is also attached as mView, which takes every result and stops taking
     * them once the screen is destroyed.
     */
    public Presenter_TrainImpl(Controller_Train.View_Train viewTrain) {
        // One model is created per presenter, and both loads go through it.
        modeltrain = new Model_TrainImpl();
    }

    @Override
    public void getBannerList(String type_code, String modular) {
        if (getBannerList) {
            mView.showDialog();
            getBannerList = false;
            modeltrain.getBannerList(type_code, modular, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    mView.dismissDialog();
                    getBannerList = true;
                    ObjectWrap<BannerBean> wrap = mJsonParser.json2Bean(msg, BannerBean.class);
                    // If the banner status is not "1", the dialog still closes but the view gets
                    // no banner callback, unlike the course list, which reports noCourse.
                    if ("1".equals(wrap.getRequestStatus())){
                        mView.getBannerList(wrap.getResultData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.dismissDialog();
                    getBannerList = true;
                }
            });
        }

    }

    @Override
    public void getCourseList(String type_code, String count) {
        if (getCourseList) {
            getCourseList = false;
            modeltrain.getCourseList(type_code, count, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getCourseList = true;
                    ObjectWrap<TrainsBean> wrap = mJsonParser.json2Bean(msg, TrainsBean.class);
                    // Any status other than "1", and any failure, calls noCourse, so each accepted
                    // request gives the view exactly one of getCourseList or noCourse.
                    if ("1".equals(wrap.getRequestStatus())){
                        mView.getCourseList(wrap.getResultData());
                    }else {
                        mView.noCourse();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getCourseList = true;
                    mView.noCourse();
                }
            });
        }
    }
}
