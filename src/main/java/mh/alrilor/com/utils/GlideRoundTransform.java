/*
 * Glide transformation that rounds the corners of the loaded bitmap, with the radius converted
 * from dp to pixels once at construction. Equality, hash and disk key all derive from the radius,
 * so Glide's caches tell different radii apart.
 */
package mh.alrilor.com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换，圆角半径单位为 dp
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "mh.alrilor.com.utils.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // e.g. density 3 and 8 dp give 24 px.
        this.radius = Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size is ignored; only the corners of the incoming bitmap change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same radius are equal, so Glide can reuse their cached results.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key is ID plus the radius, so a different radius never hits another
        // radius's cached file.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
