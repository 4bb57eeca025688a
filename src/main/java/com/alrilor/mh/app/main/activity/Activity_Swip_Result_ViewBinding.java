// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the Activity_Swip_Result layout to the target's fields and sends six views' clicks to its
 * onClick. The web view, tip, bottom-bar and empty-state views become fields. btn_now and btn are
 * both fields and click sources, while tv_go_to_study, iv_close_tips, btn_back and fab_sos are
 * click sources only. unbind reverses all of this once and then marks itself done by nulling
 * target.
 */
public class Activity_Swip_Result_ViewBinding<T extends Activity_Swip_Result> implements Unbinder {
  /**
   * Null only after unbind has run, which is what the guard in unbind tests.
   */
  protected T target;

  /**
   * These view fields exist so that unbind can remove each listener. Four of them are the only
   * reference to views the target has no field for.
   */
  private View view2131165622;

  private View view2131165621;

  private View view2131165285;

  private View view2131165286;

  private View view2131165226;

  private View view2131165238;

  @UiThread
  public Activity_Swip_Result_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming mWebView if webview_content is absent or not a WebView,
    // and the rest of the constructor is then skipped.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'mWebView'", WebView.class);
    // btn_now becomes both the btnNow field and a click source. The description string names both
    // uses for any error.
    view = Utils.findRequiredView(source, R.id.btn_now, "field 'btnNow' and method 'onClick'");
    target.btnNow = Utils.castView(view, R.id.btn_now, "field 'btnNow'", Button.class);
    view2131165622 = view;
    // All six listeners call the same onClick, so the target must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMonkeyTip = Utils.findRequiredViewAsType(source, R.id.ll_monkey_tip, "field 'llMonkeyTip'", LinearLayout.class);
    target.ivTipMonkey = Utils.findRequiredViewAsType(source, R.id.iv_tip_monkey, "field 'ivTipMonkey'", ImageView.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llEmptyDate = Utils.findRequiredViewAsType(source, R.id.ll_empty_date, "field 'llEmptyDate'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131165621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_go_to_study is a click source only, so no target field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_go_to_study, "method 'onClick'");
    view2131165285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_tips, "method 'onClick'");
    view2131165286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fab_sos is the last required id. A layout missing it still leaves all the earlier fields set
    // on the target when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.fab_sos, "method 'onClick'");
    view2131165238 = view;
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
    // Calling unbind twice throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.btnNow = null;
    target.llMonkeyTip = null;
    target.ivTipMonkey = null;
    target.llBottomBtn = null;
    target.tvTitle = null;
    target.llEmptyDate = null;
    target.iv = null;
    target.tv = null;
    target.btn = null;

    // Clearing each listener removes its captured target reference. This has to happen before the
    // holding field is nulled.
    view2131165622.setOnClickListener(null);
    view2131165622 = null;
    view2131165621.setOnClickListener(null);
    view2131165621 = null;
    view2131165285.setOnClickListener(null);
    view2131165285 = null;
    view2131165286.setOnClickListener(null);
    view2131165286 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;

    // Done last, so that the guard above reflects a finished unbind.
    this.target = null;
  }
}
