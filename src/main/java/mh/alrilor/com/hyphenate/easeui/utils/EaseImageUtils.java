/*
 * Stateless helpers for chat images: one derives a thumbnail's path, the other decodes a file at a
 * reduced power-of-two sample size.
 */
package mh.alrilor.com.hyphenate.easeui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Chat image helpers: where an image's thumbnail lives, and decoding a file scaled down.
 */
public class EaseImageUtils {

    public static String getThumbnailImagePath(String imagePath) {
        if (imagePath == null) {
            return null;
        }
        File f = new File(imagePath);
        // The prefix goes on the file name only, e.g. /a/b/img.jpg becomes /a/b/thimg.jpg.
        return new File(f.getParentFile(), "th" + f.getName()).getPath();
    }

    public static Bitmap decodeScaleImage(String imagePath, int reqWidth, int reqHeight) {
        if (imagePath == null) {
            return null;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, o);
        int sample = 1;
        // The sample doubles while both halved sides still meet the request, e.g. 4000x3000 with a
        // 1000x750 request gives 4, decoding 1000x750.
        while (o.outWidth / (sample * 2) >= reqWidth && o.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(imagePath, o);
    }
}
