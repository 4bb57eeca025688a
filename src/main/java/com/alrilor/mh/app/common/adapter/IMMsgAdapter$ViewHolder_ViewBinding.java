/*
 * Binds every view field of a chat-row holder to the matching view in an inflated row, and clears
 * those fields again on unbind. The constructor looks up each view by resource id with
 * ButterKnife's Utils.findRequiredViewAsType and assigns it directly into the holder. unbind()
 * nulls the same fields and then drops the stored target. Calls are expected on the UI thread, and
 * unbind() may succeed only once per binding.
 */
package com.alrilor.mh.app.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

/**
 * T is bounded to the adapter's ViewHolder so that the constructor can write that holder's
 * package-private view fields directly.
 */
public class IMMsgAdapter$ViewHolder_ViewBinding<T extends IMMsgAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null is the marker that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Each lookup fails at once if the id is absent from the source view or the view is not of the
   * requested class. The quoted field name is used in that failure message. The classes requested
   * here must match the holder's declared types; rlMsgMe is a LinearLayout, while rlMsgOther is a
   * RelativeLayout.
   */
  @UiThread
  public IMMsgAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivVideoImgMe = Utils.findRequiredViewAsType(source, R.id.iv_video_img_me, "field 'ivVideoImgMe'", ImageView.class);
    target.ivVideoMe = Utils.findRequiredViewAsType(source, R.id.iv_video_me, "field 'ivVideoMe'", ImageView.class);
    target.ivImgMe = Utils.findRequiredViewAsType(source, R.id.iv_img_me, "field 'ivImgMe'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.tvMsgMe = Utils.findRequiredViewAsType(source, R.id.tv_msg_me, "field 'tvMsgMe'", TextView.class);
    target.flMeContent = Utils.findRequiredViewAsType(source, R.id.fl_me_content, "field 'flMeContent'", FrameLayout.class);
    target.ivLeftVoiceLayout = Utils.findRequiredViewAsType(source, R.id.iv_left_voice_layout, "field 'ivLeftVoiceLayout'", ImageView.class);
    target.flLeftVoiceLayout = Utils.findRequiredViewAsType(source, R.id.fl_left_voice_layout, "field 'flLeftVoiceLayout'", FrameLayout.class);
    target.ivMsgHeadMe = Utils.findRequiredViewAsType(source, R.id.iv_msg_head_me, "field 'ivMsgHeadMe'", ImageView.class);
    target.tvMsgidMe = Utils.findRequiredViewAsType(source, R.id.tv_msgid_me, "field 'tvMsgidMe'", TextView.class);
    target.llMyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.ll_my_header_layout, "field 'llMyHeaderLayout'", LinearLayout.class);
    target.rlMsgMe = Utils.findRequiredViewAsType(source, R.id.rl_msg_me, "field 'rlMsgMe'", LinearLayout.class);
    // The field name differs from the id it is bound to, so a rename must change the field, this
    // line and the null-out in unbind() together.
    target.ivRightVoiceLayoutLayout = Utils.findRequiredViewAsType(source, R.id.iv_right_voice_layout, "field 'ivRightVoiceLayoutLayout'", ImageView.class);
    target.flRightVoiceLayout = Utils.findRequiredViewAsType(source, R.id.fl_right_voice_layout, "field 'flRightVoiceLayout'", FrameLayout.class);
    target.ivMsgHeadOther = Utils.findRequiredViewAsType(source, R.id.iv_msg_head_other, "field 'ivMsgHeadOther'", ImageView.class);
    target.tvMsgidOther = Utils.findRequiredViewAsType(source, R.id.tv_msgid_other, "field 'tvMsgidOther'", TextView.class);
    target.llOtherHeaderLayout = Utils.findRequiredViewAsType(source, R.id.ll_other_header_layout, "field 'llOtherHeaderLayout'", LinearLayout.class);
    target.ivVideoImgOther = Utils.findRequiredViewAsType(source, R.id.iv_video_img_other, "field 'ivVideoImgOther'", ImageView.class);
    target.ivImgOther = Utils.findRequiredViewAsType(source, R.id.iv_img_other, "field 'ivImgOther'", ImageView.class);
    target.ivVideoOther = Utils.findRequiredViewAsType(source, R.id.iv_video_other, "field 'ivVideoOther'", ImageView.class);
    target.tvMsgOther = Utils.findRequiredViewAsType(source, R.id.tv_msg_other, "field 'tvMsgOther'", TextView.class);
    target.flOtherMsg = Utils.findRequiredViewAsType(source, R.id.fl_other_msg, "field 'flOtherMsg'", FrameLayout.class);
    target.rlMsgOther = Utils.findRequiredViewAsType(source, R.id.rl_msg_other, "field 'rlMsgOther'", RelativeLayout.class);
  }

  /**
   * Releases the holder's view references so the holder no longer keeps the row's views alive.
   * Subclasses overriding this must call through, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() on the same binding ends here with an exception, because target was nulled
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVideoImgMe = null;
    target.ivVideoMe = null;
    target.ivImgMe = null;
    target.progressBar = null;
    target.llLoading = null;
    target.tvMsgMe = null;
    target.flMeContent = null;
    target.ivLeftVoiceLayout = null;
    target.flLeftVoiceLayout = null;
    target.ivMsgHeadMe = null;
    target.tvMsgidMe = null;
    target.llMyHeaderLayout = null;
    target.rlMsgMe = null;
    target.ivRightVoiceLayoutLayout = null;
    target.flRightVoiceLayout = null;
    target.ivMsgHeadOther = null;
    target.tvMsgidOther = null;
    target.llOtherHeaderLayout = null;
    target.ivVideoImgOther = null;
    target.ivImgOther = null;
    target.ivVideoOther = null;
    target.tvMsgOther = null;
    target.flOtherMsg = null;
    target.rlMsgOther = null;

    // Cleared last, after every field, so that any later call hits the guard above.
    this.target = null;
  }
}
