/*
 * Presenter for the article screen. It forwards collect and task requests to Model_ArticleImpl and
 * turns the collect response into view calls. Each operation has its own boolean gate: the gate is
 * closed before the request and reopened in both callbacks. So while one request is pending, a
 * repeat call is dropped, not queued. A gate stays closed until a callback arrives.
 */
package com.alrilor.mh.app.daily.presenter;

import com.alrilor.mh.app.daily.Controller.Controller_Article;
import com.alrilor.mh.app.daily.model.Model_ArticleImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;

public class Presenter_Articlempl extends Base_Presenter<Controller_Article.View_Article> implements Controller_Article.Presenter_Article {

    /**
     * The model is created in the constructor and kept for the life of the presenter.
     */
    private Controller_Article.Model_Article modelEmgDic;

    /**
     * This flag guards setIsCollection, not a list load.
     */
    private boolean getlist = true;

    /**
     * This flag guards submitTask alone, so a collect request and a task request can be pending at
     * the same time.
     */
    private boolean submitTask = true;

    public Presenter_Articlempl() {
        modelEmgDic = new Model_ArticleImpl();
    }

    @Override
    public void setIsCollection(String article_type,String id, String type) throws JSONException {
        if (getlist) {
            getlist = false;
            // The dialog is shown only when a request is actually sent, and both callbacks dismiss
            // it.
            mView.showDialog();
            modelEmgDic.setIsCollection(article_type,id, type, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getlist = true;
                    mView.dismissDialog();
                    ObjectWrap<Des> obj = mJsonParser.json2Bean(msg, Des.class);
                    // A requestStatus of "1" counts as success. Any other status shows the
                    // server's errMsg as a toast, while a transport failure calls showError
                    // instead.
                    if ("1".equals(obj.getRequestStatus())) {
                        mView.collectionSuccess();
                    } else {
                        MyToast.instance().show(obj.getErrMsg());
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

    @Override
    public void submitTask(String typeCode, String value) {
        if (submitTask) {//防止用户重复点击
            submitTask = false;
            // The result is not parsed; both callbacks only reopen the gate.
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
}
