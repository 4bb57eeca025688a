/*
 * Coupon list screen: it asks the presenter for the user's coupons, shows them through
 * Adapter_MyCard, and shows an empty view or a no-network view when there is nothing to show. The
 * list field backs the adapter, and results are appended to it. Every reload path therefore clears
 * the list and notifies the adapter before calling presenter.getCardList again. A reload starts
 * from the no-network view's tappable text or from an RxBus network-restart event; the activity
 * receives these events while registered, from processLogic until onDestroy.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.mycenter.adapter.Adapter_MyCard;
import com.alrilor.mh.app.mycenter.bean.CardListBean;
import com.alrilor.mh.app.mycenter.controller.Controller_MyCard;
import com.alrilor.mh.app.mycenter.presenter.Presenter_MyCardImpl;
import com.alrilor.mh.app.school.activity.Activity_MyTrain;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MyToast;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.CustomListView;

/**
 * FileName: Activity_MyCard.java
 * Profile: 我的优惠卷
 */

public class Activity_MyCard extends Base_Activity<Controller_MyCard.View_MyCard, Presenter_MyCardImpl> implements Controller_MyCard.View_MyCard, onAdapterBtnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.clv_card_list)
    CustomListView clvCardList;
    @BindView(R.id.rl_no_data_view)
    View emptyVIew;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_des_one)
    TextView tvDesOne;
    @BindView(R.id.tv_des_two)
    TextView tvDesTwo;
    @BindView(R.id.tv_net_two)
    TextView tvNetTwo;
    @BindView(R.id.rl_no_net_view)
    RelativeLayout rlNoNetView;
    private Adapter_MyCard adapterMyCard;

    /**
     * The adapter shares this list by reference, so changes made here appear after
     * notifyDataSetChanged. Replacing the object would leave the adapter on the old list.
     */
    private List<CardListBean> list = new ArrayList<>();

    @Override
    public Presenter_MyCardImpl initPresenter() {
        return new Presenter_MyCardImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // The isRegistered check stops a second run of processLogic from registering this activity
        // twice.
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }
        presenter.getCardList("px");
        tvTitle.setText("我的优惠卷");
        adapterMyCard = new Adapter_MyCard(this, list);
        adapterMyCard.setBtnClickListener(this);
        clvCardList.setAdapter(adapterMyCard);
        clvCardList.showAppIcon();
        tvDesOne.setVisibility(View.VISIBLE);
        tvDesTwo.setVisibility(View.VISIBLE);
        // Text and image for the empty view, which is shown when no coupon comes back.
        tvDesOne.setText("这里什么都没有~~~");
        tvDesTwo.setText("通过考试后可获得优惠券哦~");
        ivNoDataImg.setImageResource(R.mipmap.qiujiukong);
    }

    @Override
    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getCardListSuccess(CardListBean knowlodgeListBean) {
        // A null or empty coupon_list counts as no data. In that case the empty view is shown, but
        // the list view's visibility is left unchanged.
        if (knowlodgeListBean.getCoupon_list() != null && knowlodgeListBean.getCoupon_list().size() > 0) {
            // Appends rather than replaces, so any reload clears list first.
            list.addAll(knowlodgeListBean.getCoupon_list());
            adapterMyCard.notifyDataSetChanged();
            clvCardList.setVisibility(View.VISIBLE);
            emptyVIew.setVisibility(View.GONE);
        } else {
            emptyVIew.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCardFailure() {
        // On failure the empty view appears only when nothing has been loaded yet. If earlier
        // coupons are on screen, they stay visible and the empty view is hidden.
        if (list != null && list.size() == 0) {
            clvCardList.setVisibility(View.GONE);
            emptyVIew.setVisibility(View.VISIBLE);
        } else {
            emptyVIew.setVisibility(View.GONE);
        }
    }

    @Override
    public void netNotCon() {
        rlNoNetView.setVisibility(View.VISIBLE);
        tvNetTwo.setText("点击请重新加载");
        String string = tvNetTwo.getText().toString();
        SpannableString spannableString = new SpannableString(string);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MyLog.gj("click****");
                // Retry: hide the no-network view and drop old items, so the append in
                // getCardListSuccess starts from an empty list, then request again.
                rlNoNetView.setVisibility(View.GONE);
                list.clear();
                adapterMyCard.notifyDataSetChanged();
                presenter.getCardList("px");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //去除超链接的下划线
                ds.setUnderlineText(false);
            }
        };
        // The text has 7 characters, so the span from index 3 to the end covers its last four,
        // 重新加载. Only that part is coloured and clickable.
        spannableString.setSpan(clickableSpan, 3, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(CommonUtil.getColor(R.color.c309ff2));
        spannableString.setSpan(colorSpan, 3, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNetTwo.setText(spannableString);
        tvNetTwo.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件

    }

    @Override
    public void clickType(int position, int type, Object data) {
        switch (type) {
            // Type 1 from the adapter opens Activity_MyTrain. position and data are unused, and
            // other types are ignored.
            case 1:
                Intent intent = new Intent(this, Activity_MyTrain.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in processLogic, so RxBus stops delivering events to a
        // destroyed activity.
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent bus) {
        switch (bus.getType()) {
            case MyConstant.NET_WORK_RESTART:
                MyLog.gj("network");
                // Reloads only when the no-network view is showing, so a network restart does not
                // refetch a list that loaded fine. The reset matches the retry link's.
                if (rlNoNetView.getVisibility() == View.VISIBLE) {
                    rlNoNetView.setVisibility(View.GONE);
                    list.clear();
                    adapterMyCard.notifyDataSetChanged();
                    presenter.getCardList("px");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showDialog() {
        // The presenter's loading callbacks map onto the base activity's progress bar.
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
}
