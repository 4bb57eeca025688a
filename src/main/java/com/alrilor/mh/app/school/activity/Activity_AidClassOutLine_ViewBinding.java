// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills Activity_AidClassOutLine's grid and message fields from a layout and routes three clicks
 * to its onClick; unbind reverses this once.
 */
public class Activity_AidClassOutLine_ViewBinding<T extends Activity_AidClassOutLine> implements Unbinder {
  /**
   * Cleared by unbind, which uses its null value to refuse a second call.
   */
  protected T target;

  /**
   * Kept so unbind can remove the content view's listener; the next two cover the close icon and
   * the dialog content.
   */
  private View view2131165253;

  private View view2131165255;

  private View view2131165252;

  @UiThread
  public Activity_AidClassOutLine_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.gvOutline = Utils.findRequiredViewAsType(source, R.id.gv_outline, "field 'gvOutline'", GridView.class);
    target.tvCurrentMsg = Utils.findRequiredViewAsType(source, R.id.tv_current_msg, "field 'tvCurrentMsg'", TextView.class);
    // These three clickable views have no fields; only their kept references point to them.
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onClick'");
    view2131165253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Debounced: a second tap is dropped until the main thread has run again.
      @Override
      public void doClick(View p0) {
        // The same method serves all three views, told apart only by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_outline, "method 'onClick'");
    view2131165255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dialog_content, "method 'onClick'");
    view2131165252 = view;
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
    // A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvOutline = null;
    target.tvCurrentMsg = null;

    // Listeners capture target; clearing them keeps the views from holding the activity.
    view2131165253.setOnClickListener(null);
    view2131165253 = null;
    view2131165255.setOnClickListener(null);
    view2131165255 = null;
    view2131165252.setOnClickListener(null);
    view2131165252 = null;

    this.target = null;
  }
}
