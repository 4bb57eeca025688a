// Stand-in for youth banner 1.4.x's ImageLoader: the image-loading hook a banner calls for each page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Unlike the banner library's ImageLoader, there is no createImageView default that returns a
 * plain ImageView.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
