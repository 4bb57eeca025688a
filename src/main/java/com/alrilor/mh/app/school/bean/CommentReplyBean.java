/*
 * Plain data holder for one reply in a comment thread, with every value kept as a string.
 * dailyCommentReply holds further replies of the same type, so a thread can nest to any depth. The
 * class implements neither Parcelable nor Serializable.
 */
package com.alrilor.mh.app.school.bean;

import java.util.List;

public class CommentReplyBean {
    private String be_reply_content;

    /**
     * Returns the stored list itself, or null until setDailyCommentReply is called, so changes
     * made through it show up in this bean.
     */
    public List<CommentReplyBean> getDailyCommentReply() {
        return dailyCommentReply;
    }

    public void setDailyCommentReply(List<CommentReplyBean> dailyCommentReply) {
        this.dailyCommentReply = dailyCommentReply;
    }

    /**
     * Child replies. Each child may carry its own dailyCommentReply, so walking a whole thread
     * needs recursion or a stack.
     */
    private List<CommentReplyBean> dailyCommentReply ;
    private String be_reply_userid;
    private String be_reply_username;
    private String innerid;
    /**
     * is_likes and likes_count are text as well. A count must be parsed before it can be changed,
     * and the like flag compared as a string.
     */
    private String is_likes;
    private String likes_count;
    private String reply_content;
    /**
     * Kept as the received text; this bean does no date parsing.
     */
    private String reply_time;
    private String reply_userid;
    private String reply_username;
    private String status;

    public String getBe_reply_content() {
        return be_reply_content;
    }

    public void setBe_reply_content(String be_reply_content) {
        this.be_reply_content = be_reply_content;
    }

    public String getBe_reply_userid() {
        return be_reply_userid;
    }

    public void setBe_reply_userid(String be_reply_userid) {
        this.be_reply_userid = be_reply_userid;
    }

    public String getBe_reply_username() {
        return be_reply_username;
    }

    public void setBe_reply_username(String be_reply_username) {
        this.be_reply_username = be_reply_username;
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

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public String getReply_userid() {
        return reply_userid;
    }

    public void setReply_userid(String reply_userid) {
        this.reply_userid = reply_userid;
    }

    public String getReply_username() {
        return reply_username;
    }

    public void setReply_username(String reply_username) {
        this.reply_username = reply_username;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
