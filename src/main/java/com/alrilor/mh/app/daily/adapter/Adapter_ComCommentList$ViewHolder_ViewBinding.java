/*
 * Binds the eight row views of a comment item onto the holder's fields, looking each one up by its
 * resource id inside the row's root view. The constructor fills the fields once, and unbind()
 * later clears them so the holder stops referencing the views. Calling unbind() a second time
 * throws, because the target is dropped at the end of the first call.
 */
package com.alrilor.mh.app.daily.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

import mh.alrilor.com.widget.CircleImageView;

public class Adapter_ComCommentList$ViewHolder_ViewBinding<T extends Adapter_ComCommentList.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; stays set until unbind() clears it, and a null value marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * Each lookup is a required one: if a view id is absent from source, or the view is not of the
   * stated type, ButterKnife fails with the quoted field name in its message.
   */
  @UiThread
  public Adapter_ComCommentList$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.civCommentImg = Utils.findRequiredViewAsType(source, R.id.civ_comment_img, "field 'civCommentImg'", CircleImageView.class);
    target.tvCommentUserName = Utils.findRequiredViewAsType(source, R.id.tv_comment_user_name, "field 'tvCommentUserName'", TextView.class);
    target.tvCommentAgree = Utils.findRequiredViewAsType(source, R.id.tv_comment_agree, "field 'tvCommentAgree'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvComemntContent = Utils.findRequiredViewAsType(source, R.id.tv_comemnt_content, "field 'tvComemntContent'", TextView.class);
    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tvMsgType'", TextView.class);
    target.tvResponseComment = Utils.findRequiredViewAsType(source, R.id.tv_response_comment, "field 'tvResponseComment'", TextView.class);
    target.tvResponseCount = Utils.findRequiredViewAsType(source, R.id.tv_response_count, "field 'tvResponseCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), which would otherwise pass silently after the fields were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civCommentImg = null;
    target.tvCommentUserName = null;
    target.tvCommentAgree = null;
    target.tvCommentTime = null;
    target.tvComemntContent = null;
    target.tvMsgType = null;
    target.tvResponseComment = null;
    target.tvResponseCount = null;

    // Cleared last, so the null check at the top catches any later call.
    this.target = null;
  }
}
