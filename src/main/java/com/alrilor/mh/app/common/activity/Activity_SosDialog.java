/*
 * Runs a five-second countdown before an SOS is sent, as a message-driven state machine on
 * mHandler. processLogic posts BEGIN_SOS. That message sets the global MyApplication SOS flags,
 * starts one-second NUMBER_COUNT ticks that show five number images, and schedules NOW_SOS for
 * 5000 ms later. NOW_SOS, from the timeout or the immediate button, cancels the pending ticks,
 * opens Activity_Sos, and closes this screen one second later. STOP_SOS clears the flags and
 * closes. onDestroy clears the flags only if the SOS never fired.
 */
package com.alrilor.mh.app.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.main.activity.Activity_Sos;
import com.alrilor.mh.widget.LoadingView;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.utils.MyLog;

/**
 * 求救对话框
 */
public class Activity_SosDialog extends Base_Activity {

    /**
     * Handler message codes. Each case in handleMessage matches one of these values.
     */
    private static final int BEGIN_SOS = 9;
    private static final int STOP_SOS = 10;
    private static final int NOW_SOS = 11;
    private static final int NUMBER_COUNT = 12;
    private static final int FINISH_THIS_ACTIVITY = 13;

    @BindView(R.id.tv_sos_title)
    TextView tvSosTitle;
    @BindView(R.id.lv_view)
    LoadingView lvView;
    @BindView(R.id.iv_count_number)
    ImageView ivCount;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.iv_imm_sos)
    LinearLayout ivImmSos;
    @BindView(R.id.fl_sos_bg)
    FrameLayout flSosBg;
    @BindView(R.id.rl_sos_anim)
    RelativeLayout rlSosAnim;
    @BindView(R.id.iv_cancel_sos_now)
    ImageView ivCancelSosNow;
    @BindView(R.id.iv_main_gif)
    ImageView ivMainGif;
    @BindView(R.id.rl_sos_layout)
    RelativeLayout rlSosLayout;
    /**
     * Index into images for the next countdown frame. It starts at 4 and goes down by one each
     * tick. STOP_SOS and FINISH_THIS_ACTIVITY set it back to 4.
     */
    private int cutMinutes = 4;
    /**
     * Five frames, indexes 0 to 4. The countdown shows animation_five first and animation_one
     * last.
     */
    private int[] images = new int[]{R.mipmap.animation_one, R.mipmap.animation_two,
            R.mipmap.animation_three, R.mipmap.animation_four, R.mipmap.animation_five};
    private Animation animNumber;

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sos_dialog);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // Must be loaded before BEGIN_SOS, because the first NUMBER_COUNT tick starts this
        // animation.
        animNumber = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.anim_number_change);
        // Posted rather than called directly, so the countdown begins on a later pass of the main
        // message loop.
        mHandler.sendEmptyMessage(BEGIN_SOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_imm_sos, R.id.iv_cancel_sos_now})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_imm_sos:
                // Sends the SOS at once. NOW_SOS removes the remaining ticks and the pending
                // timeout.
                mHandler.sendEmptyMessage(NOW_SOS);
                break;
            case R.id.iv_cancel_sos_now:
                // STOP_SOS is only queued, so the visibility check below still sees the layout
                // before the handler hides it.
                mHandler.sendEmptyMessage(STOP_SOS);
                if (rlSosLayout.getVisibility() == View.VISIBLE) {
                    rlSosLayout.setVisibility(View.GONE);
                    finish();
                }
        }
    }

    private void startNumberAnim(View view) {
        view.startAnimation(animNumber);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BEGIN_SOS:
                    // If both global flags are already set, the countdown does not restart and no
                    // new timeout is scheduled.
                    if (MyApplication.isSoser && MyApplication.isSosState)
                        break;
                    MyLog.gj("开始求救");
                    rlSosLayout.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessage(NUMBER_COUNT);
                    MyApplication.isSoser = true;
                    MyApplication.isSosState = true;
                    lvView.startAnim();
                    // Ticks run at 0, 1, 2, 3 and 4 s with indexes 4 down to 0. At 5 s the index
                    // is -1, so ticking stops and this NOW_SOS arrives at the same time.
                    mHandler.sendEmptyMessageDelayed(NOW_SOS, 5000);
                    break;
                case STOP_SOS:
                    MyLog.gj("取消求救");
                    MyApplication.isSoser = false;
                    MyApplication.isSosState = false;
                    lvView.endAnim();
                    cutMinutes = 4;
                    ivCount.setImageResource(images[cutMinutes]);
                    rlSosLayout.setVisibility(View.GONE);
                    finish();
                    break;
                case NOW_SOS:
                    // Removing the queued NOW_SOS and NUMBER_COUNT prevents a second launch after
                    // an early tap, and stops the countdown from running on.
                    mHandler.removeMessages(NOW_SOS);
                    mHandler.removeMessages(NUMBER_COUNT);
                    Intent intenthelp = new Intent(MyApplication.getContext(), Activity_Sos.class);
                    startActivity(intenthelp);
                    // Waits one second before tearing down, giving Activity_Sos time to start.
                    mHandler.sendEmptyMessageDelayed(FINISH_THIS_ACTIVITY, 1000);
                    MyLog.gj("求救立即");
                    break;
                case NUMBER_COUNT:
                    // Keeps the index inside the array. Once it drops below 0, no further tick is
                    // scheduled.
                    if (cutMinutes >= 0) {
                        MyLog.gj("开始数字倒计时");
                        ivCount.setImageResource(images[cutMinutes]);
                        startNumberAnim(ivCount);
                        cutMinutes--;
                        mHandler.sendEmptyMessageDelayed(NUMBER_COUNT, 1000);
                    }
                    break;
                case FINISH_THIS_ACTIVITY:
                    MyLog.gj("销毁求救界面");
                    lvView.endAnim();
                    cutMinutes = 4;
                    ivCount.setImageResource(images[cutMinutes]);
                    rlSosLayout.setVisibility(View.GONE);
                    finish();
                    break;
            }

        }
    };

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending NOW_SOS means the SOS never launched, so the flags set by BEGIN_SOS are
        // undone. This must run before removeCallbacksAndMessages, which would clear the pending
        // message.
        if (mHandler.hasMessages(NOW_SOS)) {
            MyApplication.isSoser = false;
            MyApplication.isSosState = false;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including those from handler cases, uses the bottom slide transition.
        overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
    }
}
