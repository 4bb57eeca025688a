/*
 * Carries a list of download URLs plus size and version strings between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * (list, size, version), because CREATOR rebuilds an instance by reading them back in that
 * sequence.
 */
package com.alrilor.mh.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DownQuestionBean implements Parcelable {

    /**
     * Package-private, unlike the other fields. A null list survives the trip: writeStringList
     * records it as null, and createStringArrayList returns null.
     */
    ArrayList<String> down_url;
    private String size;
    private String version;

    public ArrayList<String> getDown_url() {
        return down_url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static Creator<DownQuestionBean> getCREATOR() {
        return CREATOR;
    }

    public void setDown_url(ArrayList<String> down_url) {
        this.down_url = down_url;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a matching read at the same position in the Parcel
        // constructor.
        dest.writeStringList(this.down_url);
        dest.writeString(this.size);
        dest.writeString(this.version);
    }

    public DownQuestionBean() {
    }

    protected DownQuestionBean(Parcel in) {
        this.down_url = in.createStringArrayList();
        this.size = in.readString();
        this.version = in.readString();
    }

    /**
     * Android finds this through reflection, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Parcelable.Creator<DownQuestionBean> CREATOR = new Parcelable.Creator<DownQuestionBean>() {
        @Override
        public DownQuestionBean createFromParcel(Parcel source) {
            return new DownQuestionBean(source);
        }

        @Override
        public DownQuestionBean[] newArray(int size) {
            return new DownQuestionBean[size];
        }
    };
}
