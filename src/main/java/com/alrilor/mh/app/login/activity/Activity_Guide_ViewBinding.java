// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds Activity_Guide's login and register buttons, which both call target.onClick, and binds its
 * guide container, red point image, point strip and welcome ViewPager as fields.
 */
public class Activity_Guide_ViewBinding<T extends Activity_Guide> implements Unbinder {
  protected T target;

  /**
   * These hold the two buttons for unbind, which must detach their listeners after the target's
   * button fields are nulled.
   */
  private View view2131165428;

  private View view2131165429;

  @UiThread
  public Activity_Guide_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If btn_login is absent from the layout, binding stops here with an IllegalStateException
    // whose message names field btnLogin and method onClick.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131165428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", Button.class);
    view2131165429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // guideContainer comes from the id b and must be a LinearLayout, otherwise
    // findRequiredViewAsType throws.
    target.guideContainer = Utils.findRequiredViewAsType(source, R.id.b, "field 'guideContainer'", LinearLayout.class);
    target.ivGuideRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_guide_redPoint, "field 'ivGuideRedPoint'", ImageView.class);
    target.llGuidePoints = Utils.findRequiredViewAsType(source, R.id.ll_guide_points, "field 'llGuidePoints'", LinearLayout.class);
    target.vpWelcome = Utils.findRequiredViewAsType(source, R.id.vp_welcome, "field 'vpWelcome'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLogin = null;
    target.btnRegist = null;
    target.guideContainer = null;
    target.ivGuideRedPoint = null;
    target.llGuidePoints = null;
    target.vpWelcome = null;

    // Removing the listeners breaks the reference each anonymous listener holds on target.
    view2131165428.setOnClickListener(null);
    view2131165428 = null;
    view2131165429.setOnClickListener(null);
    view2131165429 = null;

    this.target = null;
  }
}
