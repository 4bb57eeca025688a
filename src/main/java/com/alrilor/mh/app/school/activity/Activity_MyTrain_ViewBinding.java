/*
 * Wires the views of an Activity_MyTrain into its fields and sends taps on the back button to the
 * activity's onClick through a debouncing listener. unbind undoes each of these assignments. The
 * constructor runs on the UI thread before the fields are used. unbind works once: a second call
 * finds target null and throws.
 */
package com.alrilor.mh.app.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;
import com.flyco.tablayout.SegmentTabLayout;

public class Activity_MyTrain_ViewBinding<T extends Activity_MyTrain> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can remove its click listener before dropping the reference.
   */
  private View view2131689812;

  @UiThread
  public Activity_MyTrain_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.segTab = Utils.findRequiredViewAsType(source, R.id.seg_tab, "field 'segTab'", SegmentTabLayout.class);
    target.flvContainer = Utils.findRequiredViewAsType(source, R.id.flv_container, "field 'flvContainer'", FrameLayout.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.segTab = null;
    target.flvContainer = null;

    view2131689812.setOnClickListener(null);
    view2131689812 = null;

    this.target = null;
  }
}
