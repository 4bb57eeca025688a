/*
 * Binds the view fields of Activity_VideoDetail by looking up each id in the source view, and
 * sends clicks from five views to the activity's onClick. Views that take clicks are also kept in
 * this object's own fields so that unbind can detach their listeners. unbind clears every bound
 * field and the click views, then drops the target, so it may run only once.
 */
package com.alrilor.mh.app.daily.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;
import com.alrilor.mh.app.jzvd.JZVideoPlayerStandard;
import com.alrilor.mh.widget.CustomScrollView;

import mh.alrilor.com.widget.slidedrawerhelper.CustomScrollListView;

public class Activity_VideoDetail_ViewBinding<T extends Activity_VideoDetail> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public Activity_VideoDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so
    // layout changes surface when binding runs.
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    // This view is both a field and a click source, so it is found once, cast for the field and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_bottmo_comment, "field 'tvBottomComment' and method 'onClick'");
    target.tvBottomComment = Utils.castView(view, R.id.tv_bottmo_comment, "field 'tvBottomComment'", TextView.class);
    tvBottomCommentView = view;
    // The debouncing listener filters rapid repeated clicks before passing the view on to the
    // activity's shared switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvCommentList = Utils.findRequiredViewAsType(source, R.id.lv_comment_list, "field 'lvCommentList'", CustomScrollListView.class);
    target.csvScrollView = Utils.findRequiredViewAsType(source, R.id.csv_scroll_view, "field 'csvScrollView'", CustomScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom_send, "field 'btnBottomSend' and method 'onClick'");
    target.btnBottomSend = Utils.castView(view, R.id.btn_bottom_send, "field 'btnBottomSend'", Button.class);
    btnBottomSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReadThisArticleCount = Utils.findRequiredViewAsType(source, R.id.tv_like_this_article, "field 'tvReadThisArticleCount'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.civAuthorImg = Utils.findRequiredViewAsType(source, R.id.civ_author_img, "field 'civAuthorImg'", ImageView.class);
    target.tvPublishPerson = Utils.findRequiredViewAsType(source, R.id.tv_publish_person, "field 'tvPublishPerson'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvArticleDes = Utils.findRequiredViewAsType(source, R.id.tv_article_des, "field 'tvArticleDes'", TextView.class);
    target.mVideoViewStandard = Utils.findRequiredViewAsType(source, R.id.my_video, "field 'mVideoViewStandard'", JZVideoPlayerStandard.class);
    target.viewBottomIcon = Utils.findRequiredView(source, R.id.view_bottom_icon, "field 'viewBottomIcon'");
    target.rlDianZan = Utils.findRequiredViewAsType(source, R.id.rl_dianzan, "field 'rlDianZan'", RelativeLayout.class);
    // Share, collection and SOS have click handlers but no field on the activity, so only this
    // object holds them.
    view = Utils.findRequiredView(source, R.id.rl_share_video, "method 'onClick'");
    rlShareVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection_article, "method 'onClick'");
    rlCollectionArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_sos, "method 'onClick'");
    fabSosView = view;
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
    // A second unbind call fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCommentContent = null;
    target.tvBottomComment = null;
    target.lvCommentList = null;
    target.csvScrollView = null;
    target.btnBottomSend = null;
    target.tvReadThisArticleCount = null;
    target.tvLikeNumber = null;
    target.tvArticleTitle = null;
    target.civAuthorImg = null;
    target.tvPublishPerson = null;
    target.tvPublishTime = null;
    target.tvArticleDes = null;
    target.mVideoViewStandard = null;
    target.viewBottomIcon = null;
    target.rlDianZan = null;

    // Removing the listeners drops their references to the target, so the views no longer reach
    // the activity after unbinding.
    tvBottomCommentView.setOnClickListener(null);
    tvBottomCommentView = null;
    btnBottomSendView.setOnClickListener(null);
    btnBottomSendView = null;
    rlShareVideoView.setOnClickListener(null);
    rlShareVideoView = null;
    rlCollectionArticleView.setOnClickListener(null);
    rlCollectionArticleView = null;
    fabSosView.setOnClickListener(null);
    fabSosView = null;

    this.target = null;
  }

  /**
   * These five views are the ones that carry click listeners; each is set in the constructor and
   * cleared in unbind.
   */
  private View tvBottomCommentView;

  private View btnBottomSendView;

  private View rlShareVideoView;

  private View rlCollectionArticleView;

  private View fabSosView;
}
