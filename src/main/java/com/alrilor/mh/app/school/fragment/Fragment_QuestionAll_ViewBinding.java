/*
 * Fills the seven view fields of a Fragment_QuestionAll from a root view by resource id and clears
 * them again, serving as the Unbinder that the fragment's ButterKnife.bind call returns. The
 * constructor runs on the UI thread after the layout is inflated, and unbind may run only once.
 */
package com.alrilor.mh.app.school.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

import mh.alrilor.com.widget.CustomListView;

public class Fragment_QuestionAll_ViewBinding<T extends Fragment_QuestionAll> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_QuestionAll_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or holds another view type; the
    // description string names the field in that error.
    target.clvList = Utils.findRequiredViewAsType(source, R.id.clv_list, "field 'clvList'", CustomListView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.rl_no_data_view, "field 'llEmpty'", RelativeLayout.class);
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
    // A second unbind finds a null target and throws, so the fragment must unbind exactly once per
    // bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the references to the destroyed view tree; the fragment must not
    // use them afterwards.
    target.clvList = null;
    target.llEmpty = null;
    target.ivNoDataImg = null;
    target.tvDesOne = null;
    target.tvDesTwo = null;
    target.tvNetTwo = null;
    target.rlNoNetView = null;

    this.target = null;
  }
}
