/*
 * Runs the home screen: four tab fragments share one container and are switched by hiding the
 * current one and showing the next, with the visible tab's index saved across recreation.
 * processLogic and onResume call the presenter for a sign request, the unread-message count and,
 * when an RxBus event asks, any unfinished SOS or rescue. Results return through the
 * Controller_Main.View_Main callbacks, which show a badge or dialogs that resume the event or end
 * it and leave or destroy its chat group. The screen also opens QR scanning, the SOS dialog and
 * the message center, plays one-time guide overlays timed by a Handler, and exits on a double back
 * press. A static count of live instances lets onDestroy log out of chat and reset shared app
 * state only when the last home screen goes away.
 */
package com.alrilor.mh.app.main.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.common.activity.Activity_ComeSosDialog;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.common.im.IMController;
import com.alrilor.mh.app.daily.fragment.Fragment_Daily;
import com.alrilor.mh.app.main.bean.SoserBean;
import com.alrilor.mh.app.main.bean.UnFinishHelpBean;
import com.alrilor.mh.app.main.controller.Controller_Main;
import com.alrilor.mh.app.main.fragment.Fragment_NewSos;
import com.alrilor.mh.app.main.presenter.Presenter_MainImpl;
import com.alrilor.mh.app.message.activity.Activity_MessageCenter;
import com.alrilor.mh.app.mycenter.fragment.Fragment_MyCenter;
import com.alrilor.mh.app.school.fragment.Fragment_FirstAidSchool;
import com.alrilor.mh.simplezxing.activity.CaptureActivity;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.listener.PermissionsResultListener;
import mh.alrilor.com.utils.GlideCacheUtil;
import mh.alrilor.com.utils.MyLog;

/**
 * 主界面
 * 包含四个fragment容器
 */
public class MainActivity extends Base_Activity<Controller_Main.View_Main, Presenter_MainImpl> implements Controller_Main.View_Main {

    TextView ivMainSwip;

    TextView ivMainMsg;
    private Animation animTipScale;
    /**
     * Index of the visible tab: 0 is the SOS home, 1 the daily broadcast, 2 the first-aid school
     * and 3 my center. It is saved under "current" in onSaveInstanceState and read back in
     * loadLayoutView.
     */
    private int currentFragment;


    @Override
    public Presenter_MainImpl initPresenter() {
        return new Presenter_MainImpl();
    }

    RelativeLayout rlContentMain;
    private TextView tvTitleMain;
    /**
     * The fragment shown now; each tab switch hides this one and shows the target, so it must
     * never be null once loadLayoutView has run.
     */
    private Fragment lastFragment;
    private Fragment_NewSos fragmentSos;

    private Fragment_Daily fragmentFind;//每日播报

    private Fragment_FirstAidSchool fragmentTrain;

    private Fragment_MyCenter fragmentMyCenter;

    /**
     * Holds the four tabs in the same order as the currentFragment indices 0 to 3. addFragmnets
     * fills it once per instance.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void loadLayoutView(android.os.Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        // On recreation the FragmentManager already holds the four fragments from the previous
        // instance, so they are looked up by the class-name tags they were added with instead of
        // being created again.
        if (savedInstanceState != null) {
            // The first creation has opened the incoming-SOS alert already.
            getIntent().removeExtra("form_push");
            rlContentMain = (RelativeLayout) findViewById(R.id.rl_content_main);
            tvTitleMain = (TextView) findViewById(R.id.tv_title_main);

            ivMainSwip = (TextView) findViewById(R.id.iv_main_swip);
            ivMainMsg = (TextView) findViewById(R.id.iv_main_msg);
            MyLog.gj("" + savedInstanceState.getInt("current"));
            //获取到已经加载的fragment
            fragmentSos = (Fragment_NewSos) getSupportFragmentManager().findFragmentByTag(Fragment_NewSos.class.getName());
            fragmentFind = (Fragment_Daily) getSupportFragmentManager().findFragmentByTag(Fragment_Daily.class.getName());
            fragmentTrain = (Fragment_FirstAidSchool) getSupportFragmentManager().findFragmentByTag(Fragment_FirstAidSchool.class.getName());
            fragmentMyCenter = (Fragment_MyCenter) getSupportFragmentManager().findFragmentByTag(Fragment_MyCenter.class.getName());
            //切换之前需要先隐藏所有fragment，否则会重叠
            getSupportFragmentManager().beginTransaction().hide(fragmentSos).hide(fragmentFind).hide(fragmentTrain).hide(fragmentMyCenter).commit();
            // The looked-up fragments go into a fresh list on this new instance, so nothing is
            // added twice.
            addFragmnets();

            // Only the saved tab is shown again and its header state rebuilt; the other three stay
            // hidden from the transaction above.
            currentFragment = savedInstanceState.getInt("current");
            switch (currentFragment) {
                case 0:
                    MyLog.gj(savedInstanceState.getInt("current") + "0");
                    rlContentMain.setVisibility(View.VISIBLE);
                    ivMainMsg.setVisibility(View.VISIBLE);
                    ivMainSwip.setVisibility(View.VISIBLE);
                    tvTitleMain.setText("首页");
                    getSupportFragmentManager().beginTransaction().show(fragmentSos).commitAllowingStateLoss();
                    lastFragment = fragmentSos;
                    break;

                case 1:
                    MyLog.gj(savedInstanceState.getInt("current") + "1");
                    rlContentMain.setVisibility(View.VISIBLE);
                    tvTitleMain.setText("每日播报");
                    ivMainMsg.setVisibility(View.INVISIBLE);
                    ivMainSwip.setVisibility(View.INVISIBLE);
                    getSupportFragmentManager().beginTransaction().show(fragmentFind).commit();
                    // The daily tab is told it is being opened, since on restore it becomes
                    // visible without its tab click.
                    fragmentFind.setFirstOpen(true);
                    lastFragment = fragmentFind;
                    break;

                case 2:
                    ivMainMsg.setVisibility(View.INVISIBLE);
                    ivMainSwip.setVisibility(View.INVISIBLE);
                    MyLog.gj(savedInstanceState.getInt("current") + "2");
                    rlContentMain.setVisibility(View.VISIBLE);
                    getSupportFragmentManager().beginTransaction().show(fragmentTrain).commit();
                    lastFragment = fragmentTrain;
                    break;
                case 3:
                    MyLog.gj(savedInstanceState.getInt("current") + "3");
                    // My center has no shared title bar, so the header is GONE only for index 3.
                    rlContentMain.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction().show(fragmentMyCenter).commit();
                    lastFragment = fragmentMyCenter;
                    break;
            }

        } else {
            rlContentMain = (RelativeLayout) findViewById(R.id.rl_content_main);
            tvTitleMain = (TextView) findViewById(R.id.tv_title_main);

            ivMainSwip = (TextView) findViewById(R.id.iv_main_swip);
            ivMainMsg = (TextView) findViewById(R.id.iv_main_msg);

            // First creation: all four fragments are created and added at once, so later tab
            // switches only hide and show them and each keeps its state.
            fragmentSos = new Fragment_NewSos();

            fragmentFind = new Fragment_Daily();

            fragmentTrain = new Fragment_FirstAidSchool();

            fragmentMyCenter = new Fragment_MyCenter();
            addFragmnets();
            lastFragment = fragmentSos;
            currentFragment = 0;
            // Each fragment is added with its class name as tag; the restore branch finds them by
            // those same tags. The SOS tab is the only one left visible.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragmentSos, Fragment_NewSos.class.getName())
                    .add(R.id.fragment_container, fragmentFind, Fragment_Daily.class.getName())
                    .add(R.id.fragment_container, fragmentTrain, Fragment_FirstAidSchool.class.getName())
                    .add(R.id.fragment_container, fragmentMyCenter, Fragment_MyCenter.class.getName())
                    .hide(fragmentFind).hide(fragmentTrain).hide(fragmentMyCenter)
                    .commit();
            rlContentMain.setVisibility(View.VISIBLE);
            tvTitleMain.setText("首页");
        }


    }

    /**
     * Order matters: positions 0 to 3 must match the currentFragment indices used by the tab
     * clicks and the restore switch.
     */
    private void addFragmnets() {
        fragments.add(fragmentSos);
        fragments.add(fragmentFind);
        fragments.add(fragmentTrain);
        fragments.add(fragmentMyCenter);
    }

    /**
     * RxBus delivers events here on the main thread because the subscription declares
     * ThreadMode.MAIN, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent event) {
        switch (event.getType()) {
            case MyConstant.MAIN_ACTIVITY_SHOW_DAILY:
                MyLog.gj("每日播报");
                // callOnClick fires the click listener that ButterKnife set for this tab, so it
                // runs the same tab-switch path as a tap in onCLick.
                rbMainFind.callOnClick();
                break;
            case MyConstant.TO_STUEY_MAIN:
                // callOnClick exists only from API 15, so on older devices this event does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    rbMainTrain.callOnClick();
                }
                break;
            case MyConstant.UNFINISH_SOS:
                MyLog.gj("获取未完的求救或者救助事件");
                // The flag lets only the first such event per screen instance ask the presenter;
                // later events are ignored and the answer arrives in getUnFinishSos.
                if (getUnFinish) {
                    getUnFinish = false;
                    presenter.getUnFinish();
                }
                break;
        }

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onSaveInstanceState(android.os.Bundle outState) {
        // The tab index is stored before super saves the fragments, and loadLayoutView reads it
        // back under the same key to pick the tab to show.
        outState.putInt("current", currentFragment);
        MyLog.gj(currentFragment + "current+****");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void processLogic() {
        // The answer comes back through signSuccess or showError.
        presenter.getSign(this);
        // Created here because the scan button in onCLick uses it to ask for the camera
        // permission.
        rxPermissions = new RxPermissions(this);
        /**
         * 判断是否注册RxBus
         */
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }
        // The preference stored under key "true" defaults to "true", so the GPS check runs on the
        // first pass and the value is then set to "false"; onDestroy sets it back to "true", so
        // the check runs once per life of this screen.
        if ("true".equals(SharePreferenceUtil.getString(this, "true", "true"))) {
            CommonUtil.checkGPS(this);
            SharePreferenceUtil.putString(MainActivity.this, "true", "false");
        }
        //权限处理
        performRequestPermissions("需开启权限，App才可正常使用",
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.ACCESS_COARSE_LOCATION},
                222, new PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        // With storage and location granted, the asset "style.data" is copied to
                        // external storage; on denial only a toast is shown.
                        CommonUtil.putAssetsToSD(MainActivity.this, "style.data");
                    }

                    @Override
                    public void onPermissionDenied() {
                        MyToast.instance().show("为了不影响您的使用，请打开所需权限");
                    }
                });
        // Set when this screen is opened from a push: the SoserBean in the "bean" extra is handed
        // on under "soser" to the incoming-SOS alert, which slides up from the bottom.
        boolean from = getIntent().getBooleanExtra("form_push", false);
        if (from) {
            SoserBean bean = getIntent().getParcelableExtra("bean");
            Intent intent = new Intent(this, Activity_ComeSosDialog.class);
            // NEW_TASK with CLEAR_TOP starts the alert in a task and drops any screens above an
            // existing copy of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent.putExtra("soser", bean));
            overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
        }
        // The first guide overlay plays only on the first run ever, because the flag is written
        // false right after.
        if (SharePreferenceUtil.getBoolean(this, "isShowSosMsg", true)) {
            showOneTipAnim();
            SharePreferenceUtil.putBoolean(this, "isShowSosMsg", false);
        }

    }

    @Override
    public void onClick(View view) {

    }


    private RxPermissions rxPermissions;


    @Override
    protected void onResume() {
        super.onResume();
        // The unread count is refreshed each time the screen returns to the front; the number
        // comes back in getUnReadMsg.
        presenter.getUnReadMsg();
    }

    @Override
    protected void onStart() {
        // Any exception thrown by super.onStart is printed and logged, so the screen keeps running
        // instead of crashing.
        try {
            super.onStart();
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.gj("error+main" + e.toString());
        }

    }

    /**
     * Starts true and is set false on the first UNFINISH_SOS event, so the unfinished check runs
     * at most once per instance.
     */
    private boolean getUnFinish = true;//获取未完成的救助或者求救事件
    /** Home screens alive: an SOS push opens a new one before the old one is destroyed. */
    private static int liveScreens = 0;
    /**
     * Gates the comment screen in cancelSuccess, which clears it after one use.
     */
    private boolean canComment = false;


    @Override
    protected void onDestroy() {
        // The RxBus unregister and the GPS-check preference reset run before the live-screen check
        // below, so they also happen on rotation.
        super.onDestroy();
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this);
        }
        SharePreferenceUtil.putString(this, "true", "true");
        // A rotation builds this screen again while the app goes on, and an SOS push opens a new
        // one before this one goes, so chat and the SOS stay.
        if (--liveScreens > 0 || isChangingConfigurations()) {
            return;
        }
        // Reached only when no other home screen is alive and no rotation is under way; the chat
        // logout clears MyApplication.isIMLogin only when the SDK reports success.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                MyApplication.isIMLogin = false;
                MyLog.e("logout", "success");
            }

            @Override
            public void onError(int i, String s) {
                MyLog.e("onError", "success");
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        // The shared group id and SOS flags are reset so the next start does not see a stale
        // event.
        MyApplication.groupID = "";
        MyApplication.isSosState = false;
        MyApplication.isSoser = false;
        // Cache clearing is best effort; an exception is printed and destroy goes on.
        try {
            GlideCacheUtil.getInstance().clearImageAllCache(this);
            GlideCacheUtil.getInstance().clearImageDiskCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_main_swip, R.id.iv_main_msg, R.id.rb_main_sos, R.id.rb_main_find, R.id.rb_main_sos_begin, R.id.rb_main_train, R.id.rb_main_mycenter})
    public void onCLick(View view) {
        // Tab cases act only if the target differs from lastFragment. Each hides the old fragment,
        // shows the new one, sets the four radio buttons by hand and stores the index for
        // onSaveInstanceState.
        switch (view.getId()) {
            case R.id.iv_main_swip:
                // The scanner opens only after the camera permission is granted; a denial shows a
                // toast and errors are ignored.
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    startSwip();
                                } else {
                                    MyToast.instance().show("获取系统相机权限被拒绝");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.iv_main_msg:
                startActivity(new Intent(this, Activity_MessageCenter.class));
                break;
            case R.id.rb_main_sos:
                if (lastFragment != fragmentSos) {
                    ivMainSwip.setVisibility(View.VISIBLE);
                    ivMainMsg.setVisibility(View.VISIBLE);
                    rbMainSos.setChecked(true);
                    rbMainFind.setChecked(false);
                    rbMainMycenter.setChecked(false);
                    rbMainTrain.setChecked(false);
                    currentFragment = 0;
                    // commitAllowingStateLoss lets a switch that is triggered after the state was
                    // saved, for example by an RxBus event, go through without the
                    // IllegalStateException a plain commit throws.
                    getSupportFragmentManager().beginTransaction().hide(lastFragment).show(fragmentSos).commitAllowingStateLoss();
                    lastFragment = fragmentSos;
                    rlContentMain.setVisibility(View.VISIBLE);
                    tvTitleMain.setText("首页");
                }
                break;
            case R.id.rb_main_find:
                if (lastFragment != fragmentFind) {
                    getSupportFragmentManager().beginTransaction().hide(lastFragment).show(fragmentFind).commitAllowingStateLoss();
                    tvTitleMain.setText("每日播报");
                    ivMainSwip.setVisibility(View.INVISIBLE);
                    ivMainMsg.setVisibility(View.INVISIBLE);
                    rbMainSos.setChecked(false);
                    rbMainFind.setChecked(true);
                    rbMainMycenter.setChecked(false);
                    rbMainTrain.setChecked(false);
                    currentFragment = 1;
                    lastFragment = fragmentFind;
                    rlContentMain.setVisibility(View.VISIBLE);
                }
                break;
            // Opens the SOS dialog, which slides in from the bottom; the current tab does not
            // change.
            case R.id.rb_main_sos_begin:
                Intent intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            case R.id.rb_main_train:
                if (lastFragment != fragmentTrain) {
                    getSupportFragmentManager().beginTransaction().hide(lastFragment).show(fragmentTrain).commitAllowingStateLoss();
                    // Starts the study-tab guide, which plays only the first time this tab is
                    // opened.
                    showTwoTipAnim();
                    tvTitleMain.setText("急救学堂");
                    ivMainSwip.setVisibility(View.INVISIBLE);
                    ivMainMsg.setVisibility(View.INVISIBLE);
                    rbMainSos.setChecked(false);
                    rbMainFind.setChecked(false);
                    rbMainMycenter.setChecked(false);
                    rbMainTrain.setChecked(true);
                    currentFragment = 2;
                    lastFragment = fragmentTrain;
                    rlContentMain.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_main_mycenter:
                if (lastFragment != fragmentMyCenter) {
                    getSupportFragmentManager().beginTransaction().hide(lastFragment).show(fragmentMyCenter).commitAllowingStateLoss();
                    // The my-center guide also shows only once, on the first switch to this tab.
                    showThreeAnim();
                    rbMainSos.setChecked(false);
                    rbMainFind.setChecked(false);
                    rbMainMycenter.setChecked(true);
                    rbMainTrain.setChecked(false);
                    currentFragment = 3;
                    lastFragment = fragmentMyCenter;
                    // My center hides the shared header, and the other tabs make it visible again.
                    rlContentMain.setVisibility(View.GONE);
                }
                break;
        }
    }

    @BindView(R.id.rb_main_find)
    RadioButton rbMainFind;
    @BindView(R.id.rb_main_train)
    RadioButton rbMainTrain;
    @BindView(R.id.rb_main_mycenter)
    RadioButton rbMainMycenter;

    /**
     * Sets checked, enabled and clickable together on the daily, school and my-center tabs; the
     * SOS tab is left as it is, so false locks the user out of the other tabs.
     */
    public void setClick(boolean click) {
        rbMainFind.setChecked(click);
        rbMainFind.setEnabled(click);
        rbMainFind.setClickable(click);

        rbMainTrain.setChecked(click);
        rbMainTrain.setEnabled(click);
        rbMainTrain.setClickable(click);

        rbMainMycenter.setChecked(click);
        rbMainMycenter.setEnabled(click);
        rbMainMycenter.setClickable(click);
    }

    @BindView(R.id.rb_main_sos)
    RadioButton rbMainSos;

    /**
     * The settings bundle turns on beep and vibration, turns off exposure and passes 0 for
     * flashlight and orientation mode. The request code must match the one checked in
     * onActivityResult.
     */
    private void startSwip() {
        Intent intent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_BEEP", true);
        bundle.putBoolean("NEED_VIBRATION", true);
        bundle.putBoolean("NEED_EXPOSURE", false);
        bundle.putByte("FLASHLIGHT_MODE", (byte) 0x00);
        bundle.putByte("ORIENTATION_MODE", (byte) 0x00);
        intent.putExtra("SETTING_BUNDLE", bundle);
        intent.putExtra("FLAG", true);
        // The FLAG extra is sent to the scanner together with the settings bundle.
        startActivityForResult(intent, 0xf0f0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with the same request code is handled; cancelled scans are
        // dropped.
        if (requestCode == 0xf0f0 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("SCAN_RESULT");
            MyLog.e("resultcode", "二维码返回结果：" + result);
            // TextUtils.isEmpty is true for null as well as "", so a missing SCAN_RESULT opens
            // nothing.
            if (!TextUtils.isEmpty(result))
                startActivity(new Intent(this, Activity_Swip_Result.class).putExtra("result", result));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts this instance so onDestroy can tell whether another home screen is still alive;
        // every creation must pair with the decrement there.
        liveScreens++;
        // Fills the @BindView fields and wires the @OnClick handler; tab clicks and tip overlays
        // need these views.
        ButterKnife.bind(this);
        IMController.getInstance();
        // Logs into chat with the current user's phone number each time a home screen is created.
        IMController.loginIM(MyApplication.getInstance().getUser_2().getPhone_number(), false, 1);
    }

    @Override
    public void showDialog() {
        showProgressBar();
    }

    @Override
    public void dismissDialog() {
        hideProgressBar();
    }

    @Override
    public void showError() {

    }

    @Override
    public void signSuccess() {
        MyLog.e("MianActivitiy", "签到成功！！！！！！！！");
    }

    @BindView(R.id.tv_msg_one)
    TextView tvMsgOne;
    @BindView(R.id.tv_msg_two)
    TextView tvMsgTwo;

    @Override
    public void getUnReadMsg(String num) {
        // Both badges are hidden first, so an empty or zero count leaves none showing.
        tvMsgOne.setVisibility(View.GONE);
        tvMsgTwo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(num)) {
            int count = Integer.parseInt(num);
            if (count != 0) {
                // Picks the badge by size: "7" goes to tvMsgOne, "42" to tvMsgTwo as is, and "150"
                // shows "99+" in tvMsgTwo.
                if (count > 9) {
                    if (count > 99) {
                        tvMsgTwo.setText("99+");
                    } else
                        tvMsgTwo.setText(num);
                    tvMsgTwo.setVisibility(View.VISIBLE);
                } else {
                    tvMsgOne.setText(num);
                    tvMsgOne.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void getUnFinishSos(UnFinishHelpBean bean) {
        // A null bean or an empty type means nothing is unfinished; "help" is the user's own SOS,
        // "rescue" one the user joined, and any other type is ignored.
        if (bean == null || TextUtils.isEmpty(bean.getType()))
            return;
        if ("help".equals(bean.getType())) {
            try {
                showUnFinishSos(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("rescue".equals(bean.getType())) {
            try {
                showUnFinishRescue(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showUnFinishRescue(final UnFinishHelpBean bean) {
        // Without the asker's phone number no dialog is shown.
        if (!TextUtils.isEmpty(bean.getPhone())) {
            //救助
            DialogUtils.showTwoNoThreadDialog(11, this,
                    "您参与的救助还未结束<br/>是否继续参与救助"
                    , "结束救助", "参与救助"
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.getDialog().dismiss();
                            // Coordinates arrive as strings and are parsed when the button is
                            // pressed.
                            LatLng endLat = new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()));
                            presenter.ignoreRescue(bean.getEventid());
                            // Ending the rescue tells the server first and then leaves the event's
                            // chat group; the result of leaving is only logged.
                            EMClient.getInstance().groupManager().asyncLeaveGroup(bean.getGroup_num(), new EMCallBack() {//需异步处理
                                @Override
                                public void onSuccess() {
                                    MyLog.e("IM-------退出别人的群", "退出别人的群成功");
                                }

                                @Override
                                public void onError(int i, String s) {
                                    MyLog.e("IM-------退群失败", "解散失败" + i + s);
                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                        }


                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.getDialog().dismiss();
                            // Resuming rebuilds a SoserBean from the unfinished event's group, id,
                            // phone and position, and stores the group id in the app-wide field
                            // before the volunteer screen opens.
                            Intent intent = new Intent(MainActivity.this, Activity_Sos_Volunteer.class);
                            SoserBean soserBean = new SoserBean();
                            soserBean.setGroupId(bean.getGroup_num());
                            soserBean.setEventId(bean.getEventid());
                            soserBean.setAccount(bean.getPhone());
                            soserBean.setPositon(new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude())));
                            MyApplication.groupID = bean.getGroup_num();
                            intent.putExtra("soser", soserBean);
                            startActivity(intent);
                        }
                    });
        }
    }

    private void showUnFinishSos(final UnFinishHelpBean bean) {
        MyLog.gj("jieshuqiujiushiijan");
        // A valid value of "1" offers both ending and returning to the SOS; any other value offers
        // only ending, and a new SOS is refused until then.
        if ("1".equals(bean.getValid())) {
            DialogUtils.showTwoNoThreadDialog(10, this,
                    "您在求救过程中意外退出，现<br/>在是否重新返回求救界面"
                    , "结束求救", "立即返回"
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.getDialog().dismiss();
                            // Ending tells the server through the presenter, which answers in
                            // cancelSuccess, and the chat group is destroyed asynchronously with
                            // the result only logged.
                            presenter.cancelSuccess(bean.getEventid());
                            EMClient.getInstance().groupManager().asyncDestroyGroup(bean.getGroup_num(), new EMCallBack() {//需异步处理
                                @Override
                                public void onSuccess() {
                                    MyLog.e("IM-------解散群成功", "解散成功");
                                }

                                @Override
                                public void onError(int i, String s) {
                                    MyLog.e("IM-------解散群失败", "解散失败" + i + s);
                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.getDialog().dismiss();
                            // Returning hands the whole bean to the SOS screen with unFinish set
                            // to true.
                            Intent intent = new Intent(MainActivity.this, Activity_Sos.class);
                            intent.putExtra("sosBean", bean);
                            intent.putExtra("unFinish", true);
                            startActivity(intent);
                        }
                    });
        } else {
            DialogUtils.showTipDialog(this,
                    "您还有未结束的求救事件，请先<br/>结束上次求救，再重新发布新的<br/>求救",
                    "结束求救"
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.getDialog().dismiss();
                            presenter.cancelSuccess(bean.getEventid());
                            EMClient.getInstance().groupManager().asyncDestroyGroup(bean.getGroup_num(), new EMCallBack() {//需异步处理
                                @Override
                                public void onSuccess() {
                                    MyLog.e("IM-------解散群成功", "解散成功");
                                }

                                @Override
                                public void onError(int i, String s) {
                                    MyLog.e("IM-------解散群失败", "解散失败" + i + s);
                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void cancelSuccess(String eventId) {
        // Closes whichever dialog DialogUtils holds, if any, once the presenter reports the
        // cancel.
        if (DialogUtils.getDialog() != null)
            DialogUtils.getDialog().dismiss();
        // The comment screen opens at most once per true value of canComment, because the flag is
        // cleared first.
        if (canComment) {
            canComment = false;
            startActivity(new Intent(this, Activity_Comment.class).putExtra("eventId", eventId));
        }
    }


    @BindView(R.id.rl_tip_one)
    RelativeLayout rlTipOne;
    @BindView(R.id.rl_tip_two)
    RelativeLayout rlTipTwo;
    @BindView(R.id.rl_tip_three)
    RelativeLayout rlTipThree;
    @BindView(R.id.iv_know_dismiss)
    ImageView ivKnowDismiss;
    @BindView(R.id.iv_tip_one_1)
    ImageView ivTipOne1;
    @BindView(R.id.iv_tip_one_2)
    ImageView ivTipOne2;
    @BindView(R.id.iv_tip_one_3)
    ImageView ivTipOne3;

    @BindView(R.id.iv_tip_study)
    ImageView ivTipStudy;
    @BindView(R.id.iv_tip_order)
    ImageView ivTipOrder;
    @BindView(R.id.iv_tip_exam)
    ImageView ivTipExam;
    @BindView(R.id.iv_tip_barrier)
    ImageView ivTipBarrier;
    @BindView(R.id.iv_tip_train)
    ImageView ivTipTrain;

    @BindView(R.id.iv_tip_ask)
    ImageView ivTipAsk;

    @BindView(R.id.iv_tip_triangle_one)
    ImageView ivTipTriangleOne;
    @BindView(R.id.iv_tip_triangle_two)
    ImageView ivTipTriangleTwo;
    @BindView(R.id.iv_tip_triangle_three)
    ImageView ivTipTriangleThree;
    @BindView(R.id.iv_tip_triangle_four)
    ImageView ivTipTriangleFour;
    @BindView(R.id.iv_tip_triangle_five)
    ImageView ivTipTriangleFive;


    /**
     * Overlay taps are ignored until the matching animation chain ends: canClick1 is set at step 4
     * and canClick2 at step 11.
     */
    private boolean canClick1 = false, canClick2 = false;

    // 引导提示动画的分步调度
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message runs one step and posts the next. The first chain is 1, 2, 3, 4 with
            // delays of 800, 800 and 2000 ms; the second is 5, 6, 12, 13, 7, 14, 8, 15, 9, 16, 10,
            // 11, alternating 800 ms for a sliding image and 300 ms for its triangle.
            switch (msg.what) {
                case 1:
                    rlTipOne.setVisibility(View.VISIBLE);
                    startScaleAnim(ivTipOne1);
                    animHandler.sendEmptyMessageDelayed(2, 800);
                    break;
                case 2:
                    startScaleAnim(ivTipOne2);
                    animHandler.sendEmptyMessageDelayed(3, 800);
                    break;
                case 3:
                    startScaleAnim(ivTipOne3);
                    // Tip one becomes dismissible 500 + 800 + 800 + 2000 = 4100 ms after
                    // showOneTipAnim posts message 1.
                    animHandler.sendEmptyMessageDelayed(4, 2000);
                    break;
                case 5:
                    startAnimationToLeftShow(ivTipStudy);
                    animHandler.sendEmptyMessageDelayed(6, 800);
                    break;
                case 6:
                    ivTipTriangleOne.setVisibility(View.VISIBLE);
                    animHandler.sendEmptyMessageDelayed(12, 300);
                    break;
                case 7:
                    startAnimationToLeftShow(ivTipOrder);
                    animHandler.sendEmptyMessageDelayed(14, 800);
                    break;
                case 8:
                    startAnimationToRightShow(ivTipExam);
                    animHandler.sendEmptyMessageDelayed(15, 800);
                    break;
                case 9:
                    startAnimationToLeftShow(ivTipBarrier);
                    animHandler.sendEmptyMessageDelayed(16, 800);
                    break;
                case 10:
                    startAnimationToRightShow(ivTipTrain);
                    animHandler.sendEmptyMessage(11);
                    break;

                // Ends the first chain; from here a tap on tip one hides it.
                case 4:
                    canClick1 = true;
                    break;
                case 11:
                    canClick2 = true;
                    // Clears every pending message on this handler, including any steps of the
                    // first chain still queued.
                    animHandler.removeCallbacksAndMessages(null);
                    break;
                case 12:
                    startAnimationToRightShow(ivTipAsk);
                    animHandler.sendEmptyMessageDelayed(13, 800);
                    break;
                case 13:
                    ivTipTriangleTwo.setVisibility(View.VISIBLE);
                    animHandler.sendEmptyMessageDelayed(7, 300);
                    break;
                case 14:
                    ivTipTriangleThree.setVisibility(View.VISIBLE);
                    animHandler.sendEmptyMessageDelayed(8, 300);
                    break;
                case 15:
                    ivTipTriangleFour.setVisibility(View.VISIBLE);
                    animHandler.sendEmptyMessageDelayed(9, 300);
                    break;
                case 16:
                    ivTipTriangleFive.setVisibility(View.VISIBLE);
                    animHandler.sendEmptyMessageDelayed(10, 300);
                    break;
            }
        }
    };

    /**
     * Time of the last back press that showed the exit toast; 0 makes the first press always show
     * it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms finish the screen: a press at t shows the toast, a second
            // at t+1500 finishes, and one at t+2500 shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                MyToast.instance().show("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // The back press is consumed in both cases, so the system never handles it here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Message 1 starts the chain after 500 ms; the click listener hides the overlay and its three
     * images only after canClick1 is set.
     */
    private void showOneTipAnim() {
        animHandler.sendEmptyMessageDelayed(1, 500);
        rlTipOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick1) {
                    rlTipOne.setVisibility(View.GONE);
                    ivTipOne1.setVisibility(View.GONE);
                    ivTipOne2.setVisibility(View.GONE);
                    ivTipOne3.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The preference is written false right after the overlay is shown, so this guide appears once
     * ever. Message 5 starts its chain 300 ms later.
     */
    private void showTwoTipAnim() {
        if (SharePreferenceUtil.getBoolean(this, "isShowStudyMsg", true)) {
            rlTipTwo.setVisibility(View.VISIBLE);
            animHandler.sendEmptyMessageDelayed(5, 300);
            rlTipTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canClick2) {
                        rlTipTwo.setVisibility(View.GONE);
                        // Dismissing also drops the rest of the queued animation steps.
                        animHandler.removeCallbacksAndMessages(null);
                    }
                }
            });
            SharePreferenceUtil.putBoolean(this, "isShowStudyMsg", false);
        }
    }

    /**
     * Shown once ever; only ivKnowDismiss closes this overlay.
     */
    private void showThreeAnim() {
        if (SharePreferenceUtil.getBoolean(this, "isShowMyCenterMsg", true)) {
            rlTipThree.setVisibility(View.VISIBLE);
            ivKnowDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlTipThree.setVisibility(View.GONE);
                }
            });
            SharePreferenceUtil.putBoolean(this, "isShowMyCenterMsg", false);
            // A click listener on the overlay takes taps that would otherwise reach the views
            // below, so only the dismiss image can close it.
            rlTipThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不做任何事情
                    MyLog.gj("什么也不做*************");
                }
            });
        }
    }

    /**
     * The view is made visible before the slide starts, and the duration is forced to 500 ms
     * whatever the resource sets.
     */
    private void startAnimationToLeftShow(View view) {
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_in_monk_left2right);
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    private void startAnimationToRightShow(View view) {
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_out_left2right);
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    /**
     * Unlike the slides, this keeps the duration set in the animation resource.
     */
    private void startScaleAnim(View view) {
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_tip_sos_msg);
        view.startAnimation(animation);
    }
}
