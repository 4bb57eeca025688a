/*
 * Connects Fragment_Train to its inflated layout: the constructor looks up each required view by
 * id, assigns it to the fragment's fields and gives three buttons a DebouncingOnClickListener that
 * forwards to target.onClick. The three clickable views are kept so unbind can detach their
 * listeners. unbind nulls the fragment fields, removes the listeners and clears target; a second
 * call throws IllegalStateException because target is then null.
 */
package com.alrilor.mh.app.school.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

import mh.alrilor.com.widget.CustomListView;

public class Fragment_Train_ViewBinding<T extends Fragment_Train> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  protected T target;

  private View btnNowView;

  private View tvGoToStudyView;

  private View ivCloseTipsView;

  @UiThread
  public Fragment_Train_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from source or the view has the wrong type,
    // naming the quoted field in the message.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", CustomListView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.iv_empty, "field 'viewEmpty'");
    target.llMonkeyTip = Utils.findRequiredViewAsType(source, R.id.ll_monkey_tip, "field 'llMonkeyTip'", LinearLayout.class);
    target.ivTipMonkey = Utils.findRequiredViewAsType(source, R.id.iv_tip_monkey, "field 'ivTipMonkey'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'mWebView'", WebView.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_now, "method 'onClick'");
    btnNowView = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so a quick
    // double tap on a button calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_study, "method 'onClick'");
    tvGoToStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_tips, "method 'onClick'");
    ivCloseTipsView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llContainer = null;
    target.viewEmpty = null;
    target.llMonkeyTip = null;
    target.ivTipMonkey = null;
    target.mWebView = null;
    target.llBottomBtn = null;

    // Listeners are removed before the references are dropped so the views no longer reach the
    // fragment through them.
    btnNowView.setOnClickListener(null);
    btnNowView = null;
    tvGoToStudyView.setOnClickListener(null);
    tvGoToStudyView = null;
    ivCloseTipsView.setOnClickListener(null);
    ivCloseTipsView = null;

    this.target = null;
  }
}
