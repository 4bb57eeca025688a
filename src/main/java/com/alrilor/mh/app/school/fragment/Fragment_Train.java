/*
 * Shows a list of training courses fetched through Presenter_TrainImpl, switching between a paged
 * CustomListView and a WebView depending on how many courses come back. processLogic reads the
 * type argument, requests offset 0 and wires item clicks and pull-up loading; the presenter
 * answers through getCourseList or noCourse. A single course is loaded as an article page in the
 * WebView with a bottom button, while two or more fill the adapter-backed list. isLoading
 * separates a first-page response, which replaces mDatas, from a further page, which appends to
 * it, and it is cleared when that page arrives or when noCourse is called.
 */
package com.alrilor.mh.app.school.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.alrilor.mh.R;
import com.alrilor.mh.app.main.activity.Activity_Swip_Result;
import com.alrilor.mh.app.main.activity.Activity_Web;
import com.alrilor.mh.app.question.activity.Activity_Exam;
import com.alrilor.mh.app.question.bean.BannerBean;
import com.alrilor.mh.app.school.Controller.Controller_Train;
import com.alrilor.mh.app.school.adapter.Adapter_MyTrain;
import com.alrilor.mh.app.school.bean.TrainsBean;
import com.alrilor.mh.app.school.presenter.Presenter_TrainImpl;
import com.alrilor.mh.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Fragment;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.CustomListView;

public class Fragment_Train extends Base_Fragment<Controller_Train.View_Train, Presenter_TrainImpl>
        implements Controller_Train.View_Train {


    @BindView(R.id.ll_container)
    CustomListView llContainer;
    @BindView(R.id.iv_empty)
    View viewEmpty;
    @BindView(R.id.ll_monkey_tip)
    LinearLayout llMonkeyTip;
    @BindView(R.id.iv_tip_monkey)
    ImageView ivTipMonkey;

    @BindView(R.id.webview_content)
    WebView mWebView;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    Unbinder unbinder;
    /**
     * Rebuilt from each non-empty banner list received in getBannerList; a null or empty list
     * leaves the previous URLs in place.
     */
    private List<String> images = new ArrayList<>();

    /**
     * The adapter is built on this same list instance, so items appended here show after
     * notifyDataSetChanged. The single-course branch refills this instance with the response list.
     */
    private List<TrainsBean> mDatas = new ArrayList<>();
    private Adapter_MyTrain adapter;
    /**
     * True only while a further-page request started by the load listener is outstanding, which
     * makes getCourseList append instead of replace.
     */
    private boolean isLoading;
    //用于加载webView内容
    private String article_id;
    /**
     * Course category sent with every request and to each opened activity, taken from the "type"
     * argument or set to "all" when the fragment has no arguments.
     */
    private String type;

    @Override
    protected Presenter_TrainImpl initPresenter() {
        return new Presenter_TrainImpl(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_train, container, false);
    }

    @Override
    @OnClick({R.id.btn_now, R.id.tv_go_to_study, R.id.iv_close_tips})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_now:
                // llBottomBtn is made visible only in the single-course branch of getCourseList,
                // which also sets article_id and leaves exactly one entry at index 0 of mDatas.
                startActivity(new Intent(getActivity(), Activity_Web.class)
                        .putExtra("article_id", article_id)
                        .putExtra("certificate_str", mDatas.get(0).getTitle())
                        .putExtra("type", type));


                break;
            case R.id.iv_close_tips:
                // Hides the tip only until the next single-course response with type "cer" makes
                // it visible again.
                llMonkeyTip.setVisibility(View.GONE);
                break;
            case R.id.tv_go_to_study:
                startActivity(new Intent(getActivity(), Activity_Exam.class));
                break;
        }
    }

    @Override
    protected void processLogic() {
        // initView runs before the first request, so the WebView settings and client are in place
        // before getCourseList can call loadUrl.
        initView();
        if (getArguments() != null) {
            type = getArguments().getString("type");

        } else {
            type = "all";

        }
        try {
            // Offset "0" asks for the first page; isLoading is still false here, so the response
            // replaces mDatas rather than appending.
            presenter.getCourseList(type, "0");
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.gj("error" + e.toString());
        }
        llContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of mDatas indexes, so position 1 opens mDatas index
                // 0. Request code 98 is the value onActivityResult checks to reload the first
                // page.
                getActivity().startActivityForResult(new Intent(getActivity(), Activity_Swip_Result.class)
                        .putExtra("from", "train")
                        .putExtra("type", type)
                        .putExtra("certificate_str", mDatas.get(position - 1).getTitle())
                        .putExtra("name", mDatas.get(position - 1).getTitle())
                        .putExtra("size", mDatas.get(position - 1).getSize())
                        .putExtra("article_id", mDatas.get(position - 1).getArticle_id()), 98
                );


            }
        });

        llContainer.setonLoadListener(new CustomListView.OnLoadListener() {
            @Override
            public void onLoad() {
                //上拉刷新 加载更多
                if (!isLoading) {
                    // Further pages are requested only when at least ten courses are shown, and
                    // the current count is the offset, so with 10 items the next request asks from
                    // "10".
                    if (mDatas != null && mDatas.size() > 9) {
                        isLoading = true;
                        presenter.getCourseList(type, mDatas.size() + "");
                    } else {
                        // Fewer than ten items means there is nothing more to page, so the footer
                        // is closed and the app icon shown instead of starting a load.
                        llContainer.onLoadComplete();
                        llContainer.showAppIcon();
                    }
                } else {
                    // A pull-up during an outstanding request is ignored so the same offset is not
                    // requested twice.
                    llContainer.onLoadComplete();
                    llContainer.showAppIcon();
                }
            }
        });
        // Plays the animated pointer inside the tip shown for type "cer".
        Glide.with(this).asGif().load(R.drawable.gif_monkey_finger).into(ivTipMonkey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and click handlers to the inflated view; the Unbinder is kept
        // so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the binding's unbind throws if it is called
        // a second time.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void getBannerList(BannerBean bean) {
        if (bean != null) {
            if (bean.getBannerList() != null && bean.getBannerList().size() > 0) {
                images.clear();
                for (BannerBean bannerBean : bean.getBannerList()) {
                    images.add(bannerBean.getUrl());
                }
            }
        }

    }

    @Override
    public void getCourseList(TrainsBean bean) {
        if (bean != null && bean.getTrainList() != null && bean.getTrainList().size() > 0) {
            if (!isLoading) {
                if (bean.getTrainList().size() == 1) {
                    //只有一条数据的时候，用webview加载
                    mDatas.clear();
                    mDatas.addAll(bean.getTrainList());
                    llBottomBtn.setVisibility(View.VISIBLE);
                    if ("cer".equals(type)) {
                        llMonkeyTip.setVisibility(View.VISIBLE);
                    } else {
                        llMonkeyTip.setVisibility(View.GONE);
                    }
                    mWebView.setVisibility(View.VISIBLE);
                    llContainer.setVisibility(View.GONE);
                    viewEmpty.setVisibility(View.GONE);
                    //根据id 加载文章
                    article_id = mDatas.get(0).getArticle_id();

                    // The article address is MyConstant.TRAIN_URL followed directly by the id,
                    // with no separator added here.
                    StringBuffer url = new StringBuffer();
                    url.append(MyConstant.TRAIN_URL).append(article_id);
                    mWebView.loadUrl(url.toString());

                } else {
                    llMonkeyTip.setVisibility(View.GONE);
                    // First-page results replace any items loaded earlier.
                    mDatas.clear();
                    mDatas.addAll(bean.getTrainList());
                    // The adapter is created once over the mDatas instance and reused, so later
                    // responses only need to notify it.
                    if (adapter == null) {
                        adapter = new Adapter_MyTrain(getActivity(), mDatas);
                        llContainer.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();

                    viewEmpty.setVisibility(View.GONE);
                    llBottomBtn.setVisibility(View.GONE);
                    mWebView.setVisibility(View.GONE);
                    llContainer.setVisibility(View.VISIBLE);


                }
            } else {
                // Appends the further page and clears isLoading so the next pull-up can request
                // again.
                mDatas.addAll(bean.getTrainList());
                adapter.notifyDataSetChanged();
                isLoading = false;
            }
            // Ten or more items turn on the load-more footer, matching the check in onLoad: a
            // first page of 12 shows it, a page of 5 shows the app icon instead.
            if (mDatas.size() > 9) {
                llContainer.setLoadMore("上拉加载更多数据");
            } else {
                llContainer.showAppIcon();
            }
        } else if (isLoading) {
            // An empty further page keeps the courses already shown.
            isLoading = false;
        } else {
            // A first-page request with no courses swaps the list for the empty view; the WebView
            // and bottom button keep whatever visibility they had.
            viewEmpty.setVisibility(View.VISIBLE);
            llContainer.setVisibility(View.GONE);
        }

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
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used in onItemClick. The reload asks for this fragment's type
        // from offset 0.
        if (requestCode == 98) {
            presenter.getCourseList(type, "0");
        }
    }

    @Override
    public void noCourse() {
        // Also ends any pending load-more, and shows the empty view only when neither the list nor
        // the WebView is currently showing content.
        isLoading = false;
        if ((llContainer.getVisibility() == View.VISIBLE) || mWebView.getVisibility() == View.VISIBLE) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化WebView
     */
    private void initView() {
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        mWebView.getSettings().setJavaScriptEnabled(true);

        //处理缓存：有网络时默认加载，没网络的时候优先加载缓存
        if (NetworkUtil.isnetWorkAvilable(getActivity())) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {

            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        }


        //防止打开浏览器
        mWebView.setWebViewClient(new WebViewClient() {

            //Url跳转监听
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigated address in this same WebView and returns true, so
                // following a link keeps the page inside the fragment.
                view.loadUrl(url);
                return true;
            }

            //页面开始加载监听
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar shown at each page start is hidden again in onPageFinished.
                showProgressBar();
            }

            //页面加载完成监听
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressBar();
            }

        });
    }


}
