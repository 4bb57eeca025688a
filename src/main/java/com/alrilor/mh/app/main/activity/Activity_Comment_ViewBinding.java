// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds Activity_Comment: the back button, the date, three rating bars, the comment text, the SOS
 * views and the content layout. Clicks on btn_back, fab_sos and btn_submit_comment all go to
 * onClick(View).
 */
public class Activity_Comment_ViewBinding<T extends Activity_Comment> implements Unbinder {
  protected T target;

  /**
   * view2131165226 holds btn_back so unbind() can clear its listener.
   */
  private View view2131165226;

  /**
   * view2131165238 holds fab_sos for the same reason.
   */
  private View view2131165238;

  /**
   * view2131165355 holds btn_submit_comment, the only click view without a field on the activity,
   * so this is its sole reference here.
   */
  private View view2131165355;

  @UiThread
  public Activity_Comment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // btn_back must be a Button in this layout; castView throws IllegalStateException otherwise.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are plain lookups with no listener; each one throws when its id is missing from source
    // or has a different type.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rbCommentTotal = Utils.findRequiredViewAsType(source, R.id.rb_comment_total, "field 'rbCommentTotal'", RatingBar.class);
    target.rbCommentSpeed = Utils.findRequiredViewAsType(source, R.id.rb_comment_speed, "field 'rbCommentSpeed'", RatingBar.class);
    target.rbCommentAttitude = Utils.findRequiredViewAsType(source, R.id.rb_comment_attitude, "field 'rbCommentAttitude'", RatingBar.class);
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSosCancel = Utils.findRequiredViewAsType(source, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_sos, "field 'fabSos' and method 'onClick'");
    // fab_sos is checked as ImageView, so any ImageView subclass in the layout passes.
    target.fabSos = Utils.castView(view, R.id.fab_sos, "field 'fabSos'", ImageView.class);
    view2131165238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_comment, "method 'onClick'");
    view2131165355 = view;
    // Submit has only a listener. A second tap is dropped until the main thread runs its next
    // posted task, which keeps a fast double tap from reaching onClick twice.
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
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fields in the order they were bound; the activity must not use them after this.
    target.btnBack = null;
    target.tvDate = null;
    target.rbCommentTotal = null;
    target.rbCommentSpeed = null;
    target.rbCommentAttitude = null;
    target.etCommentContent = null;
    target.tvTitle = null;
    target.tvSosCancel = null;
    target.fabSos = null;
    target.rlContent = null;

    // Removing each listener breaks the link from the view to target, so a view kept alive
    // elsewhere does not keep the activity alive.
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;
    view2131165355.setOnClickListener(null);
    view2131165355 = null;

    this.target = null;
  }
}
