// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.school.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Links Fragment_FirstAidSchool's layout to the fragment. rl_text is also stored in the fragment's
 * rlText field, and six rows send their clicks to the fragment's single onClick, which must tell
 * them apart by the view it receives.
 */
public class Fragment_FirstAidSchool_ViewBinding<T extends Fragment_FirstAidSchool> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one clicked view so that unbind can remove its listener later.
   */
  private View view2131165681;

  private View view2131165679;

  private View view2131165680;

  private View view2131165682;

  private View view2131165683;

  private View view2131165684;

  @UiThread
  public Fragment_FirstAidSchool_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If rl_text is missing from the layout, findRequiredView throws, and the quoted description
    // appears only in that error message.
    view = Utils.findRequiredView(source, R.id.rl_text, "field 'rlText' and method 'onClick'");
    target.rlText = Utils.castView(view, R.id.rl_text, "field 'rlText'", RelativeLayout.class);
    view2131165681 = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted on the main
    // thread, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks get no field in the fragment; rlText is the only one stored.
    view = Utils.findRequiredView(source, R.id.rl_study, "method 'onClick'");
    view2131165679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ask, "method 'onClick'");
    view2131165680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_barrier, "method 'onClick'");
    view2131165682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exam, "method 'onClick'");
    view2131165683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enlist, "method 'onClick'");
    view2131165684 = view;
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
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once unbind has run, rlText is null and the rows no longer reach onClick, so the fragment
    // must not touch rlText after unbinding.
    target.rlText = null;

    view2131165681.setOnClickListener(null);
    view2131165681 = null;
    view2131165679.setOnClickListener(null);
    view2131165679 = null;
    view2131165680.setOnClickListener(null);
    view2131165680 = null;
    view2131165682.setOnClickListener(null);
    view2131165682 = null;
    view2131165683.setOnClickListener(null);
    view2131165683 = null;
    view2131165684.setOnClickListener(null);
    view2131165684 = null;

    this.target = null;
  }
}
