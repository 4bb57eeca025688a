/*
 * Binds an Activity_FirstAid's views after its layout is inflated and releases them again. The
 * constructor looks up each id in source, casts the view to its field's type and stores it on
 * target. For btn_back, tv_sos_cancel, btn_navi, btn_show and fab_sos it also keeps the view in a
 * private field and installs a debouncing listener that forwards to target.onClick. unbind nulls
 * target's fields, detaches those five listeners and drops target, so it can succeed only once.
 */
package com.alrilor.mh.app.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alrilor.mh.R;

import mh.alrilor.com.widget.CustomListView;

/**
 * Copies views from the inflated layout into the activity's fields and routes five views' clicks
 * to target.onClick; unbind reverses both.
 */
public class Activity_FirstAid_ViewBinding<T extends Activity_FirstAid> implements Unbinder {
  /**
   * Set to null at the end of unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener; this one holds btn_back, and the next four hold
   * tv_sos_cancel, btn_show, btn_navi and fab_sos in that order.
   */
  private View view2131689812;

  private View view2131690513;

  private View view2131690446;

  private View view2131690447;

  private View view2131690016;

  @UiThread
  public Activity_FirstAid_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the quoted description in its message;
    // the found view is then cast, remembered and given a click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131689812 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, and all five
    // clickable views forward to the same target.onClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sos_cancel, "field 'tvSosCancel' and method 'onClick'");
    target.tvSosCancel = Utils.castView(view, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
    view2131690513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_aid_map, "field 'mapView'", MapView.class);
    target.plvAidList = Utils.findRequiredViewAsType(source, R.id.plv_aid_list, "field 'plvAidList'", CustomListView.class);
    target.tvMarkerName = Utils.findRequiredViewAsType(source, R.id.tv_marker_name, "field 'tvMarkerName'", TextView.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.tvMarkerDesc = Utils.findRequiredViewAsType(source, R.id.tv_marker_desc, "field 'tvMarkerDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navi, "field 'btnNavi' and method 'onClick'");
    target.btnNavi = Utils.castView(view, R.id.btn_navi, "field 'btnNavi'", Button.class);
    view2131690447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bigBtn = Utils.findRequiredViewAsType(source, R.id.big_btn, "field 'bigBtn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_show, "field 'btnShow' and method 'onClick'");
    target.btnShow = Utils.castView(view, R.id.btn_show, "field 'btnShow'", Button.class);
    view2131690446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInfoWindow = Utils.findRequiredViewAsType(source, R.id.ll_info_window, "field 'llInfoWindow'", LinearLayout.class);
    target.flMapWindow = Utils.findRequiredViewAsType(source, R.id.fl_map_window, "field 'flMapWindow'", FrameLayout.class);
    // fab_sos is bound only for clicks: target gets no field for it, so unbind clears just its
    // listener.
    view = Utils.findRequiredView(source, R.id.fab_sos, "method 'onClick'");
    view2131690016 = view;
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
    // Stops a second unbind, since this.target was nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvTitle = null;
    target.tvSosCancel = null;
    target.mapView = null;
    target.plvAidList = null;
    target.tvMarkerName = null;
    target.v = null;
    target.tvMarkerDesc = null;
    target.btnNavi = null;
    target.bigBtn = null;
    target.btnShow = null;
    target.llInfoWindow = null;
    target.flMapWindow = null;

    // Removing each listener drops the anonymous class that captured target, so these views no
    // longer keep the activity reachable.
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
    view2131690513.setOnClickListener(null);
    view2131690513 = null;
    view2131690446.setOnClickListener(null);
    view2131690446 = null;
    view2131690447.setOnClickListener(null);
    view2131690447 = null;
    view2131690016.setOnClickListener(null);
    view2131690016 = null;

    this.target = null;
  }
}
