/*
 * Pairs a presenter and a model contract for submitting a task by type code and value; no view
 * interface is declared.
 */
package com.alrilor.mh.app.mycenter.controller;

import mh.alrilor.com.listener.MyListener;

/**
 * ------------------- 完成任务 ------------------
 */

public class Controller_FinishTask {

	public interface Presenter_SubmitTask{

		void submitTask(String typeCode,String value);
	}

	public interface Model_SubmitTask{

		void submitTask(String typeCode,String value,MyListener listener);
	}

}
