/*
 * Wires the eight child views of one comment-list row into the fields of an
 * Adapter_NsgCommentList.ViewHolder, looking each one up by resource id in the row view. unbind
 * clears them again, and it can run only once after the constructor.
 */
package com.alrilor.mh.app.daily.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Adapter_NsgCommentList$ViewHolder_ViewBinding<T extends Adapter_NsgCommentList.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Adapter_NsgCommentList$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // the row layout or the view is not of the given class. A layout edit that drops or retypes
    // one of these views therefore breaks binding at once.
    target.civCommentImg = Utils.findRequiredViewAsType(source, R.id.civ_comment_img, "field 'civCommentImg'", ImageView.class);
    target.tvCommentUserName = Utils.findRequiredViewAsType(source, R.id.tv_comment_user_name, "field 'tvCommentUserName'", TextView.class);
    target.tvCommentAgree = Utils.findRequiredViewAsType(source, R.id.tv_comment_agree, "field 'tvCommentAgree'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvComemntContent = Utils.findRequiredViewAsType(source, R.id.tv_comemnt_content, "field 'tvComemntContent'", TextView.class);
    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tvMsgType'", TextView.class);
    target.tvResponseComment = Utils.findRequiredViewAsType(source, R.id.tv_response_comment, "field 'tvResponseComment'", TextView.class);
    target.tvResponseCount = Utils.findRequiredViewAsType(source, R.id.tv_response_count, "field 'tvResponseCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civCommentImg = null;
    target.tvCommentUserName = null;
    target.tvCommentAgree = null;
    target.tvCommentTime = null;
    target.tvComemntContent = null;
    target.tvMsgType = null;
    target.tvResponseComment = null;
    target.tvResponseCount = null;

    this.target = null;
  }
}
