/*
 * Answer-option model stored by LitePal and passed between screens as a Parcelable; it is also
 * Serializable. writeToParcel and the Parcel constructor must use the same field order, questionId
 * through checked, because the parcel carries values without names. A new field must be added at
 * the same place in both.
 */
package com.alrilor.mh.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * An answer option (LitePal table), from the downloaded XML or, through Gson, from an exam/level
 * paper; correct is "1" for the right option, checked marks the exam choice.
 */
public class AnswerBean extends DataSupport implements Parcelable, Serializable {
    private String questionId;
    private String answerId;
    private String answerNum;
    private String answerOptions;
    private String correct;
    private boolean checked;

    public AnswerBean() {
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(String answerNum) {
        this.answerNum = answerNum;
    }

    public String getAnswerOptions() {
        return answerOptions;
    }

    public void setAnswerOptions(String answerOptions) {
        this.answerOptions = answerOptions;
    }

    /**
     * Although named like a boolean getter, isCorrect returns the string itself, so compare it
     * with "1" rather than testing for true.
     */
    public String isCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    /**
     * checked has only a setter in this class; it is carried through the parcel along with the
     * other fields.
     */
    public void setCheck(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.questionId);
        dest.writeString(this.answerId);
        dest.writeString(this.answerNum);
        dest.writeString(this.answerOptions);
        dest.writeString(this.correct);
        // The boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected AnswerBean(Parcel in) {
        this.questionId = in.readString();
        this.answerId = in.readString();
        this.answerNum = in.readString();
        this.answerOptions = in.readString();
        this.correct = in.readString();
        this.checked = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR field. It rebuilds beans through the protected
     * Parcel constructor and sizes arrays for typed-list reads, such as QuestionBean's answers.
     */
    public static final Creator<AnswerBean> CREATOR = new Creator<AnswerBean>() {
        @Override
        public AnswerBean createFromParcel(Parcel source) {
            return new AnswerBean(source);
        }

        @Override
        public AnswerBean[] newArray(int size) {
            return new AnswerBean[size];
        }
    };
}
