package com.alrilor.mh.app.mycenter.controller;

import com.alrilor.mh.app.mycenter.bean.LvUserBean;
import com.alrilor.mh.app.school.bean.OssBean;

import java.io.File;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * ------------------- 个人中心 ------------------
 */

public abstract class Controller_MyCenter {

	/**
	 * Among the failures here, only editFailure carries a message. getInfoFailure and
	 * changeImgFailure carry none.
	 */
	public interface View_MyCenter extends Base_View {

		/**
		 * 获取个人资料信息成功
		 *
		 * @param bean
		 */
		void getInfoSuccess(LvUserBean bean);

		/**
		 * 获取个人资料失败
		 */
		void getInfoFailure();

		/**
		 * 编辑头像成功
		 */
		void changeImgSucces();

		/**
		 * 编辑头像失败
		 */
		void changeImgFailure();

		/**
		 * 修改信息失败
		 */
		void editFailure(String msg);

		/**
		 * Delivers the OssBean requested through getAliToken.
		 */
		void getToken(OssBean bean);

		void editInfoSuccess();
	}

	public interface Presenter_MyCenter {

		/**
		 * 获取 oss token
		 */
		void getAliToken();

		/**
		 * 获取用户信息
		 */
		void getInfoMsg();

		/**
		 * 编辑头像
		 *
		 * @param file
		 * @param imgUrl
		 */
		void newImg(File file, String imgUrl);

		/**
		 * Sends only the name. Success comes back through editInfoSuccess and failure through
		 * editFailure with a message.
		 */
		void editInfo(String name);
	}

	public interface Model_MyCenter {

		/**
		 * 获取token
		 *
		 * @param listener
		 */
		void getAliToken(MyListener listener);

		/**
		 * 获取个人信息列表
		 *
		 * @param listener
		 */
		void getInfoMsg(MyListener listener);

		/**
		 * 编辑头像
		 *
		 * @param file
		 * @param imgUrl
		 * @param listener
		 */
		void newImg(File file, String imgUrl, MyListener listener);

		/**
		 * Matches the presenter's editInfo, plus the listener.
		 */
		void editInfo(String name, MyListener listener);
	}

}
