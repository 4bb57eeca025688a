/*
 * Presenter for the article detail screen. It sends comments, likes, collection, view counts and
 * task submissions through Model_MsgDetailImpl and reports parsed results to the view. Each
 * operation has its own boolean gate, closed on send and reopened in that request's callbacks, so
 * a repeat call while one is pending is ignored. A like or comment that gets a success callback
 * then calls submitTask itself. That call goes through submitTask's own gate, so it is dropped if
 * another task request is still pending.
 */
package com.alrilor.mh.app.daily.presenter;

import com.alrilor.mh.app.daily.Controller.Controller_MsgDetail;
import com.alrilor.mh.app.daily.bean.CommentBean;
import com.alrilor.mh.app.daily.model.Model_MsgDetailImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;

public class Presenter_MsgDetailImpl extends
        Base_Presenter<Controller_MsgDetail.View_MsgDetail> implements Controller_MsgDetail.Presneter_MsgDetail {
    /**
     * The model is created in the constructor; the presenter owns it for its whole life.
     */
    private Controller_MsgDetail.Model_MsgDetail modelEmgDic;

    /**
     * There is one gate per operation, so requests of different kinds never block each other.
     */
    private boolean getlist = true;
    private boolean addCommnet = true;
    private boolean getcollection = true;
    private boolean isLike = true;
    private boolean setCount = true;
    private boolean submitTask = true;

    public Presenter_MsgDetailImpl() {
        modelEmgDic = new Model_MsgDetailImpl();
    }

    @Override
    public void getCommentList(final int count, final String healhtid) {
        if (getlist) {
            getlist = false;
            // count is final so the callbacks can hand it back to getCommentFailure.
            modelEmgDic.getCommentList(count, healhtid, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    ObjectWrap<CommentBean> obj = mJsonParser.json2Bean(msg, CommentBean.class);
                    if ("1".equals(obj.getRequestStatus())) {
                        mView.getCommentList(obj.getResultData());
                    }else{
                        mView.getCommentFailure(count);
                    }
                    // The gate reopens only after the view has been updated, unlike most other
                    // callbacks here, which reopen it first.
                    getlist = true;
                }

                @Override
                public void onFailure(String msg) {
                    mView.getCommentFailure(count);
                    getlist = true;
                }
            });
        }
    }

    @Override
    public void addComment(final String content, String healthid) {
        if (addCommnet) {
            addCommnet = false;
            modelEmgDic.addComment(content, healthid, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    // The comment task is sent on any success callback, before requestStatus is
                    // checked, so a rejected comment still sends it.
                    submitTask("comment","1");
                    addCommnet = true;
                    // The response is parsed into InnerID so that the new comment's innerid can be
                    // passed to the view together with the text that was sent.
                    ObjectWrap<InnerID> obj = mJsonParser.json2Bean(msg, InnerID.class);
                    if ("1".equals(obj.getRequestStatus())) {
                        mView.addCommentResult(true, obj.getResultData().getInnerid(), content);
                    } else {
                        // Both a rejected status and a failure report empty strings for the id and
                        // content.
                        mView.addCommentResult(false, "", "");
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.addCommentResult(false, "", "");
                    addCommnet = true;
                }
            });
        }
    }

    @Override
    public void setIsCollection(String article_type, String id, String type) throws JSONException {
        if (getcollection) {
            getcollection = false;
            // The dialog is shown only when the request is sent, and both callbacks dismiss it.
            mView.showDialog();
            modelEmgDic.setIsCollection(article_type,id, type, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getcollection = true;
                    mView.dismissDialog();
                    ObjectWrap<Des> obj = mJsonParser.json2Bean(msg, Des.class);
                    if ("1".equals(obj.getRequestStatus())) {
                        mView.collectionSuccess();
                    } else {
                        // A non-"1" status shows the server's errMsg as a toast; a network failure
                        // calls showError instead.
                        MyToast.instance().show(obj.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getcollection = true;
                    mView.dismissDialog();
                    mView.showError();
                }
            });
        }
    }

    @Override
    public void isLike(final String isArticle, final int position, String type_id, final String type) {
        if (isLike) {
            mView.showDialog();
            isLike = false;
            modelEmgDic.isLike(isArticle, type_id, type, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    // Only the operation "cancel_likes" counts as -1, and every other type counts
                    // as +1. For example, type "cancel_likes" submits ("like", "-1"). This runs
                    // before requestStatus is checked, and it does not run on failure.
                    if ("cancel_likes".equals(type)) {
                        submitTask("like", "-1");//取消点赞
                    } else {
                        submitTask("like", "1");//点赞
                    }
                    mView.dismissDialog();
                    isLike = true;
                    ObjectWrap<Des> obj = mJsonParser.json2Bean(msg, Des.class);
                    if ("1".equals(obj.getRequestStatus())) {
                        // isArticle, position and type are echoed back so the view can update the
                        // right item, whether it is the article or a comment.
                        mView.isLike(isArticle, true, position, type);
                    } else {
                        mView.isLike(isArticle, false, position, type);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.dismissDialog();
                    mView.isLike(isArticle, false, position, type);
                    isLike = true;
                }
            });
        }
    }

    @Override
    public void setBrowseCount(String type, String healtnyId) {
        if (setCount) {
            setCount = false;
            // The response is ignored; the callbacks only reopen the gate.
            modelEmgDic.setBrowseCount(type, healtnyId, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    setCount = true;

                }

                @Override
                public void onFailure(String msg) {
                    setCount = true;
                }
            });
        }
    }

    @Override
    public void submitTask(String typeCode, String value) {
        if (submitTask) {//防止用户重复点击
            submitTask = false;
            // The result is not parsed, and the view is not told either way.
            modelEmgDic.submitTask(typeCode, value, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    submitTask = true;

                }

                @Override
                public void onFailure(String msg) {
                    submitTask = true;
                }
            });
        }
    }

    /**
     * Target type for parsing the addComment response; only its innerid field is read.
     */
    private class InnerID {
        String innerid;

        public String getInnerid() {
            return innerid;
        }

        public void setInnerid(String innerid) {
            this.innerid = innerid;
        }
    }
}
