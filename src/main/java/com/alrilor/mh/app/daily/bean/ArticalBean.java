/*
 * Holds one health article entry as strings (URL, counts, times, flags, keywords, title, picture,
 * type) with two nested lists of the same type. It writes itself to an Android Parcel and reads
 * itself back from one. healthList is the one list placed in the Parcel. writeToParcel and the
 * Parcel constructor pair up by position, so their orders must stay identical.
 */
package com.alrilor.mh.app.daily.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ArticalBean implements Parcelable {

    /**
     * Unlike the string fields, both lists are package-private, so other classes in this package
     * can reach them without the accessors.
     */
    List<ArticalBean> healthList_change;
    List<ArticalBean> healthList;


    private String article_url;
    /**
     * Counts such as collection_count are kept as strings, so any arithmetic on them needs parsing
     * by the caller.
     */
    private String collection_count;
    private String description;
    private String end_time;
    private String healthid;
    private String is_collection;
    private String is_new;
    private String keywords;
    private String publish_time;
    private String start_time;
    private String title;
    private String title_pic;
    private String type;

    public List<ArticalBean> getHealthList_change() {
        return healthList_change;
    }

    public void setHealthList_change(List<ArticalBean> healthList_change) {
        this.healthList_change = healthList_change;
    }

    /**
     * Static accessor returning the same CREATOR instance declared at the end of the class.
     */
    public static Creator<ArticalBean> getCREATOR() {
        return CREATOR;
    }

    public List<ArticalBean> getHealthList() {
        return healthList;
    }

    public void setHealthList(List<ArticalBean> healthList) {
        this.healthList = healthList;
    }

    public String getArticle_url() {
        return article_url;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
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

    public String getHealthid() {
        return healthid;
    }

    public void setHealthid(String healthid) {
        this.healthid = healthid;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element through writeValue, which records a Parcelable element's
        // class name before its fields. Each nested entry is therefore serialized by a recursive
        // call to this method.
        dest.writeList(this.healthList);
        dest.writeString(this.article_url);
        dest.writeString(this.collection_count);
        dest.writeString(this.description);
        dest.writeString(this.end_time);
        dest.writeString(this.healthid);
        dest.writeString(this.is_collection);
        dest.writeString(this.is_new);
        dest.writeString(this.keywords);
        dest.writeString(this.publish_time);
        dest.writeString(this.start_time);
        dest.writeString(this.title);
        dest.writeString(this.title_pic);
        dest.writeString(this.type);
    }

    public ArticalBean() {
    }

    protected ArticalBean(Parcel in) {
        // A fresh list is needed because readList only appends. When a null list was written, the
        // stored length is -1 and nothing is added, so a null healthList comes back as an empty
        // list.
        this.healthList = new ArrayList<ArticalBean>();
        // The class loader lets readList resolve the class name written for each nested element.
        in.readList(this.healthList, ArticalBean.class.getClassLoader());
        this.article_url = in.readString();
        this.collection_count = in.readString();
        this.description = in.readString();
        this.end_time = in.readString();
        this.healthid = in.readString();
        this.is_collection = in.readString();
        this.is_new = in.readString();
        this.keywords = in.readString();
        this.publish_time = in.readString();
        this.start_time = in.readString();
        this.title = in.readString();
        this.title_pic = in.readString();
        this.type = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate instances, and nested elements read
     * by readList are rebuilt through it too.
     */
    public static final Creator<ArticalBean> CREATOR = new Creator<ArticalBean>() {
        @Override
        public ArticalBean createFromParcel(Parcel source) {
            return new ArticalBean(source);
        }

        @Override
        public ArticalBean[] newArray(int size) {
            return new ArticalBean[size];
        }
    };
}
