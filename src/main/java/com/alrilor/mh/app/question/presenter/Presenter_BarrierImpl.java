/*
 * Loads the barrier list for the view. It shows a dialog, asks Model_BarrierImpl for the list and
 * parses the reply into a BarrierBean wrapper. The data then goes to the view together with the
 * star, id and isFirst values the method was called with.
 */
package com.alrilor.mh.app.question.presenter;

import com.alrilor.mh.app.question.Controller.Controller_Barrier;
import com.alrilor.mh.app.question.bean.BarrierBean;
import com.alrilor.mh.app.question.model.Model_BarrierImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_BarrierImpl extends Base_Presenter<Controller_Barrier.View_Barrier> implements Controller_Barrier.Presenter_Barrier {
    private Controller_Barrier.Model_Barrier modelEmgDic=new Model_BarrierImpl();
    /**
     * Lets one list request run at a time. It is cleared on entry and restored in both callbacks,
     * so a call made while a request is pending does nothing.
     */
    private boolean getlist=true;

    @Override
    public void getBarrierList(final int star,final String id,final String isFirst) {
        if (getlist){
            getlist=false;

            mView.showDialog();
            modelEmgDic.getBarrierList(new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getlist=true;
                    mView.dismissDialog();
                    ObjectWrap<BarrierBean> objectWrap= (ObjectWrap<BarrierBean>) mJsonParser.json2Bean(msg,BarrierBean.class);

                    // Only requestStatus "1" reaches the view; any other status shows the server's
                    // errMsg as a toast.
                    if ("1".equals(objectWrap.getRequestStatus())){

                        mView.getListSuccess(star,id,isFirst,objectWrap.getResultData());
                    }else {
                        MyToast.instance().show(objectWrap.getErrMsg());
                    }

                }

                @Override
                public void onFailure(String msg) {
                    getlist=true;
                    mView.dismissDialog();
                    mView.showError();
                }
            });
        }

    }
}
