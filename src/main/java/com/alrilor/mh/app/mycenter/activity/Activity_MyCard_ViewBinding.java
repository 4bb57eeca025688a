/*
 * Fills Activity_MyCard's bound fields from the layout and connects the back button to its
 * onClick, then undoes both in unbind. The activity does not store the back button, so this object
 * keeps it in view2131689812 only to remove the listener later.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

import mh.alrilor.com.widget.CustomListView;

public class Activity_MyCard_ViewBinding<T extends Activity_MyCard> implements Unbinder {
  protected T target;

  private View view2131689812;

  @UiThread
  public Activity_MyCard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clvCardList = Utils.findRequiredViewAsType(source, R.id.clv_card_list, "field 'clvCardList'", CustomListView.class);
    // emptyVIew is declared as a plain View, so no cast is needed.
    target.emptyVIew = Utils.findRequiredView(source, R.id.rl_no_data_view, "field 'emptyVIew'");
    target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
    target.tvDesOne = Utils.findRequiredViewAsType(source, R.id.tv_des_one, "field 'tvDesOne'", TextView.class);
    target.tvDesTwo = Utils.findRequiredViewAsType(source, R.id.tv_des_two, "field 'tvDesTwo'", TextView.class);
    target.tvNetTwo = Utils.findRequiredViewAsType(source, R.id.tv_net_two, "field 'tvNetTwo'", TextView.class);
    target.rlNoNetView = Utils.findRequiredViewAsType(source, R.id.rl_no_net_view, "field 'rlNoNetView'", RelativeLayout.class);
    // Only a click handler is bound here. A missing btn_back still fails at bind time because the
    // lookup is a required one.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131689812 = view;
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.clvCardList = null;
    target.emptyVIew = null;
    target.ivNoDataImg = null;
    target.tvDesOne = null;
    target.tvDesTwo = null;
    target.tvNetTwo = null;
    target.rlNoNetView = null;

    // Detaching the listener removes the view's reference to the anonymous listener, which
    // captures target.
    view2131689812.setOnClickListener(null);
    view2131689812 = null;

    this.target = null;
  }
}
