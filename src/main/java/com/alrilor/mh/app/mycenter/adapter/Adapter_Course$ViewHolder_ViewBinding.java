/*
 * Copies the course row's views into an Adapter_Course.ViewHolder and clears them again. The
 * constructor looks up each of the eight views in the inflated row by resource id and stores it in
 * the matching holder field. unbind nulls those same fields and then drops the holder reference.
 * Because of that, calling unbind a second time throws instead of doing nothing.
 */
package com.alrilor.mh.app.mycenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Adapter_Course$ViewHolder_ViewBinding<T extends Adapter_Course.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Adapter_Course$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: if the row layout lacks the id, or holds a view of another class,
    // the call throws with the quoted field name in its message.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tv_course_status, "field 'tvCourseStatus'", TextView.class);
    target.llCourseBaseMsg = Utils.findRequiredViewAsType(source, R.id.ll_course_base_msg, "field 'llCourseBaseMsg'", LinearLayout.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvGetTime = Utils.findRequiredViewAsType(source, R.id.tv_get_time, "field 'tvGetTime'", TextView.class);
    target.llCourseDetail = Utils.findRequiredViewAsType(source, R.id.ll_course_detail, "field 'llCourseDetail'", LinearLayout.class);
    target.btnCancelCourse = Utils.findRequiredViewAsType(source, R.id.btn_cancel_course, "field 'btnCancelCourse'", Button.class);
    // This one uses the untyped lookup because the holder declares the divider as a plain View.
    target.viewDividerBottom = Utils.findRequiredView(source, R.id.view_divider_bottom, "field 'viewDividerBottom'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is the only record of whether the views are still bound, and it is null only after an
    // earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCourseName = null;
    target.tvCourseStatus = null;
    target.llCourseBaseMsg = null;
    target.tvCourseTime = null;
    target.tvGetTime = null;
    target.llCourseDetail = null;
    target.btnCancelCourse = null;
    target.viewDividerBottom = null;

    // Cleared last, so the guard above trips on any later unbind call.
    this.target = null;
  }
}
