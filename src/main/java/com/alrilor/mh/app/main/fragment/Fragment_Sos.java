/*
 * Runs a five-second SOS countdown screen. Tapping the start area (for oneself) or the help-other
 * text sends BEGIN_SOS to a Handler, which swaps the visible controls, pauses the pulsing
 * animations, schedules NOW_SOS five seconds out and ticks NUMBER_COUNT each second to show a
 * frame from imgs. NOW_SOS comes either from that delay or from the immediate button; it opens
 * Activity_Sos with an "isOther" extra and then sends STOP_SOS. STOP_SOS clears all pending
 * messages and restores the idle view. State is shared through the static MyApplication flags
 * isSoser, isSosState and isMainClick and through countMiutes, and the animators built in
 * processLogic must exist before startAnim or stopAnim runs.
 */
package com.alrilor.mh.app.main.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.main.activity.Activity_Sos;
import com.alrilor.mh.widget.LoadingView;

import mh.alrilor.com.base.Base_Fragment;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.utils.MyLog;

public class Fragment_Sos extends Base_Fragment {
    /**
     * Message codes for mHandler; every state change goes through handleMessage, so changes run
     * one at a time in queue order.
     */
    private static final int BEGIN_SOS = 9;//开始求救
    private static final int STOP_SOS = 10;//取消求救
    private static final int NOW_SOS = 11;//立即求救
    private static final int NUMBER_COUNT = 12;//数字倒计时
    @BindView(R.id.btn_now_sos)
    Button btnNowSos;
    @BindView(R.id.et_groupid)
    EditText etGroupid;
    @BindView(R.id.btn_request_help)
    TextView btnRequestHelp;
    @BindView(R.id.tv_help_other)
    TextView btnHelpOther;
    @BindView(R.id.btn_help)
    Button btnHelp;
    @BindView(R.id.iv_sos_icon)
    ImageView ivSosIcon;
    @BindView(R.id.fl_sos_bg)
    FrameLayout flSosBg;
    @BindView(R.id.lv_view)
    LoadingView lvView;
    @BindView(R.id.iv_main_gif)
    ImageView ivMainGif;
    @BindView(R.id.ll_begin_sos)
    LinearLayout llBeginSos;
    @BindView(R.id.iv_cancel_sos)
    ImageView ivCancelSos;
    @BindView(R.id.ll_help_for_other)
    RelativeLayout llHelpForOther;
    @BindView(R.id.tv_text_anim)
    TextView tvTextAnim;
    Unbinder unbinder;
    private ObjectAnimator bgAnim1;
    private ObjectAnimator bgAnim2;
    private ObjectAnimator IvAnim1;
    private ObjectAnimator IvAnim2;
    private Animation animationNumber;
    /**
     * Frames left to show, and also the index into imgs for the next tick; it starts at 5, counts
     * down, and STOP_SOS and onDestroyView put it back to 5.
     */
    private int countMiutes = 5;
    /**
     * Index 0 is the idle icon and indexes 1 to 5 are the countdown frames picked by countMiutes,
     * so a run shows imgs[5], imgs[4] down to imgs[1].
     */
    private int[] imgs = new int[]{R.mipmap.home_icon_xinxing,
            R.mipmap.animation_one,
            R.mipmap.animation_two,
            R.mipmap.animation_three,
            R.mipmap.animation_four,
            R.mipmap.animation_five,
            R.mipmap.home_icon_xinxing
    };
    /**
     * Set by onClick just before beginSos and read only when NOW_SOS builds the Intent, so it
     * reports which control started the current run.
     */
    private boolean isSosForOther = false;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NUMBER_COUNT:
                    // Trace from 5: ticks show imgs[5] through imgs[1], leaving countMiutes at 0
                    // after about four seconds. The next tick lands here, shows imgs[1] again and
                    // stops rescheduling, while NOW_SOS, due at five seconds, ends the run.
                    if(countMiutes==0){
                        ivSosIcon.setImageResource(imgs[1]);
                        break;
                    }else {
                        ivSosIcon.setImageResource(imgs[countMiutes]);
                        startnumberAnim(ivSosIcon);
                        countMiutes--;
                        MyLog.gj(countMiutes + "");
                        mHandler.sendEmptyMessageDelayed(NUMBER_COUNT, 1 * 1000);
                    }
                    // falls through
                case BEGIN_SOS:
                    // When a tick falls through, isSoser is already true, so this block does
                    // nothing; its body runs only for a BEGIN_SOS while no run is active, which
                    // also keeps a second start click from queuing a second countdown.
                    if(!MyApplication.isSoser){
                        MyApplication.isSoser = true;
                        MyApplication.isSosState = true;

                        btnRequestHelp.setVisibility(View.GONE);
                        btnNowSos.setVisibility(View.VISIBLE);
                        llHelpForOther.setVisibility(View.VISIBLE);
                        btnHelpOther.setVisibility(View.GONE);
                        if(MyApplication.isMainClick){
                            MyApplication.isMainClick = false;
                        }
                        stopAnim();
                        lvView.startAnim();
                        // NOW_SOS is queued before the first tick, so its five-second deadline is
                        // set apart from the tick chain and does not drift with it.
                        mHandler.sendEmptyMessageDelayed(NOW_SOS, 5 * 1000);
                        mHandler.sendEmptyMessage(NUMBER_COUNT);
                        MyLog.gj("5后开始求救))))))))))))"+System.currentTimeMillis());
                    }
                    break;
                case STOP_SOS:
                    // Drops every pending NUMBER_COUNT and NOW_SOS, so both a cancel and an
                    // immediate SOS stop the countdown and any later launch. This branch leaves
                    // isSoser and isSosState as they are; the cancel click clears them before
                    // sending STOP_SOS.
                    mHandler.removeCallbacksAndMessages(null);
                    ivSosIcon.setImageResource(imgs[0]);
                    countMiutes = 5;
                    lvView.endAnim();
                    // Restarts the pulses paused in BEGIN_SOS.
                    startAnim();
                    btnHelpOther.setVisibility(View.VISIBLE);
                    llHelpForOther.setVisibility(View.GONE);
                    btnRequestHelp.setVisibility(View.VISIBLE);
                    btnNowSos.setVisibility(View.GONE);
                    if(!MyApplication.isMainClick){
                        MyApplication.isMainClick = true;
                    }
                    break;
                case NOW_SOS:
                    MyLog.gj("开始求救*********");
                    // The Intent uses the application context but is started through the fragment,
                    // so the fragment must still be attached to an activity.
                    Intent intenthelp = new Intent(MyApplication.getContext(), Activity_Sos.class).putExtra("isOther", isSosForOther);
                    startActivity(intenthelp);
                    // Sent as a message rather than run inline, so the reset runs after this call
                    // returns.
                    mHandler.sendEmptyMessage(STOP_SOS);
                    break;
            }
        }
    };

    @Override
    protected Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sos, container, false);
    }
    @Override
    @OnClick({R.id.btn_help, R.id.tv_help_other, R.id.ll_begin_sos, R.id.btn_now_sos, R.id.ll_help_for_other})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_begin_sos:
                isSosForOther = false;
                beginSos();
                break;
            case R.id.btn_now_sos:
                MyLog.gj("点击立即求救");
                mHandler.sendEmptyMessage(NOW_SOS);
                break;
            case R.id.ll_help_for_other:
                MyLog.gj("点击取消求救");
                // The flags are cleared here, not in STOP_SOS, so the next BEGIN_SOS passes its
                // isSoser check.
                MyApplication.isSoser = false;
                MyApplication.isSosState = false;
                mHandler.sendEmptyMessage(STOP_SOS);
                break;
            case R.id.tv_help_other:
                isSosForOther = true;
                beginSos();
                break;
        }
    }

    /**
     * Goes through the handler so the start is handled in order with any queued tick or stop
     * message.
     */
    public void beginSos() {
        mHandler.sendEmptyMessage(BEGIN_SOS);
        MyLog.gj("点击一键求救");
    }

    @Override
    protected void processLogic() {
        // The background pulses from 1.0 to 1.05 and the icon from 1.0 to 1.2, each over 3000 ms
        // and repeating without end; startAnim and stopAnim dereference these animators.
        scaleBgAnim(flSosBg, 1.0f, 1.05f, 3000);
        scaleIvAnim(ivSosIcon,1.0f,1.2f,3000);
        startAnim();
        // Loaded once and reused by every tick through startnumberAnim.
        animationNumber = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.anim_number_change);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated root; they stay null until this returns and
        // are nulled again by unbind.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A countdown still pending when the view goes is cancelled, so a new view can start again.
        if (mHandler.hasMessages(NOW_SOS)) {
            MyApplication.isSoser = false;
            MyApplication.isSosState = false;
            MyApplication.isMainClick = true;
            countMiutes = 5;
        }
        // Cleared before unbind so no queued message reaches the views that unbind nulls.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        unbinder.unbind();
    }

    private void startAnim() {
        bgAnim1.start();
        bgAnim2.start();
        IvAnim1.start();
        IvAnim2.start();
    }

    private void stopAnim() {
        // ObjectAnimator.pause exists from API 19; below that the pulses keep running during the
        // countdown.
        if (Build.VERSION.SDK_INT >= 19) {
            bgAnim1.pause();
            bgAnim2.pause();
            IvAnim1.pause();
            IvAnim2.pause();
        }

    }
    private void scaleBgAnim(View view, float start, float end, int time) {
        bgAnim1 = ObjectAnimator.ofFloat(view, "scaleX", start, end);
        // -1 is ValueAnimator.INFINITE; with the default restart mode each cycle jumps back to the
        // start value.
        bgAnim1.setRepeatCount(-1);
        bgAnim1.setDuration(time);
        bgAnim2 = ObjectAnimator.ofFloat(view, "scaleY", start, end);
        bgAnim2.setRepeatCount(-1);
        bgAnim2.setDuration(time);
    }
    private void scaleIvAnim(View view, float start, float end, int time) {
        IvAnim1 = ObjectAnimator.ofFloat(view, "scaleX", start, end);
        IvAnim1.setRepeatCount(-1);
        IvAnim1.setDuration(time);
        IvAnim2 = ObjectAnimator.ofFloat(view, "scaleY", start, end);
        IvAnim2.setRepeatCount(-1);
        IvAnim2.setDuration(time);
    }

    private void startnumberAnim(View view) {
        view.startAnimation(animationNumber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the clear so nothing posted after onDestroyView runs once the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
