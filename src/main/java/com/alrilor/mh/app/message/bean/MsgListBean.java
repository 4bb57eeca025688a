/*
 * Holds one message as plain strings. Serializable lets the whole bean travel as an intent extra,
 * as Activity_SysMsgDeatil reads it. Only title, description, addtime, url and type have setters.
 */
package com.alrilor.mh.app.message.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A message of one category (msg_list). category tells what a tap does ("upgrade", "assist",
 * "feedback", "rescue"); uid, sid, cg, la and lg describe the SOS of a rescue message.
 * msgTypeList carries the items of the reply.
 */
public class MsgListBean implements Serializable {
    private String title;
    private String description;
    private String addtime;
    /**
     * The picture Adapter_MsgList loads for a row; the SOS and system adapters never read it.
     */
    private String url;
    private String type;
    /**
     * category and the fields after it have no setters, so code can only read them. Their values
     * have to be filled when the object is created, for example by deserialization.
     */
    private String category;
    private String uid;
    private String sid;
    private String cg;
    private String la;
    private String lg;
    /**
     * Nests beans of this same class. Nothing here assigns it, so a bean built with new returns
     * null from getMsgTypeList.
     */
    private List<MsgListBean> msgTypeList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * May return null; Adapter_MsgList then hides the description line.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public String getUid() {
        return uid;
    }

    public String getSid() {
        return sid;
    }

    public String getCg() {
        return cg;
    }

    public String getLa() {
        return la;
    }

    public String getLg() {
        return lg;
    }

    public List<MsgListBean> getMsgTypeList() {
        return msgTypeList;
    }
}
