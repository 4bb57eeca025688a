/*
 * Settings screen for push notifications: it shows whether JPush is running and lets the user stop
 * or resume it and switch the sound and verbose options. processLogic takes the initial state from
 * JPushInterface.isPushStopped and from stored preferences. Each click toggles one option and then
 * updates the matching image button. Sound and verbose each keep three things in step: a static
 * flag in MyApplication, a boolean preference and the button's selected state. The toggles read
 * the static flag to decide the new value.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.utils.SharePreferenceUtil;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;

/**
 * FileName: Activity_JpushSetting
 * Profile: 消息推送设置页面
 */
public class Activity_JpushSetting extends Base_Activity {
    @BindView(R.id.ib_collection)
    ImageButton ibCollection;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.tv_title)
    TextView tvBarTitle;
    @BindView(R.id.ib_jpush_receive)
    ImageButton ibJpushReceive;
    @BindView(R.id.btn_jpush_receive)
    Button btnJpushReceive;
    @BindView(R.id.ib_jpush_sound)
    ImageButton ibJpushSound;
    @BindView(R.id.btn_jpush_sound)
    Button btnJpushSound;
    @BindView(R.id.ib_jpush_verbose)
    ImageButton ibJpushVerbose;
    @BindView(R.id.btn_jpush_verbose)
    Button btnJpushVerbose;

    /**
     * No presenter is created; this screen works with JPushInterface and preferences directly.
     */
    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jpushsetting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
        tvBarTitle.setText("消息推送");
        ibShare.setVisibility(View.GONE);
        ibCollection.setVisibility(View.GONE);
        // The receive switch shows the push service's actual state, not a stored preference.
        switchButtonState(!JPushInterface.isPushStopped(this.getApplicationContext()));
    }

    /**
     * 开关按钮状态
     */
    private void switchButtonState(boolean onOff) {
        // The sound and verbose rows are disabled while push is stopped. Their selected state
        // still comes from preferences and defaults to true when no value was ever saved.
        ibJpushReceive.setSelected(onOff);
        ibJpushSound.setEnabled(onOff);
        ibJpushVerbose.setEnabled(onOff);
        btnJpushSound.setEnabled(onOff);
        btnJpushVerbose.setEnabled(onOff);
        ibJpushSound.setSelected(SharePreferenceUtil.getBoolean(this, "jpush_sound", true));
        ibJpushVerbose.setSelected(SharePreferenceUtil.getBoolean(this, "jpush_verbose", true));
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_jpush_receive, R.id.btn_jpush_sound, R.id.btn_jpush_verbose, R.id.ib_jpush_receive, R.id.ib_jpush_sound, R.id.ib_jpush_verbose, R.id.fab_sos})
    public void onClick(View v) {
        Intent intentSos;
        // Each option has both a Button and an ImageButton, and both ids lead to the same toggle,
        // so tapping either part of a row does the same thing.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_jpush_sound:
            case R.id.ib_jpush_sound:
                jpushSound();
                break;
            case R.id.btn_jpush_verbose:
            case R.id.ib_jpush_verbose:
                jpushVerbose();
                break;
            case R.id.btn_jpush_receive:
            case R.id.ib_jpush_receive:
                jpushOnOff();
                break;
            case R.id.fab_sos:
                intentSos = new Intent(Activity_JpushSetting.this, Activity_SosDialog.class);
                startActivity(intentSos);
                // Slides the SOS dialog in from the bottom.
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            default:
                break;
        }
    }

    /**
     * 切换 jpush_verbose 开关状态
     */
    private void jpushVerbose() {
        // The decision is made from the static flag, not the preference. If the two differ, the
        // tap writes the opposite of the flag to both.
        if (MyApplication.jpushVerboseOpened) {
            MyApplication.jpushVerboseOpened = false;
            SharePreferenceUtil.putBoolean(getApplicationContext(), "jpush_verbose", false);
            ibJpushVerbose.setSelected(false);
        } else {
            MyApplication.jpushVerboseOpened = true;
            SharePreferenceUtil.putBoolean(getApplicationContext(), "jpush_verbose", true);
            ibJpushVerbose.setSelected(true);
        }
    }

    /**
     * 设定推送开启声音选择时间段
     */
    private void jpushSound() {
        if (MyApplication.jpushSoundOpened) {
            ibJpushSound.setSelected(false);
            SharePreferenceUtil.putBoolean(this, "jpush_sound", false);
            MyApplication.jpushSoundOpened = false;
            // Switching sound off sets silence from 0:00 to 23:59, which covers the whole day.
            // Switching it on sets both start and end to 0:00.
            JPushInterface.setSilenceTime(this.getApplicationContext(), 0, 0, 23, 59);
        } else {
            ibJpushSound.setSelected(true);
            MyApplication.jpushSoundOpened = true;
            SharePreferenceUtil.putBoolean(this, "jpush_sound", true);
            JPushInterface.setSilenceTime(this.getApplicationContext(), 0, 0, 0, 0);
        }
    }

    /**
     * 推送开关
     */
    private void jpushOnOff() {
        // Flips the service, then re-reads isPushStopped instead of assuming the result, so the
        // buttons show what JPush reports.
        if (JPushInterface.isPushStopped(this.getApplicationContext())) {
            //开启极光推送
            JPushInterface.resumePush(this.getApplicationContext());
        } else {
            //关闭极光推送
            JPushInterface.stopPush(this.getApplicationContext());
        }
        switchButtonState(!JPushInterface.isPushStopped(this.getApplicationContext()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is handled. Finishing here and returning true consumes the
        // event, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
