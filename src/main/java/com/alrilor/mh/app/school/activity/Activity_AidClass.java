/*
 * Shows courses in a pull-to-refresh CustomListView and opens Activity_PreKnowledge for the course
 * that is tapped. Every load clears mData, notifies the adapter and asks Presenter_AidClassImpl
 * for the list with mData.size() as the count, so each request passes "0". The presenter answers
 * through getCourseList, netNotCon and the progress callbacks. getCourseList appends the courses,
 * toggles the load-more hint and ends a pending refresh through stopLoad. Loads start in
 * processLogic, on pull-to-refresh, on any activity result and from the retry link shown without
 * network.
 */
package com.alrilor.mh.app.school.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.daily.activity.Activity_PreKnowledge;
import com.alrilor.mh.app.question.presenter.Presenter_MainChallengeImpl;
import com.alrilor.mh.app.school.Controller.Controller_AidClass;
import com.alrilor.mh.app.school.adapter.Adapter_AidClass;
import com.alrilor.mh.app.school.bean.AidClassBean;
import com.alrilor.mh.app.school.presenter.Presenter_AidClassImpl;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MyToast;

import java.util.ArrayList;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.CustomListView;

public class Activity_AidClass extends Base_Activity<Controller_AidClass.View_AidClass,Presenter_AidClassImpl> implements Controller_AidClass.View_AidClass {
    @BindView(R.id.clc_class_list)
    CustomListView clcClassList;
    @BindView(R.id.rl_no_net_view)
    RelativeLayout rlNoNetView;
    @BindView(R.id.tv_net_two)
    TextView tvNetTwo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Adapter_AidClass adapter;
    /**
     * mData backs the adapter. mLocalData also collects every loaded course but, unlike mData, is
     * not cleared before a reload.
     */
    private ArrayList<AidClassBean> mData = new ArrayList<>();
    private ArrayList<AidClassBean> mLocalData = new ArrayList<>();
    private static final int SAVE_FILE = 9;
    /**
     * True while a pull-to-refresh request is waiting for its result; stopLoad resets it.
     */
    private boolean isRefreah = false;
    @Override
    public Presenter_AidClassImpl initPresenter() {
        return new Presenter_AidClassImpl();
    }

    private boolean isStartActivity = false;
    private AidClassBean data;
    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_aid_class);
    }

    @Override
    protected void setListener() {
        clcClassList.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull with no refresh pending clears the list and reloads from count 0. A
                // second pull before the result arrives only clears the load-more text and ends
                // the refresh animation at once.
                if (isRefreah == false) {
                    isRefreah = true;
                    mData.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getCourseList(mData.size() + "");
                    return;
                }
                clcClassList.setLoadMore("");
                clcClassList.onRefreshComplete();
            }
        });
        clcClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The offset maps list position 1 to mData.get(0).
                data = mData.get(position - 1);
                startActivity(new Intent(Activity_AidClass.this, Activity_PreKnowledge.class).putExtra("courseName",data.getCourse_name()).putExtra("type", data.getCourse_code()));
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mData.clear();
        adapter.notifyDataSetChanged();
        presenter.getCourseList(mData.size() + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void processLogic() {
        // ColorDrawable(0) is fully transparent, so a tapped row shows no selector highlight.
        clcClassList.setSelector(new ColorDrawable(0));
        mData.clear();
        presenter.getCourseList(mData.size() + "");
        tvTitle.setText("我要学习");
        // The adapter holds the same mData instance, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        adapter = new Adapter_AidClass(this, mData);
        clcClassList.setAdapter(adapter);
        clcClassList.setLoadMore("");
    }

    @Override
    @OnClick({R.id.btn_back,R.id.fab_sos})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.fab_sos:
                Intent intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                this.overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getCourseList(AidClassBean bean) {
        // A null bean, a null list or an empty list goes to getError, which does nothing in this
        // class. The rows already shown stay, and stopLoad still runs.
        if(bean == null || bean.getCourseList() == null || (bean!=null && bean.getCourseList() != null && bean.getCourseList().size() <= 0)){
            getError("请求失败，请检查网络状态！");
        }else if(bean!=null && bean.getCourseList() != null && bean.getCourseList().size() > 0){
            // A response of 15 or more courses shows the load-more hint; 14 or fewer clears it.
            if (bean.getCourseList().size() > 14) {
                clcClassList.setLoadMore("上拉加载更多数据");
            } else {
                clcClassList.setLoadMore("");
            }
            rlNoNetView.setVisibility(View.GONE);
            mData.addAll(bean.getCourseList());
            adapter.notifyDataSetChanged();
            mLocalData.addAll(bean.getCourseList());
        }
        stopLoad();
    }

    /**
     * Only a load started by pull-to-refresh ends the refresh animation. Initial, retry and
     * activity-result loads leave the list state as it is.
     */
    private void stopLoad() {
        if (isRefreah) {
            clcClassList.onRefreshComplete();
            isRefreah = false;
        }
    }

    @Override
    public void getError(String s) {

    }

    @Override
    public void netNotCon() {
        // Shows the no-network panel and makes the text from its fourth character to the end into
        // a tappable link that reloads the list from count 0.
        rlNoNetView.setVisibility(View.VISIBLE);
        tvNetTwo.setText("点击请重新加载");
        String tvText = tvNetTwo.getText().toString();
        SpannableString span = new SpannableString(tvText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MyLog.gj("click****");
                mData.clear();
                adapter.notifyDataSetChanged();
                presenter.getCourseList(mData.size() + "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);     //去除超链接的下划线
            }
        };
        // The span starts at index 3, so it depends on the exact text set above. The first three
        // characters stay plain.
        span.setSpan(clickableSpan, 3, tvText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(CommonUtil.getColor(R.color.c309ff2)), 3, tvText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNetTwo.setText(span);
        // LinkMovementMethod is what lets the ClickableSpan receive taps on the TextView.
        tvNetTwo.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void setClassResult(boolean result) {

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
    public void getOrderQuestionSuccess(Presenter_MainChallengeImpl.downUrlBean result) {

    }

    @Override
    public void getFailure() {

    }
}
