/*
 * Connects Activity_Login to its layout. The constructor looks up the title, the two inputs and
 * the login button into the activity's fields, and puts a debouncing listener that calls the
 * activity's onClick on the login, back, register and forget views. unbind may run once; it nulls
 * those fields, detaches the four listeners and drops the activity.
 */
package com.alrilor.mh.app.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Activity_Login_ViewBinding<T extends Activity_Login> implements Unbinder {
  protected T target;

  /**
   * Four views are kept for unbind; three of them have no field in the activity, so these holders
   * are the only references to them.
   */
  private View viewBtnLogin;

  private View viewBtnBack;

  private View viewTvLoginRegister;

  private View viewTvLoginForget;

  @UiThread
  public Activity_Login_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back, tv_login_register and tv_login_forget are looked up for clicks only; a missing one
    // still fails binding with IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onClick'");
    viewTvLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
    viewTvLoginForget = view;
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
    // Throws on a second call, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etLoginPhone = null;
    target.etLoginPwd = null;
    target.btnLogin = null;

    // Each listener holds the activity through its captured target, so clearing the listeners
    // stops the views from reaching it.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvLoginRegister.setOnClickListener(null);
    viewTvLoginRegister = null;
    viewTvLoginForget.setOnClickListener(null);
    viewTvLoginForget = null;

    this.target = null;
  }
}
