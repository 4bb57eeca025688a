/*
 * Sends a new question, an answer to a question, or a request for upload credentials through
 * Model_AskQuestionImpl. Each goes behind its own flag, which is false while the request is
 * pending and restored in both callbacks. Questions and answers share the view callbacks:
 * askSuccess on status "1", otherwise failure with the server's errMsg. The boolean second
 * argument tells the view which request failed, true for a question and false for an answer. A
 * transport failure passes an empty message instead. The token reply is parsed into an OssBean.
 */
package com.alrilor.mh.app.school.presenter;

import com.alrilor.mh.app.school.Controller.Controller_AskQuestion;
import com.alrilor.mh.app.school.bean.OssBean;
import com.alrilor.mh.app.school.model.Model_AskQuestionImpl;

import java.util.List;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_AskQuestionImpl extends Base_Presenter<Controller_AskQuestion.View_AskQuestion> implements Controller_AskQuestion.Presenter_AskQuestion {

    /**
     * Each flag is true when its request may be sent; a call made while it is false does nothing
     * and produces no callback.
     */
    private boolean askQuestion = true;
    private boolean answer = true;
    private boolean getToken = true;

    private Controller_AskQuestion.Model_AskQuestion modelaskQuestion = new Model_AskQuestionImpl();

    /**
     * imagegster goes to the model unchanged; this presenter neither reads nor checks it.
     */
    @Override
    public void askQuestion(String title, String content, List<String> imagegster) {
        if (askQuestion) {
            askQuestion = false;
            modelaskQuestion.askQuestion(title, content, imagegster, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    ObjectWrap<Des> desObjectWrap = mJsonParser.json2Bean(json, Des.class);
                    String requestStatus = desObjectWrap.getRequestStatus();
                    if ("1".equals(requestStatus)) {
                        mView.askSuccess();
                    } else {
                        String errMsg = desObjectWrap.getErrMsg();
                        // true marks the failure as coming from a question rather than an answer.
                        mView.failure(errMsg, true);
                    }
                    askQuestion = true;
                }

                @Override
                public void onFailure(String errMeg) {
                    askQuestion = true;
                    // Empty message because a transport failure carries no server text here.
                    mView.failure("", true);
                }
            });
        }
    }

    @Override
    public void answerQuestion(String content, String qaid) {
        if (answer) {
            answer = false;
            modelaskQuestion.answerQuestion(content, qaid, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    ObjectWrap<Des> desObjectWrap = mJsonParser.json2Bean(json, Des.class);
                    String requestStatus = desObjectWrap.getRequestStatus();
                    if ("1".equals(requestStatus)) {
                        // Answers report success through the same askSuccess as questions.
                        mView.askSuccess();
                    } else {
                        String errMsg = desObjectWrap.getErrMsg();
                        mView.failure(errMsg, false);
                    }
                    answer = true;
                }

                @Override
                public void onFailure(String errMeg) {
                    answer = true;
                    mView.failure("", false);
                }
            });
        }
    }

    @Override
    public void getAliToken() {
        if (getToken) {
            getToken = false;
            modelaskQuestion.getAliToken(new MyListener() {
                @Override
                public void onSuccess(String json) {
                    ObjectWrap<OssBean> desObjectWrap = mJsonParser.json2Bean(json, OssBean.class);
                    // Only a granted token reaches the view. A refusal or a transport failure
                    // gives the view no callback at all.
                    if ("1".equals(desObjectWrap.getRequestStatus())) {
                        mView.getToken(desObjectWrap.getResultData());
                    }
                    getToken = true;
                }

                @Override
                public void onFailure(String errMeg) {
                    getToken = true;
                }
            });
        }
    }
}
