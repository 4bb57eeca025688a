// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.question.activity;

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
 * Binds Activity_Barrier's grid and two text fields and routes btn_back taps to its onClick;
 * unbind clears the fields and removes the listener.
 */
public class Activity_Barrier_ViewBinding<T extends Activity_Barrier> implements Unbinder {
  protected T target;

  private View view2131165226;

  @UiThread
  public Activity_Barrier_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.gvBarrier = Utils.findRequiredViewAsType(source, R.id.gv_barrier, "field 'gvBarrier'", GridView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field takes the view whose id is tv_sos_cancel, not one named after the field.
    target.tvEngNow = Utils.findRequiredViewAsType(source, R.id.tv_sos_cancel, "field 'tvEngNow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131165226 = view;
    // A debounced tap is forwarded to target.onClick with the back button as its argument.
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
    // A second unbind throws; after the first, the listener and all three fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvBarrier = null;
    target.tvTitle = null;
    target.tvEngNow = null;

    view2131165226.setOnClickListener(null);
    view2131165226 = null;

    this.target = null;
  }
}
