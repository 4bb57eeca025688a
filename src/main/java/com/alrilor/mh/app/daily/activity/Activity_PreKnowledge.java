/*
 * Shows a paged, pull-to-refresh list of articles for one category code, held in type, and opens
 * an article's detail when a row is tapped. Each request sends the presenter the category and the
 * current size of mData as the offset. The presenter answers through getArticleList, noDate,
 * showError, netNotCon and getDic. isLoading and isRefreshing keep a refresh and a load-more from
 * overlapping, and stopLoad clears both when a reply arrives. The category dictionary from getDic
 * is sent to an outline picker, and any returned result reloads the list. The screen registers on
 * RxBus in processLogic so that a network-restart event can reload the list, and it unregisters in
 * onDestroy.
 */
package com.alrilor.mh.app.daily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.daily.Controller.Controller_Pre_Knowledge;
import com.alrilor.mh.app.daily.adapter.Adapter_PreKnowledge;
import com.alrilor.mh.app.daily.bean.AidArticleBean;
import com.alrilor.mh.app.daily.bean.ArticalBean;
import com.alrilor.mh.app.daily.presenter.Presenter_PreKnowledgeImpl;
import com.alrilor.mh.app.question.bean.ArticleDicBean;
import com.alrilor.mh.app.school.activity.Activity_AidClassOutLine;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MyToast;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.ArrayList;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.CustomListView;

public class Activity_PreKnowledge extends Base_Activity<Controller_Pre_Knowledge.View_Pre_Knowledge, Presenter_PreKnowledgeImpl> implements Controller_Pre_Knowledge.View_Pre_Knowledge {
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlv_msg_ko)
    CustomListView mRefreshListView;
    @BindView(R.id.fab_sos)
    ImageView fabSos;
    @BindView(R.id.tv_net_two)
    TextView tvNetTwo;
    @BindView(R.id.rl_no_net_view)
    RelativeLayout rlNoNetView;
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    private Adapter_PreKnowledge mAdapter;
    /**
     * Rows shown by the adapter. Its size is also the offset for the next request, so clearing it
     * first makes the offset "0".
     */
    private ArrayList<AidArticleBean> mData = new ArrayList<>();
    /**
     * True while a load-more request is pending. A refresh that starts while it is set only ends
     * the refresh animation.
     */
    private boolean isLoading;
    /**
     * True while a refresh request is pending. A load-more that starts while it is set is refused
     * and shows the no-more footer.
     */
    private boolean isRefreshing;
    private String type = "all";
    /**
     * Whether another page may exist. getArticleList sets it from the row count, and noDate clears
     * it.
     */
    private boolean getNextPage = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Presenter_PreKnowledgeImpl initPresenter() {
        return new Presenter_PreKnowledgeImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pre_knowledge);
    }

    @Override
    protected void setListener() {
        mRefreshListView.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLoading) {
                    isRefreshing = true;
                    // Clearing mData before the request means the offset sent is "0", so the
                    // refresh starts again from the first page.
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    presenter.getArticleList(type, "" + mData.size());

                } else {
                    mRefreshListView.onRefreshComplete();
                }

            }
        });
        mRefreshListView.setonLoadListener(new CustomListView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!isRefreshing) {
                    // Load-more runs only when more than 9 rows are shown. For example, 10 rows
                    // request offset "10", while 7 rows end the load and show "没有更多数据了".
                    if (mData != null && mData.size() > 9) {
                        if (getNextPage) {
                            isLoading = true;
                            presenter.getArticleList(type, "" + mData.size());
                        } else {
                            mRefreshListView.onLoadComplete();
                            mRefreshListView.setLoadMore("没有更多数据了");
                        }

                    } else {
                        mRefreshListView.onLoadComplete();
                        mRefreshListView.setLoadMore("没有更多数据了");
                    }
                } else {
                    mRefreshListView.onLoadComplete();
                    mRefreshListView.setLoadMore("没有更多数据了");

                }

            }
        });
        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the list are one higher than the index in mData, so position 1
                // maps to mData.get(0).
                AidArticleBean bean = mData.get(position - 1);
                // Records a view of the article under "health" before the detail screen opens.
                presenter.setBrowseCount("health", bean.getInnerid());
                ArticalBean articalBean = new ArticalBean();
                articalBean.setHealthid(bean.getInnerid());
                articalBean.setCollection_count(bean.getCollCount() + "");
                articalBean.setTitle(bean.getTitle());
                articalBean.setIs_collection(bean.getIs_collection());
                // Request code 3. The result lands in onActivityResult, which reloads the list.
                startActivityForResult(new Intent(Activity_PreKnowledge.this, Activity_ArticalDetail.class).putExtra("bean", articalBean).putExtra("type", "newVersion"),3 );
            }
        });
    }

    @Override
    protected void processLogic() {
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }
        // Replaces the initial "all" with the category passed by the caller.
        type = getIntent().getStringExtra("type");
        presenter.getDicType();
        // Uses the caller's course name as the title, or "我要学习" when none is given.
        tvTitle.setText(TextUtils.isEmpty(getIntent().getStringExtra("courseName")) ? "我要学习" : getIntent().getStringExtra("courseName"));
        presenter.getArticleList(type, "" + 0);
        initListView();
    }

    /**
     * The adapter is built over mData, so every change to mData in this class is followed by
     * notifyDataSetChanged.
     */
    private void initListView() {
        mRefreshListView.setSelector(android.R.color.transparent);
        View view = View.inflate(this, R.layout.layout_empty_list, null);
        mRefreshListView.setEmptyView(view);
        mAdapter = new Adapter_PreKnowledge(this, mData);
        mRefreshListView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for both request codes, 3 and 12. When the returned type differs, the list is
        // reset, the new type is requested, and only the dictionary entry whose sort code matches
        // is marked checked.
        if (resultCode == RESULT_OK && data != null) {
            String newType = data.getStringExtra("type");
            if (!newType.equals(type)) {
                mData.clear();
                mAdapter.notifyDataSetChanged();
                type = newType;
                presenter.getArticleList(type, "" + mData.size());
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSort_code().equals(type)) {
                        list.get(i).setIscheck(true);
                    } else {
                        list.get(i).setIscheck(false);
                    }
                }

            }

        }
        // Runs whatever the result, so returning from the detail screen or the picker always
        // clears the list and requests offset "0" for the current type.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        presenter.getArticleList(type, "" + mData.size());

    }

    @Override
    @OnClick({R.id.btn_back, R.id.fab_sos, R.id.tv_class_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.fab_sos:
                Intent intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            case R.id.tv_class_type:
                // Sends the dictionary list, including the prepended "all" entry, to the picker
                // under request code 12.
                startActivityForResult(new Intent(this, Activity_AidClassOutLine.class).putExtra("ClassList", list),12);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);

                break;
        }
    }

    @Override
    public void showDialog() {
        this.showProgressBar();
    }


    @Override
    public void dismissDialog() {
        this.hideProgressBar();
    }

    @Override
    public void showError() {
        // Ends any running refresh or load animation before the failure toast appears.
        stopLoad();
        MyToast.instance().show("请求失败，请检查网络状态！");
    }

    @Override
    public void getArticleList(AidArticleBean bean) {
        if (bean != null) {
            if (bean.getHealthList() != null && bean.getHealthList().size() > 0) {
                if (isLoading) {
                    mData.addAll(bean.getHealthList());
                } else {
                    mData.clear();
                    mData.addAll(bean.getHealthList());

                }
                if (mData.size() > 9) {
                    getNextPage = true;
                    mRefreshListView.setLoadMore("上拉加载更多数据");
                } else {
                    getNextPage = false;
                    mRefreshListView.setLoadMore("没有更多数据了");
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        stopLoad();

    }

    /**
     * Hides the no-network view and ends only the operation whose flag is set, so each pending
     * request is closed out exactly once.
     */
    private void stopLoad() {
        if (rlNoNetView.getVisibility() == View.VISIBLE) {
            rlNoNetView.setVisibility(View.GONE);
        }
        if (isLoading) {
            isLoading = false;
            mRefreshListView.onLoadComplete();
        }
        if (isRefreshing) {
            isRefreshing = false;
            mRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void noDate() {
        // The presenter reports no data, so further load-more attempts show the no-more footer.
        getNextPage = false;
        stopLoad();
    }

    /**
     * Category entries for the picker, filled by getDic. Index 0 is the synthetic "all" entry.
     */
    ArrayList<ArticleDicBean> list = new ArrayList<>();

    @Override
    public void getDic(ArticleDicBean bean) {
        if (bean != null && bean.getDataDictionaryList() != null) {
            list.clear();
            list.addAll(bean.getDataDictionaryList());
            // Puts a checked "all" entry labelled "选择全部" first, copying its parent code and name
            // from the first entry of the dictionary.
            list.add(0, new ArticleDicBean(true, "all", bean.getDataDictionaryList().get(0).getPar_code(), bean.getDataDictionaryList().get(0).getPar_name(), "选择全部"));
        }


    }

    /**
     * Shows the no-network view and makes part of its message tappable to retry.
     */
    @Override
    public void netNotCon() {
        rlNoNetView.setVisibility(View.VISIBLE);
        tvNetTwo.setText("点击请重新加载");
        String string = tvNetTwo.getText().toString();
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Retrying clears the rows and requests offset "0". The no-network view stays
                // visible until a reply reaches stopLoad.
                MyLog.gj("click****");
                mData.clear();
                mAdapter.notifyDataSetChanged();
                presenter.getArticleList(type, "" + mData.size());

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the underline that a ClickableSpan draws by default, leaving only the
                // colour span.
                ds.setUnderlineText(false);
            }
        }, 3, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(CommonUtil.getColor(R.color.c309ff2)), 3, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNetTwo.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan.
        tvNetTwo.setMovementMethod(LinkMovementMethod.getInstance());
    }
    //通知网络的变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent event) {
        // On a network-restart event, the list reloads only if the no-network view is showing.
        // This avoids a duplicate reload when the list is already populated.
        switch (event.getType()) {
            case MyConstant.NET_WORK_RESTART:
                MyLog.gj("network");
                if (rlNoNetView.getVisibility() == View.VISIBLE) {
                    rlNoNetView.setVisibility(View.GONE);
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    presenter.getArticleList(type, "" + mData.size());
                }
                break;

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in processLogic, so the bus no longer delivers events
        // to this destroyed screen.
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this);
        }
    }

}
