// Stand-in plumbing for the AMap SDK stand-ins: JSON calls to the stub map server and hops to the main thread.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class StubLink {
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private StubLink() {
    }

    public static JSONObject call(String path, JSONObject body) throws IOException, JSONException {
        Request req = new Request.Builder().url("http://" + System.getProperty("stub.host", "127.0.0.1") + ":" + Integer.getInteger("stub.http.port", 80) + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        try (Response r = HTTP.newCall(req).execute()) {
            if (!r.isSuccessful()) throw new IOException("HTTP " + r.code() + " " + path);
            return new JSONObject(r.body().string());
        }
    }

    public static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
