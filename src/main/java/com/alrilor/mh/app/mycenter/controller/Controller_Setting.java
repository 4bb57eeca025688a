/*
 * Declares the logout contracts: the presenter starts it, the model reports through a MyListener,
 * and the view gets logOutS0uccess or failure.
 */
package com.alrilor.mh.app.mycenter.controller;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * ------------------- 设置 ------------------
 */

public abstract class Controller_Setting {

	public interface View_Setting extends Base_View {

		/**
		 * 退出登录成功
		 */
		void logOutS0uccess();

		/**
		 * 退出登录失败
		 */
		void failure();
	}

	public interface Presenter_Setting {
		void logout();
	}

	public interface Model_Setting {
		void logout(MyListener listener);
	}

}
