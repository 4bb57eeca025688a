/*
 * Butter Knife binding that fills the seven @BindView fields of Fragment_Sos_Record from a view
 * tree and later nulls them. The constructor looks up each view by id, checks its type and stores
 * it on the target. unbind clears those fields and drops the target, so a second call throws.
 */
package com.alrilor.mh.app.mycenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;
import com.alrilor.mh.refreshanddeletelist.pulltorefreshswipemenulistviewsample.PullToRefreshSwipeMenuListView;

/**
 * Butter Knife view binding for {@link Fragment_Sos_Record}.
 */
public class Fragment_Sos_Record_ViewBinding<T extends Fragment_Sos_Record> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_Sos_Record_ViewBinding(T target, View source) {
    this.target = target;

      // Butter Knife's findRequired lookups throw if the id is missing from source or has another
      // type, and the string names the field in that error.
      target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", PullToRefreshSwipeMenuListView.class);
      target.llEmpty = Utils.findRequiredView(source, R.id.rl_no_data_view, "field 'llEmpty'");
      target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img,"field 'ivNoDataImg'", ImageView.class);
      target.tvDesOne = Utils.findRequiredViewAsType(source, R.id.tv_des_one,"field 'tvDesOne'", TextView.class);
      target.tvDesTwo = Utils.findRequiredViewAsType(source, R.id.tv_des_two,"field 'tvDesTwo'", TextView.class);
      target.tvNetTwo = Utils.findRequiredViewAsType(source, R.id.tv_net_two,"field 'tvNetTwo'", TextView.class);
      target.rlNoNetView = Utils.findRequiredViewAsType(source, R.id.rl_no_net_view,"field 'rlNoNetView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so unbinding twice fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.llEmpty = null;
    target.ivNoDataImg = null;
    target.tvDesOne = null;
    target.tvDesTwo = null;
    target.tvNetTwo = null;
    target.rlNoNetView = null;
    
    // Dropping the target makes this binding refuse later unbind calls and no longer hold the
    // fragment.
    this.target = null;
  }
}
