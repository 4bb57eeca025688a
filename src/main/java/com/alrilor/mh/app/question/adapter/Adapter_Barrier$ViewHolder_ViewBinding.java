/*
 * Fills the six view fields of an Adapter_Barrier.ViewHolder from an inflated row and clears them
 * again on unbind. The constructor looks up each view by id. unbind sets every field to null, so
 * the holder's views must not be used after unbind.
 */
package com.alrilor.mh.app.question.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Adapter_Barrier$ViewHolder_ViewBinding<T extends Adapter_Barrier.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Adapter_Barrier$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class; the quoted field name is used in that message.
    target.tvBarrierNumber = Utils.findRequiredViewAsType(source, R.id.tv_barrier_number, "field 'tvBarrierNumber'", TextView.class);
    target.tvBarrierLock = Utils.findRequiredViewAsType(source, R.id.tv_barrier_lock, "field 'tvBarrierLock'", ImageView.class);
    target.flLockNumber = Utils.findRequiredViewAsType(source, R.id.fl_lock_number, "field 'flLockNumber'", FrameLayout.class);
    target.ivBarrierStarOne = Utils.findRequiredViewAsType(source, R.id.iv_barrier_star_one, "field 'ivBarrierStarOne'", ImageView.class);
    target.ivBarrierStarTwo = Utils.findRequiredViewAsType(source, R.id.iv_barrier_star_two, "field 'ivBarrierStarTwo'", ImageView.class);
    target.ivBarrierStarThree = Utils.findRequiredViewAsType(source, R.id.iv_barrier_star_three, "field 'ivBarrierStarThree'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version so the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBarrierNumber = null;
    target.tvBarrierLock = null;
    target.flLockNumber = null;
    target.ivBarrierStarOne = null;
    target.ivBarrierStarTwo = null;
    target.ivBarrierStarThree = null;

    this.target = null;
  }
}
