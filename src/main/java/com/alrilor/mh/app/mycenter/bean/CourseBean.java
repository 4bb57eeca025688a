/*
 * Holds one course entry with every value kept as a String, including the fee and the times, so no
 * parsing or checking happens here. The same class also serves as a wrapper whose myTrain list
 * carries nested course entries.
 */
package com.alrilor.mh.app.mycenter.bean;

import java.util.List;

public class CourseBean {

	/**
	 * Stored as text like the other fields; nothing here enforces a format or a non-null value.
	 */
	private String register_id ;
	private String status_register;

	public String getStatus_register() {
		return status_register;
	}

	public void setStatus_register(String status_register) {
		this.status_register = status_register;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits made through it change this bean; null
	 * until set.
	 */
	public List<CourseBean> getMyTrain() {
		return myTrain;
	}

	/**
	 * Keeps the caller's list reference as is; a null argument is stored unchanged.
	 */
	public void setMyTrain(List<CourseBean> myTrain) {
		this.myTrain = myTrain;
	}

	/**
	 * Nested entries of the same type; each element may itself carry its own myTrain list.
	 */
	private List<CourseBean> myTrain;

	/**
	 *文章id
	 */
	private String article_id;

	/**
	 * 培训费
	 */
	private String course_fee;

	private String creat_time;

	/**
	 * 结束时间
	 */
	private String end_time;

	/**
	 * 开始时间
	 */
	private String start_time;

	/**
	 * 培训状态
	 */
	private String status_course;

	/**
	 * 付费状态
	 */
	private String status_fee;

	private String title;

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getCourse_fee() {
		return course_fee;
	}

	public void setCourse_fee(String course_fee) {
		this.course_fee = course_fee;
	}

	public String getCreat_time() {
		return creat_time;
	}

	public void setCreat_time(String creat_time) {
		this.creat_time = creat_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getRegister_id() {
		return register_id;
	}

	public void setRegister_id(String register_id) {
		this.register_id = register_id;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getStatus_course() {
		return status_course;
	}

	public void setStatus_course(String status_course) {
		this.status_course = status_course;
	}

	public String getStatus_fee() {
		return status_fee;
	}

	public void setStatus_fee(String status_fee) {
		this.status_fee = status_fee;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
