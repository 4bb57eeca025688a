/*
 * Wires the views of Activity_HealthyRecord's layout into the activity's fields and sends clicks
 * on four of them to its onClick. The constructor looks up each view by id under the given root
 * and casts it to the field's type. Clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners. unbind undoes the work: it nulls every field it filled,
 * removes the four listeners and drops the target, after which a second call throws.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;
import com.alrilor.mh.widget.MyGridView;

/**
 * T can be any subclass of Activity_HealthyRecord, and the same bindings apply to it. target stays
 * set from construction until unbind, and unbind uses it as its guard.
 */
public class Activity_HealthyRecord_ViewBinding<T extends Activity_HealthyRecord> implements Unbinder {
  protected T target;

  /**
   * Holds the back button only so unbind can clear its click listener. The other numbered View
   * fields do the same for btn_right, btn_blood and btn_medical_history.
   */
  private View view2131689812;

  private View view2131690517;

  private View view2131689848;

  private View view2131689851;

  @UiThread
  public Activity_HealthyRecord_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when source has no view with this
    // id. A missing required view therefore fails here at bind time, not later as a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131689812 = view;
    // DebouncingOnClickListener drops a click that arrives while another such click is still being
    // handled, so a quick double tap reaches onClick once. All four listeners call the same
    // target.onClick and pass it the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The id and field names differ here: R.id.btn_right fills mBtnSave.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = Utils.castView(view, R.id.btn_right, "field 'mBtnSave'", Button.class);
    view2131690517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ibRight = Utils.findRequiredViewAsType(source, R.id.ib_right, "field 'ibRight'", ImageButton.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_blood, "field 'btnBlood' and method 'onClick'");
    target.btnBlood = Utils.castView(view, R.id.btn_blood, "field 'btnBlood'", Button.class);
    view2131689848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBlood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'mTvBlood'", TextView.class);
    target.mGvBlood = Utils.findRequiredViewAsType(source, R.id.vg_blood, "field 'mGvBlood'", MyGridView.class);
    target.b = Utils.findRequiredViewAsType(source, R.id.b, "field 'b'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_medical_history, "field 'btnMedicalHistory' and method 'onClick'");
    target.btnMedicalHistory = Utils.castView(view, R.id.btn_medical_history, "field 'btnMedicalHistory'", Button.class);
    view2131689851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMedicalHistory = Utils.findRequiredViewAsType(source, R.id.tv_medical_history, "field 'mTvMedicalHistory'", TextView.class);
    target.mGvMedicalHistory = Utils.findRequiredViewAsType(source, R.id.vg_medical_history, "field 'mGvMedicalHistory'", MyGridView.class);
    target.mEtMedicalHistory = Utils.findRequiredViewAsType(source, R.id.et_medical_history, "field 'mEtMedicalHistory'", EditText.class);
    target.mViewMedical = Utils.findRequiredViewAsType(source, R.id.view_medical_history, "field 'mViewMedical'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing gives a clear error instead of a
    // NullPointerException on the view fields, which were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvTitle = null;
    target.mBtnSave = null;
    target.ibRight = null;
    target.mTvTop = null;
    target.btnBlood = null;
    target.mTvBlood = null;
    target.mGvBlood = null;
    target.b = null;
    target.btnMedicalHistory = null;
    target.mTvMedicalHistory = null;
    target.mGvMedicalHistory = null;
    target.mEtMedicalHistory = null;
    target.mViewMedical = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous listener that captures target.
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
    view2131690517.setOnClickListener(null);
    view2131690517 = null;
    view2131689848.setOnClickListener(null);
    view2131689848 = null;
    view2131689851.setOnClickListener(null);
    view2131689851 = null;

    // Cleared last, because this is what the guard above checks.
    this.target = null;
  }
}
