/*
 * Declares the contracts for listing badges and choosing one by honorid. The model mirrors each
 * presenter method with an extra MyListener, and the view answers with the BadgeTypeBean list or
 * with wareSuccess and wareFailure.
 */
package com.alrilor.mh.app.mycenter.controller;

import com.alrilor.mh.app.mycenter.bean.BadgeTypeBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * ------------------- 我的荣誉 ------------------
 */

public class Controller_MyHonor {

	public interface View_MyHonor extends Base_View{
		/**
		 * 成功获取荣誉勋章列表
		 * @param bean
		 */
		void getHonorList(BadgeTypeBean bean);

		void wareSuccess();

		void wareFailure();
	}

	public interface Presenter_MyHonor{
		/**
		 * 获取荣誉勋章列表
		 */
		void getHonorList();

		void wareHonor(String honorid);
	}

	public interface Model_MyHonor{
		/**
		 * 获取荣誉勋章列表
		 */
		void getHonorList(MyListener listener);

		void wareHonor(String honorid,MyListener listener);
	}
}
