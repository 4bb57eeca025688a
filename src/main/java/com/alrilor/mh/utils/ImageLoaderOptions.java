/*
 * Holds shared Universal Image Loader display options. Each option shows a placeholder drawable
 * for an empty URI or a failed load, honors EXIF orientation and rounds corners with a radius read
 * from a dimension resource. The head options turn off memory and disk caching, while the box and
 * IM circle options enable both. All fields are built during class initialization, the first time
 * any of them is read, so CommonUtil.getDimens must already work at that point.
 */
package com.alrilor.mh.utils;

import com.alrilor.mh.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLoaderOptions {

    /**
     * The gray and red head options differ only in their placeholder drawable.
     */
    public static final DisplayImageOptions options_head_map_gray = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.home_image_normal_morentouxiang)
            .showImageOnFail(R.mipmap.home_image_normal_morentouxiang)
            .cacheInMemory(false).cacheOnDisk(false)
            .considerExifParams(true).displayer(new RoundedBitmapDisplayer((int) CommonUtil.getDimens(R.dimen.size30)))
            .build();

    public static final DisplayImageOptions options_head_map_red = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.home_image_selected_morentouxiang)
            .showImageOnFail(R.mipmap.home_image_selected_morentouxiang)
            .cacheInMemory(false).cacheOnDisk(false)
            .considerExifParams(true).displayer(new RoundedBitmapDisplayer((int) CommonUtil.getDimens(R.dimen.size30))).build();

    /**
     * The radius comes from size100, the largest rounding among these options.
     */
    public static final DisplayImageOptions options_box_map_gray = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.home_box_placeholder)
            .showImageOnFail(R.mipmap.home_box_placeholder)
            .cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).displayer(new RoundedBitmapDisplayer((int) CommonUtil.getDimens(R.dimen.size100)))
            .build();


    /**
     * Uses the same placeholder as option_head but a smaller radius (size38) and keeps images in
     * memory and on disk.
     */
    public static final DisplayImageOptions optionsCircle_im = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.personalcenter_icon_morentouxiang)
            .showImageOnFail(R.mipmap.personalcenter_icon_morentouxiang)
            .cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).displayer(new RoundedBitmapDisplayer((int) CommonUtil.getDimens(R.dimen.size38)))
            .build();

    /**
     * No caching means the image is fetched again on every display.
     */
    public static final DisplayImageOptions option_head = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.personalcenter_icon_morentouxiang)
            .showImageOnFail(R.mipmap.personalcenter_icon_morentouxiang)
            .cacheInMemory(false).cacheOnDisk(false)
            .considerExifParams(true).displayer(new RoundedBitmapDisplayer((int) CommonUtil.getDimens(R.dimen.size80)))
            .build();

}
