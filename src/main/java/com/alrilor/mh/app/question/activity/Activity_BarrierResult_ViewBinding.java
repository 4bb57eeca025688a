/*
 * Connects the result screen's layout to its activity: each required view is looked up by id,
 * cast, and stored in a field of the target. The close control and the "next" and "again" buttons
 * get click listeners that forward to target.onClick, so one method handles all three. unbind
 * nulls every field and removes those three listeners. It must be called only once, after the
 * constructor.
 */
package com.alrilor.mh.app.question.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Activity_BarrierResult_ViewBinding<T extends Activity_BarrierResult> implements Unbinder {
  /**
   * Non-null while bound. unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the listeners it attached here.
   */
  private View viewBtnNext;

  private View viewBtnAgain;

  private View viewIvCloseDialog;

  @UiThread
  public Activity_BarrierResult_ViewBinding(final T target, View source) {
    this.target = target;

    // Seven failure-state images and their containers. The success-state views follow from the msg
    // and exp text fields on.
    target.ivFailureStartOne = Utils.findRequiredViewAsType(source, R.id.iv_failure_start_one, "field 'ivFailureStartOne'", ImageView.class);
    target.ivFailureStartTwo = Utils.findRequiredViewAsType(source, R.id.iv_failure_start_two, "field 'ivFailureStartTwo'", ImageView.class);
    target.ivFailureStartThree = Utils.findRequiredViewAsType(source, R.id.iv_failure_start_three, "field 'ivFailureStartThree'", ImageView.class);
    target.ivFailureStartFour = Utils.findRequiredViewAsType(source, R.id.iv_failure_start_four, "field 'ivFailureStartFour'", ImageView.class);
    target.ivFailureStartFive = Utils.findRequiredViewAsType(source, R.id.iv_failure_start_five, "field 'ivFailureStartFive'", ImageView.class);
    target.ivFailureStartSix = Utils.findRequiredViewAsType(source, R.id.iv_failure_start_six, "field 'ivFailureStartSix'", ImageView.class);
    target.ivFailureStartSeven = Utils.findRequiredViewAsType(source, R.id.iv_failure_start_seven, "field 'ivFailureStartSeven'", ImageView.class);
    target.rlFailureStart = Utils.findRequiredViewAsType(source, R.id.rl_failure_start, "field 'rlFailureStart'", RelativeLayout.class);
    target.tvFailureBarrierResultMsg = Utils.findRequiredViewAsType(source, R.id.tv_failure_barrier_result_msg, "field 'tvFailureBarrierResultMsg'", TextView.class);
    target.tvFailureBarrierExp = Utils.findRequiredViewAsType(source, R.id.tv_failure_barrier_exp, "field 'tvFailureBarrierExp'", TextView.class);
    target.tvFailureGetBarrierExp = Utils.findRequiredViewAsType(source, R.id.tv_failure_get_barrier_exp, "field 'tvFailureGetBarrierExp'", TextView.class);
    target.rlFailureBarrier = Utils.findRequiredViewAsType(source, R.id.rl_failure_barrier, "field 'rlFailureBarrier'", RelativeLayout.class);
    target.tvSuccessBarrierResultMsg = Utils.findRequiredViewAsType(source, R.id.tv_success_barrier_result_msg, "field 'tvSuccessBarrierResultMsg'", TextView.class);
    target.tvSuccessBarrierExp = Utils.findRequiredViewAsType(source, R.id.tv_success_barrier_exp, "field 'tvSuccessBarrierExp'", TextView.class);
    target.tvSuccessGetBarrierExp = Utils.findRequiredViewAsType(source, R.id.tv_success_get_barrier_exp, "field 'tvSuccessGetBarrierExp'", TextView.class);
    target.tvSuccessBarrierEn = Utils.findRequiredViewAsType(source, R.id.tv_success_barrier_en, "field 'tvSuccessBarrierEn'", TextView.class);
    target.tvGetBarrierEn = Utils.findRequiredViewAsType(source, R.id.tv_get_barrier_en, "field 'tvGetBarrierEn'", TextView.class);
    target.rlSuccessBarrier = Utils.findRequiredViewAsType(source, R.id.rl_success_barrier, "field 'rlSuccessBarrier'", RelativeLayout.class);
    target.flBarrierResult = Utils.findRequiredViewAsType(source, R.id.fl_barrier_result, "field 'flBarrierResult'", FrameLayout.class);
    // Looked up once and used both as the field and as the click target, so the field and the
    // listener refer to the same view.
    View view = Utils.findRequiredView(source, R.id.btn_next, "field 'tvGoOnPlay' and method 'onClick'");
    target.tvGoOnPlay = Utils.castView(view, R.id.btn_next, "field 'tvGoOnPlay'", TextView.class);
    viewBtnNext = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been processed, so one tap cannot trigger two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_again, "field 'tvGoRestartPlay' and method 'onClick'");
    target.tvGoRestartPlay = Utils.castView(view, R.id.btn_again, "field 'tvGoRestartPlay'", TextView.class);
    viewBtnAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned. Any listeners they need must be set by the activity itself.
    target.fabSos = Utils.findRequiredViewAsType(source, R.id.fab_sos, "field 'fabSos'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
    target.tvSosCancel = Utils.findRequiredViewAsType(source, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
    target.ibCollection = Utils.findRequiredViewAsType(source, R.id.ib_collection, "field 'ibCollection'", ImageButton.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    target.tvQuestionOutline = Utils.findRequiredViewAsType(source, R.id.tv_question_outline, "field 'tvQuestionOutline'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivMonkeyIconFailure = Utils.findRequiredViewAsType(source, R.id.iv_monkey_icon_failure, "field 'ivMonkeyIconFailure'", ImageView.class);
    target.ivMonkeyIconSuccess = Utils.findRequiredViewAsType(source, R.id.iv_monkey_icon_success, "field 'ivMonkeyIconSuccess'", ImageView.class);
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    // The close control is the third view routed to target.onClick, which must tell the three
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "field 'ivCloseDialog' and method 'onClick'");
    target.ivCloseDialog = Utils.castView(view, R.id.iv_close_dialog, "field 'ivCloseDialog'", ImageView.class);
    viewIvCloseDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Three rating images are bound last. As with all lookups, a missing id stops binding, leaving
    // the remaining fields unset.
    target.ivStarOne = Utils.findRequiredViewAsType(source, R.id.iv_star_one, "field 'ivStarOne'", ImageView.class);
    target.ivStarTwo = Utils.findRequiredViewAsType(source, R.id.iv_star_two, "field 'ivStarTwo'", ImageView.class);
    target.ivStarThree = Utils.findRequiredViewAsType(source, R.id.iv_star_three, "field 'ivStarThree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the activity's views be released while the activity object may
    // still be referenced.
    target.ivFailureStartOne = null;
    target.ivFailureStartTwo = null;
    target.ivFailureStartThree = null;
    target.ivFailureStartFour = null;
    target.ivFailureStartFive = null;
    target.ivFailureStartSix = null;
    target.ivFailureStartSeven = null;
    target.rlFailureStart = null;
    target.tvFailureBarrierResultMsg = null;
    target.tvFailureBarrierExp = null;
    target.tvFailureGetBarrierExp = null;
    target.rlFailureBarrier = null;
    target.tvSuccessBarrierResultMsg = null;
    target.tvSuccessBarrierExp = null;
    target.tvSuccessGetBarrierExp = null;
    target.tvSuccessBarrierEn = null;
    target.tvGetBarrierEn = null;
    target.rlSuccessBarrier = null;
    target.flBarrierResult = null;
    target.tvGoOnPlay = null;
    target.tvGoRestartPlay = null;
    target.fabSos = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvClassType = null;
    target.tvSosCancel = null;
    target.ibCollection = null;
    target.ibShare = null;
    target.tvQuestionOutline = null;
    target.rlContent = null;
    target.ivMonkeyIconFailure = null;
    target.ivMonkeyIconSuccess = null;
    target.rlBtn = null;
    target.ivCloseDialog = null;
    target.ivStarOne = null;
    target.ivStarTwo = null;
    target.ivStarThree = null;

    // Listeners are removed because each holds the target, and a view that outlives the screen
    // would otherwise keep the activity reachable.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnAgain.setOnClickListener(null);
    viewBtnAgain = null;
    viewIvCloseDialog.setOnClickListener(null);
    viewIvCloseDialog = null;

    // Marks the binding as cleared, so any further unbind call hits the check above.
    this.target = null;
  }
}
