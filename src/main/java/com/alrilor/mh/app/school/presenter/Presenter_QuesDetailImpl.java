/*
 * Loads a question's detail and its answer list, and sends likes on answers. Each of the three
 * calls has its own boolean flag that drops a repeat while its request is pending. Replies are
 * parsed by the inherited mJsonParser into ObjectWrap, and a requestStatus of "1" means success.
 * The answer list reports errors to the view by kind, 1 for no answers and 2 for a failed request;
 * isLike reports 1 for success and 2 for failure.
 */
package com.alrilor.mh.app.school.presenter;

import com.alrilor.mh.app.daily.bean.CommentBean;
import com.alrilor.mh.app.school.Controller.Controller_QuesDetail;
import com.alrilor.mh.app.school.bean.QuestionDetail;
import com.alrilor.mh.app.school.model.Model_QuesDetailImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_QuesDetailImpl extends Base_Presenter<Controller_QuesDetail.View_QuesDetail> implements Controller_QuesDetail.Presneter_QuesDetail{
    private boolean getDetail = true;
    private boolean getanswerList = true;
    private boolean isLike = true;
    private Controller_QuesDetail.Model_QuesDetail modelQuesDetail = new Model_QuesDetailImpl();

    @Override
    public void getQuestionDetail(String qaid) {
        if (getDetail) {
            getDetail = false;
            modelQuesDetail.getQuestionDetail(qaid, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    ObjectWrap<QuestionDetail> wrap = mJsonParser.json2Bean(msg, QuestionDetail.class);
                    // On any other status or on failure the view is not called and only the flag
                    // is reset.
                    if ("1".equals(wrap.getRequestStatus())){
                        mView.getDetail(wrap.getResultData());
                    }
                    getDetail = true;
                }

                @Override
                public void onFailure(String msg) {
                    getDetail = true;
                }
            });
        }
    }

    @Override
    public void getQuestionAnswerList(String qaid, String count, String type) {
        if (getanswerList){
            getanswerList = false;
            modelQuesDetail.getQuestionAnswerList(qaid, count, type, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    ObjectWrap<CommentBean> wrap = mJsonParser.json2Bean(msg, CommentBean.class);
                    if ("1".equals(wrap.getRequestStatus())){
                        // A "1" status with a null result, a null list or an empty list counts as
                        // "no answers" (kind 1). For example, status "1" with an empty
                        // qa_answer_list leads to getAnswerError(1, ...), the same kind as error
                        // code E148.
                        if (wrap.getResultData() != null && wrap.getResultData().getQa_answer_list() != null && wrap.getResultData().getQa_answer_list().size() > 0) {
                            mView.getAnswerList(wrap.getResultData());
                        }else {
                            mView.getAnswerError(1, "没有问答答案");
                        }
                    }else {
                        if ("E148".equals(wrap.getErrCode())){// 没有答案
                            mView.getAnswerError(1, wrap.getErrMsg());
                        }else {//  请求失败
                            mView.getAnswerError(2, "请求失败，请检查网络状态！");
                        }
                    }
                    getanswerList = true;
                }

                @Override
                public void onFailure(String msg) {
                    getanswerList = true;
                    mView.getAnswerError(2, "请求失败，请检查网络状态！");
                }
            });
        }
    }

    @Override
    public void isLike(final int position, final String like, String anid) {
        if (isLike) {
            isLike = false;
            // Only anid goes to the model; position and like are passed back unchanged so the view
            // can update the matching row.
            modelQuesDetail.isLike(anid, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    if ("1".equals(mJsonParser.json2Bean(msg, Des.class).getRequestStatus())){
                        mView.isLike(position, 1, like);
                    }else {
                        mView.isLike(position, 2, like);
                    }
                    isLike = true;

                }

                @Override
                public void onFailure(String msg) {
                    isLike = true;
                    mView.isLike(position, 2, like);
                }
            });
        }
    }
}
