// Stand-in for OkGo 3.x BitmapCallback: the body decoded as a Bitmap.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.ResponseBody;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {
    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body");
        try {
            byte[] bytes = body.bytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Unlike OkGo's BitmapCallback, which returns the null decode result, this stub
            // throws.
            if (bitmap == null) throw new IOException("not an image: " + response.request().url());
            return bitmap;
        } finally {
            response.close();
        }
    }
}
