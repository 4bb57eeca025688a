/*
 * Fetches preventive-knowledge article lists and dictionary types through the model, parses each
 * JSON reply and hands the result straight to the view; it also records article browse counts.
 * Each of the three requests has its own boolean flag. The flag is cleared when the request starts
 * and set back in both the success and failure callbacks, so a repeat call made while that request
 * is still pending does nothing.
 */
package com.alrilor.mh.app.daily.presenter;

import com.alrilor.mh.app.daily.Controller.Controller_Pre_Knowledge;
import com.alrilor.mh.app.daily.bean.AidArticleBean;
import com.alrilor.mh.app.daily.model.Model_PreKnowledgeImpl;
import com.alrilor.mh.app.question.bean.ArticleDicBean;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

/**
 * 预防知识 直接返回View
 */

public class Presenter_PreKnowledgeImpl extends Base_Presenter<Controller_Pre_Knowledge.View_Pre_Knowledge> implements Controller_Pre_Knowledge.Presneter_Pre_Knowledge {

    /**
     * Performs the actual requests; each method passes it a MyListener whose callbacks reset the
     * matching flag.
     */
    private Controller_Pre_Knowledge.Model_Pre_Knowledge modelEmgDic = new Model_PreKnowledgeImpl();
    /**
     * True when no article-list request is pending; getDic and setCount play the same role for
     * their methods.
     */
    private boolean getlist = true;
    private boolean getDic = true;
    private boolean setCount = true;

    @Override
    public void getArticleList(String dicId, String count) {
        if (getlist) {
            getlist = false;
            mView.showDialog();
            modelEmgDic.getArticleList(dicId, count, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getlist = true;
                    mView.dismissDialog();
                    ObjectWrap<AidArticleBean> wrap = mJsonParser.json2Bean(
                            msg, AidArticleBean.class);
                    // A request status of "1" means success; any other value, including null,
                    // shows the no-data state instead of a list.
                    if ("1".equals(wrap.getRequestStatus())) {
                        mView.getArticleList(wrap.getResultData());
                    } else {
                        mView.noDate();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getlist = true;
                    // Tells a lost network apart from other failures by comparing the whole
                    // failure text, so any other message shows the generic error.
                    if("矮油断网了，请重新加载".equals(msg)){
                        mView.netNotCon();
                    }else {
                        mView.showError();
                    }
                    mView.dismissDialog();
                }
            });

        }
    }

    @Override
    public void getDicType() {
        if (getDic) {
            getDic = false;
            // Shows no loading dialog, and both a failed request and a status other than "1"
            // deliver null, so the view's getDic must accept null.
            modelEmgDic.getDicType(new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getDic = true;
                    ObjectWrap<ArticleDicBean> wrap = mJsonParser.json2Bean(
                            msg, ArticleDicBean.class);
                    if ("1".equals(wrap.getRequestStatus())) {
                        mView.getDic(wrap.getResultData());
                    } else {
                        mView.getDic(null);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getDic = true;
                    mView.getDic(null);
                }
            });

        }
    }

    @Override
    public void setBrowseCount(String dicId, String articleId) {
        if(setCount){
            setCount = false;
            // The reply is ignored and only the flag is reset; a second browse count sent before
            // the first returns, even for another article, is dropped.
            modelEmgDic.setBrowseCount(dicId, articleId, new MyListener() {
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
}
