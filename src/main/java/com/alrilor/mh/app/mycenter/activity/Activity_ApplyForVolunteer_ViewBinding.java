// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.mycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties Activity_ApplyForVolunteer's views to its fields. Only btn_bottom_tip, ll_address and
 * btn_back send clicks to its onClick, which must switch on the view id.
 */
public class Activity_ApplyForVolunteer_ViewBinding<T extends Activity_ApplyForVolunteer> implements Unbinder {
  protected T target;

  /**
   * Three kept views, one per wired listener, so unbind can detach each after the target fields
   * are nulled.
   */
  private View view2131165277;

  private View view2131165272;

  private View view2131165226;

  @UiThread
  public Activity_ApplyForVolunteer_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The layout's btn_bottom_tip is stored as mBtn_done; the id and the field name differ.
    view = Utils.findRequiredView(source, R.id.btn_bottom_tip, "field 'mBtn_done' and method 'onClick'");
    target.mBtn_done = Utils.castView(view, R.id.btn_bottom_tip, "field 'mBtn_done'", Button.class);
    view2131165277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mBtn_address is a TextView under tv_address and gets no listener. Taps on the address are
    // routed through ll_address below.
    target.mBtn_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mBtn_address'", TextView.class);
    target.tvTipOne = Utils.findRequiredViewAsType(source, R.id.tv_tip_one, "field 'tvTipOne'", TextView.class);
    target.llTipClick = Utils.findRequiredViewAsType(source, R.id.ll_tip_click, "field 'llTipClick'", LinearLayout.class);
    target.llTipMsg = Utils.findRequiredViewAsType(source, R.id.ll_tip_msg, "field 'llTipMsg'", LinearLayout.class);
    // Only found here; the binding sets no adapter or layout manager on recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // In this binding fabSos gets no listener, unlike the other screens here, so a tap on it does
    // not reach onClick through this code.
    target.fabSos = Utils.findRequiredViewAsType(source, R.id.fab_sos, "field 'fabSos'", ImageView.class);
    target.tvSosCancel = Utils.findRequiredViewAsType(source, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
    // rlBtnBottom, tvRestartApply and rlCommitSuccess are bound without listeners.
    target.rlBtnBottom = Utils.findRequiredViewAsType(source, R.id.rl_btn_bottom, "field 'rlBtnBottom'", RelativeLayout.class);
    target.tvRestartApply = Utils.findRequiredViewAsType(source, R.id.tv_restart_apply, "field 'tvRestartApply'", TextView.class);
    target.rlCommitSuccess = Utils.findRequiredViewAsType(source, R.id.rl_commit_success, "field 'rlCommitSuccess'", RelativeLayout.class);
    // ll_address has no field on target; view2131165272 is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view2131165272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back has no field on target either, so the description names only the method.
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
    // Throws if unbind already ran, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fifteen fields are cleared, but only three views have listeners to detach below.
    target.mBtn_done = null;
    target.mBtn_address = null;
    target.tvTipOne = null;
    target.llTipClick = null;
    target.llTipMsg = null;
    target.recyclerView = null;
    target.etName = null;
    target.etIdNumber = null;
    target.etDetailAddress = null;
    target.tvTitle = null;
    target.fabSos = null;
    target.tvSosCancel = null;
    target.rlBtnBottom = null;
    target.tvRestartApply = null;
    target.rlCommitSuccess = null;

    // The kept views are non-null here because the constructor throws before finishing if any
    // lookup fails.
    view2131165277.setOnClickListener(null);
    view2131165277 = null;
    view2131165272.setOnClickListener(null);
    view2131165272 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;

    // Nulling target last makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
