/*
 * Wraps a single picture URL string, set by the constructor and changeable later.
 */
package com.alrilor.mh.app.mycenter.bean;

public class PicBean {
	String pic_url;

	public PicBean(String url){
		this.pic_url = url;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
}
