/*
 * Finds the share list and the cancel button in the layout, stores the list in the activity and
 * sends cancel clicks to its onClick. unbind nulls the field, removes the listener and clears
 * target, and throws if called twice. A missing id or a wrong view type makes the constructor
 * throw.
 */
package com.alrilor.mh.app.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class ShareListActivity_ViewBinding<T extends ShareListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the cancel listener.
   */
  private View viewBtnShareCancel;

  @UiThread
  public ShareListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvShareList = Utils.findRequiredViewAsType(source, R.id.lv_share_list, "field 'lvShareList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_share_cancel, "method 'onClick'");
    viewBtnShareCancel = view;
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

    target.lvShareList = null;

    viewBtnShareCancel.setOnClickListener(null);
    viewBtnShareCancel = null;

    this.target = null;
  }
}
