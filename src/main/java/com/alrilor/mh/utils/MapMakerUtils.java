/*
 * Builds icons and options for AMap markers, mostly by inflating a marker layout, filling its
 * image views, then measuring it at its natural size, laying it out and reading its drawing cache
 * as a Bitmap. The synchronous helpers return a bitmap at once and fall back to the default avatar
 * resource when rendering fails. getBoxMarkerIcon and getMarkerIcon instead start a Universal
 * Image Loader request and only replace the given marker's icon, through setMarkerIcon, once the
 * image has loaded. Other helpers turn volunteer records into MarkerOptions, look for a volunteer
 * title with the phone masked, and save a bitmap as a JPEG.
 */
package com.alrilor.mh.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.main.bean.VolunteerBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.utils.MyLog;

public class MapMakerUtils {

    //生成志愿者marker
    public static Bitmap getHelperMarkerIcon() {
        Bitmap bitmap = null;

        try {
            //将布局设置为bitmap
            View view = View.inflate(MyApplication.getContext(), R.layout.layout_marker_icon2, null);

            View bg_yuan = view.findViewById(R.id.marker_bg);

            ImageView bg_sanjiao = (ImageView) view.findViewById(R.id.bg_sanjiao);

            ImageView icon = (ImageView) view.findViewById(R.id.marker_icon);
            icon.setImageResource(R.mipmap.image_normal_neiyuan);
            bg_yuan.setBackgroundResource(R.mipmap.image_normal_waiyuan);
            bg_sanjiao.setImageResource(R.mipmap.image_normal_dibu);
            // bringToFront moves the circle background to the end of its parent's child order so
            // it is drawn over the views that share that parent.
            bg_yuan.bringToFront();

            // A size of 0 with UNSPECIFIED lets the view take whatever size its content asks for;
            // without measure and layout the view stays at zero size and there is nothing to draw
            // into the cache.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec .UNSPECIFIED), View.MeasureSpec .makeMeasureSpec(0, View.MeasureSpec .UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            bitmap = view.getDrawingCache();
            // getDrawingCache can return null, for example when the view measured to zero width or
            // height, so the default avatar resource is used instead.
            if (bitmap == null) {
                MyLog.e("success", "is null");
                bitmap = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.home_image_normal_morentouxiang);
            } else {
                MyLog.e("success", "not null");
            }

        } catch (Exception e) {
            e.printStackTrace();
            bitmap = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.home_image_normal_morentouxiang);
        }
        return bitmap;

    }

    //生成红色选中志愿者marker
    public static Bitmap getRedHelperMarkerIcon() {

        Bitmap bitmap = null;
        try {
            //将布局设置为bitmap
            View view = View.inflate(MyApplication.getContext(), R.layout.layout_marker_icon2, null);

            View bg_yuan = view.findViewById(R.id.marker_bg);

            ImageView bg_sanjiao = (ImageView) view.findViewById(R.id.bg_sanjiao);

            ImageView icon = (ImageView) view.findViewById(R.id.marker_icon);
            icon.setImageResource(R.mipmap.image_selected_neiyuan);
            bg_yuan.setBackgroundResource(R.mipmap.image_selected_waiyuan);
            bg_sanjiao.setImageResource(R.mipmap.image_selected_dibu);
            bg_yuan.bringToFront();
            bg_yuan.bringToFront();


            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                    .UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec
                            .UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            bitmap = view.getDrawingCache();
            if (bitmap == null) {
                MyLog.e("success", "is null");
                bitmap = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.home_image_normal_morentouxiang);
            } else {
                MyLog.e("success", "not null");
            }

        } catch (Exception e) {
            e.printStackTrace();
            bitmap = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.home_image_normal_morentouxiang);

        }
        return bitmap;
    }

    //生成物业marker
    public static Bitmap getPhyMarkerIcon() {
        // Decodes the resource directly, with no layout rendering and no fallback.
        return BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.home_icon_weixiu);
    }

    //生成宝箱marker
    public static void getBoxMarkerIcon(Context context, final Marker marker, String srcImg, boolean hasPaPao) {
        try {
            final View iconView = View.inflate(context, R.layout.layout_marker_box2, null);
            final ImageView icon = (ImageView) iconView.findViewById(R.id.iv_box_image);
            int defaultId;
            if (hasPaPao) {
                icon.setImageResource(R.mipmap.home_box_haspos);
                defaultId = R.mipmap.home_box_haspos;
            } else {
                defaultId = R.mipmap.home_box_placeholder;
                icon.setImageResource(R.mipmap.home_box_placeholder);
            }

            // Copied into a final local so the anonymous listener can capture it as the fallback
            // resource.
            final int finalDefaultId = defaultId;
            try {
                ImageLoader.getInstance().displayImage(srcImg, icon, ImageLoaderOptions.options_box_map_gray, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    // A failed or cancelled load leaves the marker with whatever icon it already
                    // had.
                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        try {
                            //裁剪图片尺寸
                            Bitmap bitmap1 = MyGlideImage.getRect(bitmap, (int) CommonUtil.getDimens(R.dimen.size76), (int) CommonUtil.getDimens(R.dimen.size76));
                            // getRect is given the size76 dimension as both width and height; the
                            // result replaces the placeholder before the whole layout is
                            // re-measured and redrawn into the marker icon.
                            icon.setImageBitmap(bitmap1);
                            iconView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                                    .UNSPECIFIED), View.MeasureSpec
                                    .makeMeasureSpec(0, View.MeasureSpec
                                            .UNSPECIFIED));
                            iconView.layout(0, 0, iconView.getMeasuredWidth(), iconView.getMeasuredHeight());
                            iconView.buildDrawingCache();
                            Bitmap bitmap2 = iconView.getDrawingCache();
                            setMarkerIcon(marker, bitmap2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Bitmap bitmap2 = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), finalDefaultId);
                            setMarkerIcon(marker, bitmap2);
                        }

                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps the bitmap in a BitmapDescriptor and replaces the marker's icon; marker must be
     * non-null.
     */
    public static void setMarkerIcon(Marker marker, Bitmap bitmap) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    //创建项目中的marker
    public static void getMarkerIcon(Context context, final Marker marker, String srcImg, boolean needChangeBg) {
        final View view = View.inflate(context, R.layout.layout_marker_icon2, null);
        View bg_yuan = view.findViewById(R.id.marker_bg);

        ImageView bg_sanjiao =  (ImageView) view.findViewById(R.id.bg_sanjiao);

        final ImageView icon = (ImageView) view.findViewById(R.id.marker_icon);
        view.setDrawingCacheEnabled(true);

        DisplayImageOptions options = null;
        // Assigned once in each branch so it stays final and can be used as the fallback inside
        // the listener.
        final int finalDefaultId;
        if (needChangeBg) {
            icon.setImageResource(R.mipmap.image_normal_neiyuan);
            bg_yuan.setBackgroundResource(R.mipmap.image_normal_waiyuan);
            bg_sanjiao.setImageResource(R.mipmap.image_normal_dibu);
            bg_yuan.bringToFront();
            options = ImageLoaderOptions.options_head_map_gray;
            finalDefaultId = R.mipmap.home_image_normal_morentouxiang;
        }else {
            icon.setImageResource(R.mipmap.image_selected_neiyuan);
            bg_yuan.setBackgroundResource(R.mipmap.image_selected_waiyuan);
            bg_sanjiao.setImageResource(R.mipmap.image_selected_dibu);
            bg_yuan.bringToFront();
            options = ImageLoaderOptions.options_head_map_red;
            finalDefaultId = R.mipmap.home_image_selected_morentouxiang;

        }
        try {
            ImageLoader.getInstance().displayImage(srcImg, icon, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View v) {

                }

                @Override
                public void onLoadingFailed(String s, View v, FailReason failReason) {
                    // Only logged; the marker keeps its current icon.
                    MyLog.gj("首页加载图片失败"+s);



                }

                @Override
                public void onLoadingComplete(String s, View v, Bitmap bitmap) {

                    try {
                        //设置图像圆角的弧度
                        float roundPx = CommonUtil.getDimens(R.dimen.size45) / 2;
                        // The avatar is scaled to a size46 square with a corner radius of half of
                        // size45; for example size45 = 90 px and size46 = 92 px give a 45 px
                        // radius on a 92 px square.
                        Bitmap bitmap1 = MyGlideImage.toRoundCorner(bitmap, (int) CommonUtil.getDimens(R.dimen.size46), (int) CommonUtil.getDimens(R.dimen.size46), roundPx);
                        icon.setImageBitmap(bitmap1);
                        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                                .UNSPECIFIED), View.MeasureSpec
                                .makeMeasureSpec(0, View.MeasureSpec
                                        .UNSPECIFIED));
                        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                        view.buildDrawingCache();
                        Bitmap bitmap2 = view.getDrawingCache();
                        setMarkerIcon(marker, bitmap2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Bitmap bitmap2 = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), finalDefaultId);
                        setMarkerIcon(marker, bitmap2);
                    }

                }

                @Override
                public void onLoadingCancelled(String s, View v) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * The title must be a three-character prefix followed by at least seven characters, or
     * substring throws; for example 志愿者13812345678 is compared as 志愿者138****5678 against each
     * marker title. A null list or empty title returns false.
     */
    public static boolean containsMarker(ArrayList<Marker> mHelperMarkers, String title) {
        if (mHelperMarkers != null && !TextUtils.isEmpty(title)) {
            //标题为"志愿者"加手机号，比较时隐藏手机号中间四位
            String sPhone = title.substring(3);
            String helperPhone = title.substring(0, 3) + sPhone.substring(0, 3) + "****" + sPhone.substring(7);
            for (Marker m : mHelperMarkers) {
                if (helperPhone.equals(m.getTitle())) {
                    return true;
                }
            }
        }
        return false;
    }

    //生成志愿者options
    public static ArrayList<MarkerOptions> prepareVolunteerHelper(boolean isMain, LatLng mCurrentPos, List<VolunteerBean> volunteer) {
        ArrayList<MarkerOptions> mHelperOptions = new ArrayList<>();
        for (VolunteerBean bean : volunteer) {
            String phone = bean.getPhone();
            if (RegisteUtils.isMobile(phone)) {
                // isMain switches to the selected avatar and masks the fourth to seventh digits,
                // the form containsMarker compares against; otherwise the full phone goes into the
                // title.
                int id =  R.mipmap.home_image_normal_morentouxiang;
                if (isMain){
                    id =  R.mipmap.home_image_selected_morentouxiang;
                    phone = bean.getPhone().substring(0, 3) + "****" + bean.getPhone().substring(7);
                }
                // Latitude and longitude are parsed as doubles, so a non-numeric value throws
                // NumberFormatException out of the method; calculateLineDistance gives the
                // straight-line distance in metres from mCurrentPos, which formatLengthString
                // turns into text.
                MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(id)).position(new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()))).title("志愿者" + phone).snippet("距您的距离：" + CommonUtil.formatLengthString(AMapUtils.calculateLineDistance(mCurrentPos, new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude())))));
                mHelperOptions.add(options);
            }
        }
        return mHelperOptions;
    }


    /**
     * 将View转换成Bitmap
     *
     * @param view
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec
                        .UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 保存Bitmap为图片的方法
     *
     * @param fileName
     */
    public static File savePicture(Bitmap bm, String fileName) {
        File myCaptureFile;
        //指定我们想要存储文件的地址
        if (bm == null) {
            return null;
        }
        String path = "/temp/chenbang/";
        File foder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + path);
        if (!foder.exists()) {
            foder.mkdirs();
        }
        myCaptureFile = new File(foder, fileName);
        try {
            if (!myCaptureFile.exists()) {
                myCaptureFile.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream
                    (myCaptureFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return myCaptureFile;
    }
}
