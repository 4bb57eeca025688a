/*
 * Wires the certificate row's ViewHolder fields to the views of an inflated row, and clears them
 * again. ButterKnife.bind in Adapter_MyCer.ViewHolder creates this binding, and the constructor
 * fills all seven fields by resource id. unbind nulls the same seven fields and then drops the
 * target, so each binding can be unbound only once.
 */
package com.alrilor.mh.app.mycenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Adapter_MyCer$ViewHolder_ViewBinding<T extends Adapter_MyCer.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Adapter_MyCer$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.ivCerImageIcon = Utils.findRequiredViewAsType(source, R.id.iv_cer_image_icon, "field 'ivCerImageIcon'", ImageView.class);
    target.tvCerName = Utils.findRequiredViewAsType(source, R.id.tv_cer_name, "field 'tvCerName'", TextView.class);
    target.tvCerDes = Utils.findRequiredViewAsType(source, R.id.tv_cer_des, "field 'tvCerDes'", TextView.class);
    target.tvCerDateline = Utils.findRequiredViewAsType(source, R.id.tv_cer_dateline, "field 'tvCerDateline'", TextView.class);
    target.tvCerNumber = Utils.findRequiredViewAsType(source, R.id.tv_cer_number, "field 'tvCerNumber'", TextView.class);
    target.tvCerCompany = Utils.findRequiredViewAsType(source, R.id.tv_cer_company, "field 'tvCerCompany'", TextView.class);
    target.tvCerGetTime = Utils.findRequiredViewAsType(source, R.id.tv_cer_get_time, "field 'tvCerGetTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCerImageIcon = null;
    target.tvCerName = null;
    target.tvCerDes = null;
    target.tvCerDateline = null;
    target.tvCerNumber = null;
    target.tvCerCompany = null;
    target.tvCerGetTime = null;

    this.target = null;
  }
}
