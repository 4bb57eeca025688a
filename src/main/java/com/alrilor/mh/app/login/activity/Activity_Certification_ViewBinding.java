// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds Activity_Certification's name, id and address inputs, title, right-hand buttons and back
 * button. Clicks from btn_address, btn_done, btn_back, btn_right and fab_sos all reach the one
 * target.onClick, which has to branch on the view id.
 */
public class Activity_Certification_ViewBinding<T extends Activity_Certification> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields mirrors a clickable view and exists only so unbind can clear its
   * listener.
   */
  private View view2131165338;

  private View view2131165340;

  private View view2131165226;

  private View view2131165335;

  private View view2131165238;

  @UiThread
  public Activity_Certification_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is looked up untyped, cast into the
    // target's field where one exists, stored for unbind and given a listener.
    View view;
    // Field bindings throw IllegalStateException if et_name is missing or is not an EditText, so
    // construction stops at the first missing or mistyped view.
    target.mEt_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEt_name'", EditText.class);
    target.mEt_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mEt_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_address, "field 'mBtn_address' and method 'onClick'");
    target.mBtn_address = Utils.castView(view, R.id.btn_address, "field 'mBtn_address'", Button.class);
    view2131165338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'mBtn_done' and method 'onClick'");
    target.mBtn_done = Utils.castView(view, R.id.btn_done, "field 'mBtn_done'", Button.class);
    view2131165340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    view2131165335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // ibRight is bound as a field only and gets no listener, unlike btnRight.
    target.ibRight = Utils.findRequiredViewAsType(source, R.id.ib_right, "field 'ibRight'", ImageButton.class);
    // fab_sos is bound for its click alone: the target has no field for it, so unbind clears only
    // its listener and this holder.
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
    // Calling unbind twice throws, because this.target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEt_name = null;
    target.mEt_id = null;
    target.mBtn_address = null;
    target.mBtn_done = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.etAddress = null;
    target.ibRight = null;

    // Listeners are cleared through the stored views, because the target's fields were nulled
    // above and fab_sos never had a field.
    view2131165338.setOnClickListener(null);
    view2131165338 = null;
    view2131165340.setOnClickListener(null);
    view2131165340 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165335.setOnClickListener(null);
    view2131165335 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;

    // Released last, after the local copy has served every step above.
    this.target = null;
  }
}
