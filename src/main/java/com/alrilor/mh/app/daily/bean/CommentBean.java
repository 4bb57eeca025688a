/*
 * Holds one comment or answer record as mostly string fields, together with two nested lists of
 * the same type, and moves it across an Android Parcel. The first block of fields is read by the
 * article and answer-comment rows of Adapter_NsgCommentList, and the second block by its reply
 * rows. writeToParcel and the Parcel constructor pair up by position, so their seventeen steps
 * must stay in the same order.
 */
package com.alrilor.mh.app.daily.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommentBean implements Parcelable {

    private List<CommentBean> dailyComment;
    /**
     * Unlike dailyComment, this list is package-private, so classes in this package can reach it
     * without the accessors.
     */
    List<CommentBean> qa_answer_list;

    private String comment_content;
    private String commentNum;
    private String comment_time;
    private String innerid;
    private String is_likes;
    /**
     * likes_count and reply_count are strings that the adapter parses with Integer.parseInt, so
     * they must hold plain integer text when a row shows them.
     */
    private String likes_count;
    private String reply_count;
    /**
     * The adapter treats a status of "0" as blocked content and shows a fixed notice instead of
     * comment_content.
     */
    private String status;
    private String userid;
    private String username;

    private String introduction;
    /**
     * is_like is the reply-row counterpart of is_likes; the adapter reads one or the other
     * depending on its type.
     */
    private String is_like;
    private String publish_time;
    /**
     * The two ids are ints, so they read back as 0 when they were never set.
     */
    private int qa_answerid;
    private int qaid;

    public List<CommentBean> getQa_answer_list() {
        return qa_answer_list;
    }

    public void setQa_answer_list(List<CommentBean> qa_answer_list) {
        this.qa_answer_list = qa_answer_list;
    }

    public List<CommentBean> getDailyComment() {
        return dailyComment;
    }

    public void setDailyComment(List<CommentBean> dailyComment) {
        this.dailyComment = dailyComment;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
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

    public String getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(String likes_count) {
        this.likes_count = likes_count;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public int getQa_answerid() {
        return qa_answerid;
    }

    public void setQa_answerid(int qa_answerid) {
        this.qa_answerid = qa_answerid;
    }

    public int getQaid() {
        return qaid;
    }

    public void setQaid(int qaid) {
        this.qaid = qaid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lists go through writeList, whose elements are written with writeValue. Each CommentBean
        // element records its class name and then recurses into this method.
        dest.writeList(this.dailyComment);
        dest.writeString(this.comment_content);
        dest.writeString(this.commentNum);
        dest.writeString(this.comment_time);
        dest.writeString(this.innerid);
        dest.writeString(this.is_likes);
        dest.writeString(this.likes_count);
        dest.writeString(this.reply_count);
        dest.writeString(this.status);
        dest.writeString(this.userid);
        dest.writeString(this.username);
        // qa_answer_list sits between username and introduction in the stream, and the constructor
        // reads it at the same point. Moving it on only one side misaligns every later value.
        dest.writeList(this.qa_answer_list);
        dest.writeString(this.introduction);
        dest.writeString(this.is_like);
        dest.writeString(this.publish_time);
        dest.writeInt(this.qa_answerid);
        dest.writeInt(this.qaid);
    }

    public CommentBean() {
    }

    protected CommentBean(Parcel in) {
        // readList only appends into a supplied list, so each list is created fresh here. A list
        // written as null has length -1 and comes back empty instead of null.
        this.dailyComment = new ArrayList<CommentBean>();
        in.readList(this.dailyComment, CommentBean.class.getClassLoader());
        this.comment_content = in.readString();
        this.commentNum = in.readString();
        this.comment_time = in.readString();
        this.innerid = in.readString();
        this.is_likes = in.readString();
        this.likes_count = in.readString();
        this.reply_count = in.readString();
        this.status = in.readString();
        this.userid = in.readString();
        this.username = in.readString();
        this.qa_answer_list = new ArrayList<CommentBean>();
        in.readList(this.qa_answer_list, CommentBean.class.getClassLoader());
        this.introduction = in.readString();
        this.is_like = in.readString();
        this.publish_time = in.readString();
        this.qa_answerid = in.readInt();
        this.qaid = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances, including the nested ones
     * inside the two lists.
     */
    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };
}
