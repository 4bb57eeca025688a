/*
 * Shows the list of message types and keeps it in step with the presenter. Loading starts in
 * processLogic, on pull-to-refresh, on return from a message list, from the retry link, and on a
 * network-restart bus event while the no-network view is up. Results come back through getMsgType,
 * showError and netNotCon. The first two end a pending refresh and hide the no-network view, and
 * the last shows that view with a retry link. mList and the isRefreshing flag are shared by these
 * paths. The activity registers on RxBus in processLogic and unregisters in onDestroy.
 */
package com.alrilor.mh.app.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.message.Controller.Controller_MessageCenter;
import com.alrilor.mh.app.message.adapter.Adapter_MsgType;
import com.alrilor.mh.app.message.bean.MsgTypeBean;
import com.alrilor.mh.app.message.presenter.Presenter_MessageCenterImpl;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MyToast;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.CustomListView;

/**
 * 消息中心
 */
public class Activity_MessageCenter extends Base_Activity<Controller_MessageCenter.View_MessageCenter, Presenter_MessageCenterImpl> implements Controller_MessageCenter.View_MessageCenter {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    @BindView(R.id.rlv_msg_list)
    CustomListView rlvMsgList;
    /**
     * True from a pull-to-refresh until getMsgType or showError resets it; a second pull while it
     * is true only closes the indicator and sends no new request.
     */
    private boolean isRefreshing = false;
    private Adapter_MsgType adapter;
    /**
     * Holds the message types the adapter shows; it is cleared and refilled on each result and
     * indexed by click position minus one.
     */
    private List<MsgTypeBean> mList = new ArrayList<>();
    @BindView(R.id.rl_no_net_view)
    RelativeLayout rlNoNetView;
    @BindView(R.id.tv_net_two)
    TextView tvNetTwo;

    @Override
    public Presenter_MessageCenterImpl initPresenter() {
        return new Presenter_MessageCenterImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if processLogic actually registered this instance.
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this);
        }
    }

    @Override
    protected void setListener() {
        rlvMsgList.setonRefreshListener(new CustomListView.OnRefreshListener() {
            public void onRefresh() {
                if (isRefreshing) {
                    //正在刷新
                    rlvMsgList.onRefreshComplete();
                } else {
                    // Set before the request so that getMsgType or showError can close the
                    // indicator when the answer arrives.
                    isRefreshing = true;
                    presenter.getMsgType();
                }
            }
        });
        rlvMsgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is shifted down by one to index mList, so a click at position
                // 1 logs and opens mList.get(0).
                MyLog.gj("clickitem" + mList.get(position - 1).getName());
                // Passes the chosen type as a Serializable extra under "bean"; request code 2
                // brings control back to onActivityResult.
                startActivityForResult(new Intent(Activity_MessageCenter.this, Activity_MsgList.class).putExtra("bean", (Serializable) mList.get(position - 1)), 2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the types after any returning activity, whatever the request code or result.
        presenter.getMsgType();
    }

    @Override
    protected void processLogic() {
        // The check keeps repeated calls from registering twice; the matching unregister is in
        // onDestroy.
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }
        presenter.getMsgType();
        initListView();
        tvTitle.setText("消息中心");
    }

    private void initListView() {
        rlvMsgList.setBackgroundResource(R.drawable.bg_item_selector);
        rlvMsgList.setSelector(R.drawable.bg_item_selector);
        ViewGroup group = (ViewGroup) rlvMsgList.getParent();
        adapter = new Adapter_MsgType(this, mList);
        rlvMsgList.setAdapter(adapter);
        rlvMsgList.setLoadMore("");
    }

    @Override
    @OnClick({R.id.btn_back,R.id.fab_sos})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.fab_sos:
                //SOS
                Intent intent=new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                // Replaces the default transition with the bottom-to-top enter and top-to-bottom
                // exit animations.
                overridePendingTransition(R.anim.anim_in_bottom2top,R.anim.anim_out_top2bottom);
                break;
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
        // A failure hides the no-network view and ends any pending pull-to-refresh before the
        // toast is shown.
        if (rlNoNetView.getVisibility()==View.VISIBLE){
            rlNoNetView.setVisibility(View.GONE);
        }
        if (isRefreshing){
            isRefreshing = false;
            rlvMsgList.onRefreshComplete();
        }

        MyToast.instance().show("请求失败，请检查网络状态！");
    }

    @Override
    public void getMsgType(MsgTypeBean msgTypeBean) {
        // The list is cleared first, so a null answer, a null type list or an empty one all leave
        // the list empty instead of showing old rows.
        mList.clear();
        if (msgTypeBean != null && msgTypeBean.getMsgTypeList() != null && msgTypeBean.getMsgTypeList().size() > 0) {
            mList.addAll(msgTypeBean.getMsgTypeList());
        }
        // The adapter must be told after mList changes, or the list view keeps drawing the old
        // rows.
        adapter.notifyDataSetChanged();
        if (isRefreshing){
            isRefreshing = false;
            rlvMsgList.onRefreshComplete();
        }
        if (rlNoNetView.getVisibility()==View.VISIBLE){
            rlNoNetView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void netNotCon() {
        rlNoNetView.setVisibility(View.VISIBLE);
        //显示请重新加载并点击刷新
        tvNetTwo.setText("点击请重新加载");
        String word = tvNetTwo.getText().toString();
        // The seven-character text gets a clickable span and a colour span from index 3 to its
        // length 7, so only its last four characters act as the retry link.
        SpannableString spannableString=new SpannableString(word);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MyLog.gj("click****");
                // Empties the list before reloading, so stale rows are not shown while the request
                // runs.
                mList.clear();
                adapter.notifyDataSetChanged();
                presenter.getMsgType();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the colour set by the colour span below but drops the default link
                // underline.
                ds.setUnderlineText(false);
            }
        }, 3, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(CommonUtil.getColor(R.color.c309ff2)), 3, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvNetTwo.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvNetTwo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent event) {
        // Only NET_WORK_RESTART is handled; any other event type is ignored.
        switch (event.getType()) {
            case MyConstant.NET_WORK_RESTART:
                MyLog.gj("network");
                // Reloads only while the no-network view is showing, that is after netNotCon;
                // otherwise the restart event does nothing.
                if (rlNoNetView.getVisibility() == View.VISIBLE) {
                    rlNoNetView.setVisibility(View.GONE);
                    presenter.getMsgType();
                }
                break;
        }
    }
}
