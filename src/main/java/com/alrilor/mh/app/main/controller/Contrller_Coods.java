/*
 * Groups the three contracts of a goods screen. The view receives results, the model takes a
 * MyListener with each request, and the presenter takes the same requests without a listener.
 */
package com.alrilor.mh.app.main.controller;

import com.alrilor.mh.app.main.bean.GoodsListBean;
import com.alrilor.mh.app.main.bean.RetrieveBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public class Contrller_Coods {

    //获取商品列表view
    public interface View_Goodes extends Base_View {
        void getGoodesSuccess(GoodsListBean data);

        /**
         * noVertify and noFinish each receive a message string, while failure carries none.
         */
        void noVertify(String message);

        void noFinish(String message);

        void failure();

        void submitOrderSuccess();

        void submitOrderFailure();

        void reviceItemGoosSuccess(RetrieveBean data);
    }

    //获取商品列表Model
    public interface Model_Goods {
        void getGoodsList(String itemId, MyListener listener);


        void submitOrder(GoodsListBean bean, String telPhone, String address, MyListener listener);

        /**
         * Takes the whole GoodsListBean rather than an id.
         */
        void retrieveGoos(GoodsListBean data, MyListener listener);
    }

    //获取数据的Presenter
    public interface Presenter_Goods {
        void getGoodsList(String itemId);

        void submitOrder(GoodsListBean itemId, String telPhone, String address);

        void retrieveGoos(GoodsListBean data);
    }
}
