/*
 * Shows one category of messages, chosen by the MsgTypeBean passed in the intent, in a list with
 * pull-to-refresh and load-more. The code "market_msg" selects an article mode: articles from the
 * presenter are copied into MsgListBean rows for display and also kept in articleList at matching
 * indices for the detail screen. Other codes load messages in pages of ten, and each row's
 * category decides what a tap opens. The presenter answers through the View_MsgList callbacks,
 * which fill mData, switch between list, empty and no-network views, and call stopLoad to end the
 * refresh or load state kept in isRefreah and isLoading. A network-restored RxBus event or a tap
 * on the no-network prompt repeats the first request.
 */
package com.alrilor.mh.app.message.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.daily.activity.Activity_ArticalDetail;
import com.alrilor.mh.app.daily.bean.ArticalBean;
import com.alrilor.mh.app.main.activity.Activity_Sos_Volunteer;
import com.alrilor.mh.app.main.bean.SoserBean;
import com.alrilor.mh.app.message.Controller.Controller_MsgList;
import com.alrilor.mh.app.message.adapter.Adapter_MsgList;
import com.alrilor.mh.app.message.adapter.Adapter_SosMsgList;
import com.alrilor.mh.app.message.adapter.Adapter_SystemMsgList;
import com.alrilor.mh.app.message.bean.MsgListBean;
import com.alrilor.mh.app.message.bean.MsgTypeBean;
import com.alrilor.mh.app.message.presenter.Presenter_MsgListImpl;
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

/**
 * 消息列表  Activity
 */
public class Activity_MsgList extends Base_Activity<Controller_MsgList.View_MsgList, Presenter_MsgListImpl> implements Controller_MsgList.View_MsgList {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.listView)
    CustomListView listView;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_des_one)
    TextView tvDesOne;
    @BindView(R.id.tv_des_two)
    TextView tvDesTwo;
    @BindView(R.id.rl_no_data_view)
    View emptyVIew;
    @BindView(R.id.rl_no_net_view)
    RelativeLayout rlNoNetView;
    @BindView(R.id.tv_net_two)
    TextView tvNetTwo;

    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;

    /**
     * Set once in processLogic to one of three adapters, all built over mData, so changing mData
     * and then calling notifyDataSetChanged is how every callback redraws the list.
     */
    private BaseAdapter adapter;

    /**
     * Rows shown by the adapter; in article mode index i must match articleList index i, because a
     * tap reads both lists with the same index.
     */
    ArrayList<MsgListBean> mData = new ArrayList<>();

    /**
     * Only getArticleList adds to this list; the article detail screen gets its entries by row
     * index.
     */
    ArrayList<ArticalBean> articleList = new ArrayList<>();

    private int deletePositon;
    /**
     * isRefreah is set on pull-to-refresh and isLoading on load-more; stopLoad or netNotCon clears
     * them, and getMsgList reads isLoading to choose append or replace.
     */
    private boolean isRefreah = false;
    private boolean isLoading = false;
    private String code;

    @Override
    public Presenter_MsgListImpl initPresenter() {
        return new Presenter_MsgListImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg_list);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // The check prevents a second registration if this runs again; onDestroy unregisters with
        // the same check.
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }

        ivNoDataImg.setImageResource(R.mipmap.qiujiukong);
        tvDesOne.setText("暂时没有数据");
        tvDesTwo.setVisibility(View.GONE);

        // If the "bean" extra is missing, bean is null and the next line throws a
        // NullPointerException.
        MsgTypeBean bean = (MsgTypeBean) getIntent().getSerializableExtra("bean");
        tvTitle.setText(bean.getName());
        code = bean.getCode();
        // The code decides the whole mode: which request is sent, which adapter is used and which
        // click handlers are installed.
        if ("market_msg".equals(code)) {
            presenter.getArticleList("0");//0表示activity类型
            initActivityList();
            setActivityListener();
        } else {
            presenter.getMsgList(0, code);
            initListView();
            setListenerMsg();
        }

    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private void setActivityListener() {
        //跳转界面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting one maps list position 1 to index 0, so the first position is not a
                // data row; the same offset indexes articleList below.
                MyLog.gj(mData.get(position - 1).getTitle());
                MsgListBean bean = mData.get(position - 1);
                String type = bean.getType();

                MyLog.gj("system+sos" + bean.getCategory());
                // Opens the article stored at the same index as the tapped row, which works only
                // while mData and articleList were filled in the same order.
                startActivity(new Intent(Activity_MsgList.this, Activity_ArticalDetail.class)
                        .putExtra("showMonkey", "true")
                        .putExtra("bean", articleList.get(position - 1))
                        .putExtra("type", "oldMsg"));
            }
        });
    }

    private void initActivityList() {
        adapter = new Adapter_MsgList(this, mData);
        listView.setBackgroundResource(R.drawable.bg_item_selector);
        listView.setSelector(R.drawable.bg_item_selector);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this);
        }
    }

    private void setListenerMsg() {

        //跳转界面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyLog.gj(mData.get(position - 1).getTitle());
                MsgListBean bean = mData.get(position - 1);
                // In this mode the category, not the type, chooses the action; "assist" only logs,
                // and unknown categories do nothing.
                String type = bean.getCategory();

                if ("upgrade".equals(type)) {//app 升级，直接去应用市场
                    MyLog.gj("system+update");
                    daFen();
                } else if ("assist".equals(type)) {//人工救助
                    MyLog.gj("system+assist");
                } else if ("feedback".equals(type)) {
                    startActivity(new Intent(Activity_MsgList.this, Activity_SysMsgDeatil.class).putExtra("bean", bean));
                } else if ("rescue".equals(type)) {
                    SoserBean soserBean = new SoserBean();

                    soserBean.setAccount(bean.getUid());
                    soserBean.setEventId(bean.getSid());
                    soserBean.setGroupId(bean.getCg());
                    // The coordinates are stored as strings; a null or non-numeric la or lg makes
                    // Double.parseDouble throw before the volunteer screen starts.
                    soserBean.setPositon(new LatLng(Double.parseDouble(bean.getLa()), Double.parseDouble(bean.getLg())));
                    // Also written to an application-wide static, so the group id outlives this
                    // screen.
                    MyApplication.groupID = bean.getCg();
                    startActivity(new Intent(Activity_MsgList.this, Activity_Sos_Volunteer.class).putExtra("soser", soserBean));
                }
            }
        });

        //设置上拉 下 拉 监听
        listView.setonLoadListener(new CustomListView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!isLoading) {
                    // More than nine rows counts as at least one full page, so the next page is
                    // requested with the current size as offset; for example, 10 rows gives
                    // getMsgList(10, code), while 7 rows shows the no-more-data label.
                    if (mData != null && mData.size() > 9) {
                        isLoading = true;
                        presenter.getMsgList(mData.size(), code);
                    } else {
                        listView.onLoadComplete();
                        listView.setLoadMore("没有更多数据了");
                    }
                } else {
                    listView.onLoadComplete();
                    listView.setLoadMore("没有更多数据了");
                }
            }
        });
        listView.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLoading) {
                    // Marks the refresh so stopLoad closes the header later; clearing mData first
                    // makes the next line request offset 0.
                    isRefreah = true;
                    mData.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getMsgList(mData.size(), code);
                } else {
                    listView.onRefreshComplete();
                }

            }
        });
    }

    /**
     * 系统消息，app应用升级模块
     */
    private void daFen() {
        try {
            // Opens this app's own store page through a chooser; if no activity handles the market
            // scheme, the catch shows a toast.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(intent, "选择应用商店进行评分"));
        } catch (ActivityNotFoundException e) {
            MyToast.instance().show("您的手机中没有安装应用市场软件，无法进行评分操作！");
        }
    }


    private void initListView() {
        listView.setSelector(R.drawable.bg_item_selector);
        // Only "system_msg" gets the system adapter; any other non-market code falls through to
        // the SOS adapter.
        if ("system_msg".equals(code)) {
            adapter = new Adapter_SystemMsgList(this, mData);
        } else {
            adapter = new Adapter_SosMsgList(this, mData);
        }
        listView.setBackgroundResource(R.drawable.bg_item_selector);
        listView.setSelector(R.drawable.bg_item_selector);
        listView.setAdapter(adapter);

    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void getMsgList(MsgListBean msgListBean) {
        // An empty or null reply leaves mData and the views as they were; only stopLoad runs. So
        // does a reply in the article mode, whose rows must stay in step with articleList.
        if (msgListBean != null && msgListBean.getMsgTypeList() != null && msgListBean.getMsgTypeList().size() > 0 && !"market_msg".equals(code)) {
            // A load-more reply (isLoading still true) appends after the existing rows; any other
            // reply replaces them.
            if (isLoading) {
                mData.addAll(msgListBean.getMsgTypeList());
            } else {
                mData.clear();
                mData.addAll(msgListBean.getMsgTypeList());
            }
            // Uses the same more-than-nine test as onLoad, so the label promises more data only
            // when another page would be requested.
            if (mData.size() > 9) {
                listView.setLoadMore("上拉加载更多数据");
            } else {
                listView.setLoadMore("没有更多数据了");
            }
            listView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            emptyVIew.setVisibility(View.GONE);
        }

        // Runs after the append-or-replace choice because it clears isLoading; running it first
        // would turn a page reply into a replacement.
        stopLoad();

    }

    @Override
    public void deleteSuccess() {
        mData.remove(deletePositon);
        adapter.notifyDataSetChanged();
        MyToast.instance().show("删除成功");
    }

    @Override
    public void getListFailure() {
        stopLoad();
        // Rows already on screen are kept after a failure; the empty view appears only when there
        // is nothing to show.
        if (mData == null || mData.size() <= 0) {
            emptyVIew.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

    }

    @Override
    public void getArticleList(ArticalBean bean) {
        if (bean != null && bean.getHealthList() != null && bean.getHealthList().size() > 0) {
            // In article mode the reply to this request passes the market_msg check in getMsgList
            // and only runs stopLoad.
            presenter.getMsgList(0, code);
            articleList.addAll(bean.getHealthList());
            for (ArticalBean articalBean : bean.getHealthList()) {
                MsgListBean bean1 = new MsgListBean();
                bean1.setTitle(articalBean.getTitle());
                bean1.setAddtime(articalBean.getPublish_time());
                bean1.setDescription(articalBean.getDescription());
                // An empty picture is not copied, so the row keeps the url that MsgListBean starts
                // with.
                if (!TextUtils.isEmpty(articalBean.getTitle_pic())) {
                    bean1.setUrl(articalBean.getTitle_pic());
                }
                bean1.setType("activity");

                mData.add(bean1);
                // The adapter is notified and the views switched once per article, inside the
                // loop.
                adapter.notifyDataSetChanged();
                emptyVIew.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void noDate() {
        // Checks articleList, not mData, so when no article has arrived the list is hidden even if
        // mData holds message rows.
        if (articleList == null || articleList.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyVIew.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyVIew.setVisibility(View.GONE);
        }

        stopLoad();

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
        stopLoad();
        MyToast.instance().show("请求失败，请检查网络状态！");
    }

    private void stopLoad() {
        // Common end of every reply: hides the no-network view and closes whichever of refresh or
        // load-more is pending, resetting its flag.
        if (rlNoNetView.getVisibility() == View.VISIBLE) {
            rlNoNetView.setVisibility(View.GONE);
        }
        if (isRefreah) {
            listView.onRefreshComplete();
            isRefreah = false;
        }
        if (isLoading) {
            listView.onLoadComplete();
            isLoading = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they stay null until this call, so any method that touches
        // views must run after it.
        ButterKnife.bind(this);
    }

    @Override
    public void netNotCon() {

        // Ends refresh and load-more as stopLoad does, but shows the no-network view instead of
        // hiding it.
        listView.setVisibility(View.GONE);
        if (isRefreah) {
            listView.onRefreshComplete();
            isRefreah = false;
        }
        if (isLoading) {
            listView.onLoadComplete();
            isLoading = false;
        }
        rlNoNetView.setVisibility(View.VISIBLE);
        tvNetTwo.setText("点击请重新加载");

        SpannableString spannableString = null;

        String string = tvNetTwo.getText().toString();
        spannableString = new SpannableString(string);
        // The span runs from offset 3 to the end, so in the seven-character prompt the first three
        // characters stay plain and the last four are clickable; the click clears the list and
        // resends the mode's first request.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                MyLog.gj("click****");
                mData.clear();
                adapter.notifyDataSetChanged();
                if ("market_msg".equals(code)) {//如果是市场营销，则要加载网络
                    presenter.getArticleList("0");//0表示activity类型
                } else {//系统消息和sos消息走这里
                    presenter.getMsgList(0, code);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link color from the span below but removes the default underline.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 3, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableString.setSpan(new ForegroundColorSpan(CommonUtil.getColor(R.color.c309ff2)), 3, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        tvNetTwo.setText(spannableString);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        tvNetTwo.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 事件分发器
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent event) {
        switch (event.getType()) {
            case MyConstant.NET_WORK_RESTART:
                MyLog.gj("network");
                // Reloads only while the no-network view is showing, so a network restart leaves
                // an already filled list alone; MAIN delivery is needed because the handler
                // changes views.
                if (rlNoNetView.getVisibility() == View.VISIBLE) {
                    rlNoNetView.setVisibility(View.GONE);
                    mData.clear();
                    adapter.notifyDataSetChanged();
                    if ("market_msg".equals(code)) {//如果是市场营销，则要加载网络
                        presenter.getArticleList("0");//0表示activity类型
                    } else {//系统消息和sos消息走这里
                        presenter.getMsgList(0, code);
                    }
                }
                break;
        }
    }
}
