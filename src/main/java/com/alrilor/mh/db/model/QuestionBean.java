/*
 * Question model stored by LitePal and passed as a Parcelable. getAnswers fills the answer list
 * lazily and caches it, so a question read from the database loads its options on the first call,
 * while one built from a paper keeps the options it was given. writeToParcel and the Parcel
 * constructor mirror each other field by field, with answers last, so both must change together.
 */
package com.alrilor.mh.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * A question of the bank (LitePal table), from the downloaded XML or an exam/level paper. Its
 * answers are the AnswerBean rows with the same questionId unless set directly. type is the
 * outline state (0 not done, 1 right, 2 wrong, 3 done, 4 current), checkedNum the exam choice.
 * An exam's questions travel to its result and review screens as an intent extra.
 */
public class QuestionBean extends DataSupport implements Parcelable, Serializable {
    /**
     * id has no setter; in this class, only the Parcel constructor assigns it.
     */
    private long id;
    private String questionId;
    private String name;
    private String addTime;
    private String questionTypeCode;
    private String questionTypeName;
    private String explain;
    private String version;
    private String purposeCode;
    private String purposeName;
    private String imgUrl;
    private String classificationCode;
    private String classificationName;
    /**
     * A freshly built question has type 0, the not-done state.
     */
    private int type;
    /**
     * A string, so an exam question with no choice reads as null from isCheck, not 0.
     */
    private String checkedNum;
    private List<AnswerBean> answers;

    public QuestionBean() {
    }

    public long getId() {
        return id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getQuestionTypeCode() {
        return questionTypeCode;
    }

    public void setQuestionTypeCode(String questionTypeCode) {
        this.questionTypeCode = questionTypeCode;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public void setPurposeName(String purposeName) {
        this.purposeName = purposeName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setClassificationCode(String classificationCode) {
        this.classificationCode = classificationCode;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Although named like a boolean getter, isCheck returns the chosen answer string. It stays
     * null until setCheck is called or a parcel carries a value.
     */
    public String isCheck() {
        return checkedNum;
    }

    public void setCheck(String checkedNum) {
        this.checkedNum = checkedNum;
    }

    /**
     * Queries only when the list is null or empty and questionId is known, and the result replaces
     * the field, so later calls return the cached list. If the query yields no rows, the next call
     * queries again, because the emptiness test still passes. With neither answers nor questionId
     * set, the field is returned as it is.
     */
    public List<AnswerBean> getAnswers() {
        if ((answers == null || answers.isEmpty()) && questionId != null) {
            answers = DataSupport.where("questionId=?", questionId).find(AnswerBean.class);
        }
        return answers;
    }

    /**
     * A non-empty list bypasses the database lookup in getAnswers; a null or empty list does not.
     */
    public void setAnswers(List<AnswerBean> answers) {
        this.answers = answers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.questionId);
        dest.writeString(this.name);
        dest.writeString(this.addTime);
        dest.writeString(this.questionTypeCode);
        dest.writeString(this.questionTypeName);
        dest.writeString(this.explain);
        dest.writeString(this.version);
        dest.writeString(this.purposeCode);
        dest.writeString(this.purposeName);
        dest.writeString(this.imgUrl);
        dest.writeString(this.classificationCode);
        dest.writeString(this.classificationName);
        dest.writeInt(this.type);
        dest.writeString(this.checkedNum);
        // The answers field is written as it is, not through getAnswers. A question whose options
        // were never loaded therefore travels without them and loads them from the database on the
        // receiving side, provided questionId is set.
        dest.writeTypedList(this.answers);
    }

    protected QuestionBean(Parcel in) {
        this.id = in.readLong();
        this.questionId = in.readString();
        this.name = in.readString();
        this.addTime = in.readString();
        this.questionTypeCode = in.readString();
        this.questionTypeName = in.readString();
        this.explain = in.readString();
        this.version = in.readString();
        this.purposeCode = in.readString();
        this.purposeName = in.readString();
        this.imgUrl = in.readString();
        this.classificationCode = in.readString();
        this.classificationName = in.readString();
        this.type = in.readInt();
        this.checkedNum = in.readString();
        // The read order must match writeToParcel exactly; answers are rebuilt with
        // AnswerBean.CREATOR.
        this.answers = in.createTypedArrayList(AnswerBean.CREATOR);
    }

    public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {
        @Override
        public QuestionBean createFromParcel(Parcel source) {
            return new QuestionBean(source);
        }

        @Override
        public QuestionBean[] newArray(int size) {
            return new QuestionBean[size];
        }
    };
}
