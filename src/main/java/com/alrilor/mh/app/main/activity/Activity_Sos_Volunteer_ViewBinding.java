// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the SOS volunteer screen's views to fields of an Activity_Sos_Volunteer and routes eleven
 * views' clicks to its single onClick. The constructor looks up each id in the source view and
 * assigns the target's fields. Click-handling views are also kept in private fields, so that
 * unbind can detach their listeners later. unbind nulls the target's fields, clears every listener
 * and then drops the target, in that order. The constructor runs once; unbind may be called
 * exactly once after it.
 */
public class Activity_Sos_Volunteer_ViewBinding<T extends Activity_Sos_Volunteer> implements Unbinder {
  /**
   * Set by the constructor and cleared only at the end of unbind, so a null value means the
   * bindings are already gone.
   */
  protected T target;

  /**
   * Each view field holds the view that got a click listener, and unbind reads it to remove that
   * listener. For click-only ids such as ib_sos_110, this field is the binding's only reference to
   * the view.
   */
  private View view2131165239;

  private View view2131165226;

  private View view2131165419;

  private View view2131165418;

  private View view2131165580;

  private View view2131165583;

  private View view2131165582;

  private View view2131165600;

  private View view2131165602;

  private View view2131165601;

  private View view2131165581;

  @UiThread
  public Activity_Sos_Volunteer_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view has another type. Any field assigned before the throw stays set on the target.
    target.llBottomSos = Utils.findRequiredViewAsType(source, R.id.ll_bottom_sos, "field 'llBottomSos'", LinearLayout.class);
    target.recordingContainer = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'recordingContainer'", LinearLayout.class);
    // A single lookup serves both the field and the listener. castView then checks the type, and
    // the message names both uses so that a failure points at either one.
    view = Utils.findRequiredView(source, R.id.tv_sos_cancel, "field 'tvSosCancel' and method 'onClick'");
    target.tvSosCancel = Utils.castView(view, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
    view2131165239 = view;
    // Every listener forwards to the same target.onClick, which must tell the sources apart by
    // view id. The debouncing listener drops a click that comes too soon after another, before its
    // reset runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUnreadMsg = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg, "field 'tvUnreadMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLl_sos_waiting = Utils.findRequiredViewAsType(source, R.id.ll_sos_waiting, "field 'mLl_sos_waiting'", RelativeLayout.class);
    target.mLv_msgs = Utils.findRequiredViewAsType(source, R.id.lv_sos_msgs, "field 'mLv_msgs'", ListView.class);
    target.llInfoWindow = Utils.findRequiredViewAsType(source, R.id.ll_info_window, "field 'llInfoWindow'", LinearLayout.class);
    target.tvMarkerName = Utils.findRequiredViewAsType(source, R.id.tv_marker_name, "field 'tvMarkerName'", TextView.class);
    target.tvMarkerDesc = Utils.findRequiredViewAsType(source, R.id.tv_marker_desc, "field 'tvMarkerDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_show, "field 'btnShow' and method 'onClick'");
    target.btnShow = Utils.castView(view, R.id.btn_show, "field 'btnShow'", Button.class);
    view2131165419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navi, "field 'btnNavi' and method 'onClick'");
    target.btnNavi = Utils.castView(view, R.id.btn_navi, "field 'btnNavi'", Button.class);
    view2131165418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_sos_location, "field 'imageButtonBox' and method 'onClick'");
    target.imageButtonBox = Utils.castView(view, R.id.ib_sos_location, "field 'imageButtonBox'", ImageButton.class);
    view2131165580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click. The target gets no field for it, so unbind can reach it only
    // through the private field.
    view = Utils.findRequiredView(source, R.id.ib_sos_110, "method 'onClick'");
    view2131165583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_sos_120, "method 'onClick'");
    view2131165582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rb_bottom_img, rb_bottom_video and rb_bottom_swip each get their own listener, but all of
    // them end in the same onClick.
    view = Utils.findRequiredView(source, R.id.rb_bottom_img, "method 'onClick'");
    view2131165600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_bottom_video, "method 'onClick'");
    view2131165602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_bottom_swip, "method 'onClick'");
    view2131165601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_sos_location_main, "method 'onClick'");
    view2131165581 = view;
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
    // A second unbind fails here and does not reach the fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields keeps the target from holding the view tree after unbind.
    target.llBottomSos = null;
    target.recordingContainer = null;
    target.tvSosCancel = null;
    target.tvTitle = null;
    target.tvUnreadMsg = null;
    target.btnBack = null;
    target.mLl_sos_waiting = null;
    target.mLv_msgs = null;
    target.llInfoWindow = null;
    target.tvMarkerName = null;
    target.tvMarkerDesc = null;
    target.btnShow = null;
    target.btnNavi = null;
    target.imageButtonBox = null;

    // Each listener captures target, so clearing it stops the view from referencing the activity.
    // The call must come before the field is nulled, or it would throw NullPointerException.
    view2131165239.setOnClickListener(null);
    view2131165239 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165419.setOnClickListener(null);
    view2131165419 = null;
    view2131165418.setOnClickListener(null);
    view2131165418 = null;
    view2131165580.setOnClickListener(null);
    view2131165580 = null;
    view2131165583.setOnClickListener(null);
    view2131165583 = null;
    view2131165582.setOnClickListener(null);
    view2131165582 = null;
    view2131165600.setOnClickListener(null);
    view2131165600 = null;
    view2131165602.setOnClickListener(null);
    view2131165602 = null;
    view2131165601.setOnClickListener(null);
    view2131165601 = null;
    view2131165581.setOnClickListener(null);
    view2131165581 = null;

    // Cleared last, so that the null check above only trips after a full unbind.
    this.target = null;
  }
}
