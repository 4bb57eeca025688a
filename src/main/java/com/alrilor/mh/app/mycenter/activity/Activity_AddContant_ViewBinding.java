// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.mycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties Activity_AddContant's inputs and buttons to its fields. btn_relation, btn_save, btn_back
 * and fab_sos all call the same onClick, which must switch on the view id.
 */
public class Activity_AddContant_ViewBinding<T extends Activity_AddContant> implements Unbinder {
  protected T target;

  /**
   * Four kept views, one per wired listener, so unbind can detach each after the target fields are
   * gone.
   */
  private View view2131165242;

  private View view2131165244;

  private View view2131165226;

  private View view2131165238;

  @UiThread
  public Activity_AddContant_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // btn_relation is a LinearLayout, so the whole row is the click target. castView throws
    // IllegalStateException if the layout puts another view type under that id.
    view = Utils.findRequiredView(source, R.id.btn_relation, "field 'btnRelation' and method 'onClick'");
    target.btnRelation = Utils.castView(view, R.id.btn_relation, "field 'btnRelation'", LinearLayout.class);
    view2131165242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two EditText fields get no listeners here; their text reaches the activity only when it
    // reads them.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    view2131165244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSosCancel is bound without a listener, so taps on it do not reach onClick through this
    // binding.
    target.tvSosCancel = Utils.findRequiredViewAsType(source, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fab_sos has no field on target; view2131165238 is the only reference kept to it.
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
    // Throws if unbind already ran, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears only the eight target fields. The click listeners are removed below through the
    // binding's own references.
    target.tvTitle = null;
    target.mEtName = null;
    target.btnRelation = null;
    target.mEtPhone = null;
    target.mTvRelation = null;
    target.mBtnSave = null;
    target.tvSosCancel = null;
    target.btnBack = null;

    // Each kept view is non-null here because the constructor throws before finishing if any
    // lookup fails.
    view2131165242.setOnClickListener(null);
    view2131165242 = null;
    view2131165244.setOnClickListener(null);
    view2131165244 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;

    // Nulling target last makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
