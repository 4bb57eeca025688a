/*
 * Shows a remote page in a WebView under a fixed title. processLogic sets the title, makes the
 * WebView open every followed link itself and then loads MyConstant.FALVTIAOKUAN. ButterKnife.bind
 * in onCreate fills the views and routes btn_back to onClick. The page uses no presenter and no
 * extra listeners.
 */
package com.alrilor.mh.app.login.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.base.MyConstant;

/**
 * The legal terms / user agreement page (MyConstant.FALVTIAOKUAN) in a WebView.
 */
public class LawActivity extends Base_Activity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_law)
    WebView wvLaw;

    @Override
    public Base_Presenter initPresenter() {
        // No presenter: the page only displays remote content.
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_law);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        tvTitle.setText("法律条款");
        // Loading the url into the same view and returning true keeps followed links inside this
        // page instead of handing them to another app.
        wvLaw.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Both views are used without a null check, so this must run after bind has filled them.
        wvLaw.loadUrl(MyConstant.FALVTIAOKUAN);
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind searches the activity's content view, so it finds the views only once
        // setContentView(R.layout.activity_law) has run; before bind, tvTitle and wvLaw are null.
        ButterKnife.bind(this);
    }
}
