/*
 * Holds one level record: its name, duration, inner id, lock state, star level, unlock condition
 * and power cost, all kept as strings, plus four boolean flags. It is Serializable, so it can be
 * put into a Bundle or Intent as a Serializable extra. Its list of the same type lets a single
 * instance carry a whole set of level records.
 */
package com.alrilor.mh.app.question.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 关卡实体类
 */


public class BarrierBean implements Serializable {


    private List<BarrierBean> userCheckList;

    private boolean isEnd;
    private boolean isSingleLineEnd;

    public List<BarrierBean> getUserCheckList() {
        return userCheckList;
    }

    public void setUserCheckList(List<BarrierBean> userCheckList) {
        this.userCheckList = userCheckList;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public boolean isSingleLineEnd() {
        return isSingleLineEnd;
    }

    /**
     * setEndMsg writes the isSingleLineEnd flag that isSingleLineEnd() reads; no setter is named
     * after that flag.
     */
    public void setEndMsg(boolean endMsg) {
        isSingleLineEnd = endMsg;
    }

    public boolean isSingleLine() {
        return isSingleLine;
    }

    private boolean isEmptyBean;
    private boolean isSingleLine;
    private String physical_power;

    public boolean isEmptyBean() {
        return isEmptyBean;
    }

    public void setEmptyBean(boolean emptyBean) {
        isEmptyBean = emptyBean;
    }

    public void setSingleLine(boolean singleLine) {
        isSingleLine = singleLine;
    }

    public String getPhysical_power() {
        return physical_power;
    }

    public void setPhysical_power(String physical_power) {
        this.physical_power = physical_power;
    }

    private String barrier_name;
    private String duration;
    private String innerid;
    private String is_lock;
    private String star_level;
    private String unlock_condition_name;

    public String getBarrier_name() {
        return barrier_name;
    }

    public void setBarrier_name(String barrier_name) {
        this.barrier_name = barrier_name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * The accessor pair is spelled getInnreid/setInnreid but reads and writes the innerid field;
     * renaming them breaks any caller that uses these names.
     */
    public String getInnreid() {
        return innerid;
    }

    public void setInnreid(String innreid) {
        this.innerid = innreid;
    }

    /**
     * is_lock is a String, not a boolean, so callers compare its text rather than test it
     * directly.
     */
    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public String getStar_level() {
        return star_level;
    }

    public void setStar_level(String star_level) {
        this.star_level = star_level;
    }

    public String getUnlock_condition_name() {
        return unlock_condition_name;
    }

    public void setUnlock_condition_name(String unlock_condition_name) {
        this.unlock_condition_name = unlock_condition_name;
    }
}
