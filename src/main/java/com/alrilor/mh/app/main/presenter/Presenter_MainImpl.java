/*
 * Presenter for the main screen. Each public method starts one server request through
 * Model_MainImpl and maps the reply onto View_Main callbacks, toasts or log lines. Most request
 * kinds have their own boolean guard, cleared when the request starts and set again in both
 * onSuccess and onFailure. A second call of the same kind is therefore dropped while one is
 * outstanding, while different kinds may run at once. getSign also calls submitTask, so the
 * submitTask guard is shared between direct calls and sign-in.
 */
package com.alrilor.mh.app.main.presenter;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.main.bean.UnFinishHelpBean;
import com.alrilor.mh.app.main.controller.Controller_Main;
import com.alrilor.mh.app.main.model.Model_MainImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MyLog;

import org.json.JSONObject;

public class Presenter_MainImpl extends Base_Presenter<Controller_Main.View_Main> implements Controller_Main.Presenter_Main{

    private Controller_Main.Model_Main modelMain = new Model_MainImpl();
    /**
     * Per-request guards. A guard left false because its callbacks never fired blocks that request
     * kind for the life of the presenter.
     */
    private boolean canSign = true;
    private boolean getUnReadMsg = true;
    private boolean getUnFInish = true;
    private boolean cancelSos = true;
    private boolean rescue = true;
    private boolean ignore = true;
    private boolean submitTask = true;

    @Override
    public void getSign(final MainActivity mainActivity) {
        if(canSign){
            canSign = false;
            modelMain.getSign(new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    ObjectWrap<Des> wrap = mJsonParser.json2Bean(msg,Des.class);
                    canSign = true;
                    if("E041".equals(wrap.getRequestStatus())){
                    }
                    // This runs for every successful sign response, whatever the status, and
                    // reports task code "login" with value "1". The second call below on status
                    // "0" reaches the model only if this one has already completed, because
                    // submitTask drops calls while its guard is false.
                    submitTask("login","1");
                    // Here the success check is requestStatus "0", whereas the other requests in
                    // this class test for "1".
                    if("0".equals(wrap.getRequestStatus())) {
                        submitTask("login", "1");
                        mView.signSuccess();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    canSign = true;
                    // A sign failure is only logged, and the view is not told.
                    MyLog.e("signFailure",msg);
                }
            });
        }
    }

    @Override
    public void getUnReadMsg() {
        if(getUnReadMsg){
            getUnReadMsg = false;
            modelMain.getUnReadMsg(new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getUnReadMsg = true;
                    String data = new String(msg);
                    try {
                        // The body is read with org.json instead of the shared parser, and only
                        // resultData.msg_count is taken, as a string. A malformed body or a
                        // missing key throws, is caught below, and leaves the view unchanged.
                        JSONObject object = new JSONObject(data);
                        String status = object.getString("requestStatus");
                        if("1".equals(status)){
                            JSONObject resultData = object.getJSONObject("resultData");
                            mView.getUnReadMsg(resultData.getString("msg_count"));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                @Override
                public void onFailure(String msg) {
                    // A failed unread-count request is silent apart from reopening the guard.
                    getUnReadMsg = true;
                }
            });
        }

    }

    @Override
    public void getUnFinish() {
        if(getUnFInish){
            getUnFInish = false;
            modelMain.getUnFinish(new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getUnFInish = true;
                    ObjectWrap<UnFinishHelpBean> wrap = mJsonParser.json2Bean(msg,UnFinishHelpBean.class);
                    // Only status "1" reaches the view. Other statuses and failures leave the
                    // unfinished-help display as it was.
                    if("1".equals(wrap.getRequestStatus())){
                        mView.getUnFinishSos(wrap.getResultData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getUnFInish = true;
                }
            });
        }

    }

    @Override
    public void cancelSuccess(final String eventId) {
        if(cancelSos){
            cancelSos = false;
            modelMain.cancelSuccess(eventId, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    cancelSos = true;
                    ObjectWrap<Des> des = mJsonParser.json2Bean(msg,Des.class);
                    // On status "1" the view receives the same eventId the caller passed in,
                    // captured as final for this callback. Any other status toasts the server's
                    // errMsg, and a transport failure toasts a fixed constant message.
                    if("1".equals(des.getRequestStatus())){
                        MyLog.gj("取消求救事件成功");
                        mView.cancelSuccess(eventId);
                    } else {
                        MyToast.instance().show(des.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    cancelSos = true;
                    MyToast.instance().show(MyConstant.ERROE_MSG);
                }
            });
        }

    }

    @Override
    public void rescueProcess(final String operation_mode, LatLng mPosition, final String type, String eventID, String rescue_per) {
        if(rescue){
            rescue = true;
            modelMain.rescueProcess(operation_mode,mPosition,type,eventID,rescue_per,new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    rescue = true;
                    ObjectWrap<Des> des = mJsonParser.json2Bean(msg,Des.class);
                    // The rescue-step reply is only logged, with type and operation_mode appended,
                    // on status "1". The view is not notified in any case.
                    if("1".equals(des.getRequestStatus())){
                        MyLog.gj("救助过程正常"+type+operation_mode);
                    }

                }

                @Override
                public void onFailure(String msg) {
                    rescue = true;
                }
            });
        }

    }

    @Override
    public void ignoreRescue(String eventId) {
        // This method sends its request on every call, and neither reply produces any view update.
        ignore = false;
        modelMain.ignoreRescue(eventId, new MyListener() {
            @Override
            public void onSuccess(String msg) {
                ignore = true;

            }

            @Override
            public void onFailure(String msg) {
                ignore  = true;
            }
        });
    }

    @Override
    public void submitTask(String typeCode, String value) {
        if(submitTask){
            submitTask = false;
            // Fire-and-forget: the reply body is never inspected, and the callbacks only reopen
            // the guard.
            modelMain.submitTask(typeCode,value,new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    submitTask = true;
                }

                @Override
                public void onFailure(String msg) {
                    submitTask = true;
                }
            });
        }

    }

}
