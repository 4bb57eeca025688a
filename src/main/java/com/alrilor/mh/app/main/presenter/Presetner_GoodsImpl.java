/*
 * Presenter for a goods screen. It lists goods, claims one item and submits an order, each through
 * the model, and reports the outcome to the view. All three methods share canGetGoods, so only one
 * request runs at a time and overlapping calls of any of the three are dropped. getGoodsList and
 * submitOrder wrap their request in the view's progress dialog; retrieveGoos shows no dialog.
 */
package com.alrilor.mh.app.main.presenter;

import com.alrilor.mh.app.main.bean.GoodsListBean;
import com.alrilor.mh.app.main.bean.RetrieveBean;
import com.alrilor.mh.app.main.controller.Contrller_Coods;
import com.alrilor.mh.app.main.model.Model_GoodsImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MyLog;

public class Presetner_GoodsImpl extends Base_Presenter<Contrller_Coods.View_Goodes>
        implements Contrller_Coods.Presenter_Goods {
    /**
     * Shared guard for getGoodsList, retrieveGoos and submitOrder: true means no request is
     * outstanding.
     */
    private boolean canGetGoods = true;
    private Contrller_Coods.Model_Goods modelGoods = new Model_GoodsImpl();


    @Override
    public void getGoodsList(String goodId) {
        if (canGetGoods) {
            // The dialog is shown only after the guard passes and is dismissed in both callbacks,
            // so each show has a matching dismiss.
            mView.showDialog();
            canGetGoods = false;
            modelGoods.getGoodsList(goodId, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    mView.dismissDialog();
                    canGetGoods = true;
                    ObjectWrap<GoodsListBean> wrap = mJsonParser.json2Bean(msg, GoodsListBean.class);
                    // A non-"1" status is only logged; beyond the dismissed dialog, the view gets
                    // no call.
                    if ("1".equals(wrap.getRequestStatus())) {
                        mView.getGoodesSuccess(wrap.getResultData());
                    } else {
                        MyLog.gj(msg);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.dismissDialog();
                    canGetGoods = true;
                }
            });
        }
    }

    @Override
    public void retrieveGoos(GoodsListBean bean) {
        if (canGetGoods) {
            canGetGoods = false;
            modelGoods.retrieveGoos(bean, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    canGetGoods = true;
                    ObjectWrap<RetrieveBean> wrap = mJsonParser.json2Bean(msg, RetrieveBean.class);
                    if ("1".equals(wrap.getRequestStatus())) {
                        mView.reviceItemGoosSuccess(wrap.getResultData());
                    } else if ("E026".equals(wrap.getErrCode()) || "E047".equals(wrap.getErrCode())) {
                        mView.noVertify(wrap.getErrMsg());
                    } else if ("E028".equals(wrap.getErrCode()) || "E069".equals(wrap.getErrCode()) || "E070".equals(wrap.getErrCode())) {
                        mView.noFinish(wrap.getErrMsg());
                    }


                }

                @Override
                public void onFailure(String msg) {
                    // A transport failure is reported through failure(), separate from the
                    // server-side error callbacks above.
                    mView.failure();
                    canGetGoods = true;
                }
            });
        }
    }



    @Override
    public void submitOrder(GoodsListBean bean, String receive_code, String receive_number) {
        if (canGetGoods) {
            mView.showDialog();
            canGetGoods = false;
            modelGoods.submitOrder(bean,receive_code,receive_number, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    mView.dismissDialog();
                    canGetGoods = true;
                    ObjectWrap<Des> wrap = mJsonParser.json2Bean(msg, Des.class);
                    if ("1".equals(wrap.getRequestStatus())) {
                        mView.submitOrderSuccess();
                    } else {
                        mView.submitOrderFailure();
                        MyLog.gj(msg);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.dismissDialog();
                    canGetGoods = true;
                    mView.submitOrderFailure();
                }
            });
        }
    }
}
