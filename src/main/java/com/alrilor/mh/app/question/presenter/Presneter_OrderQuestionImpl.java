/*
 * Requests a course outline, the course list and changes to a course's operation plan through the
 * order-question model, and passes parsed results to the view. Each of the three requests has its
 * own flag, so a call is dropped only while the same kind of request is pending, and different
 * kinds can run side by side. A response counts as good only when its request status is "1".
 */
package com.alrilor.mh.app.question.presenter;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.question.Controller.Controller_OrderQuestion;
import com.alrilor.mh.app.question.bean.AnswerResultBean;
import com.alrilor.mh.app.question.model.Model_OrderQuestionImpl;
import com.alrilor.mh.app.school.bean.AidClassBean;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presneter_OrderQuestionImpl extends Base_Presenter<Controller_OrderQuestion.View_OrderQuestion> implements Controller_OrderQuestion.Presenter_OrderQuestion {

    /**
     * Each flag is true while its request is idle, set false before the model call and true again
     * in both callbacks.
     */
    private boolean getOutLine = true;
    private boolean courseList = true;
    private boolean setOperation = true;

    private Controller_OrderQuestion.Model_OrderQuestion modelOrderQuestion;

    public Presneter_OrderQuestionImpl() {
        modelOrderQuestion = new Model_OrderQuestionImpl();
    }

    @Override
    public void getOutLine(String lpid, String course_code, String count) {
        if (getOutLine) {
            getOutLine = false;
            modelOrderQuestion.getOutLine(lpid, course_code, count, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    // A non-"1" status and a network failure both call the no-argument getError,
                    // so the view cannot tell them apart.
                    ObjectWrap<AnswerResultBean> wrap = mJsonParser.json2Bean(msg, AnswerResultBean.class);
                    if ("1".equals(wrap.getRequestStatus())) {
                        mView.getOutLine(wrap.getResultData());
                    } else {
                        mView.getError();
                    }
                    getOutLine = true;
                }

                @Override
                public void onFailure(String msg) {
                    mView.getError();
                    getOutLine = true;
                }
            });
        }
    }

    @Override
    public void getCourseList(String count) {
        if (courseList) {
            courseList = false;
            modelOrderQuestion.getCourseList(count, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    ObjectWrap<AidClassBean> wrap = mJsonParser.json2Bean(msg, AidClassBean.class);
                    if ("1".equals(wrap.getRequestStatus())) {
                        mView.getCourseList(wrap.getResultData());
                    } else {
                        // This error carries the server's message, while a network failure below
                        // only resets the flag and tells the view nothing.
                        mView.getError(wrap.getErrMsg());
                    }
                    courseList = true;
                }

                @Override
                public void onFailure(String msg) {
                    courseList = true;
                }
            });
        }
    }

    @Override
    public void setOperationPlan(String lpid, String course_code, String course_name, String operation) {
        if (setOperation) {
            setOperation = false;
            modelOrderQuestion.setOperationPlan(lpid, course_code, course_name, operation, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    // Set on every successful response before the status check. For example, a
                    // response with status "0" still marks the course list for refresh but never
                    // calls setClassResult.
                    MyApplication.getInstance().setRefreshCourseList(true);
                    ObjectWrap<Des> wrap = mJsonParser.json2Bean(msg, Des.class);
                    if ("1".equals(wrap.getRequestStatus())) {
                        mView.setClassResult(true);
                    }
                    setOperation = true;
                }

                // A network failure neither marks the course list for refresh nor informs the
                // view.
                @Override
                public void onFailure(String msg) {
                    setOperation = true;
                }
            });
        }
    }
}
