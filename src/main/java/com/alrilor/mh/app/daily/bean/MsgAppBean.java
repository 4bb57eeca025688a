/*
 * Plain holder with getters and no setters; expressList stays null unless something outside this
 * class sets it, so callers must check it.
 */
package com.alrilor.mh.app.daily.bean;

import java.util.List;

/**
 * One line of the first-aid ticker (first_aid_express); expressList carries the lines of the reply.
 */
public class MsgAppBean {
    private String msg;
    private List<MsgAppBean> expressList;

    public String getMsg() {
        return msg;
    }

    public List<MsgAppBean> getExpressList() {
        return expressList;
    }
}
