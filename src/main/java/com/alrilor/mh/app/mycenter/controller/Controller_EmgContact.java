/*
 * Declares the contracts for the emergency contact list: loading contacts and deleting one
 * ContactBean. Results reach the view as a filled bean, or through noList or deleteSucess.
 */
package com.alrilor.mh.app.mycenter.controller;

import com.alrilor.mh.app.mycenter.bean.ContactBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 *
 * ------------------- 紧急联系人列表页面 ------------------
 *
 */

public abstract class Controller_EmgContact {

	public interface View_EmgContact extends Base_View{

		/**
		 * 获取列表数据成功
		 */
		void getContactListSuccess(ContactBean bean);

		void noList();

		void deleteSucess();
	}

	/**
	 * p层
	 */
	public interface Presenter_EmgContact{

		/**
		 *获取紧急联系人列表
		 */
		void getContact();

		/**
		 * Takes the whole bean, not an id; the model receives the same bean plus a listener.
		 */
		void delete(ContactBean bean);
	}

	/**
	 * M层
	 */
	public interface Model_EmgContact{

		void getContact(MyListener listener);

		/**
		 * 删除联系人
		 * @param bean
		 * @param listener
		 */
		void delete(ContactBean bean,MyListener listener);
	}

}
