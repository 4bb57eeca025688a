// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.question.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import mh.alrilor.com.widget.ReadViewPager;

/**
 * Fills Activity_Exam's view fields from a layout and sends five clicks to its onClick; the
 * constructor does every lookup and unbind undoes it exactly once.
 */
public class Activity_Exam_ViewBinding<T extends Activity_Exam> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, where its null value marks the
   * binding as already released.
   */
  protected T target;

  /**
   * Keeps the previous-question view so unbind can reach it and remove its listener; the other
   * view fields below serve the same purpose for their buttons.
   */
  private View view2131165372;

  private View view2131165373;

  private View view2131165230;

  private View view2131165226;

  private View view2131165238;

  @UiThread
  public Activity_Exam_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.vpQuestionContainer = Utils.findRequiredViewAsType(source, R.id.vp_question_container, "field 'vpQuestionContainer'", ReadViewPager.class);
    target.tvDescTime = Utils.findRequiredViewAsType(source, R.id.tv_desc_time, "field 'tvDescTime'", TextView.class);
    // The untyped view is looked up once, then cast for the field and also kept raw for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_previous_question, "field 'tvPreviousQuestion' and method 'onClick'");
    target.tvPreviousQuestion = Utils.castView(view, R.id.tv_previous_question, "field 'tvPreviousQuestion'", TextView.class);
    view2131165372 = view;
    // A debouncing listener ignores further clicks on any such listener until the main thread has
    // run again, so a fast double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls this same method, so the passed view is the only clue to which
        // button was pressed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_question, "field 'tvNextQuestion' and method 'onClick'");
    target.tvNextQuestion = Utils.castView(view, R.id.tv_next_question, "field 'tvNextQuestion'", TextView.class);
    view2131165373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flQuestionContent = Utils.findRequiredViewAsType(source, R.id.fl_question_content, "field 'flQuestionContent'", FrameLayout.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    view2131165230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has no field on the activity; only the listener and the kept view refer to it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_sos, "method 'onClick'");
    view2131165238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed bind left target null, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references keeps the activity from holding views after unbind.
    target.viewEmpty = null;
    target.vpQuestionContainer = null;
    target.tvDescTime = null;
    target.tvPreviousQuestion = null;
    target.tvNextQuestion = null;
    target.flQuestionContent = null;
    target.llBottomBtn = null;
    target.tvTitle = null;
    target.ibShare = null;

    // Each listener captures target, so the listener is cleared before the kept view is dropped,
    // letting views no longer reach the activity.
    view2131165372.setOnClickListener(null);
    view2131165372 = null;
    view2131165373.setOnClickListener(null);
    view2131165373 = null;
    view2131165230.setOnClickListener(null);
    view2131165230 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;

    // Done last, after the local copy has been used, so a later call hits the check above.
    this.target = null;
  }
}
