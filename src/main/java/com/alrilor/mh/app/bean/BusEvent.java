/*
 * A plain mutable holder handed over RxBus: the receiver switches on type and reads whichever
 * other fields that event filled. Unset fields stay null and type stays 0.
 */
package com.alrilor.mh.app.bean;

import com.alrilor.mh.app.main.bean.SoserBean;

/**
 * RxBus 事件：type 为事件码（MyConstant 里的值及 97x~99x），其余为附带数据
 */
public class BusEvent {

    private int type;
    private String id;
    private String phone;
    private String lat;
    /**
     * Paired with lat. Both coordinates are kept as strings, not numbers.
     */
    private String lnt;
    private SoserBean bean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLnt() {
        return lnt;
    }

    public void setLnt(String lnt) {
        this.lnt = lnt;
    }

    public SoserBean getBean() {
        return bean;
    }

    public void setBean(SoserBean bean) {
        this.bean = bean;
    }
}
