/*
 * Connects a question-list row's ViewHolder to the views of its inflated layout, and later
 * releases them. The constructor looks up each of nine views by resource id and stores it in the
 * matching holder field. unbind then nulls those same fields and drops the target. The constructor
 * runs first, and unbind succeeds only once per instance.
 */
package com.alrilor.mh.app.school.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

import mh.alrilor.com.widget.CircleImageView;

public class Adapter_AskQuestion$ViewHolder_ViewBinding<T extends Adapter_AskQuestion.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled here; it stays set until unbind clears it, and that null is how
   * a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public Adapter_AskQuestion$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the source view tree for the id and casts the view to the given class.
    // The quoted field name is used only in the error ButterKnife raises when the view is absent
    // or of another type.
    target.civAskImg = Utils.findRequiredViewAsType(source, R.id.civ_ask_img, "field 'civAskImg'", CircleImageView.class);
    target.tvAskName = Utils.findRequiredViewAsType(source, R.id.tv_ask_name, "field 'tvAskName'", TextView.class);
    target.llTitleItem = Utils.findRequiredViewAsType(source, R.id.ll_title_item, "field 'llTitleItem'", LinearLayout.class);
    target.tvAdkTitle = Utils.findRequiredViewAsType(source, R.id.tv_adk_title, "field 'tvAdkTitle'", TextView.class);
    target.tvDesOne = Utils.findRequiredViewAsType(source, R.id.tv_des_one, "field 'tvDesOne'", TextView.class);
    target.tvDesThree = Utils.findRequiredViewAsType(source, R.id.tv_des_three, "field 'tvDesThree'", TextView.class);
    target.tvAskResponse = Utils.findRequiredViewAsType(source, R.id.tv_ask_response, "field 'tvAskResponse'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llGoDetail = Utils.findRequiredViewAsType(source, R.id.ll_go_detail, "field 'llGoDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civAskImg = null;
    target.tvAskName = null;
    target.llTitleItem = null;
    target.tvAdkTitle = null;
    target.tvDesOne = null;
    target.tvDesThree = null;
    target.tvAskResponse = null;
    target.tvState = null;
    target.llGoDetail = null;

    // Dropping the reference means this binding no longer keeps the holder reachable.
    this.target = null;
  }
}
