/*
 * Holds one usage record of an item, with codes, names, quantities, times and status all stored as
 * Strings, and can also wrap a usageRecord list of nested records of the same type. No value is
 * parsed or checked here, so a quantity such as receive_quantity must be converted by the caller
 * before any arithmetic. Getters hand back the stored references, so a list passed to
 * setUsageRecord stays shared with the caller.
 */
package com.alrilor.mh.app.mycenter.bean;

import java.util.List;

public class UsageRecord {

	/**
	 * Several time fields sit side by side, actual_collection_time and actual_return_time next to
	 * return_time, create_time and failure_time; each is set separately and none is derived from
	 * another.
	 */
	private String actual_collection_time;

	private String actual_return_time;

	private String box_code;

	private String box_model;

	private String box_name;

	/**
	 * Returns the nested list itself, which is null until setUsageRecord is called.
	 */
	public List<UsageRecord> getUsageRecord() {
		return usageRecord;
	}

	public void setUsageRecord(List<UsageRecord> usageRecord) {
		this.usageRecord = usageRecord;
	}

	List<UsageRecord> usageRecord;

	private String create_time;

	private String failure_time;

	private String goods_code;

	private String goods_id;

	private String goods_name;

	private String goods_type;

	/**
	 * innerid, goods_id, goods_code and order_number are separate identifiers, each kept as text
	 * and set on its own.
	 */
	private String innerid;

	private String order_number;

	private String receive_code;

	/**
	 * A String, so a value such as "3" must be parsed before use; non-numeric text is not rejected
	 * here.
	 */
	private String receive_quantity;

	private String return_time;

	private String scan_qr;

	/**
	 * Status is free text; this class defines no allowed values.
	 */
	private String status;

	private String userid;

	public String getActual_collection_time() {
		return actual_collection_time;
	}

	public void setActual_collection_time(String actual_collection_time) {
		this.actual_collection_time = actual_collection_time;
	}

	public String getActual_return_time() {
		return actual_return_time;
	}

	public void setActual_return_time(String actual_return_time) {
		this.actual_return_time = actual_return_time;
	}

	public String getBox_code() {
		return box_code;
	}

	public void setBox_code(String box_code) {
		this.box_code = box_code;
	}

	public String getBox_model() {
		return box_model;
	}

	public void setBox_model(String box_model) {
		this.box_model = box_model;
	}

	public String getBox_name() {
		return box_name;
	}

	public void setBox_name(String box_name) {
		this.box_name = box_name;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getFailure_time() {
		return failure_time;
	}

	public void setFailure_time(String failure_time) {
		this.failure_time = failure_time;
	}

	public String getGoods_code() {
		return goods_code;
	}

	public void setGoods_code(String goods_code) {
		this.goods_code = goods_code;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(String goods_type) {
		this.goods_type = goods_type;
	}

	public String getInnerid() {
		return innerid;
	}

	public void setInnerid(String innerid) {
		this.innerid = innerid;
	}

	public String getOrder_number() {
		return order_number;
	}

	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}

	public String getReceive_code() {
		return receive_code;
	}

	public void setReceive_code(String receive_code) {
		this.receive_code = receive_code;
	}

	public String getReceive_quantity() {
		return receive_quantity;
	}

	/**
	 * Stores the given text unchanged, so no range or sign check is made on the quantity.
	 */
	public void setReceive_quantity(String receive_quantity) {
		this.receive_quantity = receive_quantity;
	}

	public String getReturn_time() {
		return return_time;
	}

	public void setReturn_time(String return_time) {
		this.return_time = return_time;
	}

	public String getScan_qr() {
		return scan_qr;
	}

	public void setScan_qr(String scan_qr) {
		this.scan_qr = scan_qr;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
