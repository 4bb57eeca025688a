/*
 * Splash screen that prepares the app and then sends the user onward. On start it fades in the
 * layout, warns if the device is offline, requests permissions and then reloads the question bank.
 * It also checks the server version, unless the "update_setting" preference is off. A newer
 * version code brings up an update dialog that can download and install a package; otherwise
 * startNextActivity waits MyConstant.DELAY_TIME and either asks the presenter to check single
 * sign-on for a stored user or opens the guide. The presenter calls back through goMain and
 * goLogin, which forward this activity's extras to the next screen.
 */
package com.alrilor.mh.app.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.DownQuestionBean;
import com.alrilor.mh.app.login.Controller.Controller_Launcher;
import com.alrilor.mh.app.login.bean.VersionBean;
import com.alrilor.mh.app.login.presenter.Presenter_LauncherImpl;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.db.model.AnswerBean;
import com.alrilor.mh.db.model.QuestionBean;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.NetworkUtil;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.alrilor.mh.utils.UpdateVersinUtils;

import java.io.File;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.listener.PermissionsResultListener;
import mh.alrilor.com.utils.MyActivitysManager;
import mh.alrilor.com.utils.MyLog;

import org.litepal.crud.DataSupport;

/**
 * Acts as the View side of Controller_Launcher: the presenter calls the getUpdateMsg*,
 * getOrderQuestionSuccess, goMain and goLogin callbacks below.
 */
public class Activity_Launcher extends Base_Activity<Controller_Launcher.View_Launcher, Presenter_LauncherImpl> implements Controller_Launcher.View_Launcher {

    @BindView(R.id.iv_launcher_logo)
    ImageView ivLauncherLogo;
    private Handler mHandler;
    @BindView(R.id.rl_launchder)
    RelativeLayout rlLaunchder;
    private boolean getupdateSuccess;
    private Dialog mDialog;


    @Override
    public Presenter_LauncherImpl initPresenter() {
        return new Presenter_LauncherImpl();
    }


    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_launcher);
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // Request code 222 is handed to the base class together with the listener that should
        // receive the outcome.
        performRequestPermissions( "需开启权限，App才可正常使用", new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_EXTERNAL_STORAGE
                        , android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                222, new PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Clears the cached question bean first, so getOrderQuestionSuccess fills
                        // it with fresh data.
                        MyApplication.setQuestionBean(null);
                        //清空题库
                        if (SharePreferenceUtil.getBoolean(Activity_Launcher.this, "isShowSosMsg", true)) {
                            // When "isShowSosMsg" is true (the default), the local question and
                            // answer tables are emptied before questions are fetched again; the
                            // fetch runs on every path, including after a failed delete.
                            try {
                                DataSupport.deleteAll(QuestionBean.class);
                                DataSupport.deleteAll(AnswerBean.class);
                                presenter.getOrderQuestion();
                            } catch (Exception e) {
                                e.printStackTrace();
                                presenter.getOrderQuestion();
                            }
                        } else {
                            presenter.getOrderQuestion();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // On denial the user only sees a toast; the question bank is not fetched.
                        MyToast.instance().show("为了不影响您的使用，请打开所需权限");
                    }
                });
        // 设置淡入淡出动画
        startAnimation();
        // 判断网络连接状态
        regestNetWork();
        // The animation, network check and version check are outside the permission listener, so
        // they run whether or not the permissions are granted.
        if (SharePreferenceUtil.getBoolean(getApplicationContext(), "update_setting", true)) {
            presenter.getVersion();
        } else {
            startNextActivity();
        }

    }

    private void startNextActivity() {
        // Each call makes a new Handler on the current thread's looper and replaces mHandler.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A stored user is checked through the presenter, which answers with goMain or
                // goLogin; without one the guide opens directly.
                if (MyApplication.getInstance().getUser_2() != null) {
                    presenter.checkSsoLogin();
                } else {

                    startActivity(new Intent(Activity_Launcher.this, Activity_Guide.class));
                    finish();
                }
            }
        }, MyConstant.DELAY_TIME);
    }

    /**
     * 判断网络连接状态
     */
    private void regestNetWork() {
        // 判断是否有网络， 如果没有则自动提示设置网络
        if (!NetworkUtil.isConnected(getApplicationContext())) {
            // Shown only when offline at start; the launch flow below continues either way.
            DialogUtils.showTipDialog(this, "请检查网络连接状态", "确定",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 如果还是没有网络，关闭页面并打开系统设置
                            if (!NetworkUtil.isConnected(getApplicationContext())) {
                                // Only when still offline on confirm: the splash closes and system
                                // settings open instead.
                                finish();
                                // API 14 and later get the general settings screen; older versions
                                // get the wireless settings screen.
                                if (Build.VERSION.SDK_INT > 13) {
                                    startActivity(new Intent(
                                            Settings.ACTION_SETTINGS));
                                } else {
                                    startActivity(new Intent(
                                            Settings.ACTION_WIRELESS_SETTINGS));
                                }

                            }
                        }
                    });
        }
    }

    /**
     * 设置渐变动画
     */
    private void startAnimation() {
        // Fades the root layout from fully transparent to opaque over 700 ms.
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setDuration(700);
        // 开始动画
        rlLaunchder.startAnimation(aa);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getUpdateMsgSuccess(final VersionBean versionBean) {
        getupdateSuccess = true;
        // Request code 3 asks again for storage access before any download; on denial the launch
        // continues without offering an update.
        performRequestPermissions( "需开启访问SD卡权限", new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 3, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                if (versionBean != null) {
                    if (!TextUtils.isEmpty(versionBean.getVersionCode())) {
                        // Example: installed version code 5 and a server value of "6" show the
                        // dialog, while "5" or an empty value continues the launch.
                        if (UpdateVersinUtils.getVersionCode() < Integer.parseInt(versionBean.getVersionCode())) {
                            showUpdateDialog(versionBean);
                        } else {
                            startNextActivity();
                        }
                    } else {
                        startNextActivity();
                    }
                } else {
                    startNextActivity();
                }
            }

            @Override
            public void onPermissionDenied() {
                MyToast.instance().show("SD卡已禁止访问,请到设置打开");
                startNextActivity();
            }
        });
    }

    private void showUpdateDialog(final VersionBean versionBean) {

        // The first listener handles the download choice and the second the decline choice.
        DialogUtils.showUpdateDialog(versionBean.getVersionType(), this, versionBean.getVersionDescription(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed right after this call starts; the launch continues from
                // the completion callback only when the download fails.
                UpdateVersinUtils.downFile(Activity_Launcher.this, versionBean.getDownloadUrl(), new UpdateVersinUtils.OnFileDownloadCompletedListener() {
                    @Override
                    public void onFileDownloadCompleted(File file) {
                        if (file != null) {
                            // When is_clear is "1" the local question and answer tables are wiped
                            // before installing the new package.
                            if ("1".equals(versionBean.getIs_clear())) {
                                DataSupport.deleteAll(QuestionBean.class);
                                DataSupport.deleteAll(AnswerBean.class);
                            }
                            MyToast.instance().show("下载成功");
                            install(file);
                        } else {
                            MyToast.instance().show("下载失败");
                            startNextActivity();
                        }
                    }
                });
                DialogUtils.getDialog().dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With version type "1", declining calls MyActivitysManager.clearAll and does not
                // continue the launch; other types continue to the next screen.
                if ("1".equals(versionBean.getVersionType())) {

                    MyActivitysManager.Instance().clearAll();


                } else {
                    startNextActivity();
                    DialogUtils.getDialog().dismiss();
                }

            }
        });
        // Centres the dialog window before showing it.
        DialogUtils.getDialog().getWindow().getAttributes().gravity = Gravity.CENTER;
        DialogUtils.getDialog().show();


    }

    @Override
    public void getUpdateMsgFaulure() {
        // If the version request fails, the launch continues as if no update were found.
        startNextActivity();
    }

    @Override
    public void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            // goMain and goLogin both forward incoming extras and then finish the splash, so Back
            // does not return here.
            intent.putExtras(getIntent().getExtras()); //取出上一个页面传递过来的值并再传递到下一个页面中
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void goLogin() {
        // A failed sign-on check leads to the guide screen, not straight to the login screen.
        Intent intent = new Intent(this, Activity_Guide.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras()); //取出上一个页面传递过来的值并再传递到下一个页面中
        }
        startActivity(intent);
        finish();
    }


    @Override
    public void getOrderQuestionSuccess(DownQuestionBean result) {
          // Stores the downloaded question bank app-wide; onPermissionGranted set it to null
          // before the request.
          MyApplication.setQuestionBean(result);
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showError() {

    }


    // Android获取一个用于打开文件的intent
    public static Intent getFileIntent(File file) {
        // Builds a VIEW intent with a file URI and a MIME type chosen from the file's extension;
        // FLAG_ACTIVITY_NEW_TASK allows starting it from a non-activity context.
        Uri uri = Uri.fromFile(file);
        String type = getMIMEType(file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, type);
        return intent;
    }

    public static String getMIMEType(File f) {

        String fName = f.getName();
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length());
        String type = "";

        if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*/*";
        }
        return type;
    }

    /**
     * 安装下载好的应用<br>
     *
     * @param file
     */
    protected void install(File file) {

        // Asks the system package installer to open the downloaded file as an Android package.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyLog.gj( "开始安装************");

        // Called only after a successful download; the splash is not finished here.
        startActivity(intent);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
