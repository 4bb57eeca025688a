// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.mycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the Activity_Private layout. Two text views are only stored. Three pairs of views,
 * medical, name and none, each join a Button and an ImageButton, and every one of the six is
 * stored and clickable. The back button is stored and clickable, and fab_sos is clickable only.
 * All eight listeners call target.onClick with the tapped view, so one method handles every choice
 * on the screen. unbind sets the nine activity fields to null, removes the eight listeners, and
 * can run only once.
 */
public class Activity_Private_ViewBinding<T extends Activity_Private> implements Unbinder {
  /**
   * Not null from construction until the last line of unbind; null afterwards makes a repeated
   * unbind throw.
   */
  protected T target;

  /**
   * One private View per listener, so unbind can remove listeners without looking views up again;
   * there are eight, while the activity has nine fields, because two are display-only and fab_sos
   * has no field.
   */
  private View view2131165226;

  private View view2131165547;

  private View view2131165548;

  private View view2131165545;

  private View view2131165546;

  private View view2131165549;

  private View view2131165550;

  private View view2131165238;

  @UiThread
  public Activity_Private_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks btn_back, this throws IllegalStateException quoting the text given here,
    // before any later view is bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle and tvSosCancel are display-only: they are looked up and cast but get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing or wrongly typed tv_sos_cancel throws IllegalStateException here, and the views
    // after it are never bound.
    target.tvSosCancel = Utils.findRequiredViewAsType(source, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
    // The field name mBtn_show_medical differs from the id btn_show_medical; the binding goes by
    // the id, and the quoted name appears only in error messages.
    view = Utils.findRequiredView(source, R.id.btn_show_medical, "field 'mBtn_show_medical' and method 'onClick'");
    target.mBtn_show_medical = Utils.castView(view, R.id.btn_show_medical, "field 'mBtn_show_medical'", Button.class);
    view2131165547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ImageButton for the medical choice gets its own listener, so taps on the picture and on
    // the Button both reach onClick, with different views as the argument.
    view = Utils.findRequiredView(source, R.id.ib_show_medical, "field 'mIb_show_medical' and method 'onClick'");
    target.mIb_show_medical = Utils.castView(view, R.id.ib_show_medical, "field 'mIb_show_medical'", ImageButton.class);
    view2131165548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name pair repeats the medical pattern: a Button from btn_show_name, then an ImageButton
    // from ib_show_name.
    view = Utils.findRequiredView(source, R.id.btn_show_name, "field 'mBtn_show_name' and method 'onClick'");
    target.mBtn_show_name = Utils.castView(view, R.id.btn_show_name, "field 'mBtn_show_name'", Button.class);
    view2131165545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_show_name, "field 'mIb_show_name' and method 'onClick'");
    target.mIb_show_name = Utils.castView(view, R.id.ib_show_name, "field 'mIb_show_name'", ImageButton.class);
    view2131165546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The none pair completes the three choices. Each of its two views is bound and given a
    // listener independently, so a missing id on either one fails the whole constructor.
    view = Utils.findRequiredView(source, R.id.btn_show_none, "field 'mBtn_show_none' and method 'onClick'");
    target.mBtn_show_none = Utils.castView(view, R.id.btn_show_none, "field 'mBtn_show_none'", Button.class);
    view2131165549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_show_none, "field 'mIb_show_none' and method 'onClick'");
    target.mIb_show_none = Utils.castView(view, R.id.ib_show_none, "field 'mIb_show_none'", ImageButton.class);
    view2131165550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fab_sos gets no activity field, so it is not touched in the field-clearing part of unbind.
    view = Utils.findRequiredView(source, R.id.fab_sos, "method 'onClick'");
    view2131165238 = view;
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
    // This guard is what limits unbind to one call, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These nine assignments match the nine field bindings in the constructor; a field added there
    // needs a matching line here, or the activity keeps holding that view after unbind.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvSosCancel = null;
    target.mBtn_show_medical = null;
    target.mIb_show_medical = null;
    target.mBtn_show_name = null;
    target.mIb_show_name = null;
    target.mBtn_show_none = null;
    target.mIb_show_none = null;

    // Removing each listener stops the view from holding an anonymous listener that points back at
    // the activity.
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165547.setOnClickListener(null);
    view2131165547 = null;
    view2131165548.setOnClickListener(null);
    view2131165548 = null;
    view2131165545.setOnClickListener(null);
    view2131165545 = null;
    view2131165546.setOnClickListener(null);
    view2131165546 = null;
    view2131165549.setOnClickListener(null);
    view2131165549 = null;
    view2131165550.setOnClickListener(null);
    view2131165550 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;

    // Only after this line does a second unbind throw.
    this.target = null;
  }
}
