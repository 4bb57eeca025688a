// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.question.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import mh.alrilor.com.widget.ReadViewPager;

/**
 * Connects Activity_BarrierQuestion's view fields and its onClick to the layout: fab_sos is both a
 * field and a click target, while btn_back is only a click target. The two views with listeners
 * are kept in fields so unbind can detach them.
 */
public class Activity_BarrierQuestion_ViewBinding<T extends Activity_BarrierQuestion> implements Unbinder {
  protected T target;

  /**
   * The fab_sos view, kept so unbind can remove its listener.
   */
  private View view2131165238;

  /**
   * The btn_back view, kept so unbind can remove its listener.
   */
  private View view2131165226;

  @UiThread
  public Activity_BarrierQuestion_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method and is used in the error when fab_sos is
    // missing; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.fab_sos, "field 'fabSos' and method 'onClick'");
    target.fabSos = Utils.castView(view, R.id.fab_sos, "field 'fabSos'", ImageView.class);
    view2131165238 = view;
    // Taps pass through DebouncingOnClickListener, which ignores a further tap arriving in the
    // same frame. They then reach target.onClick with the tapped view, so onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.vpQuestionContainer = Utils.findRequiredViewAsType(source, R.id.vp_question_container, "field 'vpQuestionContainer'", ReadViewPager.class);
    target.flQuestionContent = Utils.findRequiredViewAsType(source, R.id.fl_question_content, "field 'flQuestionContent'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescTime = Utils.findRequiredViewAsType(source, R.id.tv_desc_time, "field 'tvDescTime'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // viewEmpty is bound as a plain View, with no type check.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    // btn_back has no field in the activity; only its listener is set.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131165226 = view;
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

    target.fabSos = null;
    target.tvTitleName = null;
    target.vpQuestionContainer = null;
    target.flQuestionContent = null;
    target.tvTitle = null;
    target.tvDescTime = null;
    target.tv = null;
    target.viewEmpty = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views no
    // longer keep the activity reachable after unbind.
    view2131165238.setOnClickListener(null);
    view2131165238 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;

    this.target = null;
  }
}
