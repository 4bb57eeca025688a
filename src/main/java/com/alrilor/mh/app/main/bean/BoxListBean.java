/*
 * Holds one box or cluster record from the server as plain strings, read through getters only.
 */
package com.alrilor.mh.app.main.bean;

import java.util.List;

/**
 * First-aid box (or, below the cluster zoom, an area cluster) from box_position, box_list_scope
 * and box_details; box_list carries the items of a list reply.
 */
public class BoxListBean {
    /**
     * Coordinates, count and distance are all strings, so callers must parse them and handle null
     * or non-numeric text.
     */
    private String box_code;
    private String box_name;
    private String scan_qr;
    private String name;
    private String count;
    private String area_code;
    private String area_type;
    private String latitude;
    private String longitude;
    private String community;
    private String community_name;
    private String address;
    private String detail_address;
    private String distance;
    private String unit;
    private String pic_airbubbles;
    private String pic_airbubbles_not;
    private String box_pic;
    /**
     * Nested list of the same type. It is returned directly, not copied, and is null when the
     * reply has no box_list.
     */
    private List<BoxListBean> box_list;

    public String getBox_code() {
        return box_code;
    }

    public String getBox_name() {
        return box_name;
    }

    public String getScan_qr() {
        return scan_qr;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getArea_type() {
        return area_type;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCommunity() {
        return community;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public String getAddress() {
        return address;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public String getDistance() {
        return distance;
    }

    public String getUnit() {
        return unit;
    }

    public String getPic_airbubbles() {
        return pic_airbubbles;
    }

    public String getPic_airbubbles_not() {
        return pic_airbubbles_not;
    }

    public String getBox_pic() {
        return box_pic;
    }

    public List<BoxListBean> getBox_list() {
        return box_list;
    }
}
