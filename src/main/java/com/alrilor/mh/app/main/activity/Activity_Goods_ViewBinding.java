// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.main.activity;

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
import java.lang.IllegalStateException;
import java.lang.Override;
import mh.alrilor.com.widget.CustomListView;

/**
 * Binds Activity_Goods: a back button, the title, a top bar, a tip close button, a list, a
 * right-hand view and a history button. Four of these send their clicks to the one onClick(View).
 */
public class Activity_Goods_ViewBinding<T extends Activity_Goods> implements Unbinder {
  protected T target;

  /**
   * view2131165226 holds btn_back for unbind().
   */
  private View view2131165226;

  /**
   * view2131165422 holds ib_close_tip.
   */
  private View view2131165422;

  /**
   * view2131165421 holds iv_main_swip, which backs btnRight.
   */
  private View view2131165421;

  /**
   * view2131165423 holds btn_show_history.
   */
  private View view2131165423;

  @UiThread
  public Activity_Goods_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // mViewTop is read from the id v and must be a LinearLayout.
    target.mViewTop = Utils.findRequiredViewAsType(source, R.id.v, "field 'mViewTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_close_tip, "field 'ibCloseTip' and method 'onClick'");
    target.ibCloseTip = Utils.castView(view, R.id.ib_close_tip, "field 'ibCloseTip'", ImageButton.class);
    view2131165422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // listView is checked against CustomListView, so a plain ListView in the layout fails at bind
    // time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
    // btnRight comes from iv_main_swip and is cast to TextView; the cast throws if the layout puts
    // another type there.
    view = Utils.findRequiredView(source, R.id.iv_main_swip, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.iv_main_swip, "field 'btnRight'", TextView.class);
    view2131165421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_history, "field 'btnShowHistory' and method 'onClick'");
    target.btnShowHistory = Utils.castView(view, R.id.btn_show_history, "field 'btnShowHistory'", Button.class);
    view2131165423 = view;
    // Like the other three listeners, this one is debounced: one click passes, then clicks are
    // ignored until the main thread runs its next posted task.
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
    // Calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All seven fields are nulled; the activity must not read them afterwards.
    target.btnBack = null;
    target.tvTitle = null;
    target.mViewTop = null;
    target.ibCloseTip = null;
    target.listView = null;
    target.btnRight = null;
    target.btnShowHistory = null;

    // Each listener holds target, so all four are removed before their views are forgotten.
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165422.setOnClickListener(null);
    view2131165422 = null;
    view2131165421.setOnClickListener(null);
    view2131165421 = null;
    view2131165423.setOnClickListener(null);
    view2131165423 = null;

    // Cleared last; this is what makes a later unbind() throw.
    this.target = null;
  }
}
