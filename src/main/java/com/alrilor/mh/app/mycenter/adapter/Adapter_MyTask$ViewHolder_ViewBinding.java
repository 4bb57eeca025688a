/*
 * Wires the task row's ViewHolder fields to the views of an inflated row, and clears them again.
 * ButterKnife.bind in Adapter_MyTask.ViewHolder creates this binding, and the constructor fills
 * all nine fields by resource id. unbind nulls the same nine fields and then drops the target, so
 * each binding can be unbound only once.
 */
package com.alrilor.mh.app.mycenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Adapter_MyTask$ViewHolder_ViewBinding<T extends Adapter_MyTask.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Adapter_MyTask$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class,
    // so a layout lacking any of these nine ids fails at bind time.
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskDetails = Utils.findRequiredViewAsType(source, R.id.tv_task_details, "field 'tvTaskDetails'", TextView.class);
    target.ivTaskExpIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_exp_icon, "field 'ivTaskExpIcon'", ImageView.class);
    target.tvTaskExp = Utils.findRequiredViewAsType(source, R.id.tv_task_exp, "field 'tvTaskExp'", TextView.class);
    target.ivTaskEnIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_en_icon, "field 'ivTaskEnIcon'", ImageView.class);
    target.tvTaskEn = Utils.findRequiredViewAsType(source, R.id.tv_task_en, "field 'tvTaskEn'", TextView.class);
    // The lookup uses the id tv_task_process_status, while the error text names the field
    // tvTaskProcess.
    target.tvTaskProcess = Utils.findRequiredViewAsType(source, R.id.tv_task_process_status, "field 'tvTaskProcess'", TextView.class);
    target.rlTaskContent = Utils.findRequiredViewAsType(source, R.id.rl_task_content, "field 'rlTaskContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTaskIcon = null;
    target.tvTaskName = null;
    target.tvTaskDetails = null;
    target.ivTaskExpIcon = null;
    target.tvTaskExp = null;
    target.ivTaskEnIcon = null;
    target.tvTaskEn = null;
    target.tvTaskProcess = null;
    target.rlTaskContent = null;

    this.target = null;
  }
}
