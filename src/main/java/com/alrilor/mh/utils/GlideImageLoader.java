/*
 * Loads banner images: each path is cast to String, handed to the Glide helper with a placeholder,
 * then also set on the view as a URI.
 */
package com.alrilor.mh.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.alrilor.mh.R;
import com.youth.banner.loader.ImageLoader;

import mh.alrilor.com.utils.MyGlideImage;

/**
 * <p>
 * 万能图片加载
 */

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        MyGlideImage.showImageView(context, R.mipmap.image_juxingjiazaitu, (String) path, imageView);
        Uri uri = Uri.parse((String)path);
        imageView.setImageURI(uri);
    }
}
