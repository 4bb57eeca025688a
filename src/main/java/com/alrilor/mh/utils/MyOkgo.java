/*
 * Sends GET and POST form requests through OkGo to paths under MyConstant.BASE_URL and hands
 * string bodies back through a MyListener. Each method first checks connectivity; when offline it
 * calls onFailure at once with a message instead of sending, otherwise results arrive later in the
 * StringCallback. The tag groups requests so OkGo can cancel them together.
 */
package com.alrilor.mh.utils;

import android.text.TextUtils;

import com.alrilor.mh.MyApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MapMd5Utils;
import mh.alrilor.com.utils.MyLog;

import org.json.JSONObject;

public class MyOkgo {
    /**
     * The listener is called only when the body is non-empty, on success and on error alike, so an
     * empty success or a bodiless error gives no callback; myListener must be non-null.
     */
    public static void getUrl(Class<?> tag, HashMap<String, String> params, final MyListener myListener, final String url) {
        MyLog.gj(params.toString() + MyConstant.BASE_URL + url);
          if (NetworkUtil.isConnected(MyApplication.getContext())) {
              GetRequest<String>  getRequest = OkGo.<String>get(MyConstant.BASE_URL + url).tag(tag).params(params);
            getRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (!TextUtils.isEmpty(response.body())) {
                        myListener.onSuccess(response.body());
                    }
                    MyLog.e("success", response.body());
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (!TextUtils.isEmpty(response.body())) {
                        myListener.onFailure(response.body());
                        MyLog.e("failure", response.body());
                    }
                }

            });
        }else {
              myListener.onFailure("请求失败，请检查网络状态！");
          }

    }


    /**
     * Sends the JSON as the inputData form field, with a sign from MapMd5Utils.getSign over that
     * JSON and an apiLv version field. myListener may be null once the request is sent, but must
     * be non-null when the device is offline.
     */
    public static void postUrl(Class<?> tag, JSONObject jsonObject, final MyListener myListener, final String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("inputData", jsonObject.toString());
        String md5 = MapMd5Utils.getSign("YOUR_SIGN_KEY", jsonObject);
        params.put("sign", md5);
        params.put("apiLv", "v2.0");
        MyLog.gj(params.toString() + url);
        if (NetworkUtil.isConnected(MyApplication.getContext())) {
        PostRequest<String> postRequest = OkGo.<String>post(MyConstant.BASE_URL + url).tag(tag).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body()) && myListener != null) {
                    myListener.onSuccess(response.body());
                    MyLog.gj(url + response.body());
                }
            }

            @Override

            public void onError(Response<String> response) {
                super.onError(response);
                if (myListener != null) {
                    // Forwards the error body even when it is empty or null, unlike the success
                    // path.
                    myListener.onFailure(response.body());
                }
                MyLog.gj(url + response.getException());
            }
        });
        }else {
            myListener.onFailure("矮油断网了，请重新加载");
        }

    }

    /**
     * Posts params as form fields without adding inputData, sign or apiLv. An exception while
     * building or starting the request is only logged, so the listener hears nothing in that case.
     */
    public static void postUrl(Class<?> tag, HashMap<String, String> params, final MyListener myListener, final String url) {
        MyLog.gj(params.toString() + url);
        if (NetworkUtil.isConnected(MyApplication.getContext())) {
            try {
                PostRequest<String> request = OkGo.<String>post(MyConstant.BASE_URL + url).tag(tag).params(params);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MyLog.gj(url + response.body());
                        if (!TextUtils.isEmpty(response.body()) && myListener != null) {
                            myListener.onSuccess(response.body());
                            MyLog.gj(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (myListener != null) {
                            myListener.onFailure(response.body());
                            MyLog.gj(response.toString());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                MyLog.gj("error" + e.toString());
            }

        }else {
            myListener.onFailure("请求失败，请检查网络状态！");

        }

    }

}
