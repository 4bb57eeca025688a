/*
 * Presenter for the course screen. It loads the user's courses for a given count and deletes a
 * course with a reason. Each request has its own guard flag, so overlapping calls are dropped, and
 * both callbacks of each request reopen that flag. Failures of either request reach the same view
 * method, getFailure, with 0 for loading and 1 for deleting.
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.mycenter.bean.CourseBean;
import com.alrilor.mh.app.mycenter.controller.Controller_MyCourse;
import com.alrilor.mh.app.mycenter.model.Model_MyCourseImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_MyCourseImpl extends Base_Presenter<Controller_MyCourse.VIew_MyCourse> implements Controller_MyCourse.Presenter_MyCourse{

    private boolean getCourse = true;
    private boolean delete = true;
    private Controller_MyCourse.Model_MyCourse model_myCourse;

    public Presenter_MyCourseImpl() {
        this.model_myCourse = new Model_MyCourseImpl();
    }

    @Override
    public void getMyCourse(String count) {

        if (getCourse) {

            getCourse = false;

            // The dialog appears only for loading. Both load callbacks dismiss it before any other
            // view call.
            mView.showDialog();

            // The count string is passed to the model unchanged.
            model_myCourse.getMyCourse(count, new MyListener() {
                @Override
                public void onSuccess(String string) {

                    mView.dismissDialog();

                    ObjectWrap<CourseBean> objectWrap = mJsonParser.json2Bean(string, CourseBean.class);

                    if ("1".equals(objectWrap.getRequestStatus())) {

                        mView.getSuccess(objectWrap.getResultData());

                    }else {

                        mView.getFailure(0);

                    }

                    // The guard reopens only after the view has been called, so a reload started
                    // from inside getSuccess or getFailure is ignored.
                    getCourse = true;

                }

                @Override
                public void onFailure(String message) {

                    mView.dismissDialog();

                    // A failure message equal to this exact text goes to netNotCon. Any other
                    // text, null included, falls through to getFailure(0).
                    if ("矮油断网了，请重新加载".equals(message)) {

                        mView.netNotCon();

                    }else {

                        mView.getFailure(0);

                    }

                    getCourse = true;

                }
            });

        }

    }

    @Override
    public void deleteCourse(String id, String reason) {

        if (delete) {

            delete = false;

            model_myCourse.deleteCourse(id, reason, new MyListener() {
                @Override
                public void onSuccess(String string) {

                    // The guard reopens before parsing, so the view callbacks below may start
                    // another delete.
                    delete = true;

                    ObjectWrap<Des> objectWrap = mJsonParser.json2Bean(string,Des.class);

                    if ("1".equals(objectWrap.getRequestStatus())) {

                        mView.deleteCourseSuccess();

                    }else {

                        // On a server refusal the server's own error text is toasted, and the view
                        // also receives getFailure(1).
                        MyToast.instance().show(objectWrap.getErrMsg());

                        mView.getFailure(1);

                    }

                }

                @Override
                public void onFailure(String message) {

                    mView.getFailure(1);

                    delete = true;

                }
            });

        }

    }
}
