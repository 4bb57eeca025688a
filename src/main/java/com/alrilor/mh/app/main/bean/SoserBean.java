/*
 * Carries nine values: an account, a LatLng position, group and event ids, type, address, start
 * time, aid type and user name. It can be packed into an Android Parcel to pass between
 * components. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. Android rebuilds instances through the CREATOR field.
 */
package com.alrilor.mh.app.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public class SoserBean implements Parcelable {

    private String account;
    private LatLng positon;
    private String groupId;
    private String eventId;
    private String type;
    private String address;
    private String start_time;
    private String aidType;
    private String username;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getAidType() {
        return aidType;
    }

    public void setAidType(String aidType) {
        this.aidType = aidType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * A static accessor for the same CREATOR object that Android looks up by its field name.
     */
    public static Creator<SoserBean> getCREATOR() {
        return CREATOR;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public LatLng getPositon() {
        return positon;
    }

    public void setPositon(LatLng positon) {
        this.positon = positon;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Creates an empty instance to be filled through setters; every field starts as null.
     */
    public SoserBean() {
    }

    @Override
    public String toString() {
        return "SoserBean{" +
                "account='" + account + '\'' +
                ", positon=" + positon +
                ", groupId='" + groupId + '\'' +
                ", eventId='" + eventId + '\'' +
                ", type='" + type + '\'' +
                ", address='" + address + '\'' +
                ", start_time='" + start_time + '\'' +
                ", aidType='" + aidType + '\'' +
                ", username='" + username + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly. If groupId and eventId were
        // swapped in only one of the two, a parcel written with group "g1" and event "e7" would
        // read back with eventId "g1".
        dest.writeString(this.account);
        // Writes the LatLng as a nested Parcelable and passes the flags on; a null position is
        // written as null and reads back as null.
        dest.writeParcelable(this.positon, flags);
        dest.writeString(this.groupId);
        dest.writeString(this.eventId);
        dest.writeString(this.type);
        dest.writeString(this.address);
        dest.writeString(this.start_time);
        dest.writeString(this.aidType);
        dest.writeString(this.username);
    }

    protected SoserBean(Parcel in) {
        this.account = in.readString();
        // Reads with LatLng's own class loader so the map library's class can be found when
        // another component unpacks the parcel.
        this.positon = in.readParcelable(LatLng.class.getClassLoader());
        this.groupId = in.readString();
        this.eventId = in.readString();
        this.type = in.readString();
        this.address = in.readString();
        this.start_time = in.readString();
        this.aidType = in.readString();
        this.username = in.readString();
    }

    public static final Creator<SoserBean> CREATOR = new Creator<SoserBean>() {
        @Override
        public SoserBean createFromParcel(Parcel source) {
            return new SoserBean(source);
        }

        @Override
        public SoserBean[] newArray(int size) {
            return new SoserBean[size];
        }
    };
}
