/*
 * Binds the five views of a message-type row into an Adapter_MsgType.ViewHolder and later releases
 * them. The constructor finds each required view by id in the inflated row and stores it in the
 * holder's matching field. unbind sets those fields to null and drops the holder reference.
 */
package com.alrilor.mh.app.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Adapter_MsgType$ViewHolder_ViewBinding<T extends Adapter_MsgType.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Adapter_MsgType$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one, so a row layout missing any of these ids fails here instead
    // of leaving a field null.
    target.ivMsgIcon = Utils.findRequiredViewAsType(source, R.id.iv_msg_icon, "field 'ivMsgIcon'", ImageView.class);
    target.ivMsgUnread = Utils.findRequiredViewAsType(source, R.id.iv_msg_unread, "field 'ivMsgUnread'", TextView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMsgIcon = null;
    target.ivMsgUnread = null;
    target.tvMsgTitle = null;
    target.tvMsgTime = null;
    target.tvMsgContent = null;

    this.target = null;
  }
}
