// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import mh.alrilor.com.hyphenate.easeui.widget.photoview.EasePhotoView;

/**
 * Binds Activity_ScanImage's image, content layout and save control, and sends save and back
 * clicks to its onClick. The back button gets a listener but no field.
 */
public class Activity_ScanImage_ViewBinding<T extends Activity_ScanImage> implements Unbinder {
  protected T target;

  private View view2131165560;

  private View view2131165226;

  @UiThread
  public Activity_ScanImage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view at iv_im_image must be an EasePhotoView, or binding throws.
    target.ivImImage = Utils.findRequiredViewAsType(source, R.id.iv_im_image, "field 'ivImImage'", EasePhotoView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_save_img, "field 'ivSaveImg' and method 'onClick'");
    // castView type-checks the view that was already found, so the field and the listener share
    // one view.
    target.ivSaveImg = Utils.castView(view, R.id.iv_save_img, "field 'ivSaveImg'", TextView.class);
    view2131165560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back binds only the method, so the view is kept only in view2131165226, for unbind.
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
    // A second unbind throws here, because target is nulled once the first one finishes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImImage = null;
    target.rlContent = null;
    target.ivSaveImg = null;

    view2131165560.setOnClickListener(null);
    view2131165560 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;

    this.target = null;
  }
}
