// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.mycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties Activity_Advice's views to its fields. Back, email, btn_phone_kefu, send and fab_sos clicks
 * all reach one onClick, which must switch on the view id.
 */
public class Activity_Advice_ViewBinding<T extends Activity_Advice> implements Unbinder {
  protected T target;

  /**
   * One kept view per wired listener, so unbind can detach each one after the target fields are
   * gone.
   */
  private View view2131165226;

  private View view2131165247;

  private View view2131165248;

  private View view2131165246;

  private View view2131165238;

  @UiThread
  public Activity_Advice_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails fast: a missing btn_back throws IllegalStateException before any
    // other field is set.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the other buttons here, btnEmail is both a field and a click target, so one lookup
    // serves castView and the listener.
    view = Utils.findRequiredView(source, R.id.btn_email, "field 'btnEmail' and method 'onClick'");
    target.btnEmail = Utils.castView(view, R.id.btn_email, "field 'btnEmail'", Button.class);
    view2131165247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_kefu, "field 'btnPhoneKefu' and method 'onClick'");
    target.btnPhoneKefu = Utils.castView(view, R.id.btn_phone_kefu, "field 'btnPhoneKefu'", Button.class);
    view2131165248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnSendAdvice goes through the same debounced listener, so a quick second tap on it is
    // ignored until the main thread has run the posted runnable.
    view = Utils.findRequiredView(source, R.id.btn_send_advice, "field 'btnSendAdvice' and method 'onClick'");
    target.btnSendAdvice = Utils.castView(view, R.id.btn_send_advice, "field 'btnSendAdvice'", Button.class);
    view2131165246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field is mEt_advice but the layout id is et_content; the two names differ.
    target.mEt_advice = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEt_advice'", EditText.class);
    // Unlike the About and AddContant bindings, here fab_sos is also stored on target as an
    // ImageView. castView throws if the layout holds another type.
    view = Utils.findRequiredView(source, R.id.fab_sos, "field 'fabSos' and method 'onClick'");
    target.fabSos = Utils.castView(view, R.id.fab_sos, "field 'fabSos'", ImageView.class);
    view2131165238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so taps on tvSosCancel do not reach onClick through here.
    target.tvSosCancel = Utils.findRequiredViewAsType(source, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target fields are cleared before the listeners. The listeners are reached through the
    // binding's own fields, which are still set at this point.
    target.btnBack = null;
    target.btnEmail = null;
    target.btnPhoneKefu = null;
    target.btnSendAdvice = null;
    target.tvTitle = null;
    target.mEt_advice = null;
    target.fabSos = null;
    target.tvSosCancel = null;

    // Detaching the listener drops its reference to target, so the view no longer holds the
    // activity.
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165247.setOnClickListener(null);
    view2131165247 = null;
    view2131165248.setOnClickListener(null);
    view2131165248 = null;
    view2131165246.setOnClickListener(null);
    view2131165246 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;

    // Nulling target last makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
