/*
 * Declares contracts for fetching user info by phone number; Controller_Sos_Record's presenter and
 * model extend them, and this view's own callback is getSuccess.
 */
package com.alrilor.mh.app.mycenter.controller;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * ------------------- 获取用户信息相关 ------------------
 */

public class Controller_UserInfo {

	public interface View_UserInfo extends Base_View {

		void getSuccess();
	}

	public interface Presenter_UserInfo {

		void getUserInfo(String phoneNumber);
	}

	public interface Model_User_Info {
		void getUserInfo(String phoneNumber, MyListener listener);
	}

}
