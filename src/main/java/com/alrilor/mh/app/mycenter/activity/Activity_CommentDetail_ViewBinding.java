/*
 * Connects Activity_CommentDetail's annotated fields to the views found under a given source view,
 * and routes clicks on the back and SOS buttons to its onClick. The constructor looks up each view
 * by id and keeps the two clickable views so that unbind can detach their listeners. unbind clears
 * every field the constructor set, and it can run only once per binding.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Activity_CommentDetail_ViewBinding<T extends Activity_CommentDetail> implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View view2131689812;

  private View view2131690016;

  @UiThread
  public Activity_CommentDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is of
    // another type; the description string names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSosPerson = Utils.findRequiredViewAsType(source, R.id.tv_sos_person, "field 'tvSosPerson'", TextView.class);
    target.tvVolunteers = Utils.findRequiredViewAsType(source, R.id.tv_volunteers, "field 'tvVolunteers'", TextView.class);
    target.tvSosTime = Utils.findRequiredViewAsType(source, R.id.tv_sos_time, "field 'tvSosTime'", TextView.class);
    target.tvSosAddress = Utils.findRequiredViewAsType(source, R.id.tv_sos_address, "field 'tvSosAddress'", TextView.class);
    target.rbCommentTotal = Utils.findRequiredViewAsType(source, R.id.rb_comment_total, "field 'rbCommentTotal'", RatingBar.class);
    target.rbCommentSpeed = Utils.findRequiredViewAsType(source, R.id.rb_comment_speed, "field 'rbCommentSpeed'", RatingBar.class);
    target.rbCommentAttitude = Utils.findRequiredViewAsType(source, R.id.rb_comment_attitude, "field 'rbCommentAttitude'", RatingBar.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.llMsgSos = Utils.findRequiredViewAsType(source, R.id.ll_msg_sos, "field 'llMsgSos'", LinearLayout.class);
    target.llSosLayoutTwo = Utils.findRequiredViewAsType(source, R.id.ll_sos_layout_two, "field 'llSosLayoutTwo'", LinearLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131689812 = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself after the
    // current one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_sos, "method 'onClick'");
    view2131690016 = view;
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
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSosPerson = null;
    target.tvVolunteers = null;
    target.tvSosTime = null;
    target.tvSosAddress = null;
    target.rbCommentTotal = null;
    target.rbCommentSpeed = null;
    target.rbCommentAttitude = null;
    target.tvCommentContent = null;
    target.llMsgSos = null;
    target.llSosLayoutTwo = null;
    target.emptyView = null;

    // The listener is detached before the reference is dropped, so the view no longer holds a path
    // back to the target.
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
    view2131690016.setOnClickListener(null);
    view2131690016 = null;

    // Clearing the target last marks this binding as spent for the check above.
    this.target = null;
  }
}
