/*
 * Connects a chat-message row's ViewHolder to the fourteen views of its layout, and later releases
 * them. The constructor resolves each view by resource id into the holder's fields. unbind nulls
 * the same fields and then the target. Construction must come first, and a second unbind throws.
 */
package com.alrilor.mh.app.school.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Adapter_Conversation$ViewHolder_ViewBinding<T extends Adapter_Conversation.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  @UiThread
  public Adapter_Conversation$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the source tree for the id and casts the result. The quoted field name
    // appears only in the error raised when the view is absent or is not of the requested class.
    target.tvMsgSend = Utils.findRequiredViewAsType(source, R.id.tv_msg_send, "field 'tvMsgSend'", TextView.class);
    target.ivSendHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_send_head_image, "field 'ivSendHeadImage'", ImageView.class);
    target.tvSendMsgName = Utils.findRequiredViewAsType(source, R.id.tv_send_msg_name, "field 'tvSendMsgName'", TextView.class);
    target.llSendHeaderLayout = Utils.findRequiredViewAsType(source, R.id.ll_send_header_layout, "field 'llSendHeaderLayout'", LinearLayout.class);
    // rl_msg_send is requested as a LinearLayout to match the holder field's declared type, so the
    // layout element with that id must be a LinearLayout or the lookup fails.
    target.rlMsgSend = Utils.findRequiredViewAsType(source, R.id.rl_msg_send, "field 'rlMsgSend'", LinearLayout.class);
    target.ivReceiveHeaderImage = Utils.findRequiredViewAsType(source, R.id.iv_receive_header_image, "field 'ivReceiveHeaderImage'", ImageView.class);
    target.tvReceiveMsgName = Utils.findRequiredViewAsType(source, R.id.tv_receive_msg_name, "field 'tvReceiveMsgName'", TextView.class);
    target.llReceiveHeaderLayout = Utils.findRequiredViewAsType(source, R.id.ll_receive_header_layout, "field 'llReceiveHeaderLayout'", LinearLayout.class);
    target.tvMsgReceive = Utils.findRequiredViewAsType(source, R.id.tv_msg_receive, "field 'tvMsgReceive'", TextView.class);
    target.flOtherMsg = Utils.findRequiredViewAsType(source, R.id.fl_other_msg, "field 'flOtherMsg'", FrameLayout.class);
    target.rlMsgReceive = Utils.findRequiredViewAsType(source, R.id.rl_msg_receive, "field 'rlMsgReceive'", RelativeLayout.class);
    // This field is a plain View, so the untyped lookup is used and no class check applies.
    target.viewDividerLine = Utils.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.tvMsgTipHellp = Utils.findRequiredViewAsType(source, R.id.tv_msg_hellp_tip, "field 'tvMsgTipHellp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise succeed silently on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMsgSend = null;
    target.ivSendHeadImage = null;
    target.tvSendMsgName = null;
    target.llSendHeaderLayout = null;
    target.rlMsgSend = null;
    target.ivReceiveHeaderImage = null;
    target.tvReceiveMsgName = null;
    target.llReceiveHeaderLayout = null;
    target.tvMsgReceive = null;
    target.flOtherMsg = null;
    target.rlMsgReceive = null;
    target.viewDividerLine = null;
    target.tvMsgTime = null;
    target.tvMsgTipHellp = null;

    // Releasing the target stops this binding from keeping the holder and its views reachable.
    this.target = null;
  }
}
