/*
 * Static helpers that load URLs into ImageViews through Glide with a placeholder image, or crop
 * bitmaps directly. The three show methods differ only in the request options given to load, which
 * refuses to start a request for a missing view or a closing activity.
 */
package mh.alrilor.com.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import com.alrilor.mh.utils.CommonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片；defaultId 为加载中和加载失败时显示的图
 */
public class MyGlideImage {

    public static void showImageView(Context context, int defaultId, String url, ImageView imageView) {
        // The same drawable serves as the loading placeholder and as the image shown on failure.
        load(context, url, imageView, new RequestOptions().placeholder(defaultId).error(defaultId));
    }

    /**
     * 圆形图片
     */
    public static void showCircleImageView(Context context, int defaultId, String url, ImageView imageView) {
        // dontAnimate drops Glide's fade-in, and circleCrop cuts the image to a circle.
        load(context, url, imageView, new RequestOptions().placeholder(defaultId).error(defaultId).dontAnimate().circleCrop());
    }

    /**
     * 圆角图片（8dp）
     */
    public static void showCircleRoundImageView(Context context, int defaultId, String url, ImageView imageView) {
        // Centre-crop runs before rounding, so the corners are cut on the cropped image that fills
        // the view.
        load(context, url, imageView, new RequestOptions().placeholder(defaultId).error(defaultId).dontAnimate()
                .transforms(new CenterCrop(), new GlideRoundTransform(context, 8)));
    }

    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        if (context == null || imageView == null) {
            return;
        }
        // 页面已关闭时 Glide 不能再用它加载
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 居中裁剪并缩放到 width x height
     */
    public static Bitmap getRect(Bitmap bitmap, int width, int height) {
        // The bitmap is centre-cropped to the target aspect ratio and then scaled to width x
        // height.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    public static Bitmap toRoundCorner(Bitmap bitmap, int width, int height, float pixels) {
        return CommonUtil.toRoundCorner(bitmap, width, height, pixels);
    }
}
