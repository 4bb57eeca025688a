/*
 * Declares the contracts for the rescue record list. The presenter and model extend the user-info
 * contracts from Controller_UserInfo, so implementations also provide getUserInfo, whose result
 * the view receives through getUserInfoSuccess.
 */
package com.alrilor.mh.app.mycenter.controller;

import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.mycenter.bean.SosRecordBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * ------------------- 一键救援记录 ------------------
 */

public class Controller_Sos_Record {

	/**
	 * V层接口
	 */
	public interface View_Sos_Record extends Base_View {

		/**
		 * 获取记录列表成功
		 *
		 * @param bean
		 */
		void getSosRecordList(SosRecordBean bean);

		/**
		 * 获取记录列表失败
		 */
		void failure();

		void NoDate();

		void deleteSuccess();
		void netNotCon();

		void getUserInfoSuccess(UserBean user);
	}

	/**
	 * P层接口
	 */
	public interface Preseneter_Sos_Record extends Controller_UserInfo.Presenter_UserInfo {

		/**
		 * 获取sos 记录列表
		 */
		void getSosList(String endpoint, int count);


		/**
		 * Deletes by the record's eventid String, the same field SosRecordBean stores.
		 */
		void deleteSos(String eventid);
	}


	public interface Model_Sos_Record extends Controller_UserInfo.Model_User_Info {

		/**
		 * The endpoint and count arrive exactly as the presenter received them, plus the listener.
		 */
		void getSosList(String endpoint, int count, MyListener listener);

		void deleteSos(String eventid, MyListener listener);
	}

}
