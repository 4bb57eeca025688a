/*
 * Declares the contracts for the volunteer application: fetching an OssBean token, submitting
 * ApplyVolunteerParams and registering. Its view interface does not extend Base_View, so it
 * carries only its three callbacks. Each model method mirrors a presenter method with an added
 * MyListener.
 */
package com.alrilor.mh.app.mycenter.controller;

import com.alrilor.mh.app.mycenter.bean.ApplyVolunteerParams;
import com.alrilor.mh.app.school.bean.OssBean;

import mh.alrilor.com.listener.MyListener;

/**
 * ------------------- 志愿者申请 ------------------
 */

public class Controller_ApplyVolunteer {

	public interface View_ApplyVolunteer {

		/**
		 * 获取token
		 * @param bean
		 */
		void getToken(OssBean bean);

		/**
		 * 提交成功
		 *
		 * @param code
		 */
		void submitSuccess(String code);


		/**
		 * Hands the applicant's parameters back to the view, the same type the presenter submits.
		 */
		void getVolunteerMsg(ApplyVolunteerParams params);
	}


	/**
	 * P接口
	 */
	public interface Preserner_ApplyVolunteer {

		/**
		 * 获取token
		 */
		void getAliToken();

		/**
		 * 提交填写的申请志愿者信息
		 */
		void submitApplyMsg(ApplyVolunteerParams params);

		/**
		 * 注册志愿者
		 */
		void registerVolunteer();
	}


	/**
	 * M 接口
	 */
	public interface Model_ApplyVolunteer {

		void getAliToken(MyListener listener);

		/**
		 * 提交填写的申请志愿者信息
		 *
		 * @param listener
		 */
		void submitApplyMsg(ApplyVolunteerParams params, MyListener listener);


		void registerVolunteer(MyListener myListener);
	}

}
