/*
 * Connects Activity_RegisterThird to its layout. The constructor finds the title, the two password
 * fields and the done button, stores them in the activity's fields, and sends clicks on btn_done
 * and btn_back to the activity's single onClick(View). Each view that gets a listener is also kept
 * here, so unbind() can take the listener off again. unbind() may run only once; it nulls every
 * field it set and then drops the target.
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

public class Activity_RegisterThird_ViewBinding<T extends Activity_RegisterThird> implements Unbinder {
  protected T target;

  /**
   * Holds btn_done so unbind() can clear the listener set on it.
   */
  private View viewBtnDone;

  /**
   * btn_back has no field on the activity, so this is the only reference through which unbind()
   * can remove its listener.
   */
  private View viewBtnBack;

  @UiThread
  public Activity_RegisterThird_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when source lacks the
    // id or the view has another type, so a layout change fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    target.etRegisterPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_again, "field 'etRegisterPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onClick'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    viewBtnDone = view;
    // Debounced: one click passes, then clicks are ignored until the main thread runs its next
    // posted task, so a quick double tap on done reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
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
    // A second unbind() lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etRegisterPwd = null;
    target.etRegisterPwdAgain = null;
    target.btnDone = null;

    // Each anonymous listener holds target, so a view that outlived the activity would keep it
    // reachable if its listener stayed set.
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    this.target = null;
  }
}
