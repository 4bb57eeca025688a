/*
 * Shows a video article's detail screen and its paged comment list. The launching Intent supplies
 * the article bean, its id, and its like flag and count. processLogic fills the header and video
 * player and asks the presenter for the view count bump and the first comment page. The presenter
 * answers through the View_MsgDetail callbacks (getCommentList, addCommentResult, isLike,
 * collectionSuccess, getCommentFailure), which update the shared comment list, adapter and
 * counters. The fields count, isLoading and addComment link each request to how its later result
 * is applied.
 */
package com.alrilor.mh.app.daily.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.common.activity.ShareListActivity;
import com.alrilor.mh.app.daily.Controller.Controller_MsgDetail;
import com.alrilor.mh.app.daily.adapter.Adapter_NsgCommentList;
import com.alrilor.mh.app.daily.bean.CommentBean;
import com.alrilor.mh.app.daily.bean.DailyArticleBean;
import com.alrilor.mh.app.daily.presenter.Presenter_MsgDetailImpl;
import com.alrilor.mh.app.jzvd.JZVideoPlayerStandard;
import com.alrilor.mh.app.school.activity.Activity_MoreAnswer_Comment;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.widget.CustomScrollView;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.slidedrawerhelper.CustomScrollListView;

import org.json.JSONException;

/**
 * Acts as both the presenter's view and the comment adapter's button listener, so like and
 * more-comment taps on a row come back through clickType.
 */
public class Activity_VideoDetail extends Base_Activity<Controller_MsgDetail.View_MsgDetail, Presenter_MsgDetailImpl> implements Controller_MsgDetail.View_MsgDetail, onAdapterBtnClickListener {

    @BindView(R.id.et_comment_content)
    EditText etCommentContent;//评论内容
    @BindView(R.id.tv_bottmo_comment)
    TextView tvBottomComment;//评论按钮
    @BindView(R.id.lv_comment_list)
    CustomScrollListView lvCommentList;//评论列表
    @BindView(R.id.csv_scroll_view)
    CustomScrollView csvScrollView;//自定义ScrollView
    @BindView(R.id.btn_bottom_send)
    Button btnBottomSend;//发送按钮
    @BindView(R.id.tv_like_this_article)
    TextView tvReadThisArticleCount;//文章收藏数量
    @BindView(R.id.tv_like_number)
    TextView tvLikeNumber;//文章下部点赞数量
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;//文章标题
    @BindView(R.id.civ_author_img)
    ImageView civAuthorImg;//发布者头像
    @BindView(R.id.tv_publish_person)
    TextView tvPublishPerson;//发布者
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;//文章发布时间
    @BindView(R.id.tv_article_des)
    TextView tvArticleDes;//文章摘要
    @BindView(R.id.my_video)
    JZVideoPlayerStandard mVideoViewStandard;//视频播放控件
    @BindView(R.id.view_bottom_icon)
    View viewBottomIcon;
    @BindView(R.id.rl_dianzan)
    RelativeLayout rlDianZan;//点赞
    /**
     * Read from the "bean" Intent extra; its collection flag and count are changed locally after a
     * successful collection toggle.
     */
    private DailyArticleBean articleBean;//文章数据
    /**
     * Backs the adapter directly, so adding to or clearing this list and then calling
     * notifyDataSetChanged is how rows change.
     */
    private List<CommentBean> list = new ArrayList<>();//评论数据
    private Adapter_NsgCommentList adapter;//评论适配器
    private String healthyId;//健康信息ID
    /**
     * 0 means the next non-empty comment result replaces the list; after that first page is
     * applied it is set to 1, and paging then uses list.size() as the offset.
     */
    private int count = 0;//加载页数
    private boolean canSendComment = false;//能否点击发送按钮
    /**
     * True while a scroll-triggered page request is in flight; it blocks duplicate requests and
     * tells the result handlers to finish the scroll view's loading state.
     */
    private boolean isLoading = false;
    /**
     * Set when a comment is sent, so the reload that follows a successful post scrolls the list
     * back to the top once.
     */
    private boolean addComment = false;
    /**
     * "1" means liked; any other value, including null, is treated as not liked.
     */
    private String isLike;//是否点赞
    private int likeCount;//点赞数量

    @Override
    public Presenter_MsgDetailImpl initPresenter() {
        return new Presenter_MsgDetailImpl();
    }

    @Override

    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_detail);
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    protected void setListener() {
        csvScrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScroll() {
                // The request offset is the number of comments already shown, e.g. with 15 rows
                // loaded the next page starts at 15.
                if (!isLoading) {
                    //加载状态
                    isLoading = true;
                    presenter.getCommentList(list.size(), healthyId);
                }
                MyLog.gj("zuihou一个数据loadMore");
            }
        });
        etCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even only spaces, enables sending; the text is trimmed only
                // when it is posted.
                if (!TextUtils.isEmpty(s)) {
                    canSendComment = true;
                    btnBottomSend.setBackgroundResource(R.drawable.bg_radius10_redd81718);
                    btnBottomSend.setTextColor(Color.WHITE);
                } else {
                    canSendComment = false;
                    btnBottomSend.setBackgroundResource(R.drawable.bg_radius10_grayf4f5f7);
                    btnBottomSend.setTextColor(Color.parseColor("#bfbfbf"));
                }
            }
        });
    }

    @Override
    protected void processLogic() {

        // The id must be read first because the browse count and comment requests below both send
        // it.
        healthyId = getIntent().getStringExtra("healthyId");
        //增加浏览次数
        presenter.setBrowseCount("daily", healthyId);
        presenter.getCommentList(count, healthyId);
        // Type 1 is passed to the adapter together with this activity and the shared list.
        adapter = new Adapter_NsgCommentList(1, this, list);
        lvCommentList.setAdapter(adapter);
        adapter.setListener(this);
        likeCount = getIntent().getIntExtra("LikeCount", 0);
        isLike = getIntent().getStringExtra("isLike");
        articleBean = getIntent().getParcelableExtra("bean");
        // Needs likeCount and isLike from the Intent, so it runs after both are read.
        upDateIsLike();
        if ("1".equals(articleBean.getIs_collection())) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_selected_shoucang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvReadThisArticleCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_normal_shoucang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvReadThisArticleCount.setCompoundDrawables(drawable, null, null, null);
        }
        // The collection count string is parsed to an int before formatting, so it must hold
        // digits here.
        tvReadThisArticleCount.setText(CommonUtil.getCountNumber(Integer.parseInt(articleBean.getCollection_count())));
        tvArticleTitle.setText(articleBean.getTitle());
        MyGlideImage.showCircleImageView(this, R.mipmap.home_image_morentouxiang, articleBean.getSource_pic(), civAuthorImg);
        // A fixed placeholder source name is shown when the article has none.
        tvPublishPerson.setText(TextUtils.isEmpty(articleBean.getArticle_source()) ? "示例来源" : articleBean.getArticle_source());
        tvPublishTime.setText(articleBean.getRelease_time());
        if (!TextUtils.isEmpty(articleBean.getArticle_details())) {
            tvArticleDes.setVisibility(View.VISIBLE);
            tvArticleDes.setText(articleBean.getArticle_details());
        } else {
            tvArticleDes.setVisibility(View.GONE);
        }

        // The thumbnail is loaded separately into the player's own thumbImageView, after the URL
        // is set with an empty title.
        mVideoViewStandard.setUp(articleBean.getVideo_url(), 0, "");
        Glide.with(this).load(articleBean.getVideo_pic()).into(mVideoViewStandard.thumbImageView);
        // These are static fields, so the landscape/portrait choice applies to every player of
        // this type, not only this one.
        JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayerStandard.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video whenever the screen leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, e.g. to leave fullscreen; the activity closes only
        // when the player did not use it.
        if (!JZVideoPlayerStandard.backPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Redraws the like row and rebinds its click so the next tap sends the opposite action: when
     * liked it sends "cancel_likes", otherwise "likes". The state only changes after the presenter
     * confirms, in isLike.
     */
    private void upDateIsLike() {
        if ("1".equals(isLike)) {
            tvLikeNumber.setTextColor(Color.parseColor("#e87474"));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_selected_dianzan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLikeNumber.setCompoundDrawables(drawable, null, null, null);
            rlDianZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.isLike("article", 0, healthyId, "cancel_likes");
                }
            });

        } else {
            tvLikeNumber.setTextColor(Color.parseColor("#969696"));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_normal_dianzan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLikeNumber.setCompoundDrawables(drawable, null, null, null);
            rlDianZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.isLike("article", 0, healthyId, "likes");
                }
            });
        }
        tvLikeNumber.setText(CommonUtil.getCountNumber(likeCount));
    }

    @OnClick({R.id.tv_bottmo_comment, R.id.btn_bottom_send, R.id.rl_share_video, R.id.rl_collection_article, R.id.fab_sos})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_collection_article:
                // Sends the opposite of the current flag ("0" to remove, "1" to add); the bean and
                // icon change only in collectionSuccess.
                if ("1".equals(articleBean.getIs_collection())) {
                    try {
                        presenter.setIsCollection("daily", articleBean.getInnerid(), "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        presenter.setIsCollection("daily", articleBean.getInnerid(), "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rl_share_video:
                Intent intent = new Intent(this, ShareListActivity.class);
                intent.putExtra("type", "video");
                intent.putExtra("onlyImage", false);

                // The whole article bean goes to the share screen as the "data" extra, with type
                // "video".
                intent.putExtra("data", articleBean);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            case R.id.fab_sos:
                Intent intentsos = new Intent(this, Activity_SosDialog.class);
                startActivity(intentsos);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            case R.id.tv_bottmo_comment:
                upDateCommentLayout(true);
                break;
            case R.id.btn_bottom_send:
                //发送评论
                if (canSendComment) {
                    addComment = true;
                    presenter.addComment(etCommentContent.getText().toString().trim(), healthyId);
                }
                break;
        }
    }

    @Override
    public void addCommentResult(boolean isSuccess, String innerId, String content) {
        // On success the input bar closes and count goes back to 0, so the reloaded first page
        // replaces the list; addComment is still set, so that result also scrolls to the top.
        if (isSuccess) {
            hideKeyboard();
            upDateCommentLayout(false);
            //处理效果
            count = 0;
            presenter.getCommentList(count, healthyId);
        } else {
            MyToast.instance().show("添加评论失败！");
        }
    }

    @Override
    public void getCommentList(CommentBean bean) {
        // Pages come back with a fixed size, judged by the check below: more than 14 items (15 or
        // more) means more may follow, so the load-more hint shows; e.g. 8 items hides the hint
        // and shows the bottom marker as the end of the list.
        if (bean != null && bean.getDailyComment() != null && bean.getDailyComment().size() > 0) {
            // Only the first page after a reset clears old rows; later pages are appended.
            if (count == 0) {
                list.clear();
                count = 1;
            }
            if (bean.getDailyComment().size() > 14) {
                lvCommentList.setLoadMore("上拉加载更多数据");
                viewBottomIcon.setVisibility(View.GONE);
            } else {
                lvCommentList.setLoadMore("");
                viewBottomIcon.setVisibility(View.VISIBLE);
            }
            list.addAll(bean.getDailyComment());
            adapter.notifyDataSetChanged();
            if (addComment) {
                addComment = false;
                // Giving the list focus before scrolling to position 0 makes the scroll view
                // follow the list to the newest comment.
                lvCommentList.setFocusable(true);
                lvCommentList.setFocusable(true);
                lvCommentList.setFocusableInTouchMode(true);
                lvCommentList.requestFocus();
                lvCommentList.smoothScrollToPosition(0);
            }
            if (isLoading) {
                csvScrollView.loadingComponent();
                isLoading = false;
            }
            lvCommentList.setVisibility(View.VISIBLE);
        } else {
            // An empty page after earlier pages keeps the existing rows and only clears the
            // loading flag; the list is hidden only when nothing has been loaded.
            if (list != null && list.size() == 0) {
                lvCommentList.setVisibility(View.GONE);
                viewBottomIcon.setVisibility(View.VISIBLE);
            }

            if (isLoading) {
                isLoading = false;
            }
        }

    }

    @Override
    public void getCommentFailure(int count) {
        if (isLoading) {
            csvScrollView.loadingComponent();
            isLoading = false;
        }
        if (list != null && list.size() == 0) {
            lvCommentList.setVisibility(View.GONE);
            viewBottomIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isLike(String isArticle, boolean ok, int position, String type) {
        if (ok) {
            if (!"comment".equals(isArticle)) {
                likeCount = "likes".equals(type) ? likeCount + 1 : likeCount - 1;
                isLike = "likes".equals(type) ? "1" : "0";
                upDateIsLike();
            } else {
                int likeCount = Integer.parseInt(list.get(position).getLikes_count());
                if ("likes".equals(type)) {
                    list.get(position).setIs_likes("1");
                    list.get(position).setLikes_count("" + (Integer.parseInt(list.get(position).getLikes_count()) + 1));
                } else {
                    list.get(position).setIs_likes("0");
                    list.get(position).setLikes_count("" + (Integer.parseInt(list.get(position).getLikes_count()) - 1));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Switches the bottom bar between the comment label and the input field. When hiding, clearing
     * the text fires afterTextChanged, which disables sending and restyles the send button, and
     * the keyboard is closed. canSendComment is reset in both directions.
     */
    private void upDateCommentLayout(boolean showLayout) {
        canSendComment = false;
        if (showLayout) {
            canSendComment = false;
            if (etCommentContent.getVisibility() != View.VISIBLE) {
                etCommentContent.setVisibility(View.VISIBLE);
                //显示软键盘
                showKeyboard(etCommentContent);
                tvBottomComment.setVisibility(View.GONE);
            }
        } else {
            if (etCommentContent.getVisibility() == View.VISIBLE) {
                btnBottomSend.setTextColor(Color.parseColor("#969696"));
                etCommentContent.setText("");
                etCommentContent.setVisibility(View.GONE);
                tvBottomComment.setVisibility(View.VISIBLE);
                //隐藏软键盘
                hideKeyboard();
            }
        }
    }

    @Override
    public void clickType(int position, int type, Object bean) {
        switch (type) {
            case 1://点赞
                presenter.isLike("comment", position, list.get(position).getInnerid(), "likes");
                break;
            case 2://取消点赞
                presenter.isLike("comment", position, list.get(position).getInnerid(), "cancel_likes");
                break;
            case 3://查看更多评论
                Intent intent = new Intent(this, Activity_MoreAnswer_Comment.class);
                intent.putExtra("commentBean", list.get(position));
                intent.putExtra("flag", "commet");
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
        }

    }

    /**
     * 键盘监听事件
     *
     * @param keyCode Key code of the initial KEY_DOWN event.
     * @param event   KeyEvent object containing full information about
     *                the event.
     * @return true if the back key was handled here
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While the input bar is open (the label is hidden), back only closes the bar;
            // otherwise it goes to onBackPressed, so the video player sees it first.
            if (tvBottomComment.getVisibility() == View.GONE) {
                upDateCommentLayout(false);
            } else {
                onBackPressed();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // The back key is always reported as handled here, even when it only closed the input bar.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the layout must already be set before the view
        // fields are looked up.
        ButterKnife.bind(this);
    }


    @Override
    public void showDialog() {
        showProgressBar();
    }

    @Override
    public void dismissDialog() {
        hideProgressBar();
    }

    @Override
    public void showError() {
        MyToast.instance().show("请求失败，请检查网络状态！");
    }

    @Override
    public void collectionSuccess() {
        int currentCount = 0;
        if (articleBean.getCollection_count()!=null) {
            currentCount = Integer.parseInt(articleBean.getCollection_count());
        }
        if ("1".equals(articleBean.getIs_collection())) {
            if (currentCount != 0) {
                currentCount--;
                articleBean.setCollection_count(currentCount + "");
                tvReadThisArticleCount.setText(currentCount + "");
            } else {
                articleBean.setCollection_count("0");
                tvReadThisArticleCount.setText("0");
            }
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_normal_shoucang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvReadThisArticleCount.setCompoundDrawables(drawable, null, null, null);
            articleBean.setIs_collection("0");
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_selected_shoucang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvReadThisArticleCount.setCompoundDrawables(drawable, null, null, null);
            currentCount++;
            articleBean.setCollection_count(currentCount + "");
            tvReadThisArticleCount.setText(articleBean.getCollection_count() + "");
            articleBean.setIs_collection("1");

        }
    }
}
