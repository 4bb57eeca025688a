/*
 * Binds Activity_Collection's view fields by id from a source view and routes taps on the back and
 * SOS buttons to the activity's onClick. unbind then undoes all of it. Every lookup is required,
 * so a missing id or a wrong view type fails in the constructor with the quoted field name in the
 * error message.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

import mh.alrilor.com.widget.SwipMenuListView;

public class Activity_Collection_ViewBinding<T extends Activity_Collection> implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings are already gone.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View btnBackView;

  private View fabSosView;

  @UiThread
  public Activity_Collection_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSosCancel = Utils.findRequiredViewAsType(source, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipMenuListView.class);
    view = Utils.findRequiredView(source, R.id.fab_sos, "field 'fabSos' and method 'onClick'");
    target.fabSos = Utils.castView(view, R.id.fab_sos, "field 'fabSos'", ImageView.class);
    fabSosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // emptyVIew is declared as a plain View, so no cast is needed.
    target.emptyVIew = Utils.findRequiredView(source, R.id.rl_no_data_view, "field 'emptyVIew'");
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvDesOne = Utils.findRequiredViewAsType(source, R.id.tv_des_one, "field 'tvDesOne'", TextView.class);
    target.tvDesTwo = Utils.findRequiredViewAsType(source, R.id.tv_des_two, "field 'tvDesTwo'", TextView.class);
    target.tvNetTwo = Utils.findRequiredViewAsType(source, R.id.tv_net_two, "field 'tvNetTwo'", TextView.class);
    target.rlNoNetView = Utils.findRequiredViewAsType(source, R.id.rl_no_net_view, "field 'rlNoNetView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvTitle = null;
    target.tvSosCancel = null;
    target.listView = null;
    target.fabSos = null;
    target.emptyVIew = null;
    target.ivNoDataImg = null;
    target.tvDesOne = null;
    target.tvDesTwo = null;
    target.tvNetTwo = null;
    target.rlNoNetView = null;

    // Removing the listeners stops the views from holding on to the activity through them.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    fabSosView.setOnClickListener(null);
    fabSosView = null;

    this.target = null;
  }
}
