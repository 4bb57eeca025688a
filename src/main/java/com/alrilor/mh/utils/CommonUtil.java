/*
 * Static helpers for an Android app that check and prompt for GPS, convert dp to pixels, fetch
 * resources, show or hide the soft keyboard, format distances and large counts, build frame lists
 * of map marker images, clip bitmaps to a rounded shape and copy asset files into app storage.
 * Most helpers take their context from MyApplication.getContext(), so that application context
 * must exist before they are called. Several methods build on others here: checkGPS relies on
 * isGPSOpen, setLeftIcon loads its icon through getDrawable, and putAssetsToSD picks its target
 * folder with getSystemFilePath.
 */
package com.alrilor.mh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;

import mh.alrilor.com.utils.MyLog;

/**
 * 常用工具类
 */
public class CommonUtil {

    private static final String TAG = "comment";

    /**
     * 检查GPS状态
     */
    public static void checkGPS(final Activity act) {
        // When GPS is off, a two-button dialog is shown; the Runnable passed after the button
        // labels opens the system location settings, and the other button gets null.
        if (!isGPSOpen()) {
            MyLog.e(TAG, "GPS未开启");

            //跳转到设置界面
            DialogUtils.showTwoButtonDialog(act, "为了精确定位您附近的急救站，需要开启GPS服务", "开启GPS", "拒绝", new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                    // Request code 0 lets the calling activity's onActivityResult see the return
                    // from the settings screen, for example to check the GPS state again.
                    act.startActivityForResult(intent, 0);
                }
            }, null);
        } else {
            MyLog.e(TAG, "GPS已开启");
        }
    }

    /**
     * 检查GPS是否打开
     *
     * @return
     */
    public static final boolean isGPSOpen() {
        // Reads only the GPS provider, so a device with network location on but GPS off still
        // reports false.
        LocationManager lm = (LocationManager) MyApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * dp转为pix
     *
     * @param dp
     * @return
     */
    public static int dp2px(int dp) {
        // The cast truncates rather than rounds: 3 dp at density 1.5 gives 4.5, which becomes 4
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, MyApplication.getContext().getResources().getDisplayMetrics());
    }

    /**
     * dp转为pix
     *
     * @param context
     * @param dp
     * @return
     */
    public static int dpView2px(Context context, int dp) {
        // Same conversion as dp2px but uses the caller's context, so it does not depend on the
        // application context being set.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 获取root view
     *
     * @param context
     * @return
     */
    public static View getRootView(Activity context) {
        // android.R.id.content is the frame that holds the layout passed to setContentView, so its
        // first child is that layout's root.
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * These resource lookups all go through the application context, so they can be called from
     * code that has no Activity reference.
     */
    public static Resources getResources() {
        return MyApplication.getContext().getResources();
    }

    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    public static float getDimens(int id) {
        return getResources().getDimension(id);
    }

    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    /**
     * 判断是否挂载了SD卡
     */
    public static boolean isExitsSdcard() {
        String SDState = Environment.getExternalStorageState();
        // Only the read-write MEDIA_MOUNTED state counts; a card mounted read-only makes this
        // return false.
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 动态添加按钮图标
     *
     * @param view
     * @param imgId
     */
    public static void setLeftIcon(Button view, int imgId) {
        // Does nothing for a null button or a resource id of 0.
        if (view != null && imgId != 0) {
            Drawable[] ds = view.getCompoundDrawables();
            Drawable img = getDrawable(imgId);

            // setCompoundDrawables draws a drawable within its own bounds, so the bounds are set
            // to the image's minimum size first.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            // The new image replaces the left drawable, the existing right drawable (index 2 of
            // left, top, right, bottom) is kept, and the top and bottom slots are cleared.
            view.setCompoundDrawables(img, null, ds[2], null);
        }
    }

    /**
     * 显示键盘
     *
     * @param v
     */
    public static void showSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    public static void showOrHideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling happens only while the input method manager reports an active input, so the
        // call does nothing otherwise.
        if (imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param v
     */
    public static void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // Hiding uses the window token of the given view, so the view must be attached to a
            // window for the keyboard to close.
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 获取屏幕大小
     *
     * @return
     */
    public static int[] getScreenSize() {
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // The result is {width, height} in pixels, in that order.
        return new int[]{outSize.x, outSize.y};
    }

    /**
     * 距离格式化
     *
     * @param distance
     * @return
     */
    public static String formatLengthString(float distance) {
        String result = "";
        // Values strictly above 1000 are shown in kilometres with two decimals: 1234.5 becomes
        // 123.45 after scaling, rounds to 123, and prints as 1.23公里.
        if (distance > 1000) {
            result = (Math.round((distance / 1000 * 100)) / 100f) + "公里";
        } else {
            // Values up to 1000 stay in metres with two decimals: 500.456 scales to 50045.6,
            // rounds to 50046 and prints as 500.46米; exactly 1000 prints as 1000.0米.
            result = Math.round((distance * 100)) / 100f + "米";
        }
        return result;
    }

    /**
     * 获取gif图片列表集合
     *
     * @return
     */
    public static ArrayList<BitmapDescriptor> getGifIconList() {
        ArrayList<BitmapDescriptor> giflist = null;
        // Each call builds a new list with a new descriptor for each of its four frames.
        if (null == null) {
            giflist = new ArrayList<BitmapDescriptor>();
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.home_image_zhiyuanzhe_one));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.home_image_zhiyuanzhe_two));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.home_image_zhiyuanzhe_three));
            giflist.add(BitmapDescriptorFactory
                    .fromResource(R.mipmap.home_image_zhiyuanzhe_four));
        }
        return giflist;
    }

    /**
     * 获取我选中的地点gif图片列表集合
     *
     * @return
     */
    public static ArrayList<BitmapDescriptor> getMyMarkGifList() {
        ArrayList<BitmapDescriptor> giflist = null;
        if (null == null) {
            giflist = new ArrayList<BitmapDescriptor>();
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.tuzhen_1));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.tuzhen_2));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.tuzhen_3));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.tuzhen_4));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.tuzhen_5));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.tuzhen_6));

            // Three more tuzhen_6 entries follow the first one, so that image fills four
            // consecutive slots of the 14-entry list.
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.tuzhen_6));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.tuzhen_6));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.tuzhen_6));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.tuzhen_7));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.tuzhen_8));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.tuzhen_9));

            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.tuzhen_10));
            giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.tuzhen_11));
        }
        return giflist;
    }

    /**
     * 获取SOS gif图片列表集合
     *
     * @return
     */
    public static ArrayList<BitmapDescriptor> getMySosGifList() {
        ArrayList<BitmapDescriptor> giflist = null;
        if (null == null) {
            giflist = new ArrayList<BitmapDescriptor>();
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos1));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos2));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos3));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos4));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos5));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos6));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos7));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos8));
            // sos8 and sos9 each appear twice in a row, which gives the list 18 entries for 16
            // distinct images.
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos8));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos9));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos9));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos10));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos11));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos12));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos13));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos14));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos15));
            giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.sos16));
        }
        return giflist;
    }

    /**
     * 获取圆形图片
     **/
    public static Bitmap toRoundCorner(Bitmap bitmap, int width, int height, float pixels) {
        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();


        // The output has the source's own size and an alpha channel, and a new bitmap's pixels
        // start transparent, so the area outside the rounded shape stays transparent.
        Bitmap output = Bitmap.createBitmap(bitmapW, bitmapH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);


        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmapW, bitmapH);
        final RectF rectF = new RectF(rect);
        // The corner radius is half the width, taken with integer division; for a square bitmap
        // the shape becomes a full circle, for example 100 x 100 gives radius 50.
        float roundPx = bitmapW / 2;


        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // This opaque rounded rectangle is the mask; only its colour's alpha matters for the next
        // step.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);


        // SRC_IN keeps source pixels only where the mask is already drawn, so the bitmap appears
        // clipped to the rounded shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);


        return output;
    }

    /**
     * 获取应用程序路径
     *
     * @param context
     * @return
     */
    public static String getSystemFilePath(Context context) {
        String cachePath;
        // The external app documents folder is tried first, then the public Downloads folder, and
        // internal files storage is the fallback whenever the storage is unusable or a directory
        // is null or has an empty path.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            if (context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) != null) {
                if (!TextUtils.isEmpty(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath())) {
                    cachePath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                } else {
                    cachePath = context.getFilesDir().getAbsolutePath();
                }
            } else {
                if (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) != null) {
                    if (!TextUtils.isEmpty(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath())) {
                        cachePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                    } else {
                        cachePath = context.getFilesDir().getAbsolutePath();
                    }
                } else {
                    cachePath = context.getFilesDir().getAbsolutePath();
                }
            }
        } else {
            cachePath = context.getFilesDir().getAbsolutePath();
        }
        return cachePath;

    }


    /**
     * 将assets资源文件里面的文件写入到SD卡里面
     *
     * @param context
     * @param fileName
     */
    public static void putAssetsToSD(Context context, String fileName) {

        // The file name is appended straight to the folder path, so the same string is used for
        // the existence check and the output file.
        String pathUrl = getSystemFilePath(context) + fileName;
        File file = new File(pathUrl);
        // An existing file is left untouched, so the asset is copied only the first time.
        if (file != null && file.exists()) {

        } else {
            // 将assets文件写入应用路径
            try {

                InputStream is = context.getAssets().open(fileName);
                FileOutputStream fos = new FileOutputStream(new File(getSystemFilePath(context) + fileName));
                // The asset is copied in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int count = 0;
                while (true) {
                    count++;

                    int len = is.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                }
                is.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On a read or write failure the partly written target file is deleted, so the
                // next call sees no file and tries the copy again.
                file.delete();
            }

        }
    }


    /**
     * 利用正则表达式判断字符串是否是数字
     *
     * @param str
     * @return
     */
    public static boolean isInteger(String str) {
        // The pattern allows an optional leading + or - followed by any number of digits, so "-12"
        // and "+7" match, and because the digit part may be empty, "" and "-" also match.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * 数字过大测格式化
     *
     * @param count
     * @return
     */
    public static String getCountNumber(int count) {
        String result;
        // Counts up to 9999 are returned as plain digits; larger counts are shown in units of 万
        // with one decimal.
        if (count > 9999) {
            DecimalFormat df = new DecimalFormat("#.0");
            // The integer division gives whole thousands, and the format adds ".0": 12345 becomes
            // 12, formatted as "12.0".
            String countW = df.format(count / 1000);
            // The character just before the decimal point is the thousands digit and everything
            // before it is the ten-thousands part: "12.0" gives "2" and "1", so the result is
            // "1.2万".
            String qNumber = countW.substring(countW.length() - 3, countW.length() - 2);
            String wNumber = countW.substring(0, countW.length() - 3);
            // A zero thousands digit drops the decimal: 100000 gives "100.0", then "0" and "10",
            // so the result is "10万".
            if ("0".equals(qNumber)) {
                result = wNumber + "万";
            } else {
                result = wNumber + "." + qNumber + "万";
            }
        } else {
            result = count + "";
        }
        return result;
    }
}
