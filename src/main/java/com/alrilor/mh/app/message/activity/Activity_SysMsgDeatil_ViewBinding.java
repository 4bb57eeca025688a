/*
 * Finds the four text views of Activity_SysMsgDeatil by id and stores them in its fields, and
 * routes back-button clicks to its onClick. unbind clears the fields and detaches the listener,
 * then nulls target so it can run only once.
 */
package com.alrilor.mh.app.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Activity_SysMsgDeatil_ViewBinding<T extends Activity_SysMsgDeatil> implements Unbinder {
  protected T target;

  /**
   * The only reference to the back button, since the activity has no field for it; unbind needs it
   * to remove the listener.
   */
  private View viewBtnBack;

  @UiThread
  public Activity_SysMsgDeatil_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSysMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_sys_msg_title, "field 'tvSysMsgTitle'", TextView.class);
    target.tvSysMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_sys_msg_time, "field 'tvSysMsgTime'", TextView.class);
    target.tvSysMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_sys_msg_content, "field 'tvSysMsgContent'", TextView.class);
    // The description names only the method, as btn_back is needed for onClick but not stored on
    // target. A missing view throws IllegalStateException.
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
    // Throws on a second call, since the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSysMsgTitle = null;
    target.tvSysMsgTime = null;
    target.tvSysMsgContent = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    this.target = null;
  }
}
