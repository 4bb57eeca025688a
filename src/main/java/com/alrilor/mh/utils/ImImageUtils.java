/*
 * Loads thumbnails for Hyphenate image and video chat messages, masks them into a speech-bubble
 * shape and caches the shaped bitmap in EaseImageCache under the thumbnail path. Each loader
 * checks the cache first. On a miss it decodes a scaled bitmap from local files in a background
 * AsyncTask. Then, on the main thread, it passes the bitmap through canvasTriangle, shows it and
 * caches it. The direct argument picks the bubble side: 0 puts the tail on the right and 1 on the
 * left. The video loaders ask the chat manager to download the thumbnail when nothing decodes and
 * the message status is FAIL.
 */
package com.alrilor.mh.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.os.AsyncTaskCompat;
import android.widget.ImageView;

import com.alrilor.mh.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.util.ImageUtils;

import java.io.File;

import mh.alrilor.com.hyphenate.easeui.utils.EaseImageCache;
import mh.alrilor.com.hyphenate.easeui.utils.EaseImageUtils;
import mh.alrilor.com.utils.MyLog;

/**
 * description：自定义
 */
public class ImImageUtils {
    /**
     * returns the cached thumbnail of an image message; if not cached yet,
     * decodes it in the background and puts it into the cache
     *
     * @param direct
     * @param message
     */
    public static Bitmap showImageView(final int direct, final EMMessage message) {
        // The cast requires an image message; any other body type throws ClassCastException.
        EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
        String remoteFilePath = "";
        String thumbernailPath = "";
        // With direct 0, the cache key is a thumbnail path derived from the local original.
        // Otherwise the SDK's thumbnail path is preferred, falling back to the derived path when
        // that file does not exist.
        if (0 == direct) {
            remoteFilePath = imgBody.getLocalUrl();
            thumbernailPath = EaseImageUtils.getThumbnailImagePath(imgBody.getLocalUrl());
        } else {
            thumbernailPath = imgBody.thumbnailLocalPath();
            if (!new File(thumbernailPath).exists()) {
                thumbernailPath = EaseImageUtils.getThumbnailImagePath(imgBody.getLocalUrl());
            }
        }
        // Final copies are required so the anonymous AsyncTask can capture the chosen paths.
        final String finalRemoteFilePath = remoteFilePath;
        final String finalthumbernailPath = thumbernailPath;
        // The one-element array lets onPostExecute write a result. That callback is posted to the
        // main thread, so on a cache miss the caller normally gets null here, and the shaped
        // bitmap reaches callers only through the cache on a later call.
        final Bitmap[] rBitmap = {null};
        Bitmap bitmap = EaseImageCache.getInstance().get(finalthumbernailPath);
        if (bitmap != null) {
            rBitmap[0] = bitmap;
        } else {
            // executeParallel runs on the thread-pool executor, so several thumbnails can decode
            // at once instead of queuing on the serial executor.
            AsyncTaskCompat.executeParallel(new AsyncTask<Object, Void, Bitmap>() {

                @Override
                protected Bitmap doInBackground(Object... args) {
                    Bitmap bitmap = null;
                    File file = new File(finalthumbernailPath);
                    // The fallback order is the chosen thumbnail, then the SDK thumbnail path,
                    // then the original file for sent messages only. Each is decoded with 200 by
                    // 200 as the requested size.
                    if (file.exists()) {
                        //缩略图
                        bitmap = EaseImageUtils.decodeScaleImage(finalthumbernailPath, 200, 200);

                    } else if (new File(imgBody.thumbnailLocalPath()).exists()) {
                        bitmap = EaseImageUtils.decodeScaleImage(imgBody.thumbnailLocalPath(), 200, 200);
                    } else {
                        if (message.direct() == EMMessage.Direct.SEND) {
                            // 原图
                            if (finalRemoteFilePath != null && new File(finalRemoteFilePath).exists()) {
                                bitmap = EaseImageUtils.decodeScaleImage(finalRemoteFilePath, 200, 200);
                            }
                        }
                    }
                    return bitmap;

                }

                protected void onPostExecute(Bitmap image) {
                    if (image != null) {
                        // The cache holds the masked bitmap, so a cache hit already has the bubble
                        // shape and is not masked again.
                        rBitmap[0] = canvasTriangle(image, direct);
                        EaseImageCache.getInstance().put(finalthumbernailPath, rBitmap[0]);
                    }
                }
            });
        }
        return rBitmap[0];
    }

    /**
     * Masks an image into a bubble. First it draws an opaque body inset 15 px on one side with a
     * triangular tail in that margin. Then it draws the image with SRC_IN, so only pixels under
     * the shape keep their alpha. For a 200x150 input with direct 0, the body spans x 0..185 and
     * the tail runs (185,10) to (200,20) to (185,30). Any direct other than 0 or 1 draws no shape,
     * so the output stays fully transparent. The output has the input's size and uses ARGB_4444.
     */
    public static Bitmap canvasTriangle(Bitmap bitmapimg, int direct) {
        Bitmap output = Bitmap.createBitmap(bitmapimg.getWidth(),
                bitmapimg.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmapimg.getWidth(), bitmapimg.getHeight());


        paint.setAntiAlias(true);
        // Clearing to transparent makes everything outside the bubble drop out under SRC_IN.
        canvas.drawARGB(0, 0, 0, 0);
        // This color acts only as an opaque alpha mask. SRC_IN keeps the image's colors and takes
        // only the destination's alpha, so the red never shows.
        paint.setColor(0xFFD81718);

        if (direct == 0) {

            // The float-coordinate drawRoundRect overload needs API 21, so older devices get
            // square corners instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(0, 0, bitmapimg.getWidth() - 15,
                        bitmapimg.getHeight(), 6, 6, paint);
            } else {
                canvas.drawRect(0, 0, bitmapimg.getWidth() - 15,
                        bitmapimg.getHeight(), paint);
            }
            // The tail is a closed triangle in the 15 px right margin, vertically between y 10 and
            // 30 with its point at y 20.
            Path path = new Path();
            path.moveTo(bitmapimg.getWidth() - 15, 10);
            path.lineTo((bitmapimg.getWidth()), 20);
            path.lineTo(bitmapimg.getWidth() - 15, 30);
            path.lineTo(bitmapimg.getWidth() - 15, 10);
            canvas.drawPath(path, paint);


        }
        if (direct == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(15, 0, bitmapimg.getWidth(),
                        bitmapimg.getHeight(), 6, 6, paint);
            } else {
                canvas.drawRect(15, 0, bitmapimg.getWidth(),
                        bitmapimg.getHeight(), paint);
            }
            // This mirrors the right-side tail: the triangle fills x 0..15 with its point at
            // (0,20).
            Path path = new Path();
            path.moveTo(15, 10);
            path.lineTo(0, 20);
            path.lineTo(15, 30);
            path.lineTo(15, 10);
            canvas.drawPath(path, paint);
        }
        // Set only after the shape is drawn, so the shape itself is painted normally and only the
        // image is clipped to it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Using the same rect for source and destination copies the image pixel for pixel without
        // scaling.
        canvas.drawBitmap(bitmapimg, rect, rect, paint);
        return output;
    }

    /**
     * Uses the same path choice and decoding as the Bitmap-returning overload. It shows the
     * default image at once and replaces it with the masked bitmap once decoding succeeds.
     */
    public static void showImageView(final int direct, final ImageView imageView, final EMMessage message) {
        EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
        String remoteFilePath = "";
        String thumbernailPath = "";
        if (0 == direct) {
            remoteFilePath = imgBody.getLocalUrl();
            thumbernailPath = EaseImageUtils.getThumbnailImagePath(imgBody.getLocalUrl());
        } else {
            thumbernailPath = imgBody.thumbnailLocalPath();
            if (!new File(thumbernailPath).exists()) {
                thumbernailPath = EaseImageUtils.getThumbnailImagePath(imgBody.getLocalUrl());
            }
        }
        final String finalRemoteFilePath = remoteFilePath;
        final String finalthumbernailPath = thumbernailPath;
        Bitmap bitmap = EaseImageCache.getInstance().get(finalthumbernailPath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // The placeholder stays visible if decoding yields null, because onPostExecute only
            // acts on a non-null image.
            imageView.setImageResource(R.drawable.ease_default_image);
            AsyncTaskCompat.executeParallel(new AsyncTask<Object, Void, Bitmap>() {

                @Override
                protected Bitmap doInBackground(Object... args) {
                    Bitmap bitmap = null;
                    File file = new File(finalthumbernailPath);
                    if (file.exists()) {
                        //缩略图
                        bitmap = EaseImageUtils.decodeScaleImage(finalthumbernailPath, 200, 200);

                    } else if (new File(imgBody.thumbnailLocalPath()).exists()) {
                        bitmap = EaseImageUtils.decodeScaleImage(imgBody.thumbnailLocalPath(), 200, 200);
                    } else {
                        if (message.direct() == EMMessage.Direct.SEND) {
                            // 原图
                            if (finalRemoteFilePath != null && new File(finalRemoteFilePath).exists()) {
                                bitmap = EaseImageUtils.decodeScaleImage(finalRemoteFilePath, 200, 200);
                            }
                        }
                    }
                    return bitmap;

                }

                protected void onPostExecute(Bitmap image) {
                    if (image != null) {
                        Bitmap drawBitmap = canvasTriangle(image, direct);
                        imageView.setImageBitmap(drawBitmap);
                        EaseImageCache.getInstance().put(finalthumbernailPath, drawBitmap);
                    }
                }
            });
        }
    }

    /**
     * load video imagview
     *
     * @param direct
     * @param imageView
     * @param message
     */
    public static void showVideoImageView(final int direct, final ImageView imageView, final EMMessage message) {
        // Both directions read the local thumbnail file. The cache key is that same path.
        final EMVideoMessageBody imgBody = (EMVideoMessageBody) message.getBody();
        String thumbernailPath;
        if (direct == 0) {
            thumbernailPath = imgBody.getLocalThumb();
        } else {
            thumbernailPath = imgBody.getLocalThumb();
        }
        MyLog.gj("VideoImgPath****" + thumbernailPath);
        final String finalThumbernailPath = thumbernailPath;
        Bitmap bitmap = EaseImageCache.getInstance().get(finalThumbernailPath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.ease_default_image);

            // A plain execute() uses AsyncTask's default serial executor, so video thumbnails
            // decode one at a time, unlike the image loaders.
            new AsyncTask<Void, Void, Bitmap>() {

                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap bitmap = null;
                    File file = new File(finalThumbernailPath);
                    if (file.exists()) {
                        //缩略图
                        bitmap = EaseImageUtils.decodeScaleImage(finalThumbernailPath, 200, 200);
                    }
                    return bitmap;
                }

                protected void onPostExecute(Bitmap image) {
                    if (image != null) {
                        Bitmap drawBitmap = canvasTriangle(image, direct);
                        imageView.setImageBitmap(drawBitmap);
                        EaseImageCache.getInstance().put(finalThumbernailPath, drawBitmap);
                    } else {
                        // A failed decode triggers a thumbnail download only for messages whose
                        // status is FAIL; in other states the placeholder simply stays.
                        if (message.status() == EMMessage.Status.FAIL) {
                            EMClient.getInstance().chatManager().downloadThumbnail(message);
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Decodes with the SDK's ImageUtils at 160 by 160 and always masks with direct 1, putting the
     * tail on the left whatever the message direction.
     */
    public static void showVideoThumbView(final String localThumb, final ImageView iv, final String thumbnailUrl, final EMMessage message) {
        // first check if the thumbnail image already loaded into cache
        Bitmap bitmap = EaseImageCache.getInstance().get(localThumb);
        if (bitmap != null) {
            // thumbnail image is already loaded, reuse the drawable
            iv.setImageBitmap(bitmap);

        } else {
            iv.setImageResource(R.drawable.ease_default_image);
            new AsyncTask<Void, Void, Bitmap>() {


                @Override
                protected Bitmap doInBackground(Void... params) {
                    if (new File(localThumb).exists()) {
                        return ImageUtils.decodeScaleImage(localThumb, 160, 160);
                    } else {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Bitmap result) {
                    super.onPostExecute(result);
                    if (result != null) {
                        // canvasTriangle runs twice here, so the cache and the view hold two
                        // separate bitmaps with identical content.
                        EaseImageCache.getInstance().put(localThumb, canvasTriangle(result, 1));
                        iv.setImageBitmap(canvasTriangle(result, 1));
                    } else if (message.status() == EMMessage.Status.FAIL) {
                        // 是否下载未成功的缩略图
                            EMClient.getInstance().chatManager().downloadThumbnail(message);
                    }
                }

            }.execute();

        }
    }
}
