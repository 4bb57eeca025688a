/*
 * Fills StartNaviActivity's title and distance text views from the layout and routes the back
 * button to its onClick, which closes the screen. The map view is not bound here. unbind clears
 * both fields, the listener and then target, so a second call throws.
 */
package com.alrilor.mh.app.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class StartNaviActivity_ViewBinding<T extends StartNaviActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back listener.
   */
  private View viewBtnBack;

  @UiThread
  public StartNaviActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNaviDistance = Utils.findRequiredViewAsType(source, R.id.tv_navi_distance, "field 'tvNaviDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvNaviDistance = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    this.target = null;
  }
}
