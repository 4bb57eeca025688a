/*
 * Handles a scanned URL. returnGoods and dealUrl each pass the URL to the model and turn the JSON
 * reply into a numeric code plus a message on view.result. The code is 1 on success, 2 for a
 * failed return, 3 when identity verification is missing, 4 for any other claim failure, and 9999
 * for a server error during a return. Both methods share one flag, so while either request is
 * pending, a call to either one is ignored.
 */
package com.alrilor.mh.app.main.presenter;

import com.alrilor.mh.app.main.controller.Controller_Swip_Result;
import com.alrilor.mh.app.main.model.Model_SwipResultImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.listener.MyListener;

import org.json.JSONObject;

public class Presenter_SwipResultImpl  extends Base_Presenter<Controller_Swip_Result.View_SwipResult>
        implements Controller_Swip_Result.Presenter_SwipResult{
    /**
     * Shared guard for both methods: true means neither request is in flight.
     */
    private boolean dealResult = true;
    private Model_SwipResultImpl modelSwipResult = new Model_SwipResultImpl();

    @Override
    public void returnGoods(String url) {
        if (dealResult) {
            dealResult = false;
            modelSwipResult.returnGoods(url, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    dealResult = true;
                    // The reply is parsed with org.json. getString throws if a key is missing, and
                    // the catch turns that into code 2.
                    String data = new String(msg);
                    try {
                        JSONObject object = new JSONObject(data);
                        // requestStatus "1" gives code 1. Any other value gives code 9999 with the
                        // server's errMsg text, for example {"requestStatus":"0","errMsg":"busy"}
                        // gives 9999 with "busy".
                        if ("1".equals(object.getString("requestStatus"))) {
                            mView.result(1,"请求成功，请在对应急救站上进行后续操作");
                        } else {
                            mView.result(9999,object.getString("errMsg"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        mView.result(2, "归还物品失败");
                    }
                }

                @Override
                public void onFailure(String msg) {
                    dealResult = true;
                    mView.result(2, "归还物品失败");
                }
            });
        }
    }

    @Override
    public void dealUrl(String url) {
        if (dealResult) {
            dealResult = false;
            modelSwipResult.dealUrl(url, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    dealResult = true;
                    String data = new String(msg);
                    try {
                        JSONObject object = new JSONObject(data);
                        String status = object.getString("requestStatus");
                        // errMsg is read only when requestStatus is not "1", so a failing body
                        // without errMsg lands in the catch and reports code 4.
                        String errormsg = "1".equals(status) ? null : object.getString("errMsg");
                        if ("1".equals(status)) {
                            mView.result(1,"请求成功，请在对应急救站上进行后续操作");
                        } else if ("E026".equals(errormsg) || "E047".equals(status)) {
                            mView.result(3, "您还没有实名认证\n认证后可领取物品");
                        } else {
                            mView.result(4,errormsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse errors and transport failures both end as code 4 with the same
                        // retry text.
                        mView.result(4,"请求失败,请稍后重试");
                    }
                }

                @Override
                public void onFailure(String msg) {
                    dealResult = true;
                   mView.result(4,"请求失败,请稍后重试");
                }
            });
        }
    }
}
