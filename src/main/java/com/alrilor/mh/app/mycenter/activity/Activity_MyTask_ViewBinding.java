/*
 * Connects Activity_MyTask to its layout: each annotated field is looked up by id in the source
 * view and assigned to the target. The rules text and the back button also get a
 * DebouncingOnClickListener that forwards clicks to the target's onClick. unbind reverses all of
 * this by nulling the fields, detaching both listeners and dropping the target, so a second call
 * throws.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

import mh.alrilor.com.widget.CustomListView;

public class Activity_MyTask_ViewBinding<T extends Activity_MyTask> implements Unbinder {
  /**
   * Cleared in unbind; a null value here marks the bindings as already released.
   */
  protected T target;

  /**
   * Holds the back button so unbind can detach its click listener.
   */
  private View view2131689812;

  /**
   * Holds the rules text view, which is both a field and a click source, so unbind can detach its
   * listener.
   */
  private View view2131690513;

  @UiThread
  public Activity_MyTask_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched first and cast afterwards because the same instance is needed both as
    // the field value and as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.tv_sos_cancel, "field 'tvSosCancel' and method 'onClick'");
    target.tvSosCancel = Utils.castView(view, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
    view2131690513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clvTaskList = Utils.findRequiredViewAsType(source, R.id.clv_task_list, "field 'clvTaskList'", CustomListView.class);
    target.tvGetEngTitle = Utils.findRequiredViewAsType(source, R.id.tv_get_eng_title, "field 'tvGetEngTitle'", TextView.class);
    target.tvGetEnNumber = Utils.findRequiredViewAsType(source, R.id.tv_get_en_number, "field 'tvGetEnNumber'", TextView.class);
    target.tvGetExpNumber = Utils.findRequiredViewAsType(source, R.id.tv_get_exp_number, "field 'tvGetExpNumber'", TextView.class);
    target.tvGetExpTitle = Utils.findRequiredViewAsType(source, R.id.tv_get_exp_title, "field 'tvGetExpTitle'", TextView.class);
    target.rlTipLayout = Utils.findRequiredViewAsType(source, R.id.rl_tip_layout, "field 'rlTipLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131689812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSosCancel = null;
    target.clvTaskList = null;
    target.tvGetEngTitle = null;
    target.tvGetEnNumber = null;
    target.tvGetExpNumber = null;
    target.tvGetExpTitle = null;
    target.rlTipLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131690513.setOnClickListener(null);
    view2131690513 = null;
    view2131689812.setOnClickListener(null);
    view2131689812 = null;

    this.target = null;
  }
}
