// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.mycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties Activity_About's views to its fields and sends clicks on seven views to its single onClick,
 * which has to tell them apart by view id.
 */
public class Activity_About_ViewBinding<T extends Activity_About> implements Unbinder {
  protected T target;

  /**
   * Each viewNNN field keeps one clickable view so unbind can remove its listener. For btn_back
   * and fab_sos it is the only reference, since the activity has no field for them.
   */
  private View view2131165232;

  private View view2131165236;

  private View view2131165235;

  private View view2131165233;

  private View view2131165234;

  private View view2131165226;

  private View view2131165238;

  /**
   * Lookups go through source, the activity's view tree. A missing id or wrong type throws
   * IllegalStateException before the remaining fields are set.
   */
  @UiThread
  public Activity_About_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvBarTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // tvVersion is both a field and a click target, so one lookup feeds both castView and
    // setOnClickListener.
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onClick'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view2131165232 = view;
    // The anonymous listener holds target, so it keeps the activity reachable for as long as the
    // view keeps the listener. That is why unbind clears every listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_protocol, "field 'btnProtocol' and method 'onClick'");
    target.btnProtocol = Utils.castView(view, R.id.btn_protocol, "field 'btnProtocol'", Button.class);
    view2131165236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onClick'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
    view2131165235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin, "field 'btnWeixin' and method 'onClick'");
    target.btnWeixin = Utils.castView(view, R.id.btn_weixin, "field 'btnWeixin'", Button.class);
    view2131165233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ibShare and ibCollection are bound only; their clicks are not routed to onClick by this
    // binding.
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    target.ibCollection = Utils.findRequiredViewAsType(source, R.id.ib_collection, "field 'ibCollection'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_erweima, "field 'btnErweima' and method 'onClick'");
    target.btnErweima = Utils.castView(view, R.id.btn_erweima, "field 'btnErweima'", Button.class);
    view2131165234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back and fab_sos have no field on target, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_sos, "method 'onClick'");
    view2131165238 = view;
    // All seven listeners share DebouncingOnClickListener's single gate. A tap on one blocks taps
    // on the others until the runnable it posts to the main thread has run.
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
    // A second unbind fails here, since the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first. The listeners are then detached through the binding's own
    // references, which survive the fields being nulled.
    target.tvBarTitle = null;
    target.ivLogo = null;
    target.tvVersion = null;
    target.tvCopyright = null;
    target.btnProtocol = null;
    target.btnPhone = null;
    target.btnWeixin = null;
    target.ibShare = null;
    target.ibCollection = null;
    target.btnErweima = null;

    view2131165232.setOnClickListener(null);
    view2131165232 = null;
    view2131165236.setOnClickListener(null);
    view2131165236 = null;
    view2131165235.setOnClickListener(null);
    view2131165235 = null;
    view2131165233.setOnClickListener(null);
    view2131165233 = null;
    view2131165234.setOnClickListener(null);
    view2131165234 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;

    // Nulling target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
