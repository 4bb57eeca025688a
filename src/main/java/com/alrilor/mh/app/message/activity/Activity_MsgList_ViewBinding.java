// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.message.activity;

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
 * Ties Activity_MsgList's views to its fields and sends back-button clicks to its onClick. unbind
 * undoes the constructor. T lets one binding serve subclasses of Activity_MsgList.
 */
public class Activity_MsgList_ViewBinding<T extends Activity_MsgList> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can still detach its listener after target.btnBack has been
   * set to null.
   */
  private View view2131165226;

  @UiThread
  public Activity_MsgList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the layout has
    // no btn_back. castView throws the same when the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131165226 = view;
    // DebouncingOnClickListener shares one gate across all its instances: after a click it ignores
    // taps on any debounced view until a runnable it posts to the main thread has run. So a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvDesOne = Utils.findRequiredViewAsType(source, R.id.tv_des_one, "field 'tvDesOne'", TextView.class);
    target.tvDesTwo = Utils.findRequiredViewAsType(source, R.id.tv_des_two, "field 'tvDesTwo'", TextView.class);
    // Bound without a cast, so any view type may sit under rl_no_data_view.
    target.emptyVIew = Utils.findRequiredView(source, R.id.rl_no_data_view, "field 'emptyVIew'");
    target.rlNoNetView = Utils.findRequiredViewAsType(source, R.id.rl_no_net_view, "field 'rlNoNetView'", RelativeLayout.class);
    target.tvNetTwo = Utils.findRequiredViewAsType(source, R.id.tv_net_two, "field 'tvNetTwo'", TextView.class);
    target.tvSosCancel = Utils.findRequiredViewAsType(source, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvTitle = null;
    target.listView = null;
    target.ivNoDataImg = null;
    target.tvDesOne = null;
    target.tvDesTwo = null;
    target.emptyVIew = null;
    target.rlNoNetView = null;
    target.tvNetTwo = null;
    target.tvSosCancel = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable.
    view2131165226.setOnClickListener(null);
    view2131165226 = null;

    this.target = null;
  }
}
