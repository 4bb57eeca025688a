/*
 * Loads exam questions and submits exam answers through the exam model, and reports each outcome
 * to the attached view. Each request has its own boolean flag. The flag is cleared before the
 * model call and set again in both callbacks, so a repeated call while that request is in flight
 * is ignored. Question responses are parsed as the barrier-question bean type, then rebuilt into
 * QuestionBean objects by dealDate before the list reaches the view.
 */
package com.alrilor.mh.app.question.presenter;

import com.alrilor.mh.app.question.Controller.Controller_Exam;
import com.alrilor.mh.app.question.bean.ExamResultBean;
import com.alrilor.mh.app.question.model.Model_ExamImpl;
import com.alrilor.mh.db.model.AnswerBean;
import com.alrilor.mh.db.model.QuestionBean;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MyLog;

public class Presenter_ExamImpl extends Base_Presenter<Controller_Exam.VIew_Exam>
        implements Controller_Exam.Presenter_Exam {
    /**
     * True when no question request is pending; both callbacks set it back before doing anything
     * else.
     */
    private boolean getlist = true;
    private Controller_Exam.Model_Exam modelEmgDic = new Model_ExamImpl();

    @Override
    public void getExamQuestion(boolean showDialog, String testid, String count) {
        if (getlist) {
            getlist = false;
            if (showDialog)
                mView.showDialog();
            modelEmgDic.getExamQuestion(testid, count, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    // Flag and dialog are reset before parsing, so a response whose status is not
                    // "1", or that has no result data, ends with the dialog gone and no view
                    // update.
                    getlist = true;
                    mView.dismissDialog();
                    ObjectWrap<Presenter_BarrierQuestionImpl.BarierQuestionBean> wrap = mJsonParser.json2Bean(msg, Presenter_BarrierQuestionImpl.BarierQuestionBean.class);
                    if ("1".equals(wrap.getRequestStatus()) && wrap.getResultData() != null) {
                        dealDate(wrap.getResultData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getlist = true;
                    mView.dismissDialog();
                    mView.showError();
                }
            });
        }
    }

    private boolean getResult = true;

    @Override
    public void getResult(List<String> type, String examId, List<AnswerBean> answerBeans, String game_time) {
        // Unlike the question load, the dialog is always shown here, and a failure only dismisses
        // it without showing an error to the view.
        if (getResult) {
            mView.showDialog();
            getResult = false;
            modelEmgDic.getResult(type, examId, answerBeans, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    mView.dismissDialog();
                    ObjectWrap<ExamResultBean> wrap = mJsonParser.json2Bean(msg, ExamResultBean.class);
                    if ("1".equals(wrap.getRequestStatus())) {
                        mView.getResult(wrap.getResultData());
                    }
                    getResult = true;
                }

                @Override
                public void onFailure(String msg) {
                    mView.dismissDialog();
                    getResult = true;
                }
            });
        }
    }

    private void dealDate(Presenter_BarrierQuestionImpl.BarierQuestionBean resultData) {
        // Each item of the test list becomes one QuestionBean in the same order, so a test list of
        // three items gives a list of three, whose size is logged below.
        List<QuestionBean> beansList = new ArrayList<>();
        for (Presenter_BarrierQuestionImpl.BarierQuestionBean reAnswerResultBean : resultData.getTestList()) {
            QuestionBean bean = new QuestionBean();
            bean.setExplain(reAnswerResultBean.getExplain());
            bean.setQuestionId(reAnswerResultBean.getQuestionId());
            bean.setAnswers(reAnswerResultBean.getAnswer());
            // Copies the question's id onto every answer so each AnswerBean can be matched back to
            // its question; the loop reads the answer list back through the bean.
            for (int i = 0; i < bean.getAnswers().size(); i++) {
                bean.getAnswers().get(i).setQuestionId(bean.getQuestionId());
            }
            bean.setName(reAnswerResultBean.getTopicContent());
            bean.setQuestionTypeName(reAnswerResultBean.getQuestionTypeName());
            beansList.add(bean);
        }
        MyLog.gj("考试" + beansList.size());
        // Duration, size and test id come from the outer result object, not from the individual
        // items.
        mView.getExamQuestion(beansList, resultData.getDuration(), resultData.getSize(), resultData.getTestid());
    }

}
