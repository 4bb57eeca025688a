package com.alrilor.mh.app.mycenter.controller;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/***
 * ------------------- 私信 ------------------
 *
 */

public abstract class Controller_Private {

	/**
	 * V层接口
	 */
	public interface View_Private extends Base_View{

		/**
		 * The save callback carries no result data.
		 */
		void save();
	}

	/**
	 * P层接口
	 */
	public interface Presenter_Private{

		/**
		 * type comes before privacy, and both are Strings, so a swapped order is not caught at
		 * compile time.
		 */
		void save(String type,String privacy);
	}

	/**
	 * M层接口
	 */
	public interface Model_Private{

		void save(String type,String privacy,MyListener listener);
	}

}
