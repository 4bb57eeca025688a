/*
 * Binds TipDialogActivity's message text view and sends the OK button's clicks to its onClick,
 * which leads to login. unbind nulls the field, removes the listener and clears target, and throws
 * if called twice. A missing id or a wrong view type makes the constructor throw.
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

public class TipDialogActivity_ViewBinding<T extends TipDialogActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the OK listener.
   */
  private View viewBtnTipDialogOk;

  @UiThread
  public TipDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTipDialogMsg = Utils.findRequiredViewAsType(source, R.id.tv_tip_dialog_msg, "field 'tvTipDialogMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tip_dialog_ok, "method 'onClick'");
    viewBtnTipDialogOk = view;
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

    target.tvTipDialogMsg = null;

    viewBtnTipDialogOk.setOnClickListener(null);
    viewBtnTipDialogOk = null;

    this.target = null;
  }
}
