// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import com.flyco.tablayout.CommonTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills Activity_MoreQuestion's title, share button and tab bar fields and routes share, back and
 * sos clicks to its onClick; unbind reverses this once.
 */
public class Activity_MoreQuestion_ViewBinding<T extends Activity_MoreQuestion> implements Unbinder {
  /**
   * Nulled at the end of unbind; null marks the binding released.
   */
  protected T target;

  /**
   * Kept for share so unbind can detach its listener; the next two fields cover back and sos.
   */
  private View view2131165230;

  private View view2131165226;

  private View view2131165238;

  @UiThread
  public Activity_MoreQuestion_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Share is both a field and a click source, so it is fetched untyped and cast separately.
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    view2131165230 = view;
    // Debounced: a repeat tap is dropped until the main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One method serves all three buttons, told apart by the view passed in.
        target.onClick(p0);
      }
    });
    // The tab bar is only stored here; no listener is set on it.
    target.ctlTab = Utils.findRequiredViewAsType(source, R.id.ctl_tab, "field 'ctlTab'", CommonTabLayout.class);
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
    // A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ibShare = null;
    target.ctlTab = null;

    // Listeners capture target, so clearing them frees the activity from the views.
    view2131165230.setOnClickListener(null);
    view2131165230 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;

    this.target = null;
  }
}
