/*
 * Connects the views of one first-aid list row to the matching fields of an
 * Adapter_FirstAid.ViewHolder, and later disconnects them. The constructor looks up six views by
 * id in the row and stores each one in the holder. unbind sets those fields and this binding's own
 * target back to null, and it can run only once.
 */
package com.alrilor.mh.app.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Adapter_FirstAid$ViewHolder_ViewBinding<T extends Adapter_FirstAid.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Adapter_FirstAid$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the row lacks this id or the view has another type,
    // and the quoted field name goes into that error message.
    target.ivAidIcon = Utils.findRequiredViewAsType(source, R.id.iv_aid_icon, "field 'ivAidIcon'", ImageView.class);
    target.tvAidName = Utils.findRequiredViewAsType(source, R.id.tv_aid_name, "field 'tvAidName'", TextView.class);
    target.btnNavigation = Utils.findRequiredViewAsType(source, R.id.btn_navigation, "field 'btnNavigation'", Button.class);
    target.tvAidAddress = Utils.findRequiredViewAsType(source, R.id.tv_aid_address, "field 'tvAidAddress'", TextView.class);
    target.tvAidDes = Utils.findRequiredViewAsType(source, R.id.tv_aid_des, "field 'tvAidDes'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAidIcon = null;
    target.tvAidName = null;
    target.btnNavigation = null;
    target.tvAidAddress = null;
    target.tvAidDes = null;
    target.llItem = null;

    this.target = null;
  }
}
