// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.mycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the Activity_Setting layout. Eleven views are stored in activity fields and eleven views
 * send clicks to onClick, but the two sets differ: tvBarTitle, btnSettingUpdate, tvVersion and
 * tvCacheSize are stored without listeners. btn_back, btn_setting_feedback, btn_logout and
 * btn_logout_cancle get listeners without fields. Every listener calls the same onClick with the
 * tapped view. unbind sets the eleven fields to null, removes the eleven listeners, and allows
 * only one call.
 */
public class Activity_Setting_ViewBinding<T extends Activity_Setting> implements Unbinder {
  /**
   * Null only after unbind finishes; unbind uses that to reject repeated calls.
   */
  protected T target;

  /**
   * The eleven private View fields match the eleven listeners one for one, so unbind can remove
   * each listener without looking the view up again.
   */
  private View view2131165561;

  private View view2131165566;

  private View view2131165562;

  private View view2131165563;

  private View view2131165567;

  private View view2131165570;

  private View view2131165569;

  private View view2131165226;

  private View view2131165568;

  private View view2131165571;

  private View view2131165572;

  @UiThread
  public Activity_Setting_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tvBarTitle is read from the shared tv_title id and only stored, never given a listener.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvBarTitle'", TextView.class);
    // This uses findRequiredView and then castView, because the same View object also receives a
    // listener and is kept in view2131165561.
    view = Utils.findRequiredView(source, R.id.btn_setting_jpush, "field 'btnSettingJpush' and method 'onClick'");
    target.btnSettingJpush = Utils.castView(view, R.id.btn_setting_jpush, "field 'btnSettingJpush'", Button.class);
    view2131165561 = view;
    // Every listener captures the final target parameter. Until unbind removes the listener, the
    // view keeps the activity reachable through it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_law, "field 'btnSettingLaw' and method 'onClick'");
    target.btnSettingLaw = Utils.castView(view, R.id.btn_setting_law, "field 'btnSettingLaw'", Button.class);
    view2131165566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_private, "field 'btnSettingPrivate' and method 'onClick'");
    target.btnSettingPrivate = Utils.castView(view, R.id.btn_setting_private, "field 'btnSettingPrivate'", Button.class);
    view2131165562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clean-cache button follows the same pattern. Any of these required lookups throws
    // IllegalStateException on a missing id, stopping the constructor before the remaining views
    // are bound.
    view = Utils.findRequiredView(source, R.id.btn_setting_clean_cache, "field 'btnSettingCleanCache' and method 'onClick'");
    target.btnSettingCleanCache = Utils.castView(view, R.id.btn_setting_clean_cache, "field 'btnSettingCleanCache'", Button.class);
    view2131165563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_about, "field 'btnSettingAbout' and method 'onClick'");
    target.btnSettingAbout = Utils.castView(view, R.id.btn_setting_about, "field 'btnSettingAbout'", Button.class);
    view2131165567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnSettingUpdate is stored without a listener, so this binding never sends its taps to
    // onClick.
    target.btnSettingUpdate = Utils.findRequiredViewAsType(source, R.id.btn_setting_update, "field 'btnSettingUpdate'", Button.class);
    // Two logout-related ids are bound: btn_setting_logout here, with a field, and btn_logout
    // below, without one. Each has its own listener and its own View field.
    view = Utils.findRequiredView(source, R.id.btn_setting_logout, "field 'btnSettingLogout' and method 'onClick'");
    target.btnSettingLogout = Utils.castView(view, R.id.btn_setting_logout, "field 'btnSettingLogout'", Button.class);
    view2131165570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_score, "field 'btnSettingScore' and method 'onClick'");
    target.btnSettingScore = Utils.castView(view, R.id.btn_setting_score, "field 'btnSettingScore'", Button.class);
    view2131165569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvVersion and tvCacheSize are display-only: they are looked up and cast, with no listener.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // btn_back and the three bindings after it have no activity field, so onClick is the only
    // place the activity sees these views.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The feedback button is clickable but not stored; it is passed to onClick only as the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.btn_setting_feedback, "method 'onClick'");
    view2131165568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_logout is a separate id from btn_setting_logout above, with its own listener; onClick
    // receives whichever view was tapped.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    view2131165571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is spelled btn_logout_cancle, and the lookup must use that spelling. A change on
    // either side fails here with IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_logout_cancle, "method 'onClick'");
    view2131165572 = view;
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
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These eleven lines cover exactly the eleven fields set in the constructor; the four views
    // that have listeners but no fields are not touched here.
    target.tvBarTitle = null;
    target.btnSettingJpush = null;
    target.btnSettingLaw = null;
    target.btnSettingPrivate = null;
    target.btnSettingCleanCache = null;
    target.btnSettingAbout = null;
    target.btnSettingUpdate = null;
    target.btnSettingLogout = null;
    target.btnSettingScore = null;
    target.tvVersion = null;
    target.tvCacheSize = null;

    // Listener removal runs in binding order; each pair only affects its own view, so the order
    // has no effect on the result.
    view2131165561.setOnClickListener(null);
    view2131165561 = null;
    view2131165566.setOnClickListener(null);
    view2131165566 = null;
    view2131165562.setOnClickListener(null);
    view2131165562 = null;
    view2131165563.setOnClickListener(null);
    view2131165563 = null;
    view2131165567.setOnClickListener(null);
    view2131165567 = null;
    view2131165570.setOnClickListener(null);
    view2131165570 = null;
    view2131165569.setOnClickListener(null);
    view2131165569 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165568.setOnClickListener(null);
    view2131165568 = null;
    view2131165571.setOnClickListener(null);
    view2131165571 = null;
    view2131165572.setOnClickListener(null);
    view2131165572 = null;

    // Done last, so the guard rejects every later unbind.
    this.target = null;
  }
}
