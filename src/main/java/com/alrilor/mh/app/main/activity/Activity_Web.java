/*
 * Plain web page screen with no presenter; the "flag" extra picks one of three URLs. "boxUrl"
 * loads a fixed introduction page, and "goodList" builds a goods instructions URL from the goods
 * id and type. Any other flag builds a training sign-up URL from the course extras and the current
 * user's phone number. initAWeb must set up the WebView before the chosen URL is loaded.
 */
package com.alrilor.mh.app.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.utils.NetworkUtil;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.base.MyConstant;

public class Activity_Web extends Base_Activity {
    @BindView(R.id.we_view)
    WebView         mWebView;
    @BindView(R.id.tv_title)
    TextView        tvTitle;
    @BindView(R.id.fab_sos)
    ImageView       fabSos;

    /**
     * This screen uses no presenter.
     */
    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void setListener() {

    }

    @Override protected void processLogic() {
        // Sets JavaScript, the cache mode and the client before any loadUrl in the branches below.
        initAWeb();
        if ("boxUrl".equals(getIntent().getStringExtra("flag"))) {//领用归还说明
            mWebView.loadUrl(MyConstant.BOX_INTRODUCTION);
            tvTitle.setText("领用归还说明");
        } else if ("goodList".equals(getIntent().getStringExtra("flag"))) {//详情 使用说明
            tvTitle.setText("使用说明");
            String googId = getIntent().getStringExtra("goodsId");
            String type = getIntent().getStringExtra("goodsType");
            // Concatenated with no '?' added, so GOODS_URL must already end in a query separator;
            // e.g. goodsId "7" and goodsType "2" append "innerid=7&type=2".
            String url = MyConstant.GOODS_URL + "innerid=" + googId + "&type=" + type;
            mWebView.loadUrl(url);
        } else {
            // Fallback branch used by Activity_Swip_Result's btn_now, which sends article_id, type
            // and certificate_str but no flag.
            String article_id = getIntent().getStringExtra("article_id");
            String type = getIntent().getStringExtra("type");
            String certificate_str = getIntent().getStringExtra("certificate_str");
                String url;
                // Type "chair" selects TRAIN_URL_STAT2 and any other type selects TRAIN_URL_STAT.
                // Both URLs get the same query: userid is the logged-in user's phone number, and
                // the values are joined without encoding, so missing extras appear as "null".
                if ("chair".equals(type)) {
                    url = MyConstant.TRAIN_URL_STAT2 +
                            article_id +
                            "&userid=" +
                            MyApplication.getInstance().getUser_2().getPhone_number() +
                            "&article_type=" +
                            type +
                            "&certificate_str=" +
                            certificate_str;
                } else {
                    url = MyConstant.TRAIN_URL_STAT +
                            article_id +
                            "&userid=" +
                            MyApplication.getInstance().getUser_2().getPhone_number() +
                            "&article_type=" +
                            type +
                            "&certificate_str=" +
                            certificate_str;
                }
                mWebView.loadUrl(url);
                tvTitle.setText("培训报名");
            }
    }

    @Override @OnClick({R.id.btn_back,
                               R.id.fab_sos})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.fab_sos:
                // The SOS dialog slides in from the bottom through the custom transition set right
                // after startActivity.
                Intent intent = new Intent(Activity_Web.this, Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
        }
    }

    /**
     * Same setup as Activity_Swip_Result.initView: JavaScript on, and the cache mode picked once
     * from connectivity at setup time.
     */
    private void initAWeb() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (NetworkUtil.isnetWorkAvilable(getApplicationContext())) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading keeps navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start shows the progress bar, and the matching finish callback hides
                // it again.
                showProgressBar();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressBar();
            }
        });
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields stay null until this bind runs after super.onCreate.
        ButterKnife.bind(this);
    }
}
