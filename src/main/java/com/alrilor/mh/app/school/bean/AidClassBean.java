/*
 * Holds one course record as a Parcelable so it can pass between Android components, along with a
 * checked flag and a nested list of more course records of the same type. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, because the Parcel carries
 * no field names. CREATOR is the entry point Android uses to rebuild an instance from that stream.
 * Every course value is kept as a String, so counts and percentages reach callers unparsed.
 */
package com.alrilor.mh.app.school.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AidClassBean implements Parcelable {
    /**
     * Nested courses of the same type. Parcelling recurses, because each element writes its own
     * courseList in turn. After rebuilding from a Parcel this list is never null, even if it was
     * null when written.
     */
    List<AidClassBean> courseList;
    /**
     * Selection flag, carried through the Parcel as a single byte.
     */
    private boolean isckecked;

    public List<AidClassBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<AidClassBean> courseList) {
        this.courseList = courseList;
    }

    public boolean isIsckecked() {
        return isckecked;
    }

    public void setIsckecked(boolean isckecked) {
        this.isckecked = isckecked;
    }

    private String course_code;
    private String course_name;
    private String description;
    private String innerid;
    private String lpid;
    /**
     * questions_number, right_num and schedule_percentage look numeric but are stored as text, so
     * callers must parse them before doing arithmetic.
     */
    private String questions_number;
    private String right_num;
    private String schedule;
    private String schedule_percentage;
    private String status_code;
    private String status_name;
    private String title_pic;


    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInnerid() {
        return innerid;
    }

    public void setInnerid(String innerid) {
        this.innerid = innerid;
    }

    public String getLpid() {
        return lpid;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
    }

    public String getQuestions_number() {
        return questions_number;
    }

    public void setQuestions_number(String questions_number) {
        this.questions_number = questions_number;
    }

    public String getRight_num() {
        return right_num;
    }

    public void setRight_num(String right_num) {
        this.right_num = right_num;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getSchedule_percentage() {
        return schedule_percentage;
    }

    public void setSchedule_percentage(String schedule_percentage) {
        this.schedule_percentage = schedule_percentage;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor. Adding, removing
        // or reordering a field on only one side shifts every later value, so course_code could be
        // read into course_name.
        dest.writeList(this.courseList);
        // True is written as 1 and false as 0.
        dest.writeByte(this.isckecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.course_code);
        dest.writeString(this.course_name);
        dest.writeString(this.description);
        dest.writeString(this.innerid);
        dest.writeString(this.lpid);
        dest.writeString(this.questions_number);
        dest.writeString(this.right_num);
        dest.writeString(this.schedule);
        dest.writeString(this.schedule_percentage);
        dest.writeString(this.status_code);
        dest.writeString(this.status_name);
        dest.writeString(this.title_pic);
    }

    public AidClassBean() {
    }

    /**
     * Sets only the name and the flag; every other field, including courseList, stays null.
     */
    public AidClassBean(String course_name, boolean isckecked) {
        this.course_name = course_name;
        this.isckecked = isckecked;
    }

    protected AidClassBean(Parcel in) {
        // The list is allocated before readList fills it, which is why courseList is non-null
        // afterwards.
        this.courseList = new ArrayList<AidClassBean>();
        // Passing AidClassBean's class loader lets readList resolve the nested elements of this
        // type.
        in.readList(this.courseList, AidClassBean.class.getClassLoader());
        // Any non-zero byte reads back as true, which matches the 1 written for a checked bean.
        this.isckecked = in.readByte() != 0;
        this.course_code = in.readString();
        this.course_name = in.readString();
        this.description = in.readString();
        this.innerid = in.readString();
        this.lpid = in.readString();
        this.questions_number = in.readString();
        this.right_num = in.readString();
        this.schedule = in.readString();
        this.schedule_percentage = in.readString();
        this.status_code = in.readString();
        this.status_name = in.readString();
        this.title_pic = in.readString();
    }

    public static final Creator<AidClassBean> CREATOR = new Creator<AidClassBean>() {
        @Override
        public AidClassBean createFromParcel(Parcel source) {
            return new AidClassBean(source);
        }

        @Override
        public AidClassBean[] newArray(int size) {
            // The slots of the new array start as null.
            return new AidClassBean[size];
        }
    };
}
