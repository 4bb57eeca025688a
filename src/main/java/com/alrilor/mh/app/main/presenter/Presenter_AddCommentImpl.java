/*
 * Sends an event evaluation to the model and reports the outcome to the view, showing a progress
 * dialog while the request is out. The addComment flag drops repeat calls until one of the
 * callbacks runs.
 */
package com.alrilor.mh.app.main.presenter;

import com.alrilor.mh.app.main.controller.Controller_Comment;
import com.alrilor.mh.app.main.model.Model_AddCommentImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_AddCommentImpl extends Base_Presenter<Controller_Comment.View_addComment> implements Controller_Comment.Presenter_addComment{

    private Controller_Comment.Model_addComment model_addComment = new Model_AddCommentImpl();
    /**
     * Cleared when a request starts and set again in both callbacks. Calls made in between are
     * dropped, not queued. If neither callback ever runs, no further comments can be sent.
     */
    private boolean addComment = true;

    @Override
    public void addComment(String syn_evalute, String enentId, String soeed_evaluate, String atitude_evalute, String content_evalute) {
        if(addComment){
            mView.showDialog();
            addComment = false;
            model_addComment.addComment(syn_evalute, enentId, soeed_evaluate, atitude_evalute, content_evalute, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    mView.dismissDialog();
                    addComment = true;
                    ObjectWrap<Des> des = mJsonParser.json2Bean(msg,Des.class);
                    // Only requestStatus "1" counts as success. Any other status and a transport
                    // failure both end in addFailure, so the view cannot tell them apart.
                    if("1".equals(des.getRequestStatus())){
                        mView.addSuccess();
                    }else{
                        mView.addFailure();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.dismissDialog();
                    addComment = true;
                    mView.addFailure();
                }
            });
        }

    }
}
