/*
 * Holds one coupon's fields as strings, or acts as a container whose coupon_list holds more
 * CardListBean items, since it nests its own type. It implements Serializable, so for the whole
 * object to serialize, the List behind coupon_list must be a serializable implementation as well.
 */
package com.alrilor.mh.app.mycenter.bean;

import java.io.Serializable;
import java.util.List;

public class CardListBean implements Serializable {

    /**
     * Elements are CardListBean, so a single object tree can mix one container level with its
     * items.
     */
    private List<CardListBean> coupon_list;

    private String acquired_time;
    private String coupon_name;
    private String coupon_url;
    /**
     * Kept as a string, so it has to be parsed before any arithmetic.
     */
    private String money;
    private String overdue_time;
    /**
     * Compared as raw text by any caller; no meanings for its values are defined here.
     */
    private String status;

    public List<CardListBean> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<CardListBean> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public String getAcquired_time() {
        return acquired_time;
    }

    public void setAcquired_time(String acquired_time) {
        this.acquired_time = acquired_time;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOverdue_time() {
        return overdue_time;
    }

    public void setOverdue_time(String overdue_time) {
        this.overdue_time = overdue_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
