/*
 * Declares the contracts for the main screen: unread message count, unfinished requests,
 * cancelling, rescue progress, ignoring a rescue and sign-in. Model_Main and Presenter_Main extend
 * Controller_FinishTask.Model_SubmitTask and Presenter_SubmitTask, so implementers must also
 * provide those members. The view's cancelSuccess gets the event id back, so the screen can tell
 * which request was cancelled.
 */
package com.alrilor.mh.app.main.controller;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.main.bean.UnFinishHelpBean;
import com.alrilor.mh.app.mycenter.controller.Controller_FinishTask;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

/**
 * Model methods end with a MyListener for the outcome, and the presenter declares the same calls
 * without it, except for getSign.
 */
public class Controller_Main {

    //获取数据的View
    public interface View_Main extends Base_View{
        /**
         * 获取未读消息
         */
        void getUnReadMsg(String count);

        /**
         * 获取未完成的提交的记录
         */
        void getUnFinishSos(UnFinishHelpBean helpBean);

        /**
         * 取消成功
         */
        void cancelSuccess(String eventId);

        /**
         * 签到成功
         */
        void signSuccess();

    }

    //获取数据的Model
    public interface Model_Main extends Controller_FinishTask.Model_SubmitTask{
        /**
         * 获取未读消息
         */
        void getUnReadMsg(MyListener listener);

        /**
         * 取消成功
         */
        void cancelSuccess(String eventId, MyListener listener);

        /**
         * 提交雇用结束
         */
        void rescueProcess(String operationMode, LatLng currentPosition, String type, String eventId,String rescuedAccount, MyListener listener);

        /**
         * 获取未完成的急救
         */
        void getUnFinish(MyListener listener);

        /**
         * 忽略本次救助
         */
        void ignoreRescue(String eventId, MyListener listener);

        /**
         * 询问是否可以签到
         */
        void getSign(MyListener listener);


    }

    //获取数据的Presenter
    public interface Presenter_Main extends Controller_FinishTask.Presenter_SubmitTask{
        /**
         * 获取未读消息
         */
        void getUnReadMsg();
        /**
         * 取消成功
         */
        void cancelSuccess(String eventId);
        /**
         * 提交雇用结束
         */
        void rescueProcess(String operationMode, LatLng currentPosition, String type, String eventId,String rescuedAccount);

        /**
         * 获取未完成的急救
         */
        void getUnFinish();

        /**
         * 忽略本次救助
         */
        void ignoreRescue(String eventId);

        /**
         * Unlike every other presenter call here, it receives a MainActivity, while the model's
         * getSign takes only a listener.
         */
        void getSign(MainActivity context);
    }

}
