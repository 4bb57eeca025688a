/*
 * Handles network calls for a question and its answers and comments: replying to a comment, paging
 * comment replies, liking, loading the question and its answers, and reporting activity tallies
 * through submitTask. Each call has its own flag, which is false while the model request is
 * pending and restored in both callbacks, so overlapping calls are dropped. Replies and answer or
 * comment likes chain into submitTask on transport success, whatever the status. Both isLike
 * overloads share one flag, so a like of either kind blocks the other until it completes.
 */
package com.alrilor.mh.app.school.presenter;

import com.alrilor.mh.app.daily.bean.CommentBean;
import com.alrilor.mh.app.school.Controller.Controller_MoreAnwComImpl;
import com.alrilor.mh.app.school.bean.CommentReplyBean;
import com.alrilor.mh.app.school.bean.QuestionDetail;
import com.alrilor.mh.app.school.model.Model_MoreAnwCom;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_MoreAnwComImpl extends Base_Presenter<Controller_MoreAnwComImpl.View_MoreAnwCom> implements Controller_MoreAnwComImpl.Presenter_MoreAnwCom {
    /**
     * Each flag is true when its request may be sent; isLike guards both like overloads.
     */
    private boolean addReCom = true;
    private boolean getList = true;
    private boolean getDetail = true;
    private boolean getanswerList = true;
    private boolean isLike = true;
    private boolean submitTask = true;


    private Controller_MoreAnwComImpl.Model_MoreAnwCom moreAnwCom = new Model_MoreAnwCom();

    @Override
    public void responseComment(String commentid, String reply_userid, String content, String parent_content) {
        if (addReCom) {
            addReCom = false;
            moreAnwCom.responseComment(commentid, reply_userid, content, parent_content, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    // Called on every transport success before the status is checked, so a
                    // rejected reply still submits a comment tally of 1; if a tally is already
                    // pending this one is dropped.
                    submitTask("comment", "1");
                    addReCom = true;
                    ObjectWrap<Des> desObjectWrap = mJsonParser.json2Bean(json, Des.class);
                    String requestStatus = desObjectWrap.getRequestStatus();
                    // Only status "1" gives addSuccess; any other status reaches the view as no
                    // callback.
                    if ("1".equals(requestStatus)) {
                        mView.addSuccess();
                    }
                }

                @Override
                public void onFailure(String errMeg) {
                    addReCom = true;
                }
            });
        }
    }

    @Override
    public void commentReplyList(String requestCount, String commentid) {
        if (getList) {
            getList = false;
            moreAnwCom.commentReplyList(requestCount, commentid, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    ObjectWrap<CommentReplyBean> commentBeanObjectWrap = mJsonParser.json2Bean(json, CommentReplyBean.class);
                    String requestStatus = commentBeanObjectWrap.getRequestStatus();
                    // Apart from status "1", only error code E138 reaches the view; any other code
                    // gives no callback but still frees the flag.
                    if ("1".equals(requestStatus)) {
                        mView.getListSuccess(commentBeanObjectWrap.getResultData());
                    } else if ("E138".equals(commentBeanObjectWrap.getErrCode())) {
                        mView.getListError();
                    }
                    getList = true;
                }

                @Override
                public void onFailure(String errMeg) {
                    mView.getListError();
                    getList = true;
                }
            });
        }
    }

    @Override
    public void isLike(boolean isAnwer, int posiion, String id, String likes) {
        if (isLike) {
            isLike = false;
            moreAnwCom.isLike(isAnwer, id, likes, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    // The tally follows the requested action: "cancel_likes" submits -1, and any
                    // other likes value submits +1, sent before the status is known.
                    if ("cancel_likes".equals(likes)) {
                        submitTask("like", "-1");
                    } else {
                        submitTask("like", "1");
                    }
                    isLike = true;
                    ObjectWrap<Des> desObjectWrap = mJsonParser.json2Bean(json, Des.class);
                    String requestStatus = desObjectWrap.getRequestStatus();
                    if ("1".equals(requestStatus)) {
                        // The view gets back isAnwer, posiion and likes unchanged, plus whether
                        // the server accepted, so it can update the matching row.
                        mView.isLike(isAnwer, true, posiion, likes);
                    } else {
                        mView.isLike(isAnwer, false, posiion, likes);
                    }
                }

                @Override
                public void onFailure(String errMeg) {
                    mView.isLike(isAnwer, false, posiion, likes);
                    isLike = true;
                }
            });
        }
    }

    @Override
    public void getQuestionDetail(String qaid) {
        if (getDetail) {
            getDetail = false;
            moreAnwCom.getQuestionDetail(qaid, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    ObjectWrap<QuestionDetail> questionDetailObjectWrap = mJsonParser.json2Bean(json, QuestionDetail.class);
                    String requestStatus = questionDetailObjectWrap.getRequestStatus();
                    // Only status "1" reaches the view; other statuses and transport failures give
                    // no callback.
                    if ("1".equals(requestStatus)) {
                        mView.getDetail(questionDetailObjectWrap.getResultData());
                    }
                    getDetail = true;
                }

                @Override
                public void onFailure(String errMeg) {
                    getDetail = true;
                }
            });
        }
    }

    @Override
    public void getQuestionAnswerList(String qaid, String count, String type) {
        if (getanswerList) {
            getanswerList = false;
            moreAnwCom.getQuestionAnswerList(qaid, count, type, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    ObjectWrap<CommentBean> commentBeanObjectWrap = mJsonParser.json2Bean(json, CommentBean.class);
                    //这里会有两种情况，一个是空，一个是网络问题
                    String requestStatus = commentBeanObjectWrap.getRequestStatus();
                    // Error type 1 means no answers: status "1" with a null or empty
                    // qa_answer_list, or code E148 with the server text. Type 2 means any other
                    // status or a transport failure, always with the same fixed network message.
                    if ("1".equals(requestStatus)) {
                        if (commentBeanObjectWrap.getResultData() != null && commentBeanObjectWrap.getResultData().getQa_answer_list() != null && commentBeanObjectWrap.getResultData().getQa_answer_list().size() > 0) {
                            mView.getAnswerList(commentBeanObjectWrap.getResultData());
                        } else {
                            mView.getAnswerError(1, "没有问答答案");
                        }
                    } else if ("E148".equals(commentBeanObjectWrap.getErrCode())) {
                        mView.getAnswerError(1, commentBeanObjectWrap.getErrMsg());
                    } else {
                        mView.getAnswerError(2, "请求失败，请检查网络状态！");
                    }
                    getanswerList = true;
                }

                @Override
                public void onFailure(String errMeg) {
                    getanswerList = true;
                    mView.getAnswerError(2, "请求失败，请检查网络状态！");
                }
            });
        }

    }

    @Override
    public void isLike(int posiion, String qaid, String likes) {
        if (isLike) {
            isLike = false;
            // Only qaid is sent; posiion and likes are kept just to hand back to the view, and no
            // tally is submitted for this kind of like.
            moreAnwCom.isLike(qaid, new MyListener() {

                @Override
                public void onSuccess(String json) {
                    ObjectWrap<Des> desObjectWrap = mJsonParser.json2Bean(json, Des.class);
                    String requestStatus = desObjectWrap.getRequestStatus();
                    if ("1".equals(requestStatus)) {
                        // The result is reported as 1 for success and 2 for a refusal or transport
                        // failure, unlike the boolean of the other overload.
                        mView.isLike(posiion, 1, likes);
                    } else {
                        mView.isLike(posiion, 2, likes);
                    }
                    isLike = true;
                }

                @Override
                public void onFailure(String errMeg) {
                    isLike = true;
                    mView.isLike(posiion, 2, likes);
                }
            });
        }

    }

    @Override
    public void submitTask(String type, String count) {
        // Fire-and-forget: the reply is never parsed and the view is not told. While a tally is
        // pending, further tallies are dropped, for example a like finishing right after a reply.
        if (submitTask) {
            submitTask = false;
            moreAnwCom.submitTask(type, count, new MyListener() {
                @Override
                public void onSuccess(String json) {
                    submitTask = true;
                }

                @Override
                public void onFailure(String errMeg) {
                    submitTask = true;
                }
            });
        }

    }
}
