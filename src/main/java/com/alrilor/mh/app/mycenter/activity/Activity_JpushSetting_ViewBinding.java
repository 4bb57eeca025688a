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
 * Binds the Activity_JpushSetting layout. Three views are only stored, six are stored and also
 * send clicks to onClick, and back and fab_sos send clicks without being stored on the activity.
 * The receive, sound and verbose settings each have an ImageButton and a Button bound from two
 * separate ids. Both halves call the same onClick, which gets the tapped view as its argument.
 * unbind sets the nine activity fields to null, removes all eight listeners, and throws on any
 * later call.
 */
public class Activity_JpushSetting_ViewBinding<T extends Activity_JpushSetting> implements Unbinder {
  /**
   * Set in the constructor and set to null only at the end of unbind; null marks the binding as
   * used up.
   */
  protected T target;

  /**
   * The eight private View fields hold every view that was given a listener, in binding order, so
   * unbind can clear exactly those listeners and no others.
   */
  private View view2131165440;

  private View view2131165439;

  private View view2131165442;

  private View view2131165441;

  private View view2131165444;

  private View view2131165443;

  private View view2131165226;

  private View view2131165238;

  @UiThread
  public Activity_JpushSetting_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ibCollection and ibShare are only stored. No listener is attached here, so taps on them
    // never reach onClick through this binding.
    target.ibCollection = Utils.findRequiredViewAsType(source, R.id.ib_collection, "field 'ibCollection'", ImageButton.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    // The field is named tvBarTitle but reads the tv_title id. If either name changes, the
    // mismatch shows up only at run time, as an IllegalStateException from this line.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvBarTitle'", TextView.class);
    // findRequiredView comes first, not findRequiredViewAsType, because the same View is needed
    // twice: cast into the field, and kept for the listener below.
    view = Utils.findRequiredView(source, R.id.ib_jpush_receive, "field 'ibJpushReceive' and method 'onClick'");
    target.ibJpushReceive = Utils.castView(view, R.id.ib_jpush_receive, "field 'ibJpushReceive'", ImageButton.class);
    view2131165440 = view;
    // Each listener captures the final target parameter, not this.target. It would keep calling
    // the activity even after unbind sets this.target to null, so removing the listeners in unbind
    // is what actually stops it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Button half of the receive pair follows the same pattern. The message string names both
    // the field and the method, so a missing id reports what it was bound for.
    view = Utils.findRequiredView(source, R.id.btn_jpush_receive, "field 'btnJpushReceive' and method 'onClick'");
    target.btnJpushReceive = Utils.castView(view, R.id.btn_jpush_receive, "field 'btnJpushReceive'", Button.class);
    view2131165439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_jpush_sound, "field 'ibJpushSound' and method 'onClick'");
    target.ibJpushSound = Utils.castView(view, R.id.ib_jpush_sound, "field 'ibJpushSound'", ImageButton.class);
    view2131165442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jpush_sound, "field 'btnJpushSound' and method 'onClick'");
    target.btnJpushSound = Utils.castView(view, R.id.btn_jpush_sound, "field 'btnJpushSound'", Button.class);
    view2131165441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_jpush_verbose, "field 'ibJpushVerbose' and method 'onClick'");
    target.ibJpushVerbose = Utils.castView(view, R.id.ib_jpush_verbose, "field 'ibJpushVerbose'", ImageButton.class);
    view2131165444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jpush_verbose, "field 'btnJpushVerbose' and method 'onClick'");
    target.btnJpushVerbose = Utils.castView(view, R.id.btn_jpush_verbose, "field 'btnJpushVerbose'", Button.class);
    view2131165443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like btn_back, fab_sos is reachable from the activity only through onClick's argument.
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
    // A second unbind throws rather than doing nothing, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting these to null lets the activity drop its references to the views, so the activity
    // does not keep the view tree alive after unbind.
    target.ibCollection = null;
    target.ibShare = null;
    target.tvBarTitle = null;
    target.ibJpushReceive = null;
    target.btnJpushReceive = null;
    target.ibJpushSound = null;
    target.btnJpushSound = null;
    target.ibJpushVerbose = null;
    target.btnJpushVerbose = null;

    // Each line touches only its own view, so the order here does not matter; it simply mirrors
    // the binding order.
    view2131165440.setOnClickListener(null);
    view2131165440 = null;
    view2131165439.setOnClickListener(null);
    view2131165439 = null;
    view2131165442.setOnClickListener(null);
    view2131165442 = null;
    view2131165441.setOnClickListener(null);
    view2131165441 = null;
    view2131165444.setOnClickListener(null);
    view2131165444 = null;
    view2131165443.setOnClickListener(null);
    view2131165443 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;

    // This comes last, so every step above could still use target through the local copy.
    this.target = null;
  }
}
