package com.alrilor.mh.app.mycenter.controller;

import com.alrilor.mh.app.mycenter.bean.TaskBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * ------------------- 我的任务 ------------------
 */

public class Controller_MyTask {

	/**
	 * getReward reports both outcomes through one boolean, not through separate callbacks.
	 */
	public interface View_MyTask extends Base_View {

		/**
		 * 获取我的任务列表信息
		 *
		 * @param bean
		 */
		void getTaskList(TaskBean bean);

		/**
		 * 领取任务奖励
		 *
		 * @param isSuccess
		 */
		void getReward(boolean isSuccess);
	}


	public interface Presenter_MyTask {

		/**
		 * 获取我的任务列表
		 */
		void getTaskList();

		/**
		 * 领取任务奖励
		 *
		 * @param taskid
		 */
		void getReward(String taskid);
	}

	/**
	 * Each method mirrors the presenter's, with the listener added last.
	 */
	public interface Model_MyTask {

		/**
		 * 获取我的任务列表信息
		 *
		 * @param listener
		 */
		void getTaskList(MyListener listener);


		/**
		 * 领取任务奖励
		 *
		 * @param taskid
		 * @param listener
		 */
		void getReward(String taskid, MyListener listener);
	}

}
