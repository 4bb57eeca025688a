/*
 * Defines the view, presenter and model contracts for adding or editing a contact. The presenter
 * methods mirror the model ones, each model method taking an extra MyListener to report its
 * result, and the view receives results through getMsg, registerSuccess, addContact and failure.
 */
package com.alrilor.mh.app.mycenter.controller;

import com.alrilor.mh.app.login.bean.RegisterBean;
import com.alrilor.mh.app.mycenter.bean.ContactBean;
import com.alrilor.mh.app.mycenter.bean.RelativeBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * ------------------- 联系人增加 ------------------
 */

public abstract class Controller_AddContact {

	public interface View_AddContact extends Base_View {
		/**
		 * 获取列表
		 *
		 * @param bean
		 */
		void getMsg(RelativeBean bean);

		/**
		 * 获取验证码成功
		 *
		 * @param bean
		 */
		void registerSuccess(RegisterBean bean);


		void addContact();

		void failure();
	}

	public interface Presenter_AddContact {
		/**
		 * 获取列表
		 */
		void getMsg();

		/**
		 * 获取验证码
		 *
		 * @param phone
		 * @param pwd
		 */
		void Register(String phone, String pwd);


		/**
		 * The sendMsg and isAdd flags travel with the bean unchanged to the model's addOrEdit,
		 * which adds only the listener.
		 */
		void addOrEdit(boolean sendMsg, boolean isAdd, ContactBean bean);
	}

	public interface Model_AddContact {

		/**
		 * 获取列表
		 *
		 * @param listener
		 */
		void getMsg(MyListener listener);

		/**
		 * 获取验证码
		 *
		 * @param phone
		 * @param pwd
		 * @param listener
		 */
		void Register(String phone, String pwd, MyListener listener);

		void addOrEdit(boolean sendMsg, boolean isAdd, ContactBean bean, MyListener listener);

	}
}
