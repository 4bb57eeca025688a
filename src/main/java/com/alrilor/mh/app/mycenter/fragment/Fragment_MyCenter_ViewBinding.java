/*
 * Binds the lv_mycenter view from source into the target's lvMycenter field as a ParallaxListView.
 * unbind clears that field and drops the target, so a second unbind call throws
 * IllegalStateException.
 */
package com.alrilor.mh.app.mycenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;
import com.alrilor.mh.widget.ParallaxListView;

public class Fragment_MyCenter_ViewBinding<T extends Fragment_MyCenter> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_MyCenter_ViewBinding(T target, View source) {
    this.target = target;

    target.lvMycenter = Utils.findRequiredViewAsType(source, R.id.lv_mycenter, "field 'lvMycenter'", ParallaxListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMycenter = null;

    this.target = null;
  }
}
