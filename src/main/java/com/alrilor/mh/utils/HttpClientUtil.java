/*
 * Sends name/value pairs as a form-encoded POST through one shared OkHttpClient and returns the
 * response body as a string, or null on any failure. The singleton holds the client, so every
 * caller shares its connection pool and its 30-second connect and read timeouts. post blocks the
 * calling thread until a response or an error arrives.
 */
package com.alrilor.mh.utils;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mh.alrilor.com.utils.MyLog;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 同步的表单 POST（在子线程里调用）
 */
public class HttpClientUtil {

    private static final HttpClientUtil INSTANCE = new HttpClientUtil();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static HttpClientUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 把 params 作为表单 POST 到 url，成功时返回响应正文，失败返回 null
     */
    public String post(String url, List<NameValuePair> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (NameValuePair pair : params) {
                // Null values are sent as empty strings so that every pair still reaches the form.
                form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // try-with-resources closes the response, and so releases its connection, on every path,
        // including the early null return.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                MyLog.gj("post failed " + url + " " + response.code());
                return null;
            }
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            MyLog.gj("post failed " + url + " " + e);
            return null;
        }
    }
}
