// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of Activity_ComeSosDialog into the activity's fields and routes both buttons to
 * its onClick, which has to tell them apart by view id. unbind undoes every step.
 */
public class Activity_ComeSosDialog_ViewBinding<T extends Activity_ComeSosDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the cancel button's listener. view2131165349 does the same for
   * the ok button.
   */
  private View view2131165348;

  private View view2131165349;

  @UiThread
  public Activity_ComeSosDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type, so a layout change fails at bind time.
    target.ivCryIcon = Utils.findRequiredViewAsType(source, R.id.iv_cry_icon, "field 'ivCryIcon'", ImageView.class);
    target.tvContentDialog = Utils.findRequiredViewAsType(source, R.id.tv_content_dialog, "field 'tvContentDialog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131165348 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the main thread has run
    // again after the last one, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131165349 = view;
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
    // unbind can be called once: target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCryIcon = null;
    target.tvContentDialog = null;
    target.btnCancel = null;
    target.btnOk = null;

    view2131165348.setOnClickListener(null);
    view2131165348 = null;
    view2131165349.setOnClickListener(null);
    view2131165349 = null;

    this.target = null;
  }
}
