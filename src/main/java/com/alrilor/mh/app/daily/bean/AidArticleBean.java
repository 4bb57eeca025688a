/*
 * Carries one article entry with its title, description, picture, collection and read flags, plus
 * an optional nested list of entries of the same type. The whole tree can pass through an Android
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order, because values
 * are read back purely by position.
 */
package com.alrilor.mh.app.daily.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AidArticleBean implements Parcelable {
    private String description;
    private String title;
    private String title_pic;
    private int collCount;
    private String comment_time;
    private String is_collection;
    private String is_read;
    private String innerid;
    /**
     * Nested entries are written recursively with the typed-list calls, so each child's own
     * healthList travels as well.
     */
    private List<AidArticleBean> healthList;


    public List<AidArticleBean> getHealthList() {
        return healthList;
    }

    public void setHealthList(List<AidArticleBean> healthList) {
        this.healthList = healthList;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getInnerid() {
        return innerid;
    }

    public void setInnerid(String innerid) {
        this.innerid = innerid;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public int getCollCount() {
        return collCount;
    }

    public void setCollCount(int collCount) {
        this.collCount = collCount;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public AidArticleBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (list, count, then seven strings) must match the reads in the Parcel
        // constructor exactly. Adding a field on only one side shifts every later value.
        dest.writeTypedList(this.healthList);
        dest.writeInt(this.collCount);
        dest.writeString(this.comment_time);
        dest.writeString(this.innerid);
        dest.writeString(this.is_collection);
        dest.writeString(this.description);
        dest.writeString(this.title);
        dest.writeString(this.title_pic);
        dest.writeString(this.is_read);
    }

    protected AidArticleBean(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given null, so a null
        // healthList stays null after a round trip instead of becoming empty.
        this.healthList = in.createTypedArrayList(AidArticleBean.CREATOR);
        this.collCount = in.readInt();
        this.comment_time = in.readString();
        this.innerid = in.readString();
        this.is_collection = in.readString();
        this.description = in.readString();
        this.title = in.readString();
        this.title_pic = in.readString();
        this.is_read = in.readString();
    }

    /**
     * Android locates this static field by name to rebuild instances, and createTypedArrayList
     * above uses it for the nested entries.
     */
    public static final Parcelable.Creator<AidArticleBean> CREATOR = new Parcelable.Creator<AidArticleBean>() {
        @Override
        public AidArticleBean createFromParcel(Parcel source) {
            return new AidArticleBean(source);
        }

        @Override
        public AidArticleBean[] newArray(int size) {
            return new AidArticleBean[size];
        }
    };
}
