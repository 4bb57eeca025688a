/*
 * Connects Activity_MyHonor's view fields and its onClick handler to the inflated layout. The
 * constructor looks up each id in source, casts it to the field's type, and gives five views a
 * listener that forwards clicks to target.onClick. unbind undoes this by nulling the fields,
 * removing those listeners and dropping target. A second unbind throws.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Activity_MyHonor_ViewBinding<T extends Activity_MyHonor> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it back to null, which is also how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * This view and the four fields after it are kept only so unbind can remove their click
   * listeners.
   */
  private View ivCircleCloseView;

  private View rlHonorDialogView;

  private View btnBackView;

  private View fabSosView;

  private View rlHonorContentView;

  /**
   * Must run on the UI thread; each required lookup throws with the quoted field or method
   * description if its id is absent from source.
   */
  @UiThread
  public Activity_MyHonor_ViewBinding(final T target, View source) {
    this.target = target;

    target.llHonorContainer = Utils.findRequiredViewAsType(source, R.id.ll_honor_container, "field 'llHonorContainer'", LinearLayout.class);
    View view;
    // Views that are both a field and a click target are looked up once, cast for the field, then
    // given the forwarding listener.
    view = Utils.findRequiredView(source, R.id.iv_circle_close, "field 'ivCircleClose' and method 'onClick'");
    target.ivCircleClose = Utils.castView(view, R.id.iv_circle_close, "field 'ivCircleClose'", ImageView.class);
    ivCircleCloseView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPreviousLeft = Utils.findRequiredViewAsType(source, R.id.iv_previous_left, "field 'ivPreviousLeft'", ImageView.class);
    target.ivHonourType = Utils.findRequiredViewAsType(source, R.id.iv_honour_type, "field 'ivHonourType'", ImageView.class);
    target.ivNextRight = Utils.findRequiredViewAsType(source, R.id.iv_next_right, "field 'ivNextRight'", ImageView.class);
    target.llContentDetail = Utils.findRequiredViewAsType(source, R.id.ll_content_detail, "field 'llContentDetail'", LinearLayout.class);
    target.tvHonorName = Utils.findRequiredViewAsType(source, R.id.tv_honor_name, "field 'tvHonorName'", TextView.class);
    target.tvCountReason = Utils.findRequiredViewAsType(source, R.id.tv_count_reason, "field 'tvCountReason'", TextView.class);
    target.llGetReason = Utils.findRequiredViewAsType(source, R.id.ll_get_reason, "field 'llGetReason'", LinearLayout.class);
    target.tvGetTime = Utils.findRequiredViewAsType(source, R.id.tv_get_time, "field 'tvGetTime'", TextView.class);
    target.llGetTime = Utils.findRequiredViewAsType(source, R.id.ll_get_time, "field 'llGetTime'", LinearLayout.class);
    target.btnWareNow = Utils.findRequiredViewAsType(source, R.id.btn_ware_now, "field 'btnWareNow'", Button.class);
    view = Utils.findRequiredView(source, R.id.rl_honor_dialog, "field 'rlHonorDialog' and method 'onClick'");
    target.rlHonorDialog = Utils.castView(view, R.id.rl_honor_dialog, "field 'rlHonorDialog'", RelativeLayout.class);
    rlHonorDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSosCancel = Utils.findRequiredViewAsType(source, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvGetProcess = Utils.findRequiredViewAsType(source, R.id.tv_get_process, "field 'tvGetProcess'", TextView.class);
    // btn_back, fab_sos and rl_honor_content have no field and only receive a click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_sos, "method 'onClick'");
    fabSosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_honor_content, "method 'onClick'");
    rlHonorContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llHonorContainer = null;
    target.ivCircleClose = null;
    target.ivPreviousLeft = null;
    target.ivHonourType = null;
    target.ivNextRight = null;
    target.llContentDetail = null;
    target.tvHonorName = null;
    target.tvCountReason = null;
    target.llGetReason = null;
    target.tvGetTime = null;
    target.llGetTime = null;
    target.btnWareNow = null;
    target.rlHonorDialog = null;
    target.tvTitle = null;
    target.tvSosCancel = null;
    target.rlContent = null;
    target.tvGetProcess = null;

    // Removing the listeners stops later clicks from reaching the activity after unbinding.
    ivCircleCloseView.setOnClickListener(null);
    ivCircleCloseView = null;
    rlHonorDialogView.setOnClickListener(null);
    rlHonorDialogView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    fabSosView.setOnClickListener(null);
    fabSosView = null;
    rlHonorContentView.setOnClickListener(null);
    rlHonorContentView = null;

    this.target = null;
  }
}
