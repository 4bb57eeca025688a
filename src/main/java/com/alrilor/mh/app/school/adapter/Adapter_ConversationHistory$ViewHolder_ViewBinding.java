/*
 * Finds each view of a conversation-history row by its resource id and stores it in the matching
 * field of an Adapter_ConversationHistory.ViewHolder. unbind clears those fields again. The
 * constructor does every lookup at once. unbind works only once: it nulls target, so a second call
 * throws. The sixteen fields map one-to-one onto sixteen distinct ids, the same pairs as the
 * ViewHolder's @BindView annotations.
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

public class Adapter_ConversationHistory$ViewHolder_ViewBinding<T extends Adapter_ConversationHistory.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Runs on the UI thread, as annotated. Each findRequiredViewAsType call throws if the id is
   * missing from source or the view is not of the requested class, and the error quotes the given
   * field description. Lookups run in order, so any fields before the failing one are already set.
   */
  @UiThread
  public Adapter_ConversationHistory$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMsgSend = Utils.findRequiredViewAsType(source, R.id.tv_msg_send, "field 'tvMsgSend'", TextView.class);
    target.ivSendHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_send_head_image, "field 'ivSendHeadImage'", ImageView.class);
    target.tvSendMsgName = Utils.findRequiredViewAsType(source, R.id.tv_send_msg_name, "field 'tvSendMsgName'", TextView.class);
    target.llSendHeaderLayout = Utils.findRequiredViewAsType(source, R.id.ll_send_header_layout, "field 'llSendHeaderLayout'", LinearLayout.class);
    target.rlMsgSend = Utils.findRequiredViewAsType(source, R.id.rl_msg_send, "field 'rlMsgSend'", LinearLayout.class);
    target.ivReceiveHeaderImage = Utils.findRequiredViewAsType(source, R.id.iv_receive_header_image, "field 'ivReceiveHeaderImage'", ImageView.class);
    target.tvReceiveMsgName = Utils.findRequiredViewAsType(source, R.id.tv_receive_msg_name, "field 'tvReceiveMsgName'", TextView.class);
    target.llReceiveHeaderLayout = Utils.findRequiredViewAsType(source, R.id.ll_receive_header_layout, "field 'llReceiveHeaderLayout'", LinearLayout.class);
    target.tvMsgReceive = Utils.findRequiredViewAsType(source, R.id.tv_msg_receive, "field 'tvMsgReceive'", TextView.class);
    target.flOtherMsg = Utils.findRequiredViewAsType(source, R.id.fl_other_msg, "field 'flOtherMsg'", FrameLayout.class);
    target.rlMsgReceive = Utils.findRequiredViewAsType(source, R.id.rl_msg_receive, "field 'rlMsgReceive'", RelativeLayout.class);
    // The divider fields are plain View, so findRequiredView does no class check.
    target.viewDividerLine1 = Utils.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine1'");
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.tvMsgTipHellp = Utils.findRequiredViewAsType(source, R.id.tv_msg_hellp_tip, "field 'tvMsgTipHellp'", TextView.class);
    target.llMsgContainer = Utils.findRequiredViewAsType(source, R.id.ll_msg_container, "field 'llMsgContainer'", LinearLayout.class);
    target.viewDividerLine2 = Utils.findRequiredView(source, R.id.view_divider_line2, "field 'viewDividerLine2'");
  }

  /**
   * A subclass that overrides unbind has to call this version, or these fields stay set.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Copying to a local lets the check and the clearing below act on one reference.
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
    target.viewDividerLine1 = null;
    target.tvMsgTime = null;
    target.tvMsgTipHellp = null;
    target.llMsgContainer = null;
    target.viewDividerLine2 = null;

    // Dropping target last marks the binding as spent and releases the holder.
    this.target = null;
  }
}
