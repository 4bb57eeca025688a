/*
 * Connects Activity_MsgDetail to its layout in the ButterKnife style. The constructor looks up
 * each view in source by id, casts it and stores it in the activity's fields. It also attaches
 * click listeners on six ids, each of which forwards to target.onClick. unbind reverses all of
 * this and can be called only once, because it clears target.
 */
package com.alrilor.mh.app.daily.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;
import com.alrilor.mh.widget.CustomScrollView;

import mh.alrilor.com.widget.slidedrawerhelper.CustomScrollListView;

/**
 * T is the activity whose package-visible fields are filled; the binding keeps it until unbind.
 */
public class Activity_MsgDetail_ViewBinding<T extends Activity_MsgDetail> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * The clickable views are held only so unbind can remove their listeners later.
   */
  private View tvBottomCommentView;

  private View btnBottomSendView;

  private View ibCollectionView;

  private View ibShareView;

  private View btnBackView;

  private View fabSosView;

  /**
   * Each findRequired call reports missing or wrongly typed views using the description string
   * given, naming the field and method that needed it.
   */
  @UiThread
  public Activity_MsgDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bottmo_comment, "field 'tvBottomComment' and method 'onClick'");
    target.tvBottomComment = Utils.castView(view, R.id.tv_bottmo_comment, "field 'tvBottomComment'", TextView.class);
    tvBottomCommentView = view;
    // The debouncing listener suppresses repeated clicks in quick succession before forwarding the
    // view to the activity's onClick switch.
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
    target.tvLikeThisArticle = Utils.findRequiredViewAsType(source, R.id.tv_like_this_article, "field 'tvLikeThisArticle'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.civAuthorImg = Utils.findRequiredViewAsType(source, R.id.civ_author_img, "field 'civAuthorImg'", ImageView.class);
    target.tvPublishPerson = Utils.findRequiredViewAsType(source, R.id.tv_publish_person, "field 'tvPublishPerson'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_collection, "field 'ibCollection' and method 'onClick'");
    target.ibCollection = Utils.castView(view, R.id.ib_collection, "field 'ibCollection'", ImageButton.class);
    ibCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_article_content, "field 'mWebView'", WebView.class);
    target.llBottomComment = Utils.findRequiredViewAsType(source, R.id.ll_bottom_comment, "field 'llBottomComment'", LinearLayout.class);
    target.llLikeClick = Utils.findRequiredViewAsType(source, R.id.ll_like_click, "field 'llLikeClick'", LinearLayout.class);
    // viewBottomIcon is a plain View, so no type cast is needed.
    target.viewBottomIcon = Utils.findRequiredView(source, R.id.view_bottom_icon, "field 'viewBottomIcon'");
    // btn_back and fab_sos have no field in the activity; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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

  /**
   * Clears every bound field in the activity, then detaches the six click listeners so the views
   * no longer refer to it. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCommentContent = null;
    target.tvBottomComment = null;
    target.lvCommentList = null;
    target.csvScrollView = null;
    target.btnBottomSend = null;
    target.tvLikeThisArticle = null;
    target.tvLikeNumber = null;
    target.tvTitle = null;
    target.tvArticleTitle = null;
    target.civAuthorImg = null;
    target.tvPublishPerson = null;
    target.tvPublishTime = null;
    target.ibCollection = null;
    target.ibShare = null;
    target.mWebView = null;
    target.llBottomComment = null;
    target.llLikeClick = null;
    target.viewBottomIcon = null;

    // Removing the listener comes before dropping the reference, since the held view is the only
    // handle to it.
    tvBottomCommentView.setOnClickListener(null);
    tvBottomCommentView = null;
    btnBottomSendView.setOnClickListener(null);
    btnBottomSendView = null;
    ibCollectionView.setOnClickListener(null);
    ibCollectionView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    fabSosView.setOnClickListener(null);
    fabSosView = null;

    // Marks the binding as cleared; any later unbind call fails at the null check above.
    this.target = null;
  }
}
