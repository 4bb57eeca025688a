package com.alrilor.mh.app.mycenter.controller;

import com.alrilor.mh.app.mycenter.bean.RelativeBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 *
 * ------------------- 健康档案 ------------------
 *
 */

public abstract class Controller_HealthyRecord {

	public interface View_HealthyRecord extends Base_View{

		void loadRecordSuccess(RelativeBean bean);

		/**
		 * A single failure callback distinguished by an int type, whose values are not defined
		 * here.
		 */
		void Failure(int type);

		void saveSuccess(boolean finishAfterSave);
	}

	public interface Presenter_HealthyRecord{

		void getRecord();

		/**
		 * finishAfterSave is not passed to the model. The presenter must keep it itself to report it
		 * back through saveSuccess.
		 */
		void edit(boolean finishAfterSave,String bloodType,String medicalHistory);
	}

	public interface Model_HealthyRecord{

		void getRecord(MyListener listener);

		void edit(String bloodType,String medicalHistory,MyListener listener);
	}

}
