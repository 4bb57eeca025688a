/*
 * Holds a sort name and a list of nested beans of the same type, so one instance can carry a whole
 * list of named entries.
 */
package com.alrilor.mh.app.mycenter.bean;

import java.util.List;

public class RelativeBean {

	String sort_name;

	public List<RelativeBean> getDataDictionaryList() {
		return dataDictionaryList;
	}

	public void setDataDictionaryList(List<RelativeBean> dataDictionaryList) {
		this.dataDictionaryList = dataDictionaryList;
	}

	public String getSort_name() {
		return sort_name;
	}

	public void setSort_name(String sort_name) {
		this.sort_name = sort_name;
	}

	List<RelativeBean> dataDictionaryList;

}
