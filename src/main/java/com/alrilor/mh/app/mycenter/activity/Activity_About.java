/*
 * Shows the app's about page: a fixed version label, a title, and buttons that open the agreement
 * screen, a customer-phone prompt, a QR-code dialog and an SOS screen, all routed through the
 * single onClick switch. A tap counter on the version label toggles the application-wide debug
 * flag. Phone and storage actions go through performRequestPermissions first, and only its granted
 * callback carries on. callPhone opens the dialer after a confirm dialog. Tapping the QR image
 * saves the bundled bitmap to the Downloads folder, registers it with the gallery and then opens
 * another installed app.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.login.activity.LawActivity;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.listener.PermissionsResultListener;
import mh.alrilor.com.utils.MyLog;

public class Activity_About extends Base_Activity {
    @BindView(R.id.tv_title)
    TextView tvBarTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_copyright)
    TextView tvCopyright;
    @BindView(R.id.btn_protocol)
    Button btnProtocol;
    @BindView(R.id.btn_phone)
    Button btnPhone;
    @BindView(R.id.btn_weixin)
    Button btnWeixin;
	@BindView(R.id.ib_share)//将分享键隐藏
    ImageButton ibShare;
	@BindView(R.id.ib_collection)//将收藏键隐藏
    ImageButton ibCollection;
    @BindView(R.id.btn_erweima)
    Button btnErweima;
	
    private Dialog mDialog;
    int mScreenHeight;
    int mScreenWidth;
    WindowManager mWindowManager;
    WindowManager.LayoutParams mParams;
    View mView;
    private Dialog phoneDialog;

    /**
     * 连续点击版本号切换debug模式
     */
    private int myself = 0;
    @Override
    public Base_Presenter initPresenter() {
        // No presenter is created, and nothing in this activity calls one.
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

        // The version text is a fixed literal and is not read from the package info, so changing
        // the app's version leaves this label unchanged.
        String version = "version2.10";
        tvVersion.setText(version);
        // Routes version taps to onClick, where they drive the debug-mode counter.
        tvVersion.setOnClickListener(this);
        tvBarTitle.setText("关于星桥");
		ibShare.setVisibility(View.INVISIBLE);//将分享键隐藏
    	ibCollection.setVisibility(View.INVISIBLE);//将收藏键隐藏
		
    }

    @Override
    @OnClick({R.id.tv_version, R.id.btn_weixin, R.id.btn_phone, R.id.btn_protocol,R.id.btn_erweima,R.id.btn_back,R.id.fab_sos})
    public void onClick(View v){
    	switch (v.getId()) {
		case R.id.tv_version:
            // Taps are counted in myself. The first 20 taps only raise it from 0 to 20. The 21st
            // finds it at 20, flips MyApplication's debug flag, shows which way it went and resets
            // the count, so another 21 taps are needed to flip it back.
            if (myself==20){
                if (MyApplication.isDebug()) {
                    MyApplication.setIsDebug(false);
                    MyToast.instance().show("已关闭Debug模式");
                }else {
                    MyApplication.setIsDebug(true);
                    MyToast.instance().show("已开启Debug模式");
                }
				myself = 0;
				break;
            }
            myself++;
            break;
		case R.id.btn_weixin:
            // This button and btn_erweima open the same QR-code dialog.
            erWeiMa();
            break;
		case R.id.btn_phone:
            callPhone();
			break;
		case R.id.btn_protocol:
            startActivity(new Intent(this, LawActivity.class));
			break;
		case R.id.btn_erweima:
			erWeiMa();
			break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.fab_sos:
                Intent intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                // The enter and exit animations must be set right after startActivity to apply to
                // this transition.
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
		default:
			break;
		}

    }
	
	String[] permissions = {Manifest.permission.CALL_PHONE};
    private void callPhone(){	
        // Request code 1 identifies this request to the base class's permission handling. The
        // confirm dialog is built only inside the granted callback, so a refusal just logs.
        performRequestPermissions("拨打电话需要开启此权限", permissions, 1, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                //设置弹框内容
                DialogUtils.callPhone("确定要拨打客服电话吗？", Activity_About.this, new View.OnClickListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onClick(View v) {
                                /*调用拨号界面*/
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "4000000000");
                        intent.setData(data);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The shared dialog is closed before leaving, so it is not still showing
                        // when the user returns.
                        DialogUtils.getDialog().dismiss();
                        startActivity(intent);
                    }
                });
                //设置Dialog的位置居中
                DialogUtils.getDialog().getWindow().getAttributes().gravity = Gravity.CENTER;
                //显示Dialog
                DialogUtils.getDialog().show();
                MyLog.e("permission","agree");
            }

            @Override
            public void onPermissionDenied() {
                MyLog.e("permission","refuse");
            }
        });
    }
	
    private void copyToClipBoard() {
        ClipboardManager clipManager = (ClipboardManager) getSystemService
                (Context.CLIPBOARD_SERVICE);
        clipManager.setText(MyConstant.WEIXIN_ID);
        mDialog.dismiss();
        MyToast.instance().show(clipManager.getText().toString());
    }
	
	/**
	 * Each call inflates a fresh tip layout and replaces mDialog. The layout's text view is hidden
	 * and its image shown, so the dialog holds only the QR picture, and a tap outside cancels it.
	 */
	private void erWeiMa(){
		View view = View.inflate(Activity_About.this, R.layout.layout_dialog_tip, null);
        mDialog = new Dialog(Activity_About.this, R.style.StyleTipDialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        final ImageView ivImage = (ImageView)view.findViewById(R.id.iv_app_erweima);
        tv_content.setVisibility(View.GONE);
        ivImage.setVisibility(View.VISIBLE);
        mDialog.show();
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存二维码图片到图库
                final Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.erweima);
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
                // Request code SAVE_BITMAP (3) keeps this request apart from the phone request's
                // code 1. A refusal only shows a toast.
                performRequestPermissions("需开启访问SD卡权限", permissions, SAVE_BITMAP, new PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        saveImageToGallery(getApplicationContext(),bm);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MyToast.instance().show("SD卡已禁止访问");
                    }
                });

            }
        });
	}
	
	private static final int SAVE_BITMAP = 3;
    /**
     * Steps run in a fixed order: check storage, write the file, add it to the gallery, ask for a
     * media scan, then report the path and open another app. A failed write returns before the
     * gallery step and the app launch. Failures in the two gallery steps are only logged, and the
     * rest still runs.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        //是否有SD卡
        if (CommonUtil.isExitsSdcard() == false){
            MyToast.instance().show("无SD卡，图片保存失败！");
            return;
        }
        // 首先保存图片
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name is fixed, so each save replaces the previous erweima.jpg, which is deleted
        // first.
        File file2 = new File(path, "erweima" + ".jpg");
        if (file2.exists()) {
            file2.delete();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file2);
            // Quality 100 is the highest JPEG setting; the bitmap is fully written before flush
            // and close.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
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
        // 其次把文件插入到系统图库
        try {
            // Adds the saved file to the image collection, titled with the file name and with no
            // description.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                file2.getAbsolutePath(), file2.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        try {
            // The scan request names the Downloads folder itself, not the saved file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + path)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyToast.instance().show("二维码已保存到："+file2.getAbsolutePath());

        // Opens the launcher activity of the named package in a new task; this happens after every
        // successful write.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up the @BindView fields and @OnClick targets in the current
        // content view, so it has to run after the layout has been set.
        ButterKnife.bind(this);
    }
    //返回键直接关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        // Back is handled on key-down and finishes at once. It is reported as consumed, so the
        // default back handling does not also run. Every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            isConsumed = true;
        } else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

}
