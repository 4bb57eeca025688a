// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.mycenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import com.alrilor.mh.refreshanddeletelist.pulltorefreshswipemenulistviewsample.PullToRefreshSwipeMenuListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets Fragment_Goods's three view fields from the fragment's layout and clears them again in
 * unbind.
 */
public class Fragment_Goods_ViewBinding<T extends Fragment_Goods> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_Goods_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when source has no view with that id or of that type, and the quoted
    // field name goes into the message, so a layout mismatch fails here at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshSwipeMenuListView.class);
    target.rlNoNetView = Utils.findRequiredViewAsType(source, R.id.rl_no_net_view, "field 'rlNoNetView'", RelativeLayout.class);
    target.tvNetTwo = Utils.findRequiredViewAsType(source, R.id.tv_net_two, "field 'tvNetTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, since a second call finds target already cleared and throws.
    // Nulling the fields stops the fragment from holding on to views after they are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.rlNoNetView = null;
    target.tvNetTwo = null;

    this.target = null;
  }
}
