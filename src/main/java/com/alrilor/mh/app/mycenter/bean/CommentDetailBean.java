/*
 * Holds one evaluation record as strings: an address, four evaluation fields, an is_evaluat flag,
 * a name, a start time and another name. eventList nests the same type, so one object can wrap a
 * list of records. Every field is null until set, and the class does no checks or conversions.
 */
package com.alrilor.mh.app.mycenter.bean;

import java.util.List;

public class CommentDetailBean {
    /**
     * address : string
     * attitude_evalute : string
     * content_evalute : string
     * is_evaluat : string
     * re_name : string
     * speed_evalute : string
     * start_time : string
     * syn_evalute : string
     * v_name : string
     */

    private String address;
    /**
     * attitude, content, speed and syn evaluations are kept as separate strings, with no numeric
     * type or range check.
     */
    private String attitude_evalute;
    private String content_evalute;
    /**
     * Kept as a string. It has the same name as the flag the SOS history adapter treats as
     * evaluated only when it equals "1".
     */
    private String is_evaluat;
    private String re_name;
    private String speed_evalute;
    private String start_time;
    private String syn_evalute;
    private String v_name;

    /**
     * Returns the stored list and not a copy, so changes made by the caller show through.
     */
    public List<CommentDetailBean> getEventList() {
        return eventList;
    }

    public void setEventList(List<CommentDetailBean> eventList) {
        this.eventList = eventList;
    }

    /**
     * Null until set; a container object carries its records here while its own scalar fields may
     * stay empty.
     */
    private List<CommentDetailBean> eventList;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAttitude_evalute() {
        return attitude_evalute;
    }

    public void setAttitude_evalute(String attitude_evalute) {
        this.attitude_evalute = attitude_evalute;
    }

    public String getContent_evalute() {
        return content_evalute;
    }

    public void setContent_evalute(String content_evalute) {
        this.content_evalute = content_evalute;
    }

    public String getIs_evaluat() {
        return is_evaluat;
    }

    public void setIs_evaluat(String is_evaluat) {
        this.is_evaluat = is_evaluat;
    }

    public String getRe_name() {
        return re_name;
    }

    public void setRe_name(String re_name) {
        this.re_name = re_name;
    }

    public String getSpeed_evalute() {
        return speed_evalute;
    }

    public void setSpeed_evalute(String speed_evalute) {
        this.speed_evalute = speed_evalute;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getSyn_evalute() {
        return syn_evalute;
    }

    public void setSyn_evalute(String syn_evalute) {
        this.syn_evalute = syn_evalute;
    }

    public String getV_name() {
        return v_name;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
    }
}
