/*
 * Fetches one comment detail by event id through Model_CommentDetailImpl and hands the parsed
 * CommentDetailBean to the view. The advice flag keeps a second fetch from starting until the
 * pending one reaches onSuccess or onFailure, and the progress dialog is dismissed in both.
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.mycenter.bean.CommentDetailBean;
import com.alrilor.mh.app.mycenter.controller.Controller_CommentDetail;
import com.alrilor.mh.app.mycenter.model.Model_CommentDetailImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_CommentDetailImpl extends Base_Presenter<Controller_CommentDetail.View_CommentDetail> implements Controller_CommentDetail.Presenter_CommentDetail {
    private boolean advice=true;
    private Controller_CommentDetail.Model_CommentDetail model_advice=new Model_CommentDetailImpl();

    @Override
    public void getCommentDetail(String eventid) {
        // A call made while a fetch is pending returns at once without telling the view.
        if (advice){
            advice=false;
            mView.showDialog();
            model_advice.getCommentDetail(eventid, new MyListener<String>() {
                @Override
                public void onSuccess(String response) {
                    advice=true;
                    mView.dismissDialog();
                    ObjectWrap<CommentDetailBean> objectWrap=mJsonParser.json2Bean(response,CommentDetailBean.class);
                    // On a "1" status the result data goes to the view without a null check; any
                    // other status toasts errMsg.
                    if("1".equals(objectWrap.getRequestStatus())){
                        mView.getCommentDetail(objectWrap.getResultData());
                    }else{
                        MyToast.instance().show(objectWrap.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    advice=true;
                    mView.dismissDialog();
                    mView.showError();
                }
            });
        }
    }
}
