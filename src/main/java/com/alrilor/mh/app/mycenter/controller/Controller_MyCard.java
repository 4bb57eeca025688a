/*
 * Declares the contracts for the card list: the presenter takes a card type, the model adds a
 * MyListener, and the view gets the CardListBean, getCardFailure or netNotCon.
 */
package com.alrilor.mh.app.mycenter.controller;

import com.alrilor.mh.app.mycenter.bean.CardListBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 *
 * ------------------- 我的卡券 ------------------
 *
 */

public abstract class Controller_MyCard {

	public interface View_MyCard extends Base_View {

		void getCardListSuccess(CardListBean bean);

		void getCardFailure();

		void netNotCon();
	}

	public interface Presenter_MyCard {

		void getCardList(String cardType);
	}

	public interface Model_MyCard {

		/**
		 * Same card type as the presenter's getCardList, forwarded with the listener.
		 */
		void getCardList(String cardType, MyListener listener);
	}
}
