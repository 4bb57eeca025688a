/*
 * Makes three requests for a first-aid box screen: listing a box's goods, retrieving one item, and
 * submitting an order for it. Each body starts with the current user's phone number from the
 * application singleton. The two item requests copy their identifiers from a GoodsListBean. Every
 * body is passed with Activity_Goods.class to MyOkgo.postUrl under its own endpoint name.
 */
package com.alrilor.mh.app.main.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.main.activity.Activity_Goods;
import com.alrilor.mh.app.main.bean.GoodsListBean;
import com.alrilor.mh.app.main.controller.Contrller_Coods;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 急救箱详情
 */

public class Model_GoodsImpl implements Contrller_Coods.Model_Goods {
    @Override
    public void getGoodsList(String mBoxId,MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());
            js.put("box_code",mBoxId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Goods.class,js,myListener,"goods_list.html");
    }

    @Override
    public void retrieveGoos(GoodsListBean goodsListBean, MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());
            js.put("box_code",goodsListBean.getBox_code());
            // This request names the item goodsid and its type type, while submitOrder sends the
            // same values as goods_id and goods_type, so the two bodies are not interchangeable.
            js.put("goodsid",goodsListBean.getGoodsid());
            js.put("type",goodsListBean.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Goods.class,js,myListener,"retrieve_items.html");
    }


    @Override
    public void submitOrder(GoodsListBean goodsListBean, String receiveCode, String receive_quantity, MyListener myListener) {
        JSONObject js = new JSONObject();
        try {
            js.put("phone_number", MyApplication.getInstance().getUser_2().getPhone_number());
            js.put("box_code",goodsListBean.getBox_code());
            js.put("goods_id",goodsListBean.getGoodsid());
            js.put("goods_code",goodsListBean.getCode());
            js.put("goods_type",goodsListBean.getType());
            // The receive code and quantity go out as the caller's strings without any check, and
            // apiLv is fixed at v1.0.
            js.put("receive_code",receiveCode);
            js.put("receive_quantity",receive_quantity);
            js.put("apiLv","v1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_Goods.class,js,myListener,"submit_orders.html");
    }
}
