/*
 * Screen shown after a QR scan or after a training course is picked; the "from" extra decides
 * which flow runs. In the training flow it loads the course page into the WebView and shows a
 * bottom button that hands the course data to Activity_Web. In the scan flow it routes the scanned
 * text in one of four ways: box URLs marked forbox=1 go to the presenter, box URLs marked forbox=0
 * open the goods screen directly, other web URLs load into the WebView, and anything else appears
 * in a dialog. The presenter reports back through result(type, msg), which swaps the WebView for
 * an empty-state panel, and onClick reads the tag that result sets on that panel's button.
 */
package com.alrilor.mh.app.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.login.activity.Activity_Certification;
import com.alrilor.mh.app.main.controller.Controller_Swip_Result;
import com.alrilor.mh.app.main.presenter.Presenter_SwipResultImpl;
import com.alrilor.mh.app.question.activity.Activity_Exam;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.NetworkUtil;

import java.util.Set;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;

/**
 * 扫码领用
 */
public class Activity_Swip_Result extends Base_Activity<Controller_Swip_Result.View_SwipResult, Presenter_SwipResultImpl> implements Controller_Swip_Result.View_SwipResult {

    /**
     * Shared by both flows: the training and plain-URL branches show it, and every result() case
     * hides it.
     */
    @BindView(R.id.webview_content)
    WebView                  mWebView;
    @BindView(R.id.btn_now)
    Button                   btnNow;
    @BindView(R.id.ll_monkey_tip)
    LinearLayout             llMonkeyTip;
    @BindView(R.id.iv_tip_monkey)
    ImageView                ivTipMonkey;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout             llBottomBtn;
    @BindView(R.id.tv_title)
    TextView                 tvTitle;
    /**
     * Raw scanned text, set only in the scan branch of processLogic.
     */
    private String           result;
    /**
     * Set only in the training branch; otherwise null, and the btn_now click forwards it as is.
     */
    private String           article_id;
    /**
     * Read from the intent in the training branch and passed on to Activity_Web by btn_now.
     */
    private String           certificate_str;
    @BindView(R.id.ll_empty_date)
    LinearLayout             llEmptyDate;
    @BindView(R.id.iv)
    ImageView                iv;
    @BindView(R.id.tv)
    TextView                 tv;
    @BindView(R.id.btn)
    Button                   btn;

    /**
     * The presenter returned here is what processLogic later calls as presenter.dealUrl and
     * presenter.returnGoods.
     */
    @Override
    public Presenter_SwipResultImpl initPresenter() {
        return new Presenter_SwipResultImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_swip_result);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // Must run first so JavaScript, the cache mode and the WebViewClient are set before any
        // loadUrl below.
        initView();
        // Hidden by default; only the training flow with type "cer" shows the tip.
        llMonkeyTip.setVisibility(View.GONE);
        // No "from" extra at all means the activity was opened by a scan.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            if ("train".equals(getIntent().getStringExtra("from"))) {
                tvTitle.setText(getIntent().getStringExtra("name"));
                article_id = getIntent().getStringExtra("article_id");
                String type = getIntent().getStringExtra("type");
                certificate_str = getIntent().getStringExtra("certificate_str");
                // The course id is appended straight to TRAIN_URL, e.g. article_id "42" gives
                // TRAIN_URL + "42"; a missing id appends the text "null".
                StringBuffer url = new StringBuffer();
                url.append(MyConstant.TRAIN_URL).append(article_id);
                if ("cer".equals(type)) {
                    llMonkeyTip.setVisibility(View.VISIBLE);
                } else {
                    llMonkeyTip.setVisibility(View.GONE);
                }
                mWebView.setVisibility(View.VISIBLE);
                mWebView.loadUrl(url.toString());
                llBottomBtn.setVisibility(View.VISIBLE);
                tvTitle.setText("课程详情");
                // The GIF is loaded into the tip image even when the tip is hidden.
                Glide.with(this).asGif().load(R.drawable.gif_monkey_finger).into(ivTipMonkey);
            }
        } else {
            tvTitle.setText("康途急救");
            // The scan flow needs the "result" extra; without it the startsWith call below throws
            // a NullPointerException.
            result = getIntent().getStringExtra("result");
            // Only http and https text is treated as a URL.
            if (result.startsWith("http://") || result.startsWith("https://")) {
                // Plain substring checks decide the route, so "submit_orders_new" is tested before
                // "return_back" and also matches "submit_orders_new_1" in this branch.
                if (result.contains("forbox=1") && result.contains("rescuebox.example")) {
                    if (result.contains("submit_orders_new")) {
                        presenter.dealUrl(result);
                    } else if (result.contains("return_back")) {
                        presenter.returnGoods(result);//归还
                    }
                } else if (result.contains("forbox=0") && result.contains("rescuebox.example")) {
                    if (result.contains("submit_orders_new_1")) {
                        dealJumpActivity(result);
                    } else if (result.contains("return_back")) {
                        presenter.returnGoods(result);//归还
                    }
                } else {
                    mWebView.setVisibility(View.VISIBLE);
                    Intent intent = getIntent();
                    if (intent != null) {
                        tvTitle.setText("详情页面");
                        // Reads the same extra as result, so the WebView loads exactly the scanned
                        // URL.
                        String url = intent.getStringExtra("result");
                        mWebView.loadUrl(url);
                    }
                }
            } else {
                // Non-URL scan text is shown as the dialog message, with a confirm button and no
                // listener.
                DialogUtils.showTipDialog(this, result, "确定", null);
            }
        }

    }

    /**
     * Parses the URL's query and opens Activity_Goods for the first box_code parameter, e.g.
     * "...?forbox=0&box_code=A1" sends goodId "A1" with isNew false. Without box_code nothing
     * happens, and parse errors are only logged. This screen stays open after the jump.
     */
    private void dealJumpActivity(String result) {
        try {
            Uri uri = Uri.parse(result);
            Set<String> set = uri.getQueryParameterNames();
            for (String key : set) {
                if ("box_code".equals(key)) {
                    String value = uri.getQueryParameter(key);
                    MyLog.e("iterator", key + "  ===  " + value);
                    //领用
                    Intent goodIntemt = new Intent(Activity_Swip_Result.this, Activity_Goods.class);
                    goodIntemt.putExtra("goodId", value);
                    goodIntemt.putExtra("isNew", false);
                    startActivity(goodIntemt);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.gj(e.toString() + "error");
        }

    }

    /**
     * Cache mode depends on connectivity at setup: online uses normal loading, offline prefers
     * cached pages.
     */
    private void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (NetworkUtil.isnetWorkAvilable(getApplicationContext())) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar tracks each page load: it shows on start and hides on finish.
                showProgressBar();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressBar();
            }
        });
    }

    @OnClick({R.id.tv_go_to_study,
                     R.id.iv_close_tips,
                     R.id.btn_back,
                     R.id.btn_now,
                     R.id.fab_sos,
                     R.id.btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_to_study:startActivity(new Intent(this, Activity_Exam.class));
                break;
            case R.id.iv_close_tips:llMonkeyTip.setVisibility(View.GONE);
                break;
            case R.id.btn_back:finish();
                break;
            // Passes the course data, with type read again from the intent, to the sign-up page
            // and closes this screen.
            case R.id.btn_now:startActivity(new Intent(this, Activity_Web.class)
                    .putExtra("article_id", article_id)
                    .putExtra("certificate_str", certificate_str)
                    .putExtra("type", getIntent().getStringExtra("type")));
                finish();
                break;
            case R.id.fab_sos:
                Intent intent = new Intent(Activity_Swip_Result.this, Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            case R.id.btn:
                // The button acts only after result() case 3 has tagged it; in every other case it
                // is invisible and its tag stays unset.
                if ("实名认证".equals(view.getTag())) {
                    startActivity(new Intent(this, Activity_Certification.class).
                            putExtra("isNewUser", false));
                    finish();
                }
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns, and the returned Unbinder is not
        // kept.
        ButterKnife.bind(this);
    }

    /**
     * The type codes come from the presenter. Every case hides the WebView and shows the empty
     * panel with msg rendered as HTML. Only case 3 makes the button visible and sets both its text
     * and the tag that onClick checks.
     */
    @Override public void result(int type, String msg) {
        switch (type) {
            case 1:
                mWebView.setVisibility(View.GONE);
                llEmptyDate.setVisibility(View.VISIBLE);
                tv.setText(Html.fromHtml(msg));
                btn.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mWebView.setVisibility(View.GONE);
                llEmptyDate.setVisibility(View.VISIBLE);
                tv.setText(Html.fromHtml(msg));
                btn.setVisibility(View.INVISIBLE);
                break;
            case 3://实名
                mWebView.setVisibility(View.GONE);
                llEmptyDate.setVisibility(View.VISIBLE);
                tv.setText(Html.fromHtml(msg));
                btn.setVisibility(View.VISIBLE);
                btn.setText("实名认证");
                btn.setTag("实名认证");
                break;
            case 4:
                mWebView.setVisibility(View.GONE);
                llEmptyDate.setVisibility(View.VISIBLE);
                tv.setText(Html.fromHtml(msg));
                btn.setVisibility(View.INVISIBLE);
                break;
            default:
                mWebView.setVisibility(View.GONE);
                llEmptyDate.setVisibility(View.VISIBLE);
                tv.setText(Html.fromHtml(msg));
                btn.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
