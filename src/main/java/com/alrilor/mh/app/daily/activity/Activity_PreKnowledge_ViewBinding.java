// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.daily.activity;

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
import java.lang.IllegalStateException;
import java.lang.Override;
import mh.alrilor.com.widget.CustomListView;

/**
 * Binds Activity_PreKnowledge's views. The back button, the fab_sos image and the class-type text
 * all send clicks to the single target.onClick, which must tell them apart by view id; the list,
 * the no-network layout and the texts are bound as fields only.
 */
public class Activity_PreKnowledge_ViewBinding<T extends Activity_PreKnowledge> implements Unbinder {
  protected T target;

  /**
   * These three view fields hold the clickable views so unbind can detach their listeners after
   * the target's own fields are already null.
   */
  private View view2131165226;

  private View view2131165238;

  private View view2131165306;

  @UiThread
  public Activity_PreKnowledge_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    // mRefreshListView is cast to CustomListView; a view of another type under rlv_msg_ko makes
    // findRequiredViewAsType throw IllegalStateException during binding.
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.rlv_msg_ko, "field 'mRefreshListView'", CustomListView.class);
    view = Utils.findRequiredView(source, R.id.fab_sos, "field 'fabSos' and method 'onClick'");
    target.fabSos = Utils.castView(view, R.id.fab_sos, "field 'fabSos'", ImageView.class);
    view2131165238 = view;
    // Each clickable view gets its own DebouncingOnClickListener, but the library keeps its enable
    // flag static, so taps on two of these views in the same frame yield one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNetTwo = Utils.findRequiredViewAsType(source, R.id.tv_net_two, "field 'tvNetTwo'", TextView.class);
    target.rlNoNetView = Utils.findRequiredViewAsType(source, R.id.rl_no_net_view, "field 'rlNoNetView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_class_type, "field 'tvClassType' and method 'onClick'");
    target.tvClassType = Utils.castView(view, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
    view2131165306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSosCancel = Utils.findRequiredViewAsType(source, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the steps below clear the target's fields first and the
    // listeners after, and both must finish before target is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvTitle = null;
    target.mRefreshListView = null;
    target.fabSos = null;
    target.tvNetTwo = null;
    target.rlNoNetView = null;
    target.tvClassType = null;
    target.tvSosCancel = null;

    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;
    // Every view stored by the constructor is released here; a new clickable binding needs both a
    // holder field above and a matching pair of lines here, or its listener keeps referencing
    // target.
    view2131165306.setOnClickListener(null);
    view2131165306 = null;

    this.target = null;
  }
}
