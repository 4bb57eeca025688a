/*
 * Fills LawActivity's title and WebView fields from source and routes btn_back clicks to its
 * onClick(View). unbind() reverses this once: it nulls the fields and the click listener, then
 * drops the target.
 */
package com.alrilor.mh.app.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class LawActivity_ViewBinding<T extends LawActivity> implements Unbinder {
  protected T target;

  /**
   * btn_back has no field on the activity, so this reference is what lets unbind() remove its
   * listener.
   */
  private View viewBtnBack;

  @UiThread
  public LawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wvLaw = Utils.findRequiredViewAsType(source, R.id.wv_law, "field 'wvLaw'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    // One click passes, then further clicks are ignored until the main thread runs its next posted
    // task.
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
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.wvLaw = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    this.target = null;
  }
}
