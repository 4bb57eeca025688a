/*
 * Presenter for the task screen. It loads the task list under a dialog and claims the reward for
 * one task id. Each request has its own guard flag, which drops overlapping calls and reopens in
 * both callbacks. Every load failure, whether a refused status or a transport error, is reported
 * as getTaskList(null). A reward claim reports a plain true or false.
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.mycenter.bean.TaskBean;
import com.alrilor.mh.app.mycenter.controller.Controller_MyTask;
import com.alrilor.mh.app.mycenter.model.Model_MyTaskImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_MyTaskImpl extends Base_Presenter<Controller_MyTask.View_MyTask> implements Controller_MyTask.Presenter_MyTask{

    private boolean getTaskList = true;
    private boolean getReward = true;
    private Controller_MyTask.Model_MyTask modelMyTask;

    public Presenter_MyTaskImpl() {
        this.modelMyTask = new Model_MyTaskImpl();
    }

    @Override
    public void getTaskList() {

        if(getTaskList){

            getTaskList = false;
            // The dialog appears only for the list. Reward claims run without one.
            mView.showDialog();

            modelMyTask.getTaskList(new MyListener() {
                @Override
                public void onSuccess(String string) {

                    // The guard reopens and the dialog closes before the reply is parsed, so the
                    // view may reload from inside getTaskList.
                    getTaskList = true;
                    mView.dismissDialog();

                    ObjectWrap<TaskBean> objectWrap = mJsonParser.json2Bean(string,TaskBean.class);

                    if ("1".equals(objectWrap.getRequestStatus())) {

                        mView.getTaskList(objectWrap.getResultData());

                    }else {

                        // A null list here means a failed load. The view must handle null, because
                        // onFailure passes null as well.
                        mView.getTaskList(null);

                    }

                }

                @Override
                public void onFailure(String message) {

                    mView.dismissDialog();

                    getTaskList = true;

                    mView.getTaskList(null);

                }
            });

        }

    }

    @Override
    public void getReward(String task_id) {

        if (getReward) {

            getReward = false;

            modelMyTask.getReward(task_id, new MyListener() {
                @Override
                public void onSuccess(String string) {

                    // The guard reopens before parsing, so a claim started from inside the view's
                    // getReward callback is accepted.
                    getReward = true;

                    ObjectWrap<Des> objectWrap = mJsonParser.json2Bean(string,Des.class);

                    if ("1".equals(objectWrap.getRequestStatus())) {

                        mView.getReward(true);

                    }else {

                        // Any status other than "1" gives false, the same value that a transport
                        // failure gives.
                        mView.getReward(false);

                    }

                }

                @Override
                public void onFailure(String message) {

                    getReward = true;

                    mView.getReward(false);

                }
            });

        }

    }

}
