// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import mh.alrilor.com.widget.CustomListView;

/**
 * Fills Activity_AidClass's list, no-network panel, text and title fields and routes back and sos
 * clicks to its onClick; unbind reverses this once.
 */
public class Activity_AidClass_ViewBinding<T extends Activity_AidClass> implements Unbinder {
  /**
   * Nulled last in unbind; null means already released.
   */
  protected T target;

  /**
   * Kept for back so unbind can remove its listener; the next field does the same for sos.
   */
  private View view2131165226;

  private View view2131165238;

  @UiThread
  public Activity_AidClass_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each typed lookup also checks the view's class, so a layout change of widget type fails
    // here.
    target.clcClassList = Utils.findRequiredViewAsType(source, R.id.clc_class_list, "field 'clcClassList'", CustomListView.class);
    target.rlNoNetView = Utils.findRequiredViewAsType(source, R.id.rl_no_net_view, "field 'rlNoNetView'", RelativeLayout.class);
    target.tvNetTwo = Utils.findRequiredViewAsType(source, R.id.tv_net_two, "field 'tvNetTwo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Back and sos get listeners but no fields.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Debounced, so a quick double tap on either button fires once.
      @Override
      public void doClick(View p0) {
        // Both buttons share this method, which receives the tapped view.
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
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clcClassList = null;
    target.rlNoNetView = null;
    target.tvNetTwo = null;
    target.tvTitle = null;

    // Clearing listeners drops their captured target from the views.
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;

    // Marks the binding released once everything above is done.
    this.target = null;
  }
}
