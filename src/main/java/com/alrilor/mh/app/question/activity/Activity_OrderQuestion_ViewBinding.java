// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.question.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import mh.alrilor.com.widget.ReadViewPager;

/**
 * Fills Activity_OrderQuestion's fields from a layout and sends three clicks to its onClick;
 * unbind releases them and may run only once.
 */
public class Activity_OrderQuestion_ViewBinding<T extends Activity_OrderQuestion> implements Unbinder {
  /**
   * Nulled at the end of unbind; its null value is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept so unbind can detach the outline view's listener; the two fields below do the same for
   * back and submit.
   */
  private View view2131165307;

  private View view2131165226;

  private View view2131165542;

  @UiThread
  public Activity_OrderQuestion_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flQuestionContent = Utils.findRequiredViewAsType(source, R.id.fl_question_content, "field 'flQuestionContent'", FrameLayout.class);
    // The outline view is both a field and a click source, so it is fetched untyped and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_question_outline, "field 'tvQuestionOutline' and method 'onClick'");
    target.tvQuestionOutline = Utils.castView(view, R.id.tv_question_outline, "field 'tvQuestionOutline'", TextView.class);
    view2131165307 = view;
    // Debounced, so a repeat tap is ignored until the main thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call this one method with the clicked view.
        target.onClick(p0);
      }
    });
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.vpQuestionContainer = Utils.findRequiredViewAsType(source, R.id.vp_question_container, "field 'vpQuestionContainer'", ReadViewPager.class);
    // Back and submit have no fields; they are reachable only through their kept views.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_submit, "method 'onClick'");
    view2131165542 = view;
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
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.flQuestionContent = null;
    target.tvQuestionOutline = null;
    target.viewEmpty = null;
    target.vpQuestionContainer = null;

    // Listeners capture target, so they are removed before the kept views are dropped.
    view2131165307.setOnClickListener(null);
    view2131165307 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165542.setOnClickListener(null);
    view2131165542 = null;

    // Last step; marks the binding released.
    this.target = null;
  }
}
