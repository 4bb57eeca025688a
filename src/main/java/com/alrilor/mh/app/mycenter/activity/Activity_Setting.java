/*
 * Settings screen that shows the app version and the total size of the app's cache folders, and
 * sends each settings button to its screen or action. When processLogic runs, ScanCacheSizeTask
 * measures the cache off the main thread. CleanCacheTask later deletes the same internal and
 * external cache folders, reports the freed amount by reading back the size label, then resets the
 * label. Logging out goes through a shared DialogUtils dialog: its confirm button calls
 * presenter.logout(), and results come back through the View_Setting callbacks, where
 * logOutS0uccess wipes stored session values and opens the guide screen.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.login.activity.Activity_Guide;
import com.alrilor.mh.app.login.activity.LawActivity;
import com.alrilor.mh.app.mycenter.controller.Controller_Setting;
import com.alrilor.mh.app.mycenter.presenter.Presenter_SettingImpl;
import com.alrilor.mh.utils.DataCleanManager;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.SharePreferenceUtil;

import java.io.File;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.utils.MyActivitysManager;
import mh.alrilor.com.utils.MyLog;

public class Activity_Setting extends Base_Activity<Controller_Setting.View_Setting,Presenter_SettingImpl> implements Controller_Setting.View_Setting {
    @BindView(R.id.tv_title)
    TextView tvBarTitle;
    @BindView(R.id.btn_setting_jpush)
    Button btnSettingJpush;
    @BindView(R.id.btn_setting_law)
    Button btnSettingLaw;
    @BindView(R.id.btn_setting_private)
    Button btnSettingPrivate;
    @BindView(R.id.btn_setting_clean_cache)
    Button btnSettingCleanCache;
    @BindView(R.id.btn_setting_about)
    Button btnSettingAbout;
    @BindView(R.id.btn_setting_update)
    Button btnSettingUpdate;
    @BindView(R.id.btn_setting_logout)
    Button btnSettingLogout;
    @BindView(R.id.btn_setting_score)
    Button btnSettingScore;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;

    @Override
    public Presenter_SettingImpl initPresenter() {
        return new Presenter_SettingImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void processLogic() {
        tvBarTitle.setText("设置");
        // The version label is the fixed prefix followed by versionName; if the lookup fails,
        // getVersionName returns an empty string, so only the prefix is shown.
        String version = "当前版本" + getVersionName(this);

        tvVersion.setText(version);
        // Starts the background scan; tvCacheSize is filled only when the scan finishes.
        new ScanCacheSizeTask().execute();
    }

    @Override
    @OnClick({R.id.btn_back,R.id.btn_setting_jpush,R.id.btn_setting_private,
            R.id.btn_setting_clean_cache,R.id.btn_setting_law,R.id.btn_setting_about
        ,R.id.btn_setting_feedback,R.id.btn_setting_score,R.id.btn_setting_logout,
    R.id.btn_logout,R.id.btn_logout_cancle})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_setting_jpush:
                startActivity(new Intent(this,Activity_JpushSetting.class));
                break;
            case R.id.btn_setting_private:
                startActivity(new Intent(this,Activity_Private.class));
                break;
            case R.id.btn_setting_clean_cache:
                // Cleaning is skipped when the label reads exactly "0.0B", the text CleanCacheTask
                // writes after a clean, so repeat taps do nothing until a later scan shows another
                // size.
                if (!"0.0B".equals(tvCacheSize.getText().toString())){
                    new CleanCacheTask().execute();
                }

                break;
            case R.id.btn_setting_law:
                startActivity(new Intent(this,LawActivity.class));
                break;
            case R.id.btn_setting_about:
                startActivity(new Intent(this,Activity_About.class));
                break;
            case R.id.btn_setting_feedback:
               startActivity(new Intent(this,Activity_Advice.class));
                break;
            case R.id.btn_setting_score:
                daFen();
                break;
            case R.id.btn_setting_logout:
                // showLogout prepares the dialog that DialogUtils keeps, and getDialog() returns
                // that instance so it can be shown here and dismissed by the confirm and cancel
                // cases below.
                DialogUtils.showLogout(this);
                DialogUtils.getDialog().show();
                break;
            case R.id.btn_logout:
                DialogUtils.getDialog().dismiss();
                // The dialog is closed before the logout request starts; the outcome arrives later
                // through this activity's View_Setting callbacks.
                presenter.logout();

                break;
            case R.id.btn_logout_cancle:
                DialogUtils.getDialog().dismiss();
                break;
        }
    }

    private void daFen() {
        try{
            // Builds a market: URI for this app's own package and wraps it in a chooser, so the
            // user picks which installed store opens it.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(intent, "选择应用商店进行评分"));
        }catch(ActivityNotFoundException e){
            MyToast.instance().show("您的手机中没有安装应用市场软件，无法进行评分操作！");
        }

    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * 扫描缓存
     */
    private class ScanCacheSizeTask extends AsyncTask<Void,Integer,Long>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Long doInBackground(Void... voids) {
            // Sums the internal cache folder and each external cache folder in bytes; for example,
            // 2048 internal plus 1024 on one external volume gives 3072.
            long cacheSize = 0;
            try {
                cacheSize = DataCleanManager.getFolderSize(getCacheDir());
                MyLog.e("---扫描缓存文件----",getCacheDir().getAbsolutePath()+"::"+cacheSize);
                for (File file : getExternalCacheDirs()) {
                    // getExternalCacheDirs can hold null for a volume that is not available; the
                    // loop stops at the first null and returns the total so far, so folders after
                    // it are not counted.
                    if (file == null) return cacheSize;
                    long size = DataCleanManager.getFolderSize(file);
                    MyLog.e("---扫描缓存文件----",file.getAbsolutePath()+"::"+size);
                    cacheSize += size;
                }
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                MyLog.e("缓存扫描出错","无此方法：getExternalCacheDirs");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Other exceptions also fall through to here, returning whatever partial sum was
            // reached.
            return cacheSize;
        }

        @Override
        protected void onPostExecute(Long cache) {
            super.onPostExecute(cache);
            // Runs on the main thread, so the label can be updated; getFormatSize turns the byte
            // count into display text.
            tvCacheSize.setText(DataCleanManager.getFormatSize(cache));
        }
    }


    /**
     * 清除缓存
     */
    private class CleanCacheTask extends AsyncTask<Void,Integer,Long>{
        private Dialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the progress dialog that DialogUtils keeps; onPostExecute dismisses it through
            // getDialog(), so both calls refer to the same shared dialog.
            DialogUtils.showProgressDialog(Activity_Setting.this,"正在清除缓存文件...");
        }

        @Override
        protected Long doInBackground(Void... voids) {

            //清除此项目的缓存
            DataCleanManager.deleteFolderFile(getCacheDir().getAbsolutePath(),false);
            try {
                //清除SD卡上的缓存
                for (File file : getExternalCacheDirs()) {
                    // Unlike the scan, a null volume is skipped with continue, so later external
                    // folders are still cleaned.
                    if (file == null) continue;
                    DataCleanManager.deleteFolderFile(file.getAbsolutePath(),false);
                }
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                MyLog.e("清除缓存","无此方法：getExternalCacheDirs");
            }

            // No byte count is computed here; the freed amount shown to the user comes from the
            // label instead.
            return null;
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            // Reads the label before it is reset below, so the toast reports the size from the
            // last scan rather than a measured deletion.
            MyToast.instance().show("本次共释放"+tvCacheSize.getText().toString()+"存储空间。");
            // Writes the exact text the clean-cache click checks, which blocks repeat cleans until
            // the next scan.
            tvCacheSize.setText("0.0B");
            DialogUtils.getDialog().dismiss();
        }
    }

    /**
     * 获取当前程序的版本名
     */

    public String getVersionName(Context context)
    {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        String version = "";
        try {
            // Looks up this activity's own package with flag 0, so the context argument only
            // supplies the PackageManager; on NameNotFoundException the version stays empty.
            packInfo = packageManager.getPackageInfo(getPackageName(),0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Stores the current user's phone number under LAST_PHONE first, while the user object is
     * still set, then blanks the course and schedule keys with empty strings rather than removing
     * them.
     */
    @Override
    public void logOutS0uccess() {
        //保存
        SharePreferenceUtil.putString(Activity_Setting.this,"LAST_PHONE",MyApplication.getInstance().getUser_2().getPhone_number());

        SharePreferenceUtil.putString(Activity_Setting.this,"lpid","");
        SharePreferenceUtil.putString(Activity_Setting.this,"course_code","");
        SharePreferenceUtil.putString(Activity_Setting.this,"course_name","");
        SharePreferenceUtil.putString(Activity_Setting.this,"innerid","");
        SharePreferenceUtil.putString(Activity_Setting.this,"schedule","");
        SharePreferenceUtil.putString(Activity_Setting.this,"true","true");
        MyApplication.getInstance().setUser(null);
        MyActivitysManager.Instance().clearAll();
        // The guide screen is started after clearAll, so it is not among the activities that call
        // clears.
        startActivity(new Intent(Activity_Setting.this,Activity_Guide.class));
    }

    @Override
    public void showDialog() {
        // The presenter's progress hooks map to the base class progress bar, not to the
        // DialogUtils dialog used for cleaning.
        showProgressBar();
    }

    @Override
    public void dismissDialog() {
        hideProgressBar();
    }

    @Override
    public void failure() {
        // Any failure the presenter reports shows this one fixed server-error message.
        MyToast.instance().show("服务器异常，请稍后重试！");
    }

    @Override
    public void showError() {

    }
}
