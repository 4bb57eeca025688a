/*
 * Shows one daily article in a WebView, with its author, like count, collection state and a paged
 * comment list, and lets the user like, collect, share and comment. processLogic reads the intent
 * extras (healthyId, LikeCount, isLike, bean), asks the presenter to record a view and fetch the
 * first comment page, then loads the article URL. The presenter answers through the View_MsgDetail
 * callbacks (getCommentList, addCommentResult, isLike, collectionSuccess). These callbacks update
 * the shared fields list, count, isLoading, addComment, likeCount and isLike, and redraw the
 * matching views. Scrolling the outer scroll view requests the next comment page, using the loaded
 * size as the offset.
 */
package com.alrilor.mh.app.daily.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.common.activity.ShareListActivity;
import com.alrilor.mh.app.daily.Controller.Controller_MsgDetail;
import com.alrilor.mh.app.daily.adapter.Adapter_NsgCommentList;
import com.alrilor.mh.app.daily.bean.CommentBean;
import com.alrilor.mh.app.daily.bean.DailyArticleBean;
import com.alrilor.mh.app.daily.presenter.Presenter_MsgDetailImpl;
import com.alrilor.mh.app.school.activity.Activity_MoreAnswer_Comment;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.NetworkUtil;
import com.alrilor.mh.widget.CustomScrollView;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.slidedrawerhelper.CustomScrollListView;

import org.json.JSONException;

/**
 * Describe:消息详情界面
 */
public class Activity_MsgDetail extends Base_Activity<Controller_MsgDetail.View_MsgDetail, Presenter_MsgDetailImpl> implements Controller_MsgDetail.View_MsgDetail, onAdapterBtnClickListener {

    @BindView(R.id.et_comment_content)
    EditText etCommentContent;
    @BindView(R.id.tv_bottmo_comment)
    TextView tvBottomComment;
    @BindView(R.id.lv_comment_list)
    CustomScrollListView lvCommentList;
    @BindView(R.id.csv_scroll_view)
    CustomScrollView csvScrollView;
    @BindView(R.id.btn_bottom_send)
    Button btnBottomSend;
    @BindView(R.id.tv_like_this_article)
    TextView tvLikeThisArticle;
    @BindView(R.id.tv_like_number)
    TextView tvLikeNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.civ_author_img)
    ImageView civAuthorImg;
    @BindView(R.id.tv_publish_person)
    TextView tvPublishPerson;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.ib_collection)
    ImageButton ibCollection;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.wv_article_content)
    WebView mWebView;
    @BindView(R.id.ll_bottom_comment)
    LinearLayout llBottomComment;
    @BindView(R.id.ll_like_click)
    LinearLayout llLikeClick;
    @BindView(R.id.view_bottom_icon)
    View viewBottomIcon;


    /**
     * Article id from the "healthyId" extra; sent with every comment, like and view-count request
     * for the article itself.
     */
    private String healthyId;
    private Adapter_NsgCommentList adapter;
    /**
     * Backing list shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<CommentBean> list = new ArrayList<>();

    /**
     * "1" means the article is liked, anything else means not liked; upDateIsLike reads it to
     * choose colours, icon and the click action.
     */
    private String isLike;
    private int likeCount;
    /**
     * Page marker: 0 means the next comment result replaces the list, and getCommentList then sets
     * it to 1 so later pages append.
     */
    private int count = 0;
    private DailyArticleBean articleBean;
    /**
     * True only while the comment box holds non-empty text; the send button ignores clicks
     * otherwise.
     */
    private boolean canSendComment = false;
    /**
     * Guards paging so only one scroll-triggered comment request runs at a time; cleared when a
     * result or failure arrives.
     */
    private boolean isLoading = false;
    /**
     * Set before posting a comment so the refreshed list scrolls back to its first item once the
     * reply arrives.
     */
    private boolean addComment = false;

    @Override
    public Presenter_MsgDetailImpl initPresenter() {
        return new Presenter_MsgDetailImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg_detail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setListener() {


        // Uses the number of comments already held as the offset. For example, with 15 comments
        // loaded the next request starts at 15; repeated scroll events are dropped until isLoading
        // is cleared.
        csvScrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScroll() {
                if (!isLoading) {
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

            // Non-empty text turns the send button red and enables sending; empty text (including
            // the reset in upDateCommentLayout) turns it grey and disables it.
            @Override
            public void afterTextChanged(Editable s) {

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
        llBottomComment.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("文章详情");
        ibShare.setVisibility(View.VISIBLE);
        ibCollection.setVisibility(View.VISIBLE);
        // The id must be read before the presenter calls below, which all pass it along.
        healthyId = getIntent().getStringExtra("healthyId");

        //设置浏览次数
        presenter.setBrowseCount("daily", healthyId);
        presenter.getCommentList(count, healthyId);

        adapter = new Adapter_NsgCommentList(1, this, list);
        lvCommentList.setAdapter(adapter);
        adapter.setListener(this);

        likeCount = getIntent().getIntExtra("LikeCount", 0);
        isLike = getIntent().getStringExtra("isLike");

        // The "bean" extra is dereferenced straight away, so callers must always supply it.
        articleBean = getIntent().getParcelableExtra("bean");

        if ("1".equals(articleBean.getIs_collection())) {
            ibCollection.setImageResource(R.mipmap.icon_shoucang_dj);
        } else {
            ibCollection.setImageResource(R.mipmap.icon_shoucang);
        }

        initAWeb();

        // The page address is the detail base URL followed by the article's innerid.
        String url = MyConstant.DAILY_DETAIL + articleBean.getInnerid();
        mWebView.loadUrl(url);


        upDateIsLike();

        tvArticleTitle.setText(articleBean.getTitle());

        MyGlideImage.showCircleImageView(this, R.mipmap.home_image_morentouxiang, articleBean.getSource_pic(), civAuthorImg);

        // Falls back to a fixed label when the article has no source name.
        tvPublishPerson.setText(!TextUtils.isEmpty(articleBean.getArticle_source()) ? articleBean.getArticle_source() : "示例来源");
        tvPublishTime.setText(articleBean.getRelease_time());
    }


    /**
     * Chooses the cache policy from connectivity at setup time: online uses the default policy,
     * offline prefers cached pages so a previously loaded article can still show.
     */
    private void initAWeb() {

        mWebView.getSettings().setJavaScriptEnabled(true);
        if (NetworkUtil.isnetWorkAvilable(getApplicationContext())) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            // Loads every link inside this same WebView and returns true, so navigation never
            // leaves the screen for an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgressBar();
            }

            // The like bar, the comment bar and the list are revealed the first time a page
            // finishes. Checking llLikeClick keeps later page loads from repeating this.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressBar();
                if (llLikeClick.getVisibility() != View.VISIBLE) {
                    llLikeClick.setVisibility(View.VISIBLE);
                    llBottomComment.setVisibility(View.VISIBLE);
                    lvCommentList.setVisibility(View.VISIBLE);
                }

                MyLog.gj("444*******getHeight" + mWebView.getHeight());
                MyLog.gj("444*******getMeasuredHeight" + mWebView.getMeasuredHeight());
                MyLog.gj("444*******getContentHeight" + mWebView.getContentHeight());
            }
        });
    }

    /**
     * Redraws the like state and swaps the click listener, so each tap sends the opposite action:
     * "cancel_likes" when liked, "likes" otherwise. Must be called again after isLike changes.
     */
    private void upDateIsLike() {

        if ("1".equals(isLike)) {
            tvLikeNumber.setTextColor(Color.parseColor("#e87474"));
            tvLikeThisArticle.setTextColor(Color.parseColor("#e87474"));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_selected_dianzan);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first, or the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLikeThisArticle.setCompoundDrawables(drawable, null, null, null);

            llLikeClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.isLike("article", 0, healthyId, "cancel_likes");
                }
            });

        } else {
            tvLikeNumber.setTextColor(Color.parseColor("#969696"));
            tvLikeThisArticle.setTextColor(Color.parseColor("#969696"));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_normal_dianzan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLikeThisArticle.setCompoundDrawables(drawable, null, null, null);

            llLikeClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.isLike("article", 0, healthyId, "likes");
                }
            });
        }
        tvLikeNumber.setText(CommonUtil.getCountNumber(likeCount));
    }

    /**
     * Single handler for the views wired in the binding class; the view id picks the action.
     */
    @OnClick({R.id.tv_bottmo_comment, R.id.btn_back, R.id.fab_sos, R.id.btn_bottom_send, R.id.ib_share, R.id.ib_collection})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.fab_sos:
                Intent intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            case R.id.tv_bottmo_comment:
                upDateCommentLayout(true);
                break;
            case R.id.btn_bottom_send:
                // Nothing is sent while the box is empty. The text is trimmed before sending.
                if (canSendComment) {
                    addComment = true;
                    presenter.addComment(etCommentContent.getText().toString().trim(), healthyId);
                }
                break;
            case R.id.ib_collection:
                // Asks for the opposite of the current collection state ("0" to remove, "1" to
                // add). The local flag and icon only change in collectionSuccess, once the
                // presenter confirms.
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
            case R.id.ib_share:
                showShare();
                break;
        }
    }


    /**
     * Hands the whole article bean to the share screen under "data" and opens it with the
     * bottom-up animation used elsewhere here.
     */
    private void showShare() {

        Intent intent = new Intent(Activity_MsgDetail.this, ShareListActivity.class);
        intent.putExtra("type", "article");
        intent.putExtra("onlyImage", false);
        intent.putExtra("data", articleBean);
        startActivity(intent);

        overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
    }

    /**
     * On success the box is closed and count is reset to 0. The refetch then replaces the list
     * from the first page, so the new comment appears.
     */
    @Override
    public void addCommentResult(boolean isSuccess, String innerId, String content) {
        if (isSuccess) {
            hideKeyboard();
            upDateCommentLayout(false);
            count = 0;
            presenter.getCommentList(count, healthyId);
        } else {
            MyToast.instance().show("添加评论失败！");
        }
    }

    /**
     * Handles both first-page and paged results. Any non-empty page clears the list first when
     * count is 0, then appends.
     */
    @Override
    public void getCommentList(CommentBean bean) {
        if (bean != null && bean.getDailyComment() != null && bean.getDailyComment().size() > 0) {
            if (count == 0) {
                list.clear();
                count = 1;
            }
            // A page of more than 14 items is treated as possibly having more. For example, 15
            // items show the load-more hint and hide the bottom icon, while 8 items clear the hint
            // and show the icon.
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
                lvCommentList.setFocusable(true);
                lvCommentList.setFocusable(true);
                lvCommentList.setFocusableInTouchMode(true);
                lvCommentList.requestFocus();
                lvCommentList.smoothScrollToPosition(0);
            }
            // Finishes the scroll view's loading state and reopens paging for the next scroll.
            if (isLoading) {
                csvScrollView.loadingComponent();
                isLoading = false;
            }
            lvCommentList.setVisibility(View.VISIBLE);
        } else {
            // An empty or null page hides the list only if nothing was loaded before; an empty
            // later page leaves existing comments visible.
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
        // Clears the loading state so a later scroll can try the same page again.
        if (isLoading) {
            csvScrollView.loadingComponent();
            isLoading = false;
        }
    }


    /**
     * isArticle picks the target: anything but "comment" updates the article, otherwise the
     * comment at position. For example, likeCount 9 with "likes" becomes 10 and isLike "1", then
     * upDateIsLike redraws and swaps the listener.
     */
    @Override
    public void isLike(String isArticle, boolean ok, int position, String type) {
        if (ok) {
            if (!"comment".equals(isArticle)) {
                likeCount = "likes".equals(type) ? likeCount + 1 : likeCount - 1;
                isLike = "likes".equals(type) ? "1" : "0";
                upDateIsLike();
            } else {
                // Comment like counts are stored as strings. They are parsed, moved by one and
                // written back, so a non-numeric value would throw NumberFormatException. position
                // must still index into list.
                int num = Integer.parseInt(list.get(position).getLikes_count());
                if ("likes".equals(type)) {
                    list.get(position).setIs_likes("1");
                    list.get(position).setLikes_count(Integer.parseInt(list.get(position).getLikes_count()) + 1 + "");
                } else {
                    list.get(position).setIs_likes("0");
                    list.get(position).setLikes_count(Integer.parseInt(list.get(position).getLikes_count()) - 1 + "");
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Toggles between the collapsed text prompt and the edit box; each branch acts only if the box
     * is not already in the requested state.
     */
    private void upDateCommentLayout(boolean showLayout) {
        canSendComment = false;
        if (showLayout) {
            canSendComment = false;
            if (etCommentContent.getVisibility() != View.VISIBLE) {
                etCommentContent.setVisibility(View.VISIBLE);
                showKeyboard(etCommentContent);
                tvBottomComment.setVisibility(View.GONE);
            }
        } else {
            if (etCommentContent.getVisibility() == View.VISIBLE) {
                btnBottomSend.setTextColor(Color.parseColor("#969696"));
                // Clearing the text fires the TextWatcher, which also resets the send button to
                // its disabled look.
                etCommentContent.setText("");
                etCommentContent.setVisibility(View.GONE);
                tvBottomComment.setVisibility(View.VISIBLE);
                hideKeyboard();
            }
        }
    }

    /**
     * The adapter's type codes are 1 to like a comment, 2 to cancel it, and 3 to open the reply
     * screen for that comment. position is passed on so the isLike callback can update the same
     * entry.
     */
    @Override
    public void clickType(int position, int type, Object bean) {
        switch (type) {
            case 1:
                presenter.isLike("comment", position, list.get(position).getInnerid(), "likes");
                break;
            case 2:
                presenter.isLike("comment", position, list.get(position).getInnerid(), "cancel_likes");
                break;
            case 3:
                Intent intent = new Intent(this, Activity_MoreAnswer_Comment.class);
                intent.putExtra("commentBean", list.get(position));
                intent.putExtra("flag", "commet");
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open comment box (shown by the hidden prompt) and only finishes the
        // screen when the box is already closed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tvBottomComment.getVisibility() == View.GONE) {
                upDateCommentLayout(false);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up the @BindView fields and @OnClick targets in the content view, so
        // this must run after the layout has been set.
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

    /**
     * Runs after the presenter confirms a collection change. It flips the bean's flag and icon so
     * the next tap on ib_collection sends the opposite request.
     */
    @Override
    public void collectionSuccess() {
        int num = articleBean.getCollection_count() != null ?
                Integer.parseInt(articleBean.getCollection_count()) : 0;
        if ("1".equals(articleBean.getIs_collection())) {
            ibCollection.setImageResource(R.mipmap.icon_shoucang);
            articleBean.setIs_collection("0");
        } else {
            ibCollection.setImageResource(R.mipmap.icon_shoucang_dj);
            articleBean.setIs_collection("1");
        }
    }
}
