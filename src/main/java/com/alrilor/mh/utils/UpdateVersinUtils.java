/*
 * Reads the installed app's version code and downloads a file from a URL in the background while a
 * modal dialog shows the percentage and a growing bar. downFile builds a one-shot AsyncTask:
 * onPreExecute builds and shows the dialog on the UI thread, doInBackground streams the response
 * into the public Downloads folder or the app's OBB folder and publishes the running byte count,
 * onProgressUpdate turns that count into a percent, and onPostExecute hands the file, or null on
 * failure, to the listener and closes the dialog. Because AsyncTask.execute is used, downFile has
 * to be called from the main thread.
 */
package com.alrilor.mh.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import mh.alrilor.com.utils.MyLog;

public class UpdateVersinUtils {

    /**
     * 获取应用版本号
     *
     * @return 版本号以int类型返回
     */
    public static int getVersionCode() {
        // Stays 0 when the package lookup fails, so callers get 0 rather than an exception.
        int versionCode = 0;
        PackageManager manager = MyApplication.getContext().getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(MyApplication.getContext().getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 下载安装包
     *
     * @param url      下载地址
     * @param listener 下载完成监听
     */
    public static void downFile(final Activity act, final String url, final OnFileDownloadCompletedListener listener) {
        AsyncTask<Void, Long, File> downloadFileTask = new AsyncTask<Void, Long, File>() {

            private TextView tv_progress;
            private int width;
            private ImageView iv_progress;
            private Dialog dialog;
            private LinearLayout.LayoutParams lp;
            // Last integer percent shown, from 0 to 100.
            int progress = 0;
            // Set on the background thread just before the read loop and read in onProgressUpdate;
            // until then it is 0.
            private long fileLength;
            //文件已下载大小
            private long downedFileLength;
            private InputStream inputStream;
            private FileOutputStream outputStream;
            private HttpURLConnection connection;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                View view = View.inflate(act, R.layout.layout_download_progress, null);
                tv_progress = (TextView) view.findViewById(R.id.tv_progress);
                iv_progress = (ImageView) view.findViewById(R.id.iv_progress);
                dialog = new Dialog(act, R.style.StyleCustomDialog);
                dialog.setContentView(view);
                // The bar width is driven through these layout params: width keeps the full bar
                // length while the bar itself starts almost empty.
                lp = (LinearLayout.LayoutParams) iv_progress.getLayoutParams();
                width = (int) CommonUtil.getDimens(R.dimen.size428);
                lp.width = (int) CommonUtil.getDimens(R.dimen.size1);
                lp.height = (int) CommonUtil.getDimens(R.dimen.size16);
                iv_progress.setLayoutParams(lp);
                // The dialog cannot be closed by back or by an outside touch, so it only goes away
                // in onPostExecute.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            protected void onProgressUpdate(Long... values) {
                super.onProgressUpdate(values);
                // A length of 0 is turned into 1 so the percent below never divides by zero.
                fileLength = fileLength == 0 ? 1 : fileLength;
                // The value is the total bytes received so far; for example 2048 of 8192 bytes
                // gives 25.
                progress = (int) (values[0] * 100.0 / fileLength);
                // publishProgress fires once per read, so the text and bar are only redrawn when
                // the integer percent actually changes.
                if (!tv_progress.getText().toString().equals("" + progress)) {
                    tv_progress.setText("" + progress);
                    // width + width * (p / 100 - 1) equals width * p / 100; with a full width of
                    // 428 px and 25 percent this is 428 - 321 = 107 px.
                    lp.width = (int) (width + width * (progress / 100f - 1));
                    iv_progress.setLayoutParams(lp);
                }
            }

            @Override
            protected File doInBackground(Void... params) {
                File file = null;
                String approotDir;
                // The public Downloads folder is used only when external storage is mounted, and
                // any exception while resolving it falls back to the OBB folder.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 存放于内置sdcard/Download中，程序删除后文件仍然存在
                    try {
                        approotDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                .getAbsolutePath();
                    } catch (Exception e) {
                        e.printStackTrace();
                        approotDir = MyApplication.getContext().getObbDir().getAbsolutePath();
                    }
                } else {
                    // 存放于应用obb目录中，程序删除后文件也删除
                    approotDir = MyApplication.getContext().getObbDir().getAbsolutePath();
                }
                try {
                    URL u = new URL(url);
                    connection = (HttpURLConnection) u.openConnection();
                    // Only a 200 response is saved; any other status skips the body and the task
                    // returns null.
                    if (connection.getResponseCode() == 200) {
                        inputStream = connection.getInputStream();
                        File appRootDirectoryFile = new File(approotDir);
                        // 如果目录不存在，则创建目录
                        if (!appRootDirectoryFile.exists()) {
                            appRootDirectoryFile.mkdirs();
                        }
                        // 创建文件
                        file = new File(appRootDirectoryFile + File.separator + new File(url).getName());
                        MyLog.e("downloadFile", url + "\n" + file.getAbsolutePath());
                        // 写文件
                        outputStream = new FileOutputStream(file);
                        int len = 1;
                        byte[] data = new byte[4096];
                        // Read before the loop so the first progress update already has the total
                        // to divide by.
                        fileLength = connection.getContentLength();
                        MyLog.e("-------》", "文件总长：" + fileLength);

                        // read returns -1 at the end of the stream, so the loop stops on any
                        // non-positive count.
                        while ((len = inputStream.read(data)) > 0) {
                            outputStream.write(data, 0, len);
                            // Cumulative, so each published value is the running total rather than
                            // the size of the last chunk.
                            downedFileLength += len;
                            // 发布下载进度
                            publishProgress(downedFileLength);
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    file = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                }
                return file;
            }

            @Override
            protected void onPostExecute(File result) {
                super.onPostExecute(result);
                if (result != null) {
                    MyLog.e("---下载成功---", result.getAbsolutePath());
                } else {
                    MyLog.e("---下载失败---", url);
                }

                // The listener is called before the dialog is dismissed, with the downloaded file
                // or null.
                if (listener != null) {
                    listener.onFileDownloadCompleted(result);
                }
                dialog.dismiss();
            }

        };
        downloadFileTask.execute();
    }

    /**
     * 安装包下载完成接口监听
     */
    public interface OnFileDownloadCompletedListener {

        /**
         * Runs on the main thread from onPostExecute; file is null when the download failed or the
         * response was not 200.
         */
        void onFileDownloadCompleted(File file);
    }

}
