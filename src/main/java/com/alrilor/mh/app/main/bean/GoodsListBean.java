/*
 * Holds one goods record as strings, with a nested list for replies that carry several.
 */
package com.alrilor.mh.app.main.bean;

import java.util.List;

/**
 * One item of a box's goods (goods_list); goodsList carries the items of the reply.
 */
public class GoodsListBean {
    private String box_code;
    private String goodsid;
    private String code;
    private String type;
    private String goods_name;
    private String goods_pic;
    /**
     * Text and possibly null. Adapter_GoodsList shows null as "0".
     */
    private String count;
    private List<GoodsListBean> goodsList;

    public String getBox_code() {
        return box_code;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getCount() {
        return count;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Only box_code, goodsid, goods_name and count appear. A null field prints as "null".
     */
    @Override
    public String toString() {
        return "GoodsListBean{box_code=" + box_code + ", goodsid=" + goodsid + ", goods_name=" + goods_name + ", count=" + count + "}";
    }
}
