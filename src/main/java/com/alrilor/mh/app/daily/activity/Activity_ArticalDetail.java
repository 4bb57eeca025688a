/*
 * Shows one article in a WebView, built from the ArticalBean in the launching intent, and lets the
 * user collect or uncollect it, share it, open the SOS dialog or go to the question screen.
 * processLogic reads the bean, picks one of two layouts from the "type" extra, and loads the
 * article URL. A collection tap goes to the presenter. collectionSuccess then flips the bean's
 * collection flag and count and shows a result overlay for two seconds. Leaving by the back button
 * or back key returns the bean, with any such changes, to the caller.
 */
package com.alrilor.mh.app.daily.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.common.activity.ShareListActivity;
import com.alrilor.mh.app.daily.Controller.Controller_Article;
import com.alrilor.mh.app.daily.bean.ArticalBean;
import com.alrilor.mh.app.daily.presenter.Presenter_Articlempl;
import com.alrilor.mh.app.question.activity.Activity_OrderQuestion;
import com.alrilor.mh.app.school.bean.AidClassBean;
import com.alrilor.mh.utils.MyToast;

import java.util.ArrayList;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;

import org.json.JSONException;

public class Activity_ArticalDetail extends Base_Activity<Controller_Article.View_Article, Presenter_Articlempl>
        implements Controller_Article.View_Article {
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_collection_count)
    TextView tvCollectionCount;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;
    /**
     * Read from the "bean" extra in processLogic. collectionSuccess changes it, and it is handed
     * on to sharing and to the result in close.
     */
    private ArticalBean bean;
    @BindView(R.id.view_top)
    LinearLayout viewTop;
    @BindView(R.id.tv_item)
    TextView tvItem;
    @BindView(R.id.tv_now_title)
    TextView tvTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.ib_collection)
    ImageButton ibCollection;
    @BindView(R.id.tv_title)
    TextView tvBarTitle;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.fl_collection)
    FrameLayout flCollection;
    @BindView(R.id.iv_little_monkey)
    ImageView ivLittleMonkey;
    @BindView(R.id.iv_close_tips)
    ImageView ivCloseTips;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_go_to_study)
    TextView tvGoToStudy;
    private String url;
    private boolean isStartActivity;
    private AnimationDrawable animMonkey;
    @BindView(R.id.ll_monkey_tip)
    LinearLayout llMonkeyTip;
    /**文章类型*/
    private String articleType = "health";

    private   ArrayList<AidClassBean> aidClassList = new ArrayList<>();
    @Override
    public Presenter_Articlempl initPresenter() {
        return new Presenter_Articlempl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_artical_detail);


    }

    @Override
    protected void setListener() {
    }

    /**
     * Every branch reads bean, so the launching intent must carry an ArticalBean under "bean".
     */
    @Override
    protected void processLogic() {
        tvBarTitle.setTextSize(16);
        ibCollection.setVisibility(View.VISIBLE);
        ibShare.setVisibility(View.VISIBLE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is switched on so that script-driven article pages can run inside the
        // WebView.
        webSettings.setJavaScriptEnabled(true);
        bean = getIntent().getParcelableExtra("bean");
        // With type "newVersion", the finger tip stays visible, the top header is hidden, the bar
        // shows the article title and the collection button stays usable. Any other type shows the
        // header, sets a fixed bar title and hides the collection button.
        if ("newVersion".equals(getIntent().getStringExtra("type"))) {
            llMonkeyTip.setVisibility(View.VISIBLE);
            aidClassList = MyApplication.getAidClassList();
            viewTop.setVisibility(View.GONE);
            // A "read" task is submitted each time processLogic runs in this layout.
            presenter.submitTask("read","1");

            Glide.with(this).asGif().load(R.drawable.gif_monkey_finger).into(ivLittleMonkey);
            // TextUtils.isEmpty covers both null and "". For example, a count of "12" shows as
            // "12人收藏文章", and null shows as "0人收藏文章".
            if (!TextUtils.isEmpty(bean.getCollection_count())) {
                tvCollectionCount.setText(bean.getCollection_count() + "人收藏文章");
            } else {
                tvCollectionCount.setText("0人收藏文章");
            }
            tvTitle.setText(bean.getTitle());
            tvBarTitle.setText(bean.getTitle());
            // An is_collection of "1" means the article is already collected, so the filled icon
            // is shown; any other value shows the outline icon.
            if ("1".equals(bean.getIs_collection())) {
                ibCollection.setImageResource(R.mipmap.icon_shoucang_dj);
            } else {
                ibCollection.setImageResource(R.mipmap.icon_shoucang);
            }
        } else {
            llMonkeyTip.setVisibility(View.GONE);
            viewTop.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getCollection_count())) {
                tvCollectionCount.setText(bean.getCollection_count() + "人收藏文章");
            } else {
                tvCollectionCount.setText("0人收藏文章");
            }
            tvTitle.setText(bean.getTitle());
            tvBarTitle.setText("文章详情");
            if ("1".equals(bean.getIs_collection())) {
                ibCollection.setImageResource(R.mipmap.icon_shoucang_dj);
            } else {
                ibCollection.setImageResource(R.mipmap.icon_shoucang);
            }
            // The icon is set first and then hidden. INVISIBLE keeps the button's space in the
            // bar.
            ibCollection.setVisibility(View.INVISIBLE);
        }

        // An empty article_url falls back to DETAIL_HOST followed by the health id. For example,
        // an empty URL with healthid "42" loads DETAIL_HOST + "42".
        url = TextUtils.isEmpty(bean.getArticle_url()) ? MyConstant.DETAIL_HOST + bean.getHealthid() : bean.getArticle_url();
        mWebView.loadUrl(url);
        MyLog.gj("article+detail+url" + url);
    }

    @Override
    @OnClick({R.id.fab_sos, R.id.iv_close_tips, R.id.ib_collection, R.id.ib_share, R.id.btn_back,R.id.tv_go_to_study})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_to_study:
                startActivity(new Intent(this, Activity_OrderQuestion.class));
                break;
            case R.id.iv_close_tips:
                llMonkeyTip.setVisibility(View.GONE);
                break;
            case R.id.btn_back:
                close();
                break;
            case R.id.fab_sos:
                Intent intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            case R.id.ib_collection:
                // type is the requested new state: "1" to collect and "0" to uncollect. For
                // example, is_collection "1" sends "0".
                String type = "1";
                if ("1".equals(bean.getIs_collection())) {
                    type = "0";
                }
                try {
                    // The bean is not changed here; collectionSuccess flips it once the request
                    // succeeds.
                    presenter.setIsCollection(articleType, bean.getHealthid(), type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ib_share:
                showShare();
                break;
        }

    }

    private void showShare() {
        // The sharing screen gets the whole bean under "data", with type "knowledge", and is not
        // limited to images.
        Intent intent = new Intent(this, ShareListActivity.class);
        intent.putExtra("type", "knowledge");
        intent.putExtra("onlyImage", false);
        intent.putExtra("data", bean);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick handler once the superclass's
        // onCreate has returned.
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
        // Works from the state before the toggle, and collection_count must be empty or an integer
        // string. For example, with "5" and is_collection "1", the count becomes "4" and the flag
        // "0". With "0" the count stays "0". With "5" and not collected, the count becomes "6" and
        // the flag "1".
        int count = 0;
        if (!TextUtils.isEmpty(bean.getCollection_count())) {
            count = Integer.parseInt(bean.getCollection_count());
        }
        if ("1".equals(bean.getIs_collection())) {
            if (count != 0) {
                count = count - 1;
                bean.setCollection_count(count+"");
                tvCollectionCount.setText(bean.getCollection_count() + "人收藏文章");
            } else {
                bean.setCollection_count("0");
                tvCollectionCount.setText("0人收藏文章");
            }
            ibCollection.setImageResource(R.mipmap.icon_shoucang);
            bean.setIs_collection("0");
            ivCollection.setImageResource(R.drawable.love_collection_cancel);
        } else {
            count++;
            bean.setCollection_count(count+"");
            tvCollectionCount.setText(bean.getCollection_count() + "人收藏文章");
            ibCollection.setImageResource(R.mipmap.icon_shoucang_dj);
            bean.setIs_collection("1");
            ivCollection.setBackgroundResource(R.drawable.love_collection_success);
        }
        // 显示收藏结果提示，2秒后隐藏
        flCollection.setVisibility(View.VISIBLE);
        // Message code 0 is sent, but handleMessage ignores the code.
        handler.sendEmptyMessageDelayed(0,2000);
    }
    /**
     * Created in a field initializer during activity construction, so it runs on the main thread's
     * looper. Every message hides the overlay. After two toggles one second apart, the first
     * message hides the overlay only one second after the second toggle showed it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            flCollection.setVisibility(View.GONE);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume = false;
        // The back key goes through close so that the bean is returned. Returning true stops the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            close();
            isConsume = true;
        } else {
            isConsume = super.onKeyDown(keyCode, event);
        }
        return isConsume;
    }

    /**
     * 在返回键中的结束
     */
    private void close() {
        // The result code is always RESULT_CANCELED. Callers have to read "data" whatever the code.
        Intent intent = new Intent();
        // The returned bean carries any collection flag and count changed by collectionSuccess.
        intent.putExtra("data", bean);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
