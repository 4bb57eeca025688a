// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import com.amap.api.maps.MapView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the Fragment_NewSos map screen: the map view, info-window texts and buttons become target
 * fields, and six views route their clicks to the target's onClick. The constructor runs against
 * the fragment's inflated view. unbind must come once, after it, to null the fields, detach the
 * listeners and clear target. Any fragment code that touches these fields after unbind will find
 * them null.
 */
public class Fragment_NewSos_ViewBinding<T extends Fragment_NewSos> implements Unbinder {
  /**
   * Used by unbind as its "already unbound" marker once nulled.
   */
  protected T target;

  /**
   * Each view field keeps a clicked view so that its listener can be removed in unbind. For
   * ib_sos_location_main, ib_sos_110, ib_sos_120 and btn_navi this is the only reference.
   */
  private View view2131165419;

  private View view2131165580;

  private View view2131165581;

  private View view2131165583;

  private View view2131165582;

  private View view2131165418;

  @UiThread
  public Fragment_NewSos_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // mapView is the AMap MapView in mv_sos_map. A missing or differently typed view throws
    // IllegalStateException naming mapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_sos_map, "field 'mapView'", MapView.class);
    target.tvMarkerName = Utils.findRequiredViewAsType(source, R.id.tv_marker_name, "field 'tvMarkerName'", TextView.class);
    target.tvMarkerDesc = Utils.findRequiredViewAsType(source, R.id.tv_marker_desc, "field 'tvMarkerDesc'", TextView.class);
    // btn_show becomes both the btnShow field and a click source through one lookup.
    view = Utils.findRequiredView(source, R.id.btn_show, "field 'btnShow' and method 'onClick'");
    target.btnShow = Utils.castView(view, R.id.btn_show, "field 'btnShow'", Button.class);
    view2131165419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInfoWindow = Utils.findRequiredViewAsType(source, R.id.ll_info_window, "field 'llInfoWindow'", LinearLayout.class);
    // The same ib_sos_location id that Activity_Sos_Volunteer binds is stored here under
    // ibSosLocation.
    view = Utils.findRequiredView(source, R.id.ib_sos_location, "field 'ibSosLocation' and method 'onClick'");
    target.ibSosLocation = Utils.castView(view, R.id.ib_sos_location, "field 'ibSosLocation'", ImageButton.class);
    view2131165580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only: no target field is assigned for ib_sos_location_main.
    view = Utils.findRequiredView(source, R.id.ib_sos_location_main, "method 'onClick'");
    view2131165581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // btn_navi is click-only here, so the fragment gets no Button field for it.
    view = Utils.findRequiredView(source, R.id.btn_navi, "method 'onClick'");
    view2131165418 = view;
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
    // Throws IllegalStateException on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the fragment drop its view references, including the MapView.
    target.mapView = null;
    target.tvMarkerName = null;
    target.tvMarkerDesc = null;
    target.btnShow = null;
    target.llInfoWindow = null;
    target.ibSosLocation = null;

    // Removing the listeners drops each one's reference to target. It has to happen before the
    // field is set to null.
    view2131165419.setOnClickListener(null);
    view2131165419 = null;
    view2131165580.setOnClickListener(null);
    view2131165580 = null;
    view2131165581.setOnClickListener(null);
    view2131165581 = null;
    view2131165583.setOnClickListener(null);
    view2131165583 = null;
    view2131165582.setOnClickListener(null);
    view2131165582 = null;
    view2131165418.setOnClickListener(null);
    view2131165418 = null;

    this.target = null;
  }
}
