/*
 * Carries a volunteer application as string fields filled through setters, by Gson from JSON, or
 * from a Parcel. Gson works on the fields, not the getters, so JSON keys are the field names
 * except for realname. writeToParcel and the Parcel constructor must handle the fields in exactly
 * the same order. Pictures in pic_urls cross the parcel only as their URL strings and come back as
 * new PicBean objects.
 */
package com.alrilor.mh.app.mycenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Volunteer application: sent whole as ins_user_volunteer_cer's inputData, read back from
 * get_user_volunteer_cer (which names the real name realName and lists the pictures as pic_url).
 */
public class ApplyVolunteerParams implements Parcelable {
    private String userid;
    /**
     * alternate affects reading only: either "realname" or "realName" fills this field, and output
     * always uses "realname".
     */
    @SerializedName(value = "realname", alternate = {"realName"})
    private String realname;
    private String identity;
    private String province_name;
    private String province_code;
    private String city_name;
    private String city_code;
    private String county_name;
    private String county_code;
    private String address;
    private String is_rec;
    /**
     * audit_status and pic_url have no setters, so they are set only by Gson or by the Parcel
     * constructor.
     */
    private String audit_status;
    /**
     * pic_url holds plain URL strings and pic_urls holds PicBean objects; the two lists are
     * separate and both are parcelled.
     */
    private List<String> pic_url;
    private List<PicBean> pic_urls;

    public ApplyVolunteerParams() {
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRealname() {
        return realname;
    }

    /**
     * Returns the same field as getRealname; both spellings read one value.
     */
    public String getRealName() {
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

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCounty_name() {
        return county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public String getCounty_code() {
        return county_code;
    }

    public void setCounty_code(String county_code) {
        this.county_code = county_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIs_rec() {
        return is_rec;
    }

    public void setIs_rec(String is_rec) {
        this.is_rec = is_rec;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public List<String> getPic_url() {
        return pic_url;
    }

    public List<PicBean> getPic_urls() {
        return pic_urls;
    }

    public void setPic_urls(List<PicBean> pic_urls) {
        this.pic_urls = pic_urls;
    }

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout; the constructor reads in the same order, so adding,
        // removing or moving a field means changing both places.
        dest.writeString(userid);
        dest.writeString(realname);
        dest.writeString(identity);
        dest.writeString(province_name);
        dest.writeString(province_code);
        dest.writeString(city_name);
        dest.writeString(city_code);
        dest.writeString(county_name);
        dest.writeString(county_code);
        dest.writeString(address);
        dest.writeString(is_rec);
        dest.writeString(audit_status);
        dest.writeStringList(pic_url);
        // A null pic_urls stays null, because Parcel writes a null marker and
        // createStringArrayList then returns null. An empty list stays empty. Each PicBean
        // contributes only getPic_url, so two pictures become two strings.
        List<String> urls = null;
        if (pic_urls != null) {
            urls = new ArrayList<>();
            for (PicBean p : pic_urls) {
                urls.add(p.getPic_url());
            }
        }
        dest.writeStringList(urls);
    }

    protected ApplyVolunteerParams(Parcel in) {
        userid = in.readString();
        realname = in.readString();
        identity = in.readString();
        province_name = in.readString();
        province_code = in.readString();
        city_name = in.readString();
        city_code = in.readString();
        county_name = in.readString();
        county_code = in.readString();
        address = in.readString();
        is_rec = in.readString();
        audit_status = in.readString();
        pic_url = in.createStringArrayList();
        // Reads the list written from pic_urls; each string becomes new PicBean(u), so only the
        // URL survives the round trip.
        List<String> urls = in.createStringArrayList();
        if (urls != null) {
            pic_urls = new ArrayList<>();
            for (String u : urls) {
                pic_urls.add(new PicBean(u));
            }
        }
    }

    /**
     * Parcelable requires this static CREATOR; Android calls it to rebuild the object, for example
     * from an Intent extra.
     */
    public static final Creator<ApplyVolunteerParams> CREATOR = new Creator<ApplyVolunteerParams>() {
        @Override
        public ApplyVolunteerParams createFromParcel(Parcel source) {
            return new ApplyVolunteerParams(source);
        }

        @Override
        public ApplyVolunteerParams[] newArray(int size) {
            return new ApplyVolunteerParams[size];
        }
    };
}
