/*
 * Holds one daily article from the server, with every value kept as a string (counts and flags
 * included) plus a list of title pictures. The same class also serves as a reply wrapper, whose
 * dailyList carries the articles. It implements Parcelable so a whole article can travel as an
 * Intent extra. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, and that order differs from the declaration order. Fragment_Daily parses likes_count with
 * Integer.parseInt and flips is_likes between "1" and "0", so those strings are expected to hold a
 * decimal integer and a 0/1 flag.
 */
package com.alrilor.mh.app.daily.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DailyArticleBean implements Parcelable{

    private String video_pic;
    private String video_url;
    private String is_read;
    private String is_collection;
    private String article_details;
    private String article_source;
    private String collection_count;
    private String comment_count;
    private String innerid;
    /**
     * Flag string: Fragment_Daily writes "1" after a confirmed like and "0" after a confirmed
     * cancel.
     */
    private String is_likes;
    private String label_code;
    private String label_name;
    /**
     * Like count as a decimal string; Fragment_Daily parses it with Integer.parseInt, so a null or
     * non-numeric value throws NumberFormatException there.
     */
    private String likes_count;
    private String read_count;
    private String release_time;
    private String source_pic;
    private String title;
    /**
     * Fragment_Daily compares this with "video" to choose between the video detail screen and the
     * message detail screen.
     */
    private String type_code;
    private String type_name;
    /**
     * Parcelled with writeStringList, so a null list is restored as null rather than as an empty
     * list.
     */
    private List<String> title_pic;

    public String getVideo_pic() {
        return video_pic;
    }

    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getArticle_details() {
        return article_details;
    }

    public void setArticle_details(String article_details) {
        this.article_details = article_details;
    }

    public String getArticle_source() {
        return article_source;
    }

    public void setArticle_source(String article_source) {
        this.article_source = article_source;
    }

    public String getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(String collection_count) {
        this.collection_count = collection_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getInnerid() {
        return innerid;
    }

    public void setInnerid(String innerid) {
        this.innerid = innerid;
    }

    public String getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(String is_likes) {
        this.is_likes = is_likes;
    }

    public String getLabel_code() {
        return label_code;
    }

    public void setLabel_code(String label_code) {
        this.label_code = label_code;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(String likes_count) {
        this.likes_count = likes_count;
    }

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public String getSource_pic() {
        return source_pic;
    }

    public void setSource_pic(String source_pic) {
        this.source_pic = source_pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public List<String> getTitle_pic() {
        return title_pic;
    }

    public void setTitle_pic(List<String> title_pic) {
        this.title_pic = title_pic;
    }

    /**
     * Used when the bean is a server reply rather than an article: Fragment_Daily only accepts a
     * reply whose dailyList is non-null and non-empty. Because it holds the same type, it is
     * parcelled recursively, ahead of the bean's own fields.
     */
    private List<DailyArticleBean> dailyList;
    public List<DailyArticleBean> getDailyList() {
        return dailyList;
    }

    public void setDailyList(List<DailyArticleBean> dailyList) {
        this.dailyList = dailyList;
    }

    /**
     * Rebuilds a bean from a Parcel filled by writeToParcel. Reading any field out of turn would
     * shift every later string into the wrong field, since strings carry no names in the Parcel.
     */
    protected DailyArticleBean(Parcel in) {
        // Nested articles come first, each rebuilt through CREATOR, matching writeTypedList; a
        // null list written there comes back as null.
        dailyList = in.createTypedArrayList(DailyArticleBean.CREATOR);
        video_pic = in.readString();
        video_url = in.readString();
        article_details = in.readString();
        article_source = in.readString();
        collection_count = in.readString();
        comment_count = in.readString();
        innerid = in.readString();
        is_likes = in.readString();
        label_code = in.readString();
        label_name = in.readString();
        likes_count = in.readString();
        read_count = in.readString();
        release_time = in.readString();
        source_pic = in.readString();
        title = in.readString();
        type_code = in.readString();
        type_name = in.readString();
        // is_collection and is_read sit near the end here because that is where writeToParcel
        // writes them, not where they are declared.
        is_collection = in.readString();
        is_read = in.readString();
        title_pic = in.createStringArrayList();
    }

    /**
     * Factory the Android framework calls to rebuild beans when a Parcel or an Intent extra
     * holding one is read back.
     */
    public static final Creator<DailyArticleBean> CREATOR = new Creator<DailyArticleBean>() {
        @Override
        public DailyArticleBean createFromParcel(Parcel in) {
            return new DailyArticleBean(in);
        }

        @Override
        public DailyArticleBean[] newArray(int size) {
            return new DailyArticleBean[size];
        }
    };

    /**
     * Leaves every field null; callers fill the bean through the setters.
     */
    public DailyArticleBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the Parcel format; a new field must be written here and
        // read in the constructor at the same position.
        dest.writeTypedList(dailyList);
        dest.writeString(video_pic);
        dest.writeString(video_url);
        dest.writeString(article_details);
        dest.writeString(article_source);
        dest.writeString(collection_count);
        dest.writeString(comment_count);
        dest.writeString(innerid);
        dest.writeString(is_likes);
        dest.writeString(label_code);
        dest.writeString(label_name);
        dest.writeString(likes_count);
        dest.writeString(read_count);
        dest.writeString(release_time);
        dest.writeString(source_pic);
        dest.writeString(title);
        dest.writeString(type_code);
        dest.writeString(type_name);
        dest.writeString(is_collection);
        dest.writeString(is_read);
        dest.writeStringList(title_pic);
    }
}
