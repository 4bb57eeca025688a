/*
 * Connects Activity_SosDialog's annotated fields to views in the inflated layout. The constructor
 * looks up each id in source, casts the view to the field's type, and stores it on target. The two
 * clickable views get debounced listeners that forward to target.onClick. Those two views are kept
 * so unbind can detach them later. unbind nulls every field, removes the listeners and drops
 * target, and a second call throws.
 */
package com.alrilor.mh.app.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;
import com.alrilor.mh.widget.LoadingView;

public class Activity_SosDialog_ViewBinding<T extends Activity_SosDialog> implements Unbinder {
  /**
   * Becomes null after unbind. That null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View ivImmSosView;

  private View ivCancelSosNowView;

  @UiThread
  public Activity_SosDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id or wrong type throws, and the quoted description names the
    // field in the message.
    target.tvSosTitle = Utils.findRequiredViewAsType(source, R.id.tv_sos_title, "field 'tvSosTitle'", TextView.class);
    target.lvView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'lvView'", LoadingView.class);
    target.ivCount = Utils.findRequiredViewAsType(source, R.id.iv_count_number, "field 'ivCount'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // Looked up without a cast first, because the plain View is also needed to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_imm_sos, "field 'ivImmSos' and method 'onClick'");
    target.ivImmSos = Utils.castView(view, R.id.iv_imm_sos, "field 'ivImmSos'", LinearLayout.class);
    ivImmSosView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then passes the view to the activity's
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flSosBg = Utils.findRequiredViewAsType(source, R.id.fl_sos_bg, "field 'flSosBg'", FrameLayout.class);
    target.rlSosAnim = Utils.findRequiredViewAsType(source, R.id.rl_sos_anim, "field 'rlSosAnim'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_sos_now, "field 'ivCancelSosNow' and method 'onClick'");
    target.ivCancelSosNow = Utils.castView(view, R.id.iv_cancel_sos_now, "field 'ivCancelSosNow'", ImageView.class);
    ivCancelSosNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMainGif = Utils.findRequiredViewAsType(source, R.id.iv_main_gif, "field 'ivMainGif'", ImageView.class);
    target.rlSosLayout = Utils.findRequiredViewAsType(source, R.id.rl_sos_layout, "field 'rlSosLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails with this exception instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSosTitle = null;
    target.lvView = null;
    target.ivCount = null;
    target.tvText = null;
    target.ivImmSos = null;
    target.flSosBg = null;
    target.rlSosAnim = null;
    target.ivCancelSosNow = null;
    target.ivMainGif = null;
    target.rlSosLayout = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    ivImmSosView.setOnClickListener(null);
    ivImmSosView = null;
    ivCancelSosNowView.setOnClickListener(null);
    ivCancelSosNowView = null;

    this.target = null;
  }
}
