/*
 * Shows the outcome of one level run, passed in as a BarrierResult extra, then finishes with a
 * result that tells the caller what to do next. processLogic picks the success or failure layout
 * from is_clearance, fills it, and updates the static streak counters in MyConstant. Button taps,
 * the back key and a missing extra all end in back, so every exit sets the same result shape. No
 * presenter is used.
 */
package com.alrilor.mh.app.question.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.question.presenter.Presenter_BarrierQuestionImpl;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.base.MyConstant;

/**
 * Result card of a level (extra result): stars, experience and energy when it was cleared, the
 * score when it was not. Next level, play again and close all return RESULT_OK with "success"
 * set to "next", "again" or "close"; the run also counts towards the five-in-a-row successes or
 * failures the level map reacts to.
 */
public class Activity_BarrierResult extends Base_Activity {
    @BindView(R.id.iv_failure_start_one)
    ImageView ivFailureStartOne;
    @BindView(R.id.iv_failure_start_two)
    ImageView ivFailureStartTwo;
    @BindView(R.id.iv_failure_start_three)
    ImageView ivFailureStartThree;
    @BindView(R.id.iv_failure_start_four)
    ImageView ivFailureStartFour;
    @BindView(R.id.iv_failure_start_five)
    ImageView ivFailureStartFive;
    @BindView(R.id.iv_failure_start_six)
    ImageView ivFailureStartSix;
    @BindView(R.id.iv_failure_start_seven)
    ImageView ivFailureStartSeven;
    @BindView(R.id.rl_failure_start)
    RelativeLayout rlFailureStart;
    @BindView(R.id.tv_failure_barrier_result_msg)
    TextView tvFailureBarrierResultMsg;
    @BindView(R.id.tv_failure_barrier_exp)
    TextView tvFailureBarrierExp;
    @BindView(R.id.tv_failure_get_barrier_exp)
    TextView tvFailureGetBarrierExp;
    @BindView(R.id.rl_failure_barrier)
    RelativeLayout rlFailureBarrier;
    @BindView(R.id.tv_success_barrier_result_msg)
    TextView tvSuccessBarrierResultMsg;
    @BindView(R.id.tv_success_barrier_exp)
    TextView tvSuccessBarrierExp;
    @BindView(R.id.tv_success_get_barrier_exp)
    TextView tvSuccessGetBarrierExp;
    @BindView(R.id.tv_success_barrier_en)
    TextView tvSuccessBarrierEn;
    @BindView(R.id.tv_get_barrier_en)
    TextView tvGetBarrierEn;
    @BindView(R.id.rl_success_barrier)
    RelativeLayout rlSuccessBarrier;
    @BindView(R.id.fl_barrier_result)
    FrameLayout flBarrierResult;
    @BindView(R.id.btn_next)
    TextView tvGoOnPlay;
    @BindView(R.id.btn_again)
    TextView tvGoRestartPlay;
    @BindView(R.id.fab_sos)
    ImageView fabSos;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    @BindView(R.id.ib_collection)
    ImageButton ibCollection;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.tv_question_outline)
    TextView tvQuestionOutline;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_monkey_icon_failure)
    ImageView ivMonkeyIconFailure;
    @BindView(R.id.iv_monkey_icon_success)
    ImageView ivMonkeyIconSuccess;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.iv_close_dialog)
    ImageView ivCloseDialog;
    @BindView(R.id.iv_star_one)
    ImageView ivStarOne;
    @BindView(R.id.iv_star_two)
    ImageView ivStarTwo;
    @BindView(R.id.iv_star_three)
    ImageView ivStarThree;

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_barrier_result);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        Presenter_BarrierQuestionImpl.BarrierResult result = (Presenter_BarrierQuestionImpl.BarrierResult) getIntent().getSerializableExtra("result");
        // Without the extra there is nothing to show, so the card closes at once and reports
        // "close".
        if (result == null) {
            back("close");
            return;
        }
        tvTitle.setText(result.getBarrierName());
        // Only the exact string "1" counts as cleared; null, "0" or any other value takes the
        // failure branch.
        boolean cleared = "1".equals(result.getIs_clearance());
        if (cleared) {
            // The streak counters are static and move in opposite directions: a clear adds to
            // SERIAL_SUCCESS and zeroes SERIAL_FAILURE, and a failure does the reverse. Two clears
            // followed by a failure leave success at 0 and failure at 1.
            MyConstant.SERIAL_SUCCESS++;
            MyConstant.SERIAL_FAILURE = 0;
            rlSuccessBarrier.setVisibility(View.VISIBLE);
            ivMonkeyIconSuccess.setVisibility(View.VISIBLE);
            rlFailureBarrier.setVisibility(View.GONE);
            rlFailureStart.setVisibility(View.GONE);
            ivMonkeyIconFailure.setVisibility(View.GONE);
            // An empty or null star string counts as 0 stars.
            int star = TextUtils.isEmpty(result.getStar()) ? 0 : Integer.parseInt(result.getStar());
            ImageView[] stars = {ivStarOne, ivStarTwo, ivStarThree};
            // Lights the first star entries and greys the rest: star 2 lights stars[0] and
            // stars[1] and greys stars[2], and a value of 3 or more lights all three.
            for (int i = 0; i < stars.length; i++) {
                stars[i].setImageResource(i < star ? R.mipmap.aidschool_icon_xingxing : R.mipmap.aidschool_icon_graystar);
            }
            // cost_time is taken as milliseconds; seconds() turns it into whole seconds for the
            // message.
            tvSuccessBarrierResultMsg.setText("恭喜通关！答对" + nonNull(result.getRightAndTotalCount()) + "题，用时" + seconds(result.getCost_time()) + "秒");
            tvSuccessBarrierExp.setText("经验");
            tvSuccessGetBarrierExp.setText("+" + result.getExp());
            tvSuccessBarrierEn.setText("体力");
            tvGetBarrierEn.setText(nonNull(result.getPhysical_power()));
            // The next-level button appears only when isHasNext is true; the failure branch always
            // hides it.
            tvGoOnPlay.setVisibility(result.isHasNext() ? View.VISIBLE : View.GONE);
            tvGoOnPlay.setText("下一关");
            tvGoRestartPlay.setText("再玩一次");
        } else {
            MyConstant.SERIAL_FAILURE++;
            MyConstant.SERIAL_SUCCESS = 0;
            rlFailureBarrier.setVisibility(View.VISIBLE);
            rlFailureStart.setVisibility(View.VISIBLE);
            ivMonkeyIconFailure.setVisibility(View.VISIBLE);
            rlSuccessBarrier.setVisibility(View.GONE);
            ivMonkeyIconSuccess.setVisibility(View.GONE);
            // All seven failure stars get the same failure icon regardless of the score.
            ImageView[] stars = {ivFailureStartOne, ivFailureStartTwo, ivFailureStartThree, ivFailureStartFour,
                    ivFailureStartFive, ivFailureStartSix, ivFailureStartSeven};
            for (ImageView star : stars) {
                star.setImageResource(R.mipmap.icon_shibaixingxing);
            }
            tvFailureBarrierResultMsg.setText("闯关失败，答对" + nonNull(result.getRightAndTotalCount()) + "题，再接再厉！");
            tvFailureBarrierExp.setText("经验");
            tvFailureGetBarrierExp.setText("+" + result.getExp());
            tvGoOnPlay.setVisibility(View.GONE);
            tvGoRestartPlay.setText("重新挑战");
        }
    }

    /**
     * Swaps null for an empty string so missing counts or power do not appear as "null" in the
     * text.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Integer division truncates, so "12999" gives "12". Null or non-numeric input makes parseLong
     * throw NumberFormatException, which yields "0".
     */
    private static String seconds(String millis) {
        try {
            return String.valueOf(Long.parseLong(millis) / 1000);
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    @Override
    @OnClick({R.id.btn_next, R.id.btn_again, R.id.iv_close_dialog})
    public void onClick(View view) {
        // Each button maps to one "success" value; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_next:
                back("next");
                break;
            case R.id.btn_again:
                back("again");
                break;
            case R.id.iv_close_dialog:
                back("close");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back("close");
    }

    private void back(String success) {
        setResult(RESULT_OK, new Intent().putExtra("success", success));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; until this
        // runs the fields are null.
        ButterKnife.bind(this);
    }
}
