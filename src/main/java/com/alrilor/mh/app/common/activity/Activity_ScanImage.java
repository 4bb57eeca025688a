/*
 * Full-screen image viewer for the URL in the "url" extra. A tap on the photo or the back button
 * closes it. The save button asks for storage permission, then downloads the image as a Bitmap
 * with OkGo. The download callbacks post to mHandler, which calls saveBitmap on success.
 * saveBitmap asks for permission again, writes a JPEG into the public Downloads folder, registers
 * it with MediaStore and asks the media scanner to rescan. currentUrl and currentName come from
 * the intent and are shared by the download and save steps.
 */
package com.alrilor.mh.app.common.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.hyphenate.easeui.widget.photoview.EasePhotoView;
import mh.alrilor.com.hyphenate.easeui.widget.photoview.PhotoViewAttacher;
import mh.alrilor.com.listener.PermissionsResultListener;
import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.utils.MyLog;

public class Activity_ScanImage extends Base_Activity {
    @BindView(R.id.iv_im_image)
    EasePhotoView ivImImage;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Message codes understood by mHandler.
     */
    private static final int DOWN_SUCCESS = 1;
    private static final int DOWN_ERROR = 2;
    private static final int SAVE_BITMAP=3;
    @BindView(R.id.iv_save_img)
    TextView ivSaveImg;
    /**
     * currentName is the prefix of the saved file name. A missing "name" extra concatenates as the
     * text "null".
     */
    private String currentUrl,currentName;
    private String saveUrl;
    /**
     * A Handler built with no Looper argument binds to the thread that creates it. Activity fields
     * are initialised on the main thread, so saveBitmap and the error toast run there no matter
     * which thread sends the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWN_SUCCESS:
                    // The download callback places response.body() in obj.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    saveBitmap(bitmap);
                    break;
                case DOWN_ERROR:
                    MyToast.instance().show("图片保存失败，请稍后重试！");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan_image);
    }

    @Override
    protected void setListener() {
        // A tap anywhere on the photo closes the viewer.
        ivImImage.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                MyLog.gj("onPhotoTap***********");
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        rlContent.setVisibility(View.GONE);
        // The "to" flag decides only whether the save button is shown. The URL is read the same
        // way in both branches.
        if (getIntent().getBooleanExtra("to", false)) {
            currentUrl = getIntent().getStringExtra("url");
            ivSaveImg.setVisibility(View.GONE);
        } else {
            currentUrl = getIntent().getStringExtra("url");
            ivSaveImg.setVisibility(View.VISIBLE);
        }
        currentName = getIntent().getStringExtra("name");

        // Shows ease_default_image until the remote image loads.
        MyGlideImage.showImageView(this, R.drawable.ease_default_image,currentUrl, ivImImage);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_back, R.id.iv_save_img})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_save_img:
                // Request code 3 is also used in saveBitmap. The download starts only after
                // permission is granted.
                performRequestPermissions("需开启访问SD卡权限", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 3, new PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        downImage(currentUrl);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MyToast.instance().show("缺少相关权限");
                    }
                });
                break;
        }
    }

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    private void saveBitmap(final Bitmap bitmap) {
        // The external storage check runs before any permission prompt. Without storage nothing is
        // written.
        if (!CommonUtil.isExitsSdcard()) {
            MyToast.instance().show("无SD卡，图片保存失败！");
            return;
        }

        // Permission is checked again because time has passed since the download started.
        performRequestPermissions("需开启访问SD卡权限", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 3, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

                File dir = new File(path);
                if (!dir.exists()){
                    dir.mkdirs();
                }
                // The name is currentName followed by the current epoch milliseconds, for example
                // "photo" at 123 ms gives photo123.jpg, so repeated saves get distinct names.
                File f = new File(path, currentName+System.currentTimeMillis()+".jpg");
                // Clears any file that already has this name before writing.
                if (f.exists()) {
                    f.delete();
                }
                try {
                    FileOutputStream fos = new FileOutputStream(f);
                    // Maximum JPEG quality, 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    MyToast.instance().show("图片保存失败，请稍后重试！");
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    MyToast.instance().show("图片保存失败，请稍后重试！");
                    return;
                }

//保存图片后发送广播通知更新数据库
                try {
                    // Adds a gallery entry through the ContentResolver. A FileNotFoundException
                    // here is only logged, and the success toast below still shows.
                    MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), f.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    // The scan intent points at the Downloads directory path, not at the new file.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
                    sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyToast.instance().show("图片已保存");
            }

            @Override
            public void onPermissionDenied() {
                MyToast.instance().show("SD卡已禁止访问");
            }
        });
    }

    private void downImage(final String currentUrl) {
        // The thread only issues the request. The results always reach the UI through mHandler
        // messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Inside the anonymous Runnable, this is the Runnable, so the request is tagged
                // with that object and not with the activity.
                OkGo.<Bitmap>get(currentUrl)
                        .tag(this)
                        .execute(new BitmapCallback() {
                            @Override
                            public void onSuccess(Response<Bitmap> response) {
                                Message message = new Message();
                                message.what = DOWN_SUCCESS;
                                message.obj = response.body();
                                mHandler.sendMessage(message);
                            }

                            @Override
                            public void onError(Response<Bitmap> response) {
                                super.onError(response);
                                // Any download failure becomes the same retry toast on the
                                // handler's thread.
                                mHandler.sendEmptyMessage(DOWN_ERROR);
                            }
                        });
            }
        }).start();
    }

}
