/*
 * Holds one badge's data as strings, apart from an int display flag. It can also hold other
 * badges: volunteers is a list of BadgeBean and high is one BadgeBean, so badges can nest to any
 * depth. Two accessor pairs reach the same isShown field, getIsShown/setIsShown and
 * isShown/setShown, so code can use either pair and see the same value. title_name and title_type
 * have doc comments, while type_name and type_code are separate fields with no shown relation to
 * them.
 */
package com.alrilor.mh.app.mycenter.bean;

import java.util.List;

public class BadgeBean {
    public String getBadge_id() {
        return badge_id;
    }

    public void setBadge_id(String badge_id) {
        this.badge_id = badge_id;
    }

    /**
     * Reads the same field as isShown(); it is 0 in a new object until something sets it.
     */
    public int getIsShown() {
        return isShown;
    }

    /**
     * Writes the same field that setShown writes.
     */
    public void setIsShown(int isShown) {
        this.isShown = isShown;
    }

    public List<BadgeBean> getVolunteers() {
        return volunteers;
    }

    /**
     * Stores the given list as it is; callers see later changes made to it.
     */
    public void setVolunteers(List<BadgeBean> volunteers) {
        this.volunteers = volunteers;
    }

    /**
     * Null unless set. It nests a whole BadgeBean, which can carry its own high and volunteers.
     */
    public BadgeBean getHigh() {
        return high;
    }

    public void setHigh(BadgeBean high) {
        this.high = high;
    }

    /**
     * 徽章类型的名字
     */
    private String title_name;
    private String type_name;
    /**
     * 徽章类型
     */
    private String title_type;
    private String type_code;
    /**
     * 徽章是否展示
     */
    private int isShown;
    private String badge_id;

    private String badge_url;
    private String create_time;
    private String display;
    private String grade_id;
    private String rule_code;
    private String type;
    /**
     * 当前徽章还剩多少距离达成
     */
    private String schedule;
    /**
     * 是否有高级别的徽章
     */
    private String is_high;
    private List<BadgeBean> volunteers;

    private BadgeBean high;

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public String getTitle_type() {
        return title_type;
    }

    public void setTitle_type(String title_type) {
        this.title_type = title_type;
    }

    /**
     * Another getter for isShown that returns an int despite its boolean-style name.
     */
    public int isShown() {
        return isShown;
    }

    public void setShown(int shown) {
        isShown = shown;
    }

    public String getBadge_url() {
        return badge_url;
    }

    public void setBadge_url(String badge_url) {
        this.badge_url = badge_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getRule_code() {
        return rule_code;
    }

    public void setRule_code(String rule_code) {
        this.rule_code = rule_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getIs_high() {
        return is_high;
    }

    public void setIs_high(String is_high) {
        this.is_high = is_high;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }
}
