/*
 * Groups a title and a size string with a list of certificates and a list of badges. bageList
 * nests further BadgeTypeBean objects, so one object can stand for a group of groups. Every field
 * is null until set.
 */
package com.alrilor.mh.app.mycenter.bean;

import java.util.List;

public class BadgeTypeBean {
    private List<CerBean> certificate_list;
    private List<BadgeBean> badge;
    /**
     * Kept as a string and not derived from either list, so it can differ from their lengths.
     */
    private String size;
    private String title_name;
    /**
     * Holds the same type, so a top-level object can carry child groups, each with its own lists.
     */
    private List<BadgeTypeBean> bageList;

    public List<CerBean> getCertificate_list() {
        return certificate_list;
    }

    public void setCertificate_list(List<CerBean> certificate_list) {
        this.certificate_list = certificate_list;
    }

    public List<BadgeBean> getBadge() {
        return badge;
    }

    public void setBadge(List<BadgeBean> badge) {
        this.badge = badge;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public List<BadgeTypeBean> getBageList() {
        return bageList;
    }

    public void setBageList(List<BadgeTypeBean> bageList) {
        this.bageList = bageList;
    }

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }
}
