/*
 * Read-only holder of a picture url and a nested list of itself; nothing here assigns either
 * field.
 */
package com.alrilor.mh.app.question.bean;

import java.util.List;

/**
 * One banner picture (train_banner); bannerList carries the items of the reply.
 */
public class BannerBean {
    private String url;
    private List<BannerBean> bannerList;

    public String getUrl() {
        return url;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }
}
