// Stand-in for OkGo 3.x base request: url, tag, params and headers, executed through OkGo's okhttp3 client with retries; callbacks on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected final HttpHeaders headers = new HttpHeaders();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.putAll(headers);
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder build();

    private okhttp3.Request toOkRequest() {
        okhttp3.Request.Builder builder = build();
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        return builder.tag(tag).build();
    }

    /**
     * Unlike OkGo, which calls the callback's onStart first and onFinish after onSuccess or
     * onError, this stub calls only onSuccess or onError.
     */
    public void execute(final AbsCallback<T> callback) {
        final okhttp3.Request request;
        try {
            request = toOkRequest();
        } catch (final IllegalArgumentException e) {
            deliverError(callback, e, null);
            return;
        }
        final OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        final int retries = OkGo.getInstance().getRetryCount();
        client.newCall(request).enqueue(new Callback() {
            private int attempt;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                // Any IOException is retried here, while OkGo retries only a
                // SocketTimeoutException.
                if (attempt++ < retries) {
                    client.newCall(request).enqueue(this);
                } else {
                    deliverError(callback, e, null);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // Any non-2xx status becomes onError here, while OkGo fails only on 404 or codes
                // of 500 and up and passes other codes to convertResponse.
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(callback, new IOException("HTTP " + response.code() + " " + response.message()), response);
                    return;
                }
                try {
                    final T body = callback.convertResponse(response);
                    main(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(com.lzy.okgo.model.Response.success(body, response));
                        }
                    });
                } catch (Throwable t) {
                    if (call.isCanceled()) return;
                    deliverError(callback, t, response);
                }
            }
        });
    }

    private static <T> void deliverError(final AbsCallback<T> callback, final Throwable t, final okhttp3.Response raw) {
        main(new Runnable() {
            @Override
            public void run() {
                callback.onError(com.lzy.okgo.model.Response.<T>error(t, raw));
            }
        });
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
