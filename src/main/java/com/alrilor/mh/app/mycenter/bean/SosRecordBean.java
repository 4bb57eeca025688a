/*
 * Holds one rescue record as String fields plus a boolean isOpen flag, and can also act as a
 * container, because helpList, rescueList and rp_list each hold nested records of the same type.
 * The getters return stored references directly, so list contents are shared with whoever set
 * them, not copied.
 */
package com.alrilor.mh.app.mycenter.bean;

import java.util.List;

public class SosRecordBean {

	/**
	 * Starts false because it has no initializer; isOpen and setOpen read and write it.
	 */
	private boolean isOpen;

	/**
	 * Kept as a String, not a boolean, so callers compare text rather than test a flag.
	 */
	private String is_evaluat;

	private String end_time;

	private String eventid;

	public List<SosRecordBean> getHelpList() {
		return helpList;
	}

	public void setHelpList(List<SosRecordBean> helpList) {
		this.helpList = helpList;
	}

	/**
	 * Each of the three nested lists stays null until its setter is called.
	 */
	List<SosRecordBean> helpList;

    /**
     * Follows the boolean accessor pattern, so bean-style tools see this property as open rather
     * than isOpen.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getIs_evaluat() {
		return is_evaluat;
	}

	public void setIs_evaluat(String is_evaluat) {
		this.is_evaluat = is_evaluat;
	}

	public List<SosRecordBean> getRescueList() {
        return rescueList;
    }

    public void setRescueList(List<SosRecordBean> rescueList) {
        this.rescueList = rescueList;
    }

    List<SosRecordBean> rescueList;

	public List<SosRecordBean> getRp_list() {
		return rp_list;
	}

	public void setRp_list(List<SosRecordBean> rp_list) {
		this.rp_list = rp_list;
	}

	List<SosRecordBean> rp_list;

	private String msg;

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getEventid() {
		return eventid;
	}

	public void setEventid(String eventid) {
		this.eventid = eventid;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	private String start_time;

	private String status;

	private String username;

	private String rp;

	public String getRp() {
		return rp;
	}

	public void setRp(String rp) {
		this.rp = rp;
	}
}
