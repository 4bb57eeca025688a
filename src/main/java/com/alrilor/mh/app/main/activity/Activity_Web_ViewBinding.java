// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the Activity_Web layout: a WebView and a title become fields of the target, and fab_sos
 * and btn_back forward their clicks to its onClick. fab_sos is both a field and a click source,
 * while btn_back is a click source only. unbind clears the fields and listeners once and then
 * nulls target.
 */
public class Activity_Web_ViewBinding<T extends Activity_Web> implements Unbinder {
  protected T target;

  private View view2131165238;

  private View view2131165226;

  @UiThread
  public Activity_Web_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The WebView is looked up by we_view. A missing or wrongly typed view throws
    // IllegalStateException naming mWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.we_view, "field 'mWebView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // fab_sos is bound as an ImageView field as well as getting a click listener.
    view = Utils.findRequiredView(source, R.id.fab_sos, "field 'fabSos' and method 'onClick'");
    target.fabSos = Utils.castView(view, R.id.fab_sos, "field 'fabSos'", ImageView.class);
    view2131165238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back has no field on the target, so view2131165226 is its only reference.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131165226 = view;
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
    // A second call throws IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.tvTitle = null;
    target.fabSos = null;

    // The listener is removed before the field is nulled. The order avoids a NullPointerException
    // and drops the captured target.
    view2131165238.setOnClickListener(null);
    view2131165238 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;

    this.target = null;
  }
}
