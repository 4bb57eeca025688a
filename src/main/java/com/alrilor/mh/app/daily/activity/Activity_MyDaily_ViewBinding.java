// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.daily.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds Activity_MyDaily's back button, title and fragment container from the source view, and
 * sends back-button clicks to its onClick; unbind undoes all of it, once.
 */
public class Activity_MyDaily_ViewBinding<T extends Activity_MyDaily> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back button's listener, since unbind nulls target.btnBack
   * before that step.
   */
  private View view2131165226;

  @UiThread
  public Activity_MyDaily_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the layout
    // lacks this id, so a missing view fails during binding rather than later as a null.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131165226 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because this.target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvTitle = null;
    target.fragmentContainer = null;

    // Removing the listener ends the anonymous class's hold on target, so the view no longer keeps
    // the activity reachable.
    view2131165226.setOnClickListener(null);
    view2131165226 = null;

    this.target = null;
  }
}
