/*
 * Carries one question and its pictures as a Parcelable so it can be passed between Android
 * components. The pictures are innerPic objects, which are not Parcelable themselves.
 * writeToParcel therefore flattens the list into a count followed by three values per picture, and
 * the Parcel constructor reads that count back and rebuilds each picture. The scalar fields follow
 * in one fixed order that both sides must share, and CREATOR lets Android rebuild instances.
 */
package com.alrilor.mh.app.school.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetail implements Parcelable {
    /**
     * Backs getInnerPic and setInnerPic, whose names differ from this field's.
     */
    private List<innerPic> qa_pics;
    private int answer_number;
    private String description;
    private String publish_time;
    private int qaid;
    private String status;
    private String title;
    private String userid;
    private String username;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<innerPic> getInnerPic() {
        return qa_pics;
    }

    public void setInnerPic(List<innerPic> innerPic) {
        this.qa_pics = innerPic;
    }

    public int getAnswer_number() {
        return answer_number;
    }

    public void setAnswer_number(int answer_number) {
        this.answer_number = answer_number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public int getQaid() {
        return qaid;
    }

    public void setQaid(int qaid) {
        this.qaid = qaid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    /**
     * Leaves qa_pics null; only the Parcel constructor allocates it.
     */
    public QuestionDetail() {

    }
    /**
     * This is a non-static inner class, so each innerPic is tied to an enclosing QuestionDetail,
     * and outside code needs an existing instance to create one.
     */
    public  class innerPic{
        private int innerid;
        private String picture_url;
        private int qaid;

        public int getInnerid() {
            return innerid;
        }

        public void setInnerid(int innerid) {
            this.innerid = innerid;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }

        public int getQaid() {
            return qaid;
        }

        public void setQaid(int qaid) {
            this.qaid = qaid;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a count of 0, so after a round trip it comes back as an empty
        // list rather than null.
        int picCount = this.qa_pics == null ? 0 : this.qa_pics.size();
        dest.writeInt(picCount);
        // Example: two pictures write 2, then innerid, picture_url and qaid for the first and the
        // same three for the second, seven values in all before answer_number.
        for (int i = 0; i < picCount; i++) {
            innerPic pic = this.qa_pics.get(i);
            dest.writeInt(pic.innerid);
            dest.writeString(pic.picture_url);
            dest.writeInt(pic.qaid);
        }
        // These writes must stay in the same order as the reads at the end of the Parcel
        // constructor.
        dest.writeInt(this.answer_number);
        dest.writeString(this.description);
        dest.writeString(this.publish_time);
        dest.writeInt(this.qaid);
        dest.writeString(this.status);
        dest.writeString(this.title);
        dest.writeString(this.userid);
        dest.writeString(this.username);
    }

    protected QuestionDetail(Parcel in) {
        // Allocated even when the count is 0, so qa_pics is never null after unparcelling.
        this.qa_pics = new ArrayList<innerPic>();
        // List elements are recreated field by field, in the order they were written.
        int picCount = in.readInt();
        for (int i = 0; i < picCount; i++) {
            // Created inside this instance, so each rebuilt picture's enclosing object is the
            // QuestionDetail being built.
            innerPic pic = new innerPic();
            pic.innerid = in.readInt();
            pic.picture_url = in.readString();
            pic.qaid = in.readInt();
            this.qa_pics.add(pic);
        }
        this.answer_number = in.readInt();
        this.description = in.readString();
        this.publish_time = in.readString();
        this.qaid = in.readInt();
        this.status = in.readString();
        this.title = in.readString();
        this.userid = in.readString();
        this.username = in.readString();
    }

    public static final Creator<QuestionDetail> CREATOR = new Creator<QuestionDetail>() {
        @Override
        public QuestionDetail createFromParcel(Parcel source) {
            return new QuestionDetail(source);
        }

        @Override
        public QuestionDetail[] newArray(int size) {
            return new QuestionDetail[size];
        }
    };
}
