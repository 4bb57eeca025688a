// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.daily.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds sixteen fields of Activity_ArticalDetail and sends six clicks to its single onClick, which
 * must branch on the view id: collection, share, close tips, go to study, SOS and back.
 */
public class Activity_ArticalDetail_ViewBinding<T extends Activity_ArticalDetail> implements Unbinder {
  protected T target;

  /**
   * The six view fields keep the clicked views so unbind can detach each listener. view2131165229
   * holds ib_collection and view2131165230 holds ib_share.
   */
  private View view2131165229;

  private View view2131165230;

  private View view2131165286;

  private View view2131165285;

  private View view2131165238;

  private View view2131165226;

  @UiThread
  public Activity_ArticalDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollectionCount = Utils.findRequiredViewAsType(source, R.id.tv_collection_count, "field 'tvCollectionCount'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", LinearLayout.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    // Field names and ids differ here: tvTitle takes tv_now_title, while tvBarTitle below takes
    // tv_title, so names cannot be matched to ids by pattern.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_now_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // A field that also takes a click is found once with findRequiredView and then type-checked
    // with castView, so the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.ib_collection, "field 'ibCollection' and method 'onClick'");
    target.ibCollection = Utils.castView(view, R.id.ib_collection, "field 'ibCollection'", ImageButton.class);
    view2131165229 = view;
    // Butter Knife's debouncing listeners share one enabled flag, so a second tap on any of these
    // six controls before the main thread runs again is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    view2131165230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flCollection = Utils.findRequiredViewAsType(source, R.id.fl_collection, "field 'flCollection'", FrameLayout.class);
    target.ivLittleMonkey = Utils.findRequiredViewAsType(source, R.id.iv_little_monkey, "field 'ivLittleMonkey'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_tips, "field 'ivCloseTips' and method 'onClick'");
    target.ivCloseTips = Utils.castView(view, R.id.iv_close_tips, "field 'ivCloseTips'", ImageView.class);
    view2131165286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view at R.id.webView must be an android.webkit.WebView, or binding throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_to_study, "field 'tvGoToStudy' and method 'onClick'");
    target.tvGoToStudy = Utils.castView(view, R.id.tv_go_to_study, "field 'tvGoToStudy'", TextView.class);
    view2131165285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMonkeyTip = Utils.findRequiredViewAsType(source, R.id.ll_monkey_tip, "field 'llMonkeyTip'", LinearLayout.class);
    // fab_sos and btn_back bind only the method and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.fab_sos, "method 'onClick'");
    view2131165238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // unbind can be called once: target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCollection = null;
    target.tvCollectionCount = null;
    target.tvReadCount = null;
    target.viewTop = null;
    target.tvItem = null;
    target.tvTitle = null;
    target.ivImg = null;
    target.ibCollection = null;
    target.tvBarTitle = null;
    target.ibShare = null;
    target.flCollection = null;
    target.ivLittleMonkey = null;
    target.ivCloseTips = null;
    target.mWebView = null;
    target.tvGoToStudy = null;
    target.llMonkeyTip = null;

    // Listeners are removed after the fields are nulled, because each clicked view is still
    // reached through its own view field here.
    view2131165229.setOnClickListener(null);
    view2131165229 = null;
    view2131165230.setOnClickListener(null);
    view2131165230 = null;
    view2131165286.setOnClickListener(null);
    view2131165286 = null;
    view2131165285.setOnClickListener(null);
    view2131165285 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;

    this.target = null;
  }
}
