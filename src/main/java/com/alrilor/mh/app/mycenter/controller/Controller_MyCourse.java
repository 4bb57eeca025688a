package com.alrilor.mh.app.mycenter.controller;

import com.alrilor.mh.app.mycenter.bean.CourseBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * ------------------- 我的课程 ------------------
 */

public class Controller_MyCourse {

	/**
	 * V层接口
	 */
	public interface VIew_MyCourse extends Base_View {

		/**
		 * 获取数据成功
		 *
		 * @param bean
		 */
		void getSuccess(CourseBean bean);

		/**
		 * 获取数据失败
		 */
		void getFailure(int error);

		/**
		 * No delete failure callback is declared, only the general getFailure(int).
		 */
		void deleteCourseSuccess();

		void netNotCon();
	}

	/**
	 * P层接口
	 */
	public interface Presenter_MyCourse{

		void getMyCourse(String count);

		/**
		 * Both arguments are Strings, so swapping the registration id and the cancel reason compiles
		 * without error.
		 */
		void deleteCourse(String registerId, String cancelReason);
	}

	/**
	 * M层接口
	 */
	public interface Model_MyCourse{

		/**
		 * 获取我的课程信息
		 * @param count
		 * @param listener
		 */
		void getMyCourse(String count,MyListener listener);

		/**
		 * 删除课程
		 * @param registerId
		 * @param cancelReason
		 * @param listener
		 */
		void deleteCourse(String registerId, String cancelReason, MyListener listener);
	}

}
