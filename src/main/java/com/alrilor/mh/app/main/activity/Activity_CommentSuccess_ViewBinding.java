// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds Activity_CommentSuccess to source. Six TextView fields are set, and tv_scan_comment,
 * tv_go_main, btn_back and fab_sos all send their clicks to one onClick(View), which has to tell
 * them apart by the clicked view. unbind() undoes all of this once.
 */
public class Activity_CommentSuccess_ViewBinding<T extends Activity_CommentSuccess> implements Unbinder {
  protected T target;

  /**
   * view2131165366 holds the tv_scan_comment view so unbind() can remove its listener.
   */
  private View view2131165366;

  /**
   * view2131165367 holds tv_go_main for the same reason.
   */
  private View view2131165367;

  /**
   * view2131165226 holds btn_back, which has no field on the activity, so this is its only
   * reference here.
   */
  private View view2131165226;

  /**
   * view2131165238 holds fab_sos, which also has no field on the activity.
   */
  private View view2131165238;

  @UiThread
  public Activity_CommentSuccess_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the field when source lacks
    // the id or the view is not a TextView, so a layout change fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCommentSuccess = Utils.findRequiredViewAsType(source, R.id.tv_comment_success, "field 'tvCommentSuccess'", TextView.class);
    target.tvContentOne = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'tvContentOne'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    // A view that has both a field and a click handler is looked up once and then cast, so the
    // field and the listener refer to the same view object.
    view = Utils.findRequiredView(source, R.id.tv_scan_comment, "field 'tvScanComment' and method 'onClick'");
    target.tvScanComment = Utils.castView(view, R.id.tv_scan_comment, "field 'tvScanComment'", TextView.class);
    view2131165366 = view;
    // One click passes, then clicks on any debounced view are ignored until the main thread runs
    // its next posted task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_main, "field 'tvGoMain' and method 'onClick'");
    target.tvGoMain = Utils.castView(view, R.id.tv_go_main, "field 'tvGoMain'", TextView.class);
    view2131165367 = view;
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
    // this.target doubles as the flag: after the first unbind() it is null, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCommentSuccess = null;
    target.tvContentOne = null;
    target.tvCommentContent = null;
    target.tvScanComment = null;
    target.tvGoMain = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds target and would keep the activity reachable through its view.
    view2131165366.setOnClickListener(null);
    view2131165366 = null;
    view2131165367.setOnClickListener(null);
    view2131165367 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;

    this.target = null;
  }
}
