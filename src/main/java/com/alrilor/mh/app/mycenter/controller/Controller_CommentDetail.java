package com.alrilor.mh.app.mycenter.controller;

import com.alrilor.mh.app.mycenter.bean.CommentDetailBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * ------------------- 评论详情 ------------------
 */

public class Controller_CommentDetail {

	/**
	 * V层接口
	 */
	public interface View_CommentDetail extends Base_View{
		/**
		 * Gets back the detail bean for the eventId that was passed to the presenter.
		 */
		void getCommentDetail(CommentDetailBean bean);
	}

	/**
	 * P层接口
	 */
	public interface Presenter_CommentDetail{
		void getCommentDetail(String eventId);
	}

	/**
	 * M层接口
	 */
	public interface Model_CommentDetail{
		/**
		 * Same eventId as the presenter call, plus the listener for the result.
		 */
		void getCommentDetail(String eventId,MyListener listener);
	}

}
