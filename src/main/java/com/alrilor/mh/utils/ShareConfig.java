/*
 * Holds compile-time constants for social sharing, grouped by target: WeChat friends, WeChat
 * moments, QQ friends, Sina Weibo and QQ Zone, plus one app key outside the groups. Each group
 * carries its app id or key, a secret where the target uses one, and switch values. The switch
 * values are kept as the strings "true" or "false" rather than booleans, so whatever reads them
 * must compare the text.
 */
package com.alrilor.mh.utils;

public class ShareConfig {
	
	//-------------------微信朋友
	public static final String APPID_WXFRIEND = "YOUR_WECHAT_APP_ID";
	public static final String APPSECRET_WXFRIEND = "YOUR_WECHAT_APP_SECRET";
	/**
	 * The bypass and enable switches are strings, so they are only meaningful to code that parses
	 * or compares them as text.
	 */
	public static final String BYPASSAPPROVAL_WXFRIEND = "false";
	public static final String ENABLE_WXFRIEND = "true";
	
	//--------------------微信朋友圈
	public static final String APPID_CIRCLE_FRIEND = "YOUR_WECHAT_APP_ID";
	public static final String APPSECRET_CIRCLE_FRIEND = "YOUR_WECHAT_APP_SECRET";
	public static final String BYPASSAPPROVAL_CIRCLE_FRIEND = "fasle";
	public static final String ENABLE_CIRCLE_FRIEND = "true";
	
	// -------------------qq好友
	public static final String APPID_QQFRIEND = "YOUR_QQ_APP_ID";
	public static final String APPKEY_QQFRIEND = "YOUR_QQ_APP_KEY";
	public static final String BYPASSAPPROVAL_QQFRIEND = "true";
	public static final String ENABLE_QQFRIEND = "true";
	// ---------------------------
	
	// ---------新浪微博------
	public static final String APPKEY_SINA_WEIBO = "YOUR_WEIBO_APP_KEY";
	/**
	 * Weibo is the only group with a redirect address, which its OAuth login flow needs.
	 */
	public static final String REDIRECTURL_SINA_WEIBO = "https://api.weibo.com/oauth2/default.html";
	public static final String APPSECRET_SINA_WEIBO = "YOUR_WEIBO_APP_SECRET";
	public static final String BYPASSAPPROVAL_SINA_WEIBO = "true";
	public static final String ENABLE_SINA_WEIBO = "true";
	/**
	 * Only the Weibo and QQ Zone groups carry a share-by-client switch.
	 */
	public static final String SHAREBYAPPCLIENT_SINA_WEIBO = "true";
	// ---------------------
	
	// ----------qq空间----------
	public static final String APPID_QZONE = "YOUR_QQ_APP_ID";
	public static final String APPKEY_QZONE = "YOUR_QQ_APP_KEY";
	public static final String SHAREBYAPPCLIENT_QZONE = "true";
	public static final String ENABLE_QZONE = "true";
	public static final String BYPASSAPPROVAL_QZONE = "false";
	// ----------------------
	public static final String APPKEY = "YOUR_SHARESDK_APP_KEY"; //配置appKey
	
}
