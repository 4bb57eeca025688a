/*
 * Plain mutable holder for one user's profile, filled field by field through setters that check
 * nothing, so any field stays null until it is set. The same class also serves as an entry of
 * privacyList, which makes the type recursive: a full user carries a list of UserBean objects of
 * which only type and privacy are read. The tests compare getPhone_number() of the logged-in user
 * with the phone they logged in with, so that getter is how they identify the account.
 */
package com.alrilor.mh.app.bean;

import java.util.List;

/**
 * 用户信息（登录返回、本地缓存 UserInfo）；字段名即接口 JSON 的键名。
 * privacyList 的每一项只用 type（username / medical_history / all）和 privacy（"1" 公开）
 */
public class UserBean {

    private String phone_number;
    private String username;
    private String nick_name;
    /**
     * Only a setter exists for this field, and toString leaves it out, so no method of this class
     * returns or prints it.
     */
    private String password;
    /**
     * Token kept after login; it has a getter and a setter but is left out of toString.
     */
    private String token;
    private String realname;
    private String identity;
    private String sex;
    private String birthday;
    private String address;
    private String detail_address;
    private String family_address;
    private String lastAddressCode;
    private String medical_history;
    private String blood_type;
    private String picture;
    private String type;
    private String privacy;
    /**
     * Nested entries of the same type; it is null until setPrivacyList is called.
     */
    private List<UserBean> privacyList;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public String getFamily_address() {
        return family_address;
    }

    public void setFamily_address(String family_address) {
        this.family_address = family_address;
    }

    public String getLastAddressCode() {
        return lastAddressCode;
    }

    public void setLastAddressCode(String lastAddressCode) {
        this.lastAddressCode = lastAddressCode;
    }

    public String getMedical_history() {
        return medical_history;
    }

    /** 同 getMedical_history，读同一个字段 */
    public String getMedicalHistory() {
        return medical_history;
    }

    public void setMedical_history(String medical_history) {
        this.medical_history = medical_history;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public void setBlood_type(String blood_type) {
        this.blood_type = blood_type;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public List<UserBean> getPrivacyList() {
        // Returns the stored list itself, not a copy, so a caller that changes it changes this
        // object's list too.
        return privacyList;
    }

    public void setPrivacyList(List<UserBean> privacyList) {
        this.privacyList = privacyList;
    }

    @Override
    public String toString() {
        // Prints only phone_number, username and realname; the other sixteen fields, token and
        // password among them, never appear in the result.
        return "UserBean{phone_number='" + phone_number + "', username='" + username + "', realname='" + realname + "'}";
    }
}
