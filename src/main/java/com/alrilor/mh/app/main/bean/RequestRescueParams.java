/*
 * Holds the values for one rescue request: plain strings plus two VolunteerBean lists, with a
 * getter and setter per field and a toString that prints most fields. Because it is Serializable,
 * it can be written whole with Java serialization. The list objects and every element stored in
 * them must then be serializable too, or writing throws NotSerializableException.
 */
package com.alrilor.mh.app.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's shape. Adding or
 * removing a field makes instances serialized earlier unreadable.
 */
public class RequestRescueParams implements Serializable {

    private String eventid;
    /**
     * This field is reached through getVolunteer and setVolunteer, and toString prints it under
     * the label volunteer, so a search for the field name misses those accessors.
     */
    private List<VolunteerBean> zomVolunteers;
    private List<VolunteerBean> volunteer_list;
    private String address;
    /**
     * Latitude and longitude are kept as text, and nothing here parses or checks them, so any
     * string, null included, is accepted.
     */
    private String latitude;
    private String longitude;
    private String aidType;
    private String is_volunteer;
    private String aiduser_num;
    private String cg;
    private String test_sevice_id;
    private String CS_account;

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public List<VolunteerBean> getVolunteer() {
        return zomVolunteers;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show through this
     * object.
     */
    public void setVolunteer(List<VolunteerBean> volunteer) {
        this.zomVolunteers = volunteer;
    }

    public String getTest_sevice_id() {
        return test_sevice_id;
    }

    public void setTest_sevice_id(String test_sevice_id) {
        this.test_sevice_id = test_sevice_id;
    }

    public String getCS_account() {
        return CS_account;
    }

    public void setCS_account(String CS_account) {
        this.CS_account = CS_account;
    }

    public List<VolunteerBean> getVolunteer_list() {
        return volunteer_list;
    }

    public void setVolunteer_list(List<VolunteerBean> volunteer_list) {
        this.volunteer_list = volunteer_list;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAidType() {
        return aidType;
    }

    public void setAidType(String aidType) {
        this.aidType = aidType;
    }

    public String getIs_volunteer() {
        return is_volunteer;
    }

    public void setIs_volunteer(String is_volunteer) {
        this.is_volunteer = is_volunteer;
    }

    public String getAiduser_num() {
        return aiduser_num;
    }

    public void setAiduser_num(String aiduser_num) {
        this.aiduser_num = aiduser_num;
    }

    public String getCg() {
        return cg;
    }

    public void setCg(String cg) {
        this.cg = cg;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    private String pushType;

    /**
     * Prints each list through the list's own toString, so how the elements appear depends on
     * VolunteerBean.
     */
    @Override
    public String toString() {
        return "RequestRescueParams{" +
                "eventid='" + eventid + '\'' +
                ", volunteer=" + zomVolunteers +
                ", volunteer_list=" + volunteer_list +
                ", address='" + address + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", aidType='" + aidType + '\'' +
                ", is_volunteer='" + is_volunteer + '\'' +
                ", aiduser_num='" + aiduser_num + '\'' +
                ", cg='" + cg + '\'' +
                ", pushType='" + pushType + '\'' +
                '}';
    }
}
