/*
 * Runs the network calls of a question-and-answer chat screen: robot setup, asking a question,
 * getting a conversation id, finishing the conversation and saving a message. Each method passes a
 * listener to the model; on success the listener parses the JSON reply and reports to the
 * inherited mView, and on failure it only clears its busy state. Each call kind has its own
 * boolean flag, so a second call of that kind made while one is pending is dropped with no
 * callback. Robot and question replies count as success when "code" is "200", while the other
 * three need "requestStatus" to be "1".
 */
package com.alrilor.mh.app.school.presenter;

import com.alrilor.mh.app.school.Controller.Controller_MyAskQuestion;
import com.alrilor.mh.app.school.bean.ConversationMessage;
import com.alrilor.mh.app.school.model.Model_MyAskQuestionImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_MyAskQuestionImpl extends Base_Presenter<Controller_MyAskQuestion.View_MyAskQuestion> implements Controller_MyAskQuestion.Presenter_MyAskQuestion{
    /**
     * Each flag is true while its call is idle: it is set false before the request and back to
     * true in both callbacks, so repeated taps during a request are ignored, not queued.
     */
    private boolean getRobot = true;
    private boolean askQuestion = true;
    private boolean getAsdkId = true;
    private boolean finishConversation = true;
    private boolean insertMsg = true;
    private Controller_MyAskQuestion.Model_MyAskQuestion moreQuestion = new Model_MyAskQuestionImpl();
    @Override
    public void initRobot() {
        if (getRobot) {
            getRobot = false;
            moreQuestion.initRobot(new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        // Only a "200" code reaches the view. A JSON error is printed and falls
                        // through, so getRobot is still reset below and a later retry is allowed.
                        if ("200".equals(jsonObject.getString("code"))) {// 获取成功
                            String cid = jsonObject.getJSONObject("data").getString("cid");
                            String robotName = jsonObject.getJSONObject("data").getString("robotName");
                            mView.initRobotSuccess(cid, robotName);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getRobot = true;
                }

                @Override
                public void onFailure(String msg) {
                    getRobot = true;
                }
            });
        }
    }

    @Override
    public void askQuestion(String cid, String question) {
        if (askQuestion) {
            // The dialog opens only when the call is accepted, and both callbacks close it, so a
            // failed request does not leave it showing.
            mView.showDialog();
            askQuestion = false;
            moreQuestion.askQuestion(cid, question, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    mView.dismissDialog();
                    ObjectWrap<ConversationMessage> wrap = mJsonParser.json2Bean(msg, ConversationMessage.class);
                    // A reply whose code is not "200" closes the dialog but never calls
                    // askQuestionSuccess, so the view gets no answer for that question.
                    if ("200".equals(wrap.getCode())){
                        mView.askQuestionSuccess(wrap.getData());
                    }
                    askQuestion = true;
                }

                @Override
                public void onFailure(String msg) {
                    mView.dismissDialog();
                    askQuestion = true;
                }
            });
        }
    }

    @Override
    public void getAskConversationId() {
        if (getAsdkId) {
            getAsdkId = false;
            moreQuestion.getAskConversationId(new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    // The flag is reset before parsing, so a malformed reply still frees the call
                    // for a retry.
                    getAsdkId = true;
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        if ("1".equals(jsonObject.getString("requestStatus"))) {// 成功
                            String dialogId = jsonObject.getJSONObject("resultData").getString("dialogId");
                            mView.askConversationIdSuccess(dialogId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String msg) {
                    getAsdkId = true;
                }
            });
        }
    }

    @Override
    public void finishConversation(final String type, String dialogId, String status, String satisfactionLevel, String comment) {
        if (finishConversation) {
            finishConversation = false;
            // type is not sent to the model; it is kept only to hand back to the view, so the
            // caller can tell which finish request the result belongs to.
            moreQuestion.finishConversation(dialogId, status, satisfactionLevel, comment, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    finishConversation = true;
                    // A requestStatus of "1" gives true, and any other status or a failure gives
                    // false, so each accepted call produces exactly one finishConversation result.
                    if ("1".equals(mJsonParser.json2Bean(msg, Des.class).getRequestStatus())){
                        mView.finishConversation(true, type);
                    }else {
                        mView.finishConversation(false, type);
                    }

                }

                @Override
                public void onFailure(String msg) {
                    finishConversation = true;
                    mView.finishConversation(false, type);
                }
            });
        }
    }

    @Override
    public void insertMsg(final boolean ask, final ConversationMessage message) {
        if (insertMsg) {
            insertMsg = false;
            // ask and message are returned unchanged with the outcome, so the view knows which
            // message the result is for; if an insert is already pending, the new message gets no
            // callback at all.
            moreQuestion.insertMsg(message, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    insertMsg = true;
                    if ("1".equals(mJsonParser.json2Bean(msg, Des.class).getRequestStatus())){
                        mView.insertNextMsg(ask, message, true);
                    }else {
                        mView.insertNextMsg(ask, message, false);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    insertMsg = true;
                    mView.insertNextMsg(ask, message, false);
                }
            });
        }
    }
}
