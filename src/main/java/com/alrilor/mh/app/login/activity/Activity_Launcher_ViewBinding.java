/*
 * Connects Activity_Launcher's two @BindView fields to views found by id in a root view, and
 * clears them again on unbind. The constructor does the lookups, and unbind nulls the fields and
 * the target so a second unbind fails fast.
 */
package com.alrilor.mh.app.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Activity_Launcher_ViewBinding<T extends Activity_Launcher> implements Unbinder {
  protected T target;

  @UiThread
  public Activity_Launcher_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another view type, and the
    // quoted field name appears in that error.
    target.ivLauncherLogo = Utils.findRequiredViewAsType(source, R.id.iv_launcher_logo, "field 'ivLauncherLogo'", ImageView.class);
    target.rlLaunchder = Utils.findRequiredViewAsType(source, R.id.rl_launchder, "field 'rlLaunchder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLauncherLogo = null;
    target.rlLaunchder = null;

    this.target = null;
  }
}
