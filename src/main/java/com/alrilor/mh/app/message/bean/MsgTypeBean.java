/*
 * Has no setters at all, so every field is filled only when the object is created, for example by
 * deserialization. Serializable lets it be written whole by Java serialization.
 */
package com.alrilor.mh.app.message.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A message category of the message centre (msg_type_list) with its latest content and unread
 * count; msgTypeList carries the items of the reply.
 */
public class MsgTypeBean implements Serializable {
    private String code;
    private String name;
    private String pic;
    private String content;
    private String addtime;
    /**
     * An int, so it reads 0 unless filled in; getIs_read returns it as is.
     */
    private int is_read;
    private List<MsgTypeBean> msgTypeList;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getIs_read() {
        return is_read;
    }

    public List<MsgTypeBean> getMsgTypeList() {
        return msgTypeList;
    }
}
