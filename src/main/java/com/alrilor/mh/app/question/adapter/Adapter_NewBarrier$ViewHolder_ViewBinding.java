/*
 * Binds the views of one barrier grid cell from an inflated item layout onto the holder's fields,
 * and clears them again on unbind. The constructor looks up each id in source and stores the
 * result on target. unbind nulls the same sixteen fields and then drops the target, so each
 * binding can be unbound once only.
 */
package com.alrilor.mh.app.question.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

/**
 * Holds the holder until unbind so its fields can be cleared; T fixes which holder type the
 * lookups are assigned to.
 */
public class Adapter_NewBarrier$ViewHolder_ViewBinding<T extends Adapter_NewBarrier.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Adapter_NewBarrier$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source, naming the quoted field in the
    // message, so a layout lacking any of these views fails at bind time rather than later at
    // first use.
    target.viewLeftOne = Utils.findRequiredView(source, R.id.view_left_one, "field 'viewLeftOne'");
    target.viewLeftTwo = Utils.findRequiredView(source, R.id.view_left_two, "field 'viewLeftTwo'");
    target.viewRightOne = Utils.findRequiredView(source, R.id.view_right_one, "field 'viewRightOne'");
    target.viewRightTwo = Utils.findRequiredView(source, R.id.view_right_two, "field 'viewRightTwo'");
    target.viewDownOne = Utils.findRequiredView(source, R.id.view_down_one, "field 'viewDownOne'");
    // This id is spelled with a capital T (view_down_Two) and must match the layout's id exactly.
    target.viewDownTwo = Utils.findRequiredView(source, R.id.view_down_Two, "field 'viewDownTwo'");
    target.viewUpTwo = Utils.findRequiredView(source, R.id.view_up_two, "field 'viewUpTwo'");
    target.viewUpOne = Utils.findRequiredView(source, R.id.view_up_one, "field 'viewUpOne'");
    // The AsType lookups also cast the found view to the given class and fail if its type differs.
    target.ivBigIcon = Utils.findRequiredViewAsType(source, R.id.iv_big_icon, "field 'ivBigIcon'", ImageView.class);
    target.tvBarrierNumber = Utils.findRequiredViewAsType(source, R.id.tv_barrier_number, "field 'tvBarrierNumber'", TextView.class);
    target.ivBarrierStarOne = Utils.findRequiredViewAsType(source, R.id.iv_barrier_star_one, "field 'ivBarrierStarOne'", ImageView.class);
    target.ivBarrierStarTwo = Utils.findRequiredViewAsType(source, R.id.iv_barrier_star_two, "field 'ivBarrierStarTwo'", ImageView.class);
    target.ivBarrierStarThree = Utils.findRequiredViewAsType(source, R.id.iv_barrier_star_three, "field 'ivBarrierStarThree'", ImageView.class);
    target.flBeanContent = Utils.findRequiredViewAsType(source, R.id.fl_bean_content, "field 'flBeanContent'", FrameLayout.class);
    target.rlContainerStar = Utils.findRequiredViewAsType(source, R.id.rl_container_star, "field 'rlContainerStar'", RelativeLayout.class);
    target.getTvBarrierNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_barrier_number2, "field 'getTvBarrierNumber2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewLeftOne = null;
    target.viewLeftTwo = null;
    target.viewRightOne = null;
    target.viewRightTwo = null;
    target.viewDownOne = null;
    target.viewDownTwo = null;
    target.viewUpTwo = null;
    target.viewUpOne = null;
    target.ivBigIcon = null;
    target.tvBarrierNumber = null;
    target.ivBarrierStarOne = null;
    target.ivBarrierStarTwo = null;
    target.ivBarrierStarThree = null;
    target.flBeanContent = null;
    target.rlContainerStar = null;
    target.getTvBarrierNumber2 = null;

    // Clearing the reference releases the holder and makes the check above reject any later
    // unbind.
    this.target = null;
  }
}
