/*
 * Holds one collected content item as plain fields: titles, pictures, article and video URLs,
 * category, timing and count fields, and like and collection flags. healthList nests further
 * CollectionBean objects, so one object can be either a list container or a single entry. Most
 * fields are strings and start null. hr_count is an int and starts at 0, so callers cannot tell
 * "not set" apart from zero for it. Fields and accessors are mixed in their order, with
 * likes_count declared after its accessors, but each getter and setter reads or writes only its
 * matching field.
 */
package com.alrilor.mh.app.mycenter.bean;

import java.util.List;

public class CollectionBean {
    private String type;
    private String title_pic;
    private String article_url;
    private String video_url;
    private String title;
    private String source_pic;
    private String category;
    /**
     * Counts other than hr_count are strings, so they must be parsed before any comparison or sum.
     */
    private String collection_count;
    private String addtime;
    private String healthid;
    private String hc_count;
    /**
     * An int, unlike the string counts beside it, so it is 0 rather than null when it has not been
     * set.
     */
    private int hr_count;
    private String menuType;
    private String menuType_name;
    private String article_type;
    /**
     * Kept as text and not a boolean; callers compare its string value.
     */
    private String is_likes;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CollectionBean> getHealthList() {
        return healthList;
    }

    public void setHealthList(List<CollectionBean> healthList) {
        this.healthList = healthList;
    }

    /**
     * Null in a new object, so callers must check it before iterating.
     */
    private List<CollectionBean> healthList;

    public String getArticle_type() {
        return article_type;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }


    public String getSource_pic() {
        return source_pic;
    }

    public void setSource_pic(String source_pic) {
        this.source_pic = source_pic;
    }

    public String getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(String likes_count) {
        this.likes_count = likes_count;
    }

    public String getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(String is_likes) {
        this.is_likes = is_likes;
    }

    /**
     * Declared here but used by the likes accessors above; a field's place in the class does not
     * change its behavior.
     */
    private String likes_count;

    private String article_source;
    private String category_name;
    private String description;
    private String end_time;
    /**
     * A text flag, just like is_likes.
     */
    private String is_collection;
    private String keywords;
    /**
     * Time fields are kept as raw strings, with no parsing or format checks done here.
     */
    private String publish_time;
    private String start_time;
    private String top_pic;


    public String getArticle_source() {
        return article_source;
    }

    public void setArticle_source(String article_source) {
        this.article_source = article_source;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getArticle_url() {
        return article_url;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(String collection_count) {
        this.collection_count = collection_count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getHc_count() {
        return hc_count;
    }

    public void setHc_count(String hc_count) {
        this.hc_count = hc_count;
    }

    public String getHealthid() {
        return healthid;
    }

    public void setHealthid(String healthid) {
        this.healthid = healthid;
    }

    /**
     * Returns a primitive, so a missing value reads as 0.
     */
    public int getHr_count() {
        return hr_count;
    }

    public void setHr_count(int hr_count) {
        this.hr_count = hr_count;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getMenuType_name() {
        return menuType_name;
    }

    public void setMenuType_name(String menuType_name) {
        this.menuType_name = menuType_name;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public String getTop_pic() {
        return top_pic;
    }

    public void setTop_pic(String top_pic) {
        this.top_pic = top_pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
