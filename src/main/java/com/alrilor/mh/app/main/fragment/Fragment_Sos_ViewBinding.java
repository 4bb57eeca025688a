/*
 * Binds Fragment_Sos to its layout for ButterKnife. The constructor looks up each required view in
 * source, casts it and stores it in the fragment's field. For the five clickable ids it also
 * installs a listener that forwards to target.onClick. It keeps its own references to those five
 * views so unbind can detach the listeners, then unbind clears every field and the target, and a
 * second unbind throws.
 */
package com.alrilor.mh.app.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class Fragment_Sos_ViewBinding<T extends Fragment_Sos> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind treats null here as a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from each clickable view.
   */
  private View btnHelpView;

  private View btnHelpOtherView;

  private View btnNowSosView;

  private View llBeginSosView;

  private View llHelpForOtherView;

  @UiThread
  public Fragment_Sos_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTextAnim = Utils.findRequiredViewAsType(source, R.id.tv_text_anim, "field 'tvTextAnim'", TextView.class);
    View view;
    // The description names both the field and the method because this view also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onClick'");
    target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", Button.class);
    btnHelpView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then passes the view
    // to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etGroupid = Utils.findRequiredViewAsType(source, R.id.et_groupid, "field 'etGroupid'", EditText.class);
    target.ivSosIcon = Utils.findRequiredViewAsType(source, R.id.iv_sos_icon, "field 'ivSosIcon'", ImageView.class);
    target.btnRequestHelp = Utils.findRequiredViewAsType(source, R.id.btn_request_help, "field 'btnRequestHelp'", TextView.class);
    target.flSosBg = Utils.findRequiredViewAsType(source, R.id.fl_sos_bg, "field 'flSosBg'", FrameLayout.class);
    target.ivMainGif = Utils.findRequiredViewAsType(source, R.id.iv_main_gif, "field 'ivMainGif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_help_other, "field 'btnHelpOther' and method 'onClick'");
    target.btnHelpOther = Utils.castView(view, R.id.tv_help_other, "field 'btnHelpOther'", TextView.class);
    btnHelpOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'lvView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.btn_now_sos, "field 'btnNowSos' and method 'onClick'");
    target.btnNowSos = Utils.castView(view, R.id.btn_now_sos, "field 'btnNowSos'", Button.class);
    btnNowSosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_begin_sos, "field 'llBeginSos' and method 'onClick'");
    target.llBeginSos = Utils.castView(view, R.id.ll_begin_sos, "field 'llBeginSos'", LinearLayout.class);
    llBeginSosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCancelSos = Utils.findRequiredViewAsType(source, R.id.iv_cancel_sos, "field 'ivCancelSos'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_help_for_other, "field 'llHelpForOther' and method 'onClick'");
    target.llHelpForOther = Utils.castView(view, R.id.ll_help_for_other, "field 'llHelpForOther'", RelativeLayout.class);
    llHelpForOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A subclass overriding unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; Fragment_Sos calls unbind from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field; Fragment_Sos clears its handler before calling unbind so that
    // queued messages never reach these views.
    target.tvTextAnim = null;
    target.btnHelp = null;
    target.etGroupid = null;
    target.ivSosIcon = null;
    target.btnRequestHelp = null;
    target.flSosBg = null;
    target.ivMainGif = null;
    target.btnHelpOther = null;
    target.lvView = null;
    target.btnNowSos = null;
    target.llBeginSos = null;
    target.ivCancelSos = null;
    target.llHelpForOther = null;

    // Removing each listener also drops that listener's reference to target.
    btnHelpView.setOnClickListener(null);
    btnHelpView = null;
    btnHelpOtherView.setOnClickListener(null);
    btnHelpOtherView = null;
    btnNowSosView.setOnClickListener(null);
    btnNowSosView = null;
    llBeginSosView.setOnClickListener(null);
    llBeginSosView = null;
    llHelpForOtherView.setOnClickListener(null);
    llHelpForOtherView = null;

    // Cleared last so that a later unbind hits the check above.
    this.target = null;
  }
}
