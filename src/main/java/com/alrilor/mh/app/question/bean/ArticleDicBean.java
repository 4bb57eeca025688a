/*
 * Describes one dictionary entry with a parent code and name, a sort code and name, a checked flag
 * and a nested list of child entries of the same type, and lets it cross Android component
 * boundaries inside a Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and CREATOR is what the platform calls to rebuild instances from a Parcel.
 */
package com.alrilor.mh.app.question.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ArticleDicBean implements Parcelable {
    private List<ArticleDicBean> dataDictionaryList;

    private boolean ischeck;
    private String par_code;
    private String par_name;

    public List<ArticleDicBean> getDataDictionaryList() {
        return dataDictionaryList;
    }

    public void setDataDictionaryList(List<ArticleDicBean> dataDictionaryList) {
        this.dataDictionaryList = dataDictionaryList;
    }

    private String sort_code;
    private String sort_name;

    /**
     * The argument order differs from the field order: sort_code comes second, before the parent
     * fields, and sort_name comes last, so callers that pass values by position must follow this
     * signature.
     */
    public ArticleDicBean(boolean ischeck, String sort_code, String par_code, String par_name, String sort_name) {
        this.ischeck = ischeck;
        this.par_code = par_code;
        this.par_name = par_name;
        this.sort_code = sort_code;
        this.sort_name = sort_name;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getPar_code() {
        return par_code;
    }

    public void setPar_code(String par_code) {
        this.par_code = par_code;
    }

    public String getPar_name() {
        return par_name;
    }

    public void setPar_name(String par_name) {
        this.par_name = par_name;
    }

    public String getSort_code() {
        return sort_code;
    }

    public void setSort_code(String sort_code) {
        this.sort_code = sort_code;
    }

    public String getSort_name() {
        return sort_name;
    }

    public void setSort_name(String sort_name) {
        this.sort_name = sort_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested list is written first; a null list goes out as a null marker, and the reader
        // below starts from a fresh ArrayList, so a round trip yields an empty list rather than
        // null.
        dest.writeList(this.dataDictionaryList);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.ischeck ? (byte) 1 : (byte) 0);
        dest.writeString(this.par_code);
        dest.writeString(this.par_name);
        dest.writeString(this.sort_code);
        dest.writeString(this.sort_name);
    }

    protected ArticleDicBean(Parcel in) {
        this.dataDictionaryList = new ArrayList<ArticleDicBean>();
        // Passing this class's loader lets readList rebuild nested ArticleDicBean elements through
        // CREATOR.
        in.readList(this.dataDictionaryList, ArticleDicBean.class.getClassLoader());
        this.ischeck = in.readByte() != 0;
        this.par_code = in.readString();
        this.par_name = in.readString();
        this.sort_code = in.readString();
        this.sort_name = in.readString();
    }

    public static final Parcelable.Creator<ArticleDicBean> CREATOR = new Parcelable.Creator<ArticleDicBean>() {
        @Override
        public ArticleDicBean createFromParcel(Parcel source) {
            return new ArticleDicBean(source);
        }

        @Override
        public ArticleDicBean[] newArray(int size) {
            return new ArticleDicBean[size];
        }
    };
}
