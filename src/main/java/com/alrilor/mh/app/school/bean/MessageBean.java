/*
 * The same class serves as both the reply wrapper and each list item: a wrapper fills only
 * ask_list, and an item leaves it null. There are no setters or constructor arguments, so the
 * fields are only ever filled by reflection.
 */
package com.alrilor.mh.app.school.bean;

import java.util.List;

/**
 * Ask-history reply (ask_list): the wrapper carries ask_list, each item one stored chat line.
 */
public class MessageBean {
    private List<MessageBean> ask_list;
    private String askId;
    private String content;
    private String createTime;
    private String typeCode;
    private String userName;

    public List<MessageBean> getAsk_list() {
        return ask_list;
    }

    public String getAskId() {
        return askId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getUserName() {
        return userName;
    }
}
