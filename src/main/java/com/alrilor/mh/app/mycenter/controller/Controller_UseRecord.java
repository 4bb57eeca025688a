/*
 * Declares the contracts for the usage record list: the presenter fetches records by an int count
 * and deletes by a String id, each forwarded to the model with a MyListener.
 */
package com.alrilor.mh.app.mycenter.controller;

import com.alrilor.mh.app.mycenter.bean.UsageRecord;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 *
 * ------------------- 我的打包盒使用记录 ------------------
 *
 */

public abstract class Controller_UseRecord {

	public interface View_UseRecord extends Base_View{

		void deleteSuccess();

		/**
		 * Delivers a UsageRecord, which may wrap nested records in its usageRecord list.
		 */
		void getGoodsRecord(UsageRecord bean);

		void getCoodsFailure();
		void netNotCon();
	}

	public interface Presenter_UseRecord{

		/**
		 * The count is an int. The model receives it unchanged as count.
		 */
		void getRecord(int count);

		void delete(String id);
	}

	public interface Model_UseRecord{

		void getRecord(int count,MyListener listener);


		void delete(String id,MyListener listener);
	}

}
