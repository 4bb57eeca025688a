/*
 * Fetches the full question list for a type and count through the model, and the getList flag
 * drops any overlapping request. A reply with requestStatus "1" passes its result to the view. Any
 * other status, and any failure except the offline one, reports no data with code 1. A failure
 * whose message is the model's offline text calls netNotCon instead.
 */
package com.alrilor.mh.app.school.presenter;

import com.alrilor.mh.app.school.Controller.Controller_QuestionAll;
import com.alrilor.mh.app.school.bean.QuestionListBean;
import com.alrilor.mh.app.school.model.Model_QuestionAllImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_QuestionAllImpl extends Base_Presenter<Controller_QuestionAll.View_QuestionAll> implements Controller_QuestionAll.Presneter_QuestionAll{
    private boolean getList = true;
    private Controller_QuestionAll.Model_QuestionAll moreQuestion = new Model_QuestionAllImpl();

    /**
     * The view given here is the one attached as mView. Results go to mView, which stops taking
     * them once the list is destroyed.
     */
    public Presenter_QuestionAllImpl(Controller_QuestionAll.View_QuestionAll view_questionAll) {
    }

    @Override
    public void getQuestion(String type, String count) {
        if (getList){
            getList = false;
            moreQuestion.getQuestion(type, count, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    // The flag is reset before parsing, so a reply that cannot be parsed still
                    // allows the next request.
                    getList = true;
                    ObjectWrap<QuestionListBean> wrap = mJsonParser.json2Bean(msg, QuestionListBean.class);
                    if ("1".equals(wrap.getRequestStatus())){
                        mView.getQuestion(wrap.getResultData());
                    }else {
                        mView.getQuestionNodate(1);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // This is an exact string match on the failure message, so it only fires if
                    // the model reports being offline with this same text.
                    if ("矮油断网了，请重新加载".equals(msg)){
                        mView.netNotCon();
                    }else {
                        mView.getQuestionNodate(1);
                    }
                    getList = true;
                }
            });
        }
    }
}
