/*
 * Fills the six view fields of an Adapter_MyTrain.ViewHolder from a training-list row by resource
 * id, and clears them in unbind. unbind works only once: it nulls target, so a later call throws
 * IllegalStateException.
 */
package com.alrilor.mh.app.school.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Adapter_MyTrain$ViewHolder_ViewBinding<T extends Adapter_MyTrain.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing from source or the view is of another class, and the
   * error names the field.
   */
  @UiThread
  public Adapter_MyTrain$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivImageImg = Utils.findRequiredViewAsType(source, R.id.iv_image_img, "field 'ivImageImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCourseDes = Utils.findRequiredViewAsType(source, R.id.tv_course_des, "field 'tvCourseDes'", TextView.class);
    target.llCourseDes = Utils.findRequiredViewAsType(source, R.id.ll_course_des, "field 'llCourseDes'", LinearLayout.class);
    target.tvCoutseTime = Utils.findRequiredViewAsType(source, R.id.tv_coutse_time, "field 'tvCoutseTime'", TextView.class);
    target.tvCourseFee = Utils.findRequiredViewAsType(source, R.id.tv_course_fee, "field 'tvCourseFee'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImageImg = null;
    target.tvTitle = null;
    target.tvCourseDes = null;
    target.llCourseDes = null;
    target.tvCoutseTime = null;
    target.tvCourseFee = null;

    // Releases the holder and makes any later unbind call fail.
    this.target = null;
  }
}
