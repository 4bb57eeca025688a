/*
 * Holds one volunteer record as strings. It is Serializable along with UnFinishHelpBean.
 */
package com.alrilor.mh.app.main.bean;

import java.io.Serializable;

/**
 * A volunteer: phone, latitude, longitude and role ("phy" is a vital-signs point) as the server
 * sends them; fv_la, fv_lg and fv_phone as the nearby search found them, for the volunteer_list
 * of a request.
 */
public class VolunteerBean implements Serializable {
    private String phone;
    private String latitude;
    private String longitude;
    private String role;
    /**
     * The fv_ fields are separate from latitude, longitude and phone. Only these three, plus
     * phone, have setters, so the others are read-only once built.
     */
    private String fv_la;
    private String fv_lg;
    private String fv_phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRole() {
        return role;
    }

    public String getFv_la() {
        return fv_la;
    }

    public void setFv_la(String fv_la) {
        this.fv_la = fv_la;
    }

    public String getFv_lg() {
        return fv_lg;
    }

    public void setFv_lg(String fv_lg) {
        this.fv_lg = fv_lg;
    }

    public String getFv_phone() {
        return fv_phone;
    }

    public void setFv_phone(String fv_phone) {
        this.fv_phone = fv_phone;
    }
}
