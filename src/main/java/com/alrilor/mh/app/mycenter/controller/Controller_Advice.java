/*
 * Contracts for submitting advice text: the presenter takes the content, the model adds a
 * MyListener, and the view gets adviceSuccess.
 */
package com.alrilor.mh.app.mycenter.controller;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public abstract class Controller_Advice {
	public interface View_Advice extends Base_View{

		void adviceSuccess();
	}

	public interface Presenter_Advice{

		void advice(String content);
	}

	public interface Model_Advice{

		void advice(String content,MyListener listener);
	}

}
