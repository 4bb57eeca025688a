/*
 * Fetches the card list for a card type through Model_MyCardImpl and passes it to the view, with
 * the getCardDate flag blocking repeat calls while a request is pending. Unlike the other
 * presenters here, the flag is reset at the end of each callback, after the view has already been
 * updated.
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.mycenter.bean.CardListBean;
import com.alrilor.mh.app.mycenter.controller.Controller_MyCard;
import com.alrilor.mh.app.mycenter.model.Model_MyCardImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_MyCardImpl extends Base_Presenter<Controller_MyCard.View_MyCard> implements Controller_MyCard.Presenter_MyCard{
    private boolean getCardDate=true;
    private Controller_MyCard.Model_MyCard   myCard=new Model_MyCardImpl();
    @Override
    public void getCardList(String cardType) {
        if (this.getCardDate){
            mView.showDialog();
            getCardDate=false;
            myCard.getCardList(cardType, new MyListener<String>() {
                @Override
                public void onSuccess(String response) {
                    mView.dismissDialog();
                    ObjectWrap<CardListBean> objectWrap=mJsonParser.json2Bean(response,CardListBean.class);
                    if("1".equals(objectWrap.getRequestStatus())){
                        // Success needs both a "1" status and non-null result data; if either is
                        // missing, getCardFailure is called.
                        if(objectWrap.getResultData()!=null){
                            mView.getCardListSuccess(objectWrap.getResultData());
                        }else{
                            mView.getCardFailure();
                        }
                    }else{
                        mView.getCardFailure();
                    }
                    getCardDate=true;
                }

                @Override
                public void onFailure(String error) {
                    mView.dismissDialog();
                    // Only this exact error string reports no network; any other failure text
                    // falls back to getCardFailure.
                    if("矮油断网了，请重新加载".equals(error)){
                        mView.netNotCon();
                    }else{
                        mView.getCardFailure();
                    }
                    getCardDate=true;
                }
            });
        }
    }
}
