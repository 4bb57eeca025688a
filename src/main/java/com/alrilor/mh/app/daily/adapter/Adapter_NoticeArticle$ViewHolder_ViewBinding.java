/*
 * Binds the 21 views of one inflated notice-article row into the fields of an
 * Adapter_NoticeArticle.ViewHolder, and later releases them. The constructor looks up each view by
 * resource id inside the row and assigns it straight to the holder's field. unbind nulls those
 * same fields and then drops its own reference to the holder, so each binding instance can be
 * unbound only once.
 */
package com.alrilor.mh.app.daily.adapter;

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

public class Adapter_NoticeArticle$ViewHolder_ViewBinding<T extends Adapter_NoticeArticle.ViewHolder> implements Unbinder {
  /**
   * Holder that receives the views. It becomes null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public Adapter_NoticeArticle$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.ivVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img,"field 'ivVideoImg'",ImageView.class);
    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type,"field 'tvMsgType'",TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time,"field 'tvMsgTime'",TextView.class);
    target.llMsgTitle = Utils.findRequiredViewAsType(source, R.id.ll_msg_title,"field 'llMsgTitle'",LinearLayout.class);
    target.tvMsgDesc = Utils.findRequiredViewAsType(source, R.id.tv_msg_desc,"field 'tvMsgDesc'",TextView.class);
    target.ivMsgIcon = Utils.findRequiredViewAsType(source, R.id.iv_msg_icon,"field 'ivMsgIcon'",ImageView.class);
    target.flMsgVideo = Utils.findRequiredViewAsType(source, R.id.fl_msg_video,"field 'flMsgVideo'",FrameLayout.class);
    target.rlFavourite = Utils.findRequiredViewAsType(source, R.id.rl_favourite,"field 'rlFavourite'",RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment,"field 'rlComment'",RelativeLayout.class);
    target.rlGood = Utils.findRequiredViewAsType(source, R.id.rl_good,"field 'rlGood'",RelativeLayout.class);
    target.llSelectedArticle = Utils.findRequiredViewAsType(source, R.id.ll_selected_article,"field 'llSelectedArticle'",LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count,"field 'tvCommentCount'",TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count,"field 'tvLikeCount'",TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count,"field 'tvReadCount'",TextView.class);
    target.tvOneImageMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_one_img_msg_time,"field 'tvOneImageMsgTime'",TextView.class);
    // The field name getTvOneImageMsgType is used exactly as the holder declares it, since the
    // assignment targets that field directly.
    target.getTvOneImageMsgType = Utils.findRequiredViewAsType(source, R.id.tv_one_img_msg_type,"field 'getTvOneImageMsgType'",TextView.class);
    target.llOneImgArticle = Utils.findRequiredViewAsType(source, R.id.ll_one_img_article,"field 'llOneImgArticle'",LinearLayout.class);
    target.llMoreImgArticle = Utils.findRequiredViewAsType(source, R.id.ll_more_img_article,"field 'llMoreImgArticle'",LinearLayout.class);
    target.ivArticleImgOne = Utils.findRequiredViewAsType(source, R.id.iv_article_img_one,"field 'ivArticleImgOne'",ImageView.class);
    target.ivArticleImgTwo = Utils.findRequiredViewAsType(source, R.id.iv_article_img_two,"field 'ivArticleImgTwo'",ImageView.class);
    target.ivArticleImgThree = Utils.findRequiredViewAsType(source, R.id.iv_article_img_three,"field 'ivArticleImgThree'",ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the null check and all the clearing work on one reference.
    T target = this.target;
    // A second unbind finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the row's views from the holder, so the holder no longer keeps
    // them reachable.
    target.ivVideoImg = null;
    target.tvMsgType = null;
    target.tvMsgTime = null;
    target.llMsgTitle = null;
    target.tvMsgDesc = null;
    target.ivMsgIcon = null;
    target.flMsgVideo = null;
    target.rlFavourite = null;
    target.rlComment = null;
    target.rlGood = null;
    target.llSelectedArticle = null;
    target.tvCommentCount = null;
    target.tvLikeCount = null;
    target.tvReadCount = null;
    target.tvOneImageMsgTime = null;
    target.getTvOneImageMsgType = null;
    target.llOneImgArticle = null;
    target.llMoreImgArticle = null;
    target.ivArticleImgOne = null;
    target.ivArticleImgTwo = null;
    target.ivArticleImgThree = null;

    // Cleared last, after the fields, so the guard above rejects any later call.
    this.target = null;
  }
}
