/*
 * Drives three server requests for a course screen: loading the course list, changing a course
 * plan, and fetching order-question download data. Each JSON reply becomes view callbacks. Each
 * request has its own boolean flag, which is set false before the model call and true again in
 * both callbacks, so a repeat call while one is in flight is dropped rather than queued. Replies
 * are parsed with mJsonParser into an ObjectWrap, and a request status of "1" counts as success.
 * When the one-argument constructor supplies aidClass, course-list failures stay silent and the
 * other two requests are never sent.
 */
package com.alrilor.mh.app.school.presenter;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.question.presenter.Presenter_MainChallengeImpl;
import com.alrilor.mh.app.school.Controller.Controller_AidClass;
import com.alrilor.mh.app.school.bean.AidClassBean;
import com.alrilor.mh.app.school.model.Model_AidClassImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_AidClassImpl extends Base_Presenter<Controller_AidClass.View_AidClass> implements Controller_AidClass.Presenter_AidClass {

    /**
     * True while no course-list request is pending; getCourseList sets it false and only its two
     * callbacks set it true again.
     */
    private boolean courseList = true;
    /**
     * Same in-flight guard, for setOperationPlan.
     */
    private boolean setOperation = true;
    /**
     * Same in-flight guard, for getOrderQuestion, whose onSuccess restores it before any view
     * callback rather than after.
     */
    private boolean downUrl = true;

    /**
     * Every request in this class goes through this model; the listener passed in is the only path
     * back to the view.
     */
    private Controller_AidClass.Model_AidClass modelAidClass = new Model_AidClassImpl();

    /**
     * Stays null with the no-argument constructor; it is only tested against null, never called,
     * and when set it mutes course-list failures and blocks plan edits and order-question
     * requests.
     */
    private Controller_AidClass.View_AidClass aidClass;

    /**
     * Leaves aidClass null, so all three requests are allowed.
     */
    public Presenter_AidClassImpl() {
        super();
    }

    /**
     * With this view set (it is also attached as mView), course-list results go to its
     * getCourseList and getError, and plan edits and order-question requests are skipped.
     */
    public Presenter_AidClassImpl(Controller_AidClass.View_AidClass fragment_firstAidSchool) {
        super();
        this.aidClass = fragment_firstAidSchool;
    }

    @Override
    public void getCourseList(String Requestcount) {
        // A second call while a list request is pending is ignored entirely, including the dialog.
        if (courseList) {
            mView.showDialog();
            courseList = false;
            modelAidClass.getCourseList(Requestcount, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    // The application's refresh-course-list flag is cleared on any parsed reply,
                    // even a non-"1" status, but not on a transport failure.
                    MyApplication.getInstance().setRefreshCourseList(false);
                    mView.dismissDialog();
                    ObjectWrap<AidClassBean> objectWrap = mJsonParser.json2Bean(json, AidClassBean.class);
                    String requestStatus = objectWrap.getRequestStatus();
                    if ("1".equals(requestStatus)) {
                        if (aidClass != null) {
                            mView.getCourseList(objectWrap.getResultData());
                        } else {
                            mView.getCourseList(objectWrap.getResultData());
                            //课程列表在两个地方，所以在这里区分一下
                        }
                    } else {
                        if (aidClass != null) {
                            mView.getError(objectWrap.getErrMsg());
                        } else {
                            mView.getError(objectWrap.getErrMsg());
                        }
                    }
                    // Set true only after the view callback has run.
                    courseList = true;

                }

                @Override
                public void onFailure(String errMeg) {
                    mView.dismissDialog();
                    courseList = true;
                    // The dialog is dismissed in every case, but the error is reported only when
                    // no aidClass was given.
                    if (aidClass == null) {
                        // The error text is compared by exact string: this one message maps to
                        // netNotCon, and any other text to a fixed generic error.
                        if ("矮油断网了，请重新加载".equals(errMeg)) {
                            mView.netNotCon();
                        } else {
                            mView.getError("请求失败，请检查网络状态！");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setOperationPlan(String lpid, String course_code, String course_name, String operation) {
        // Runs only for the no-argument presenter and only when no edit is pending.
        if (aidClass == null && setOperation) {
            setOperation = false;
            modelAidClass.setOperationPlan(lpid, course_code, course_name, operation, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    // Only status "1" reaches the view, always as setClassResult(true); other
                    // statuses and transport failures give the view no callback.
                    ObjectWrap<Des> des = mJsonParser.json2Bean(json, Des.class);
                    String requestStatus = des.getRequestStatus();
                    if ("1".equals(requestStatus)) {//修改课程成功
                        mView.setClassResult(true);
                    }
                    setOperation = true;
                }

                @Override
                public void onFailure(String errMeg) {
                    setOperation = true;
                }
            });
        }
    }

    @Override
    public void getOrderQuestion() {
        if (aidClass == null && downUrl) {
            downUrl = false;
            // This class dismisses the dialog in every path except a non-empty download list,
            // where getOrderQuestionSuccess receives the data with the dialog still showing.
            mView.showDialog();
            modelAidClass.getOrderQuestion(new MyListener() {
                @Override
                public void onSuccess(String json) {
                    downUrl = true;
                    ObjectWrap<Presenter_MainChallengeImpl.downUrlBean> pageInfoObjectWrap = mJsonParser.json2Bean(json, Presenter_MainChallengeImpl.downUrlBean.class);
                    String requestStatus = pageInfoObjectWrap.getRequestStatus();
                    if ("1".equals(requestStatus)) {
                        if (pageInfoObjectWrap.getResultData() != null) {
                            Presenter_MainChallengeImpl.downUrlBean data = pageInfoObjectWrap.getResultData();
                            // A null or empty down_url list, size 0, just closes the dialog with
                            // no success or failure callback.
                            if (data.getDown_url() != null && data.getDown_url().size() > 0) {
                                mView.getOrderQuestionSuccess(data);
                            } else {
                                mView.dismissDialog();
                            }
                        } else {
                            mView.dismissDialog();
                        }
                    } else {
                        // getFailure is called before the dialog is dismissed.
                        mView.getFailure();
                        mView.dismissDialog();
                    }

                }

                @Override
                public void onFailure(String errMeg) {
                    downUrl = true;
                    mView.dismissDialog();
                }
            });
        }
    }
}
