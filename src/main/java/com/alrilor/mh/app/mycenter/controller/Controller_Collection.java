/*
 * Declares the contracts for the saved-items list. The presenter and model interfaces extend the
 * article contracts from Controller_Article, so an implementation must also provide those
 * inherited methods alongside getList. The count stays a String from presenter to model.
 */
package com.alrilor.mh.app.mycenter.controller;

import com.alrilor.mh.app.daily.Controller.Controller_Article;
import com.alrilor.mh.app.mycenter.bean.CollectionBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * ------------------- 我的收藏 ------------------
 */

public class Controller_Collection {

	/**
	 * V层接口
	 */
	public interface View_Colleciton extends Base_View{

		/**
		 * 获取列表成功
		 * @param bean
		 */
		void getListSuccess(CollectionBean bean);

		/**
		 * 获取列表失败
		 */
		void getListNo();

		void collectionSuccess();

		/**
		 * A callback separate from getListNo, so the view can react to each case differently.
		 */
		void netNotCon();
	}

	/**
	 * P层接口
	 */
	public interface Presenter_Collection extends Controller_Article.Presenter_Article{

		/**
		 * 获取列表
		 * @param count
		 */
		void getList(String count);
	}

	/**
	 * M层接口
	 */
	public interface Model_Collcetion extends Controller_Article.Model_Article{
		/**
		 * 获取列表
		 * @param count
		 * @param listener
		 */
		void getList(String count,MyListener listener);

	}

}
