/*
 * Carries an exam outcome: an integer score, a percentage string, the certificate holder, name,
 * number and validity dates, a coupon amount with a new-coupon flag, and a list of CardListBean
 * coupons. It implements Parcelable so the result can be handed between Android components.
 * writeToParcel and the Parcel constructor walk the fields in the same sequence, and CREATOR
 * rebuilds instances from a Parcel.
 */
package com.alrilor.mh.app.question.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrilor.mh.app.mycenter.bean.CardListBean;

import java.util.ArrayList;
import java.util.List;

public class ExamResultBean implements Parcelable {

    private int fraction;
    private String percentage;

    private String cer_user_name;

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    private String coupon_money;

    public boolean getCoupon_is_new() {
        return coupon_is_new;
    }

    public void setCoupon_is_new(boolean coupon_is_new) {
        this.coupon_is_new = coupon_is_new;
    }

    private boolean coupon_is_new;

    public String getCer_user_name() {
        return cer_user_name;
    }

    public void setCer_user_name(String cer_user_name) {
        this.cer_user_name = cer_user_name;
    }

    public String getCer_name() {
        return cer_name;
    }

    public void setCer_name(String cer_name) {
        this.cer_name = cer_name;
    }

    public String getCer_num() {
        return cer_num;
    }

    public void setCer_num(String cer_num) {
        this.cer_num = cer_num;
    }

    public String getCer_start_time() {
        return cer_start_time;
    }

    public void setCer_start_time(String cer_start_time) {
        this.cer_start_time = cer_start_time;
    }

    public String getCer_end_time() {
        return cer_end_time;
    }

    public void setCer_end_time(String cer_end_time) {
        this.cer_end_time = cer_end_time;
    }

    private String cer_name;
    private String cer_num;
    private String cer_start_time;
    private String cer_end_time;
    private List<CardListBean> coupon_list;

    public List<CardListBean> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<CardListBean> coupon_list) {
        this.coupon_list = coupon_list;
    }


    /**
     * Returns the same CREATOR instance the platform uses when unparcelling.
     */
    public static Creator<ExamResultBean> getCREATOR() {
        return CREATOR;
    }

    public int getFraction() {
        return fraction;
    }

    public void setFraction(int fraction) {
        this.fraction = fraction;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    /**
     * The no-argument constructor leaves every field at its default: fraction 0, references null
     * and coupon_is_new false.
     */
    public ExamResultBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written order: fraction, percentage, the five certificate strings, coupon_list,
     * coupon_money, coupon_is_new. A new field must go in at the same position in both methods, or
     * every later read shifts and picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fraction);
        dest.writeString(this.percentage);
        dest.writeString(this.cer_user_name);
        dest.writeString(this.cer_name);
        dest.writeString(this.cer_num);
        dest.writeString(this.cer_start_time);
        dest.writeString(this.cer_end_time);
        // writeList writes each element with writeValue, so each CardListBean has to be a type
        // that Parcel can write.
        dest.writeList(this.coupon_list);
        dest.writeString(this.coupon_money);
        // The boolean goes out as one byte, 1 or 0, which matches the readByte() != 0 test in the
        // constructor.
        dest.writeByte(this.coupon_is_new ? (byte) 1 : (byte) 0);
    }

    protected ExamResultBean(Parcel in) {
        this.fraction = in.readInt();
        this.percentage = in.readString();
        this.cer_user_name = in.readString();
        this.cer_name = in.readString();
        this.cer_num = in.readString();
        this.cer_start_time = in.readString();
        this.cer_end_time = in.readString();
        // readList fills an existing list, so a fresh one is created first; CardListBean's class
        // loader lets it rebuild those elements.
        this.coupon_list = new ArrayList<CardListBean>();
        in.readList(this.coupon_list, CardListBean.class.getClassLoader());
        this.coupon_money = in.readString();
        this.coupon_is_new = in.readByte() != 0;
    }

    public static final Creator<ExamResultBean> CREATOR = new Creator<ExamResultBean>() {
        @Override
        public ExamResultBean createFromParcel(Parcel source) {
            return new ExamResultBean(source);
        }

        @Override
        public ExamResultBean[] newArray(int size) {
            return new ExamResultBean[size];
        }
    };
}
