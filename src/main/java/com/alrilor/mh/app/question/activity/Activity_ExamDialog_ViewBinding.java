/*
 * Connects an Activity_ExamDialog to the views under a root view with Butter Knife. The
 * constructor looks up each required view by id, stores it in the matching field of the target,
 * and gives nine clickable views a debounced listener that calls target.onClick. The private View
 * fields keep those nine views so that unbind can detach their listeners later. unbind clears the
 * target's view fields, the listeners and its own references, then drops the target, so a second
 * call throws.
 */
package com.alrilor.mh.app.question.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Activity_ExamDialog_ViewBinding<T extends Activity_ExamDialog> implements Unbinder {
  /**
   * Holds the bound object from construction until unbind; null here means the bindings are
   * already cleared, which is what the guard in unbind checks.
   */
  protected T target;

  /**
   * This and the eight View fields below exist only so unbind can remove the click listener set in
   * the constructor; each is written right after its lookup, before the shared local view is
   * reused.
   */
  private View tvShareWechatView;

  private View tvShareWechatCerView;

  private View tvShareQqView;

  private View tvShareQcView;

  private View tvShareWeiboView;

  private View tvShareCancelView;

  private View tvCerRefuseView;

  private View tvCerShareNowView;

  private View tvTipCardMsg2View;

  @UiThread
  public Activity_ExamDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it; if the id is missing or the view
    // has another type, the library throws and puts the quoted description in the message.
    target.ivCerImageIcon = Utils.findRequiredViewAsType(source, R.id.iv_cer_image_icon, "field 'ivCerImageIcon'", ImageView.class);
    target.tvCerName = Utils.findRequiredViewAsType(source, R.id.tv_cer_name, "field 'tvCerName'", TextView.class);
    target.tvCerDes = Utils.findRequiredViewAsType(source, R.id.tv_cer_des, "field 'tvCerDes'", TextView.class);
    target.tvCerDateline = Utils.findRequiredViewAsType(source, R.id.tv_cer_dateline, "field 'tvCerDateline'", TextView.class);
    target.tvCerNumber = Utils.findRequiredViewAsType(source, R.id.tv_cer_number, "field 'tvCerNumber'", TextView.class);
    target.tvCerCompany = Utils.findRequiredViewAsType(source, R.id.tv_cer_company, "field 'tvCerCompany'", TextView.class);
    target.tvCerGetTime = Utils.findRequiredViewAsType(source, R.id.tv_cer_get_time, "field 'tvCerGetTime'", TextView.class);
    target.rlCerContent = Utils.findRequiredViewAsType(source, R.id.rl_cer_content, "field 'rlCerContent'", RelativeLayout.class);
    // Lookup and cast are split here because the same view fills a field and also receives a
    // listener; the description names both, so a failure shows which binding needed it.
    View view = Utils.findRequiredView(source, R.id.tv_share_wechat, "field 'tvShareWechat' and method 'onClick'");
    target.tvShareWechat = Utils.castView(view, R.id.tv_share_wechat, "field 'tvShareWechat'", TextView.class);
    tvShareWechatView = view;
    // All nine debounced listeners forward to the single target.onClick, so that method must tell
    // the sources apart by view id; the debouncing drops another click that arrives before the
    // library re-enables clicks on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view is reassigned for each clickable view, so its value must be copied into the
    // private field first, or unbind would have no handle to clear.
    view = Utils.findRequiredView(source, R.id.tv_share_wechat_cer, "field 'tvShareWechatCer' and method 'onClick'");
    target.tvShareWechatCer = Utils.castView(view, R.id.tv_share_wechat_cer, "field 'tvShareWechatCer'", TextView.class);
    tvShareWechatCerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQq' and method 'onClick'");
    target.tvShareQq = Utils.castView(view, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    tvShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qc, "field 'tvShareQc' and method 'onClick'");
    target.tvShareQc = Utils.castView(view, R.id.tv_share_qc, "field 'tvShareQc'", TextView.class);
    tvShareQcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_weibo, "field 'tvShareWeibo' and method 'onClick'");
    target.tvShareWeibo = Utils.castView(view, R.id.tv_share_weibo, "field 'tvShareWeibo'", TextView.class);
    tvShareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_cancel, "field 'tvShareCancel' and method 'onClick'");
    target.tvShareCancel = Utils.castView(view, R.id.tv_share_cancel, "field 'tvShareCancel'", TextView.class);
    tvShareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain containers and labels such as this one get a field but no listener, so they need no
    // private reference.
    target.rlCerShowBtnTwo = Utils.findRequiredViewAsType(source, R.id.rl_cer_show_btn_two, "field 'rlCerShowBtnTwo'", RelativeLayout.class);
    target.tvTipCardMsg = Utils.findRequiredViewAsType(source, R.id.tv_tip_card_msg, "field 'tvTipCardMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cer_refuse, "field 'tvCerRefuse' and method 'onClick'");
    target.tvCerRefuse = Utils.castView(view, R.id.tv_cer_refuse, "field 'tvCerRefuse'", TextView.class);
    tvCerRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cer_share_now, "field 'tvCerShareNow' and method 'onClick'");
    target.tvCerShareNow = Utils.castView(view, R.id.tv_cer_share_now, "field 'tvCerShareNow'", TextView.class);
    tvCerShareNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCerShowBtnOne = Utils.findRequiredViewAsType(source, R.id.rl_cer_show_btn_one, "field 'rlCerShowBtnOne'", RelativeLayout.class);
    // tvTipCardMsg2 is clickable, unlike tvTipCardMsg just above, so it follows the find, cast,
    // store and listen pattern.
    view = Utils.findRequiredView(source, R.id.tv_tip_card_msg2, "field 'tvTipCardMsg2' and method 'onClick'");
    target.tvTipCardMsg2 = Utils.castView(view, R.id.tv_tip_card_msg2, "field 'tvTipCardMsg2'", TextView.class);
    tvTipCardMsg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tlTipCard = Utils.findRequiredViewAsType(source, R.id.tl_tip_card, "field 'tlTipCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local first lets the null check reject a repeated unbind before any
    // field of the target is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields releases the old view hierarchy; any code in the activity that
    // uses these fields after unbind gets null.
    target.ivCerImageIcon = null;
    target.tvCerName = null;
    target.tvCerDes = null;
    target.tvCerDateline = null;
    target.tvCerNumber = null;
    target.tvCerCompany = null;
    target.tvCerGetTime = null;
    target.rlCerContent = null;
    target.tvShareWechat = null;
    target.tvShareWechatCer = null;
    target.tvShareQq = null;
    target.tvShareQc = null;
    target.tvShareWeibo = null;
    target.tvShareCancel = null;
    target.rlCerShowBtnTwo = null;
    target.tvTipCardMsg = null;
    target.tvCerRefuse = null;
    target.tvCerShareNow = null;
    target.rlCerShowBtnOne = null;
    target.tvTipCardMsg2 = null;
    target.tlTipCard = null;

    // Removing each listener matters because the anonymous listeners capture target; a view that
    // outlived the binding would otherwise keep the activity reachable.
    tvShareWechatView.setOnClickListener(null);
    tvShareWechatView = null;
    tvShareWechatCerView.setOnClickListener(null);
    tvShareWechatCerView = null;
    tvShareQqView.setOnClickListener(null);
    tvShareQqView = null;
    tvShareQcView.setOnClickListener(null);
    tvShareQcView = null;
    tvShareWeiboView.setOnClickListener(null);
    tvShareWeiboView = null;
    tvShareCancelView.setOnClickListener(null);
    tvShareCancelView = null;
    tvCerRefuseView.setOnClickListener(null);
    tvCerRefuseView = null;
    tvCerShareNowView.setOnClickListener(null);
    tvCerShareNowView = null;
    tvTipCardMsg2View.setOnClickListener(null);
    tvTipCardMsg2View = null;

    // The target is cleared last, which makes any later unbind call fail the guard at the top.
    this.target = null;
  }
}
