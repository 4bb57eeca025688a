/*
 * Shows the user's enrolled courses in a pull-to-refresh list and lets them cancel one with a
 * chosen reason. Each fetch goes through presenter.getMyCourse with the current list size as a
 * string offset. getSuccess either appends or replaces the rows, and stopLoad ends whichever
 * spinner is running. The two flags isRefreshing and isLoading keep a refresh and a load-more from
 * overlapping. Cancelling runs as a chain: clickType stores the row and shows the reason overlay,
 * submit calls deleteCourse, deleteCourseSuccess opens a result screen, and onActivityResult marks
 * the stored row. The activity registers with RxBus in processLogic so a network-restart event can
 * reload the list, and onDestroy unregisters it.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.main.activity.Activity_CommentSuccess;
import com.alrilor.mh.app.mycenter.adapter.Adapter_Course;
import com.alrilor.mh.app.mycenter.bean.CourseBean;
import com.alrilor.mh.app.mycenter.controller.Controller_MyCourse;
import com.alrilor.mh.app.mycenter.presenter.Presenter_MyCourseImpl;
import com.alrilor.mh.utils.CommonUtil;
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
 * Acts as both the presenter's view and the adapter's button listener, so row clicks arrive in
 * clickType.
 */
public class Activity_MyCourse extends Base_Activity<Controller_MyCourse.VIew_MyCourse, Presenter_MyCourseImpl> implements Controller_MyCourse.VIew_MyCourse, onAdapterBtnClickListener {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.clv_course_list)
    CustomListView clvCourseList;
    @BindView(R.id.fl_cansel_course)
    FrameLayout flCanselCourse;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.btn_reason_submit)
    Button btnReasonSubmit;
    @BindView(R.id.rg_checked_reason)
    RadioGroup rgCheckedReason;
    @BindView(R.id.tv_reason_one)
    RadioButton tvReasonOne;
    @BindView(R.id.tv_reason_two)
    RadioButton tvReasonTwo;
    @BindView(R.id.tv_reason_three)
    RadioButton tvReasonThree;
    @BindView(R.id.tv_reason_four)
    RadioButton tvReasonFour;
    @BindView(R.id.view_empty_data)
    View noDataView;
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

    /**
     * True while a refresh request is pending; onLoad checks it to skip a load-more, and stopLoad
     * clears it.
     */
    private boolean isRefreshing;
    /**
     * True while a load-more request is pending; getSuccess reads it to choose append over
     * replace.
     */
    private boolean isLoading;
    private Adapter_Course adapter;
    /**
     * Indexed in the order of the four reason radio buttons; index 3 is also the fallback when no
     * known button is checked.
     */
    private String[] reaonsList = new String[]{"无法参加课程", "至今未收到开课通知", "重新报名", "其他"};
    /**
     * Set together with clickBean in clickType and read in onActivityResult, so it must still
     * point at the same row when the result comes back.
     */
    private int removePosition;
    private CourseBean clickBean;
    /**
     * Shared with the adapter, so every change must be followed by notifyDataSetChanged; its size
     * doubles as the paging offset.
     */
    List<CourseBean> mData = new ArrayList<CourseBean>();

    @Override
    public Presenter_MyCourseImpl initPresenter() {
        return new Presenter_MyCourseImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_my_course);
    }

    @Override
    protected void setListener() {
        clvCourseList.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list first makes the offset "0", so a refresh always fetches from
                // the start. If a load is in flight, the refresh is dropped and its spinner closed
                // at once.
                if (!isLoading) {
                    isRefreshing = true;
                    mData.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getMyCourse(mData.size() +"");
                }else{
                    clvCourseList.onRefreshComplete();
                }
            }
        });
        clvCourseList.setonLoadListener(new CustomListView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!isRefreshing) {
                    // More than 9 rows (10 or more) is taken as "there may be more"; with 9 or
                    // fewer, no request is sent and the footer shows the no-more text.
                    if (mData != null && mData.size() > 9) {
                        isLoading = true;
                        presenter.getMyCourse(mData.size() + "");
                    } else {
                        clvCourseList.onLoadComplete();
                        clvCourseList.setLoadMore("没有更多数据了");
                    }
                } else {
                    clvCourseList.onLoadComplete();
                }
            }
        });
        setNoDataTextClickListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this);
        }

    }

    @Override
    protected void processLogic() {
        // The guard prevents a double registration if this runs again; onDestroy removes the
        // registration.
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }
        // The list is still empty here, so the first request uses offset "0".
        presenter.getMyCourse(mData.size() + "");
        tvTitle.setText("我的课程");
        initList();
        ivNoDataImg.setImageResource(R.mipmap.yuyuekechengkong);
    }

    private void initList() {

        adapter = new Adapter_Course(this,mData);
        clvCourseList.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    @OnClick({R.id.btn_back, R.id.fab_sos, R.id.et_phone, R.id.tv_reason_one, R.id.tv_reason_two,
            R.id.tv_reason_three, R.id.tv_reason_four, R.id.btn_reason_submit, R.id.fl_cansel_course})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_phone:
                presenter.getMyCourse(etPhone.getText().toString().trim());
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.fl_cansel_course:
                // Tapping the overlay outside its content dismisses the cancel dialog without
                // submitting.
                if (flCanselCourse.getVisibility() == View.VISIBLE) {
                    flCanselCourse.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_reason_one:
                // Each reason click sets all four buttons explicitly, so exactly one stays
                // checked.
                tvReasonOne.setChecked(true);
                tvReasonTwo.setChecked(false);
                tvReasonThree.setChecked(false);
                tvReasonFour.setChecked(false);
                break;
            case R.id.tv_reason_two:
                tvReasonOne.setChecked(false);
                tvReasonTwo.setChecked(true);
                tvReasonThree.setChecked(false);
                tvReasonFour.setChecked(false);
                break;
            case R.id.tv_reason_three:
                tvReasonOne.setChecked(false);
                tvReasonTwo.setChecked(false);
                tvReasonThree.setChecked(true);
                tvReasonFour.setChecked(false);
                break;
            case R.id.tv_reason_four:
                tvReasonOne.setChecked(false);
                tvReasonTwo.setChecked(false);
                tvReasonThree.setChecked(false);
                tvReasonFour.setChecked(true);
                break;
            case R.id.btn_reason_submit:
                //取消课程
                String reason;
                // Any id other than the first three, including -1 when nothing is checked, maps to
                // the fourth reason.
                if (rgCheckedReason.getCheckedRadioButtonId() == R.id.tv_reason_one) {
                    reason = reaonsList[0];
                } else if (rgCheckedReason.getCheckedRadioButtonId() == R.id.tv_reason_two) {
                    reason = reaonsList[1];
                } else if (rgCheckedReason.getCheckedRadioButtonId() == R.id.tv_reason_three) {
                    reason = reaonsList[2];
                } else {
                    reason = reaonsList[3];
                }
                // clickBean is only set in clickType, which is also the only place that shows this
                // overlay, so a submit always follows a row click.
                presenter.deleteCourse(clickBean.getRegister_id(), reason);
                flCanselCourse.setVisibility(View.GONE);
                // Resets the choice to the first reason so the next cancel starts from a known
                // state.
                rgCheckedReason.check(R.id.tv_reason_one);
                break;
            case R.id.fab_sos:
                Intent intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            default:
                break;
        }
    }

    @Override
    public void getSuccess(CourseBean bean) {
        // A null or empty response leaves the rows unchanged, but stopLoad below still runs so the
        // spinners close.
        if (bean != null && bean.getMyTrain() != null && bean.getMyTrain().size() > 0) {
            // Load-more appends the new page. Any other response replaces the list, so a refresh
            // never duplicates rows.
            if (isLoading) {
                mData.addAll(bean.getMyTrain());
            } else {
                mData.clear();
                mData.addAll(bean.getMyTrain());
            }
            // Example: 12 rows shows the pull-up prompt; 7 rows shows the no-more text, matching
            // the threshold in onLoad.
            if (mData.size() >9){
                clvCourseList.setLoadMore("上拉加载更多数据");
            }else{
                clvCourseList.setLoadMore("没有更多数据了");
            }

            noDataView.setVisibility(View.GONE);
            clvCourseList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        stopLoad();
    }

    private void stopLoad() {
        // Any finished request hides the no-network view, then ends only the spinner whose flag is
        // set.
        if (rlNoNetView.getVisibility() == View.VISIBLE){
            rlNoNetView.setVisibility(View.GONE);
        }
        if (isLoading) {
            isLoading = false;
            clvCourseList.onLoadComplete();
        }
        if (isRefreshing) {
            isRefreshing = false;
            clvCourseList.onRefreshComplete();
        }
    }

    @Override
    public void getFailure(int type) {
        stopLoad();
        // Only failure type 0 with an empty list swaps in the empty-data view; other types just
        // stop the spinners.
        if (type == 0) {
            if (mData == null || mData.size() <= 0) {
                noDataView.setVisibility(View.VISIBLE);
                clvCourseList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void deleteCourseSuccess() {
        Intent intent = new Intent(this, Activity_CommentSuccess.class);
        intent.putExtra("FORM", "course");
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the row stays in the list with status "-1" rather than being removed. Any
        // other result or request code closes this screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mData.get(removePosition).setStatus_register("-1");
            clickBean = null;
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    public void clickType(int postion, int type, Object bean) {

        switch (type) {
            // Type 1 is the cancel button; other types are ignored.
            case 1:
                clickBean = (CourseBean) bean;
                removePosition = postion;
                if (flCanselCourse.getVisibility() != View.VISIBLE) {
                    flCanselCourse.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs.
        ButterKnife.bind(this);
    }

    private void setNoDataTextClickListener() {
        // The span range 2–6 is counted in characters of this exact text, so changing the text
        // means moving the indices. Clicking posts TO_STUEY_MAIN on RxBus and then closes this
        // screen.
        tvDesTwo.setText("快去急救学堂看看，增加自己的知识吧");
        String string = tvDesTwo.getText().toString();
        SpannableString spannableString = new SpannableString(string);
        ClickableSpan CluseteSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MyLog.gj("click****");
                //关闭当前界面，并跳转到学堂界面
                BusEvent busEvent = new BusEvent();
                busEvent.setType(MyConstant.TO_STUEY_MAIN);
                RxBus.getInstance().post(busEvent);
                finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(CluseteSpan, 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(CommonUtil.getColor(R.color.c309ff2)), 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDesTwo.setText(spannableString);
        tvDesTwo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showDialog() {
        showProgressBar();
    }

    @Override
    public void netNotCon() {
        // The span runs from index 3 to the end of this text. Clicking it clears the rows and
        // refetches from offset "0".
        rlNoNetView.setVisibility(View.VISIBLE);
        tvNetTwo.setText("点击请重新加载");
        String netString = tvNetTwo.getText().toString();
        SpannableString spanString = new SpannableString(netString);
        ClickableSpan myClick = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                MyLog.gj("click****");
                mData.clear();
                adapter.notifyDataSetChanged();
                presenter.getMyCourse(mData.size() + "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(myClick, 3, netString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(CommonUtil.getColor(R.color.c309ff2)), 3, netString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNetTwo.setText(spanString);
        tvNetTwo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent event) {
        switch (event.getType()) {
            // The reload only happens while the no-network view is showing, so a restart event
            // with a healthy list does nothing.
            case MyConstant.NET_WORK_RESTART:
                MyLog.gj("network");
                if (rlNoNetView.getVisibility() == View.VISIBLE) {
                    rlNoNetView.setVisibility(View.GONE);
                    mData.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getMyCourse(mData.size() + "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void dismissDialog() {
        hideProgressBar();
    }
}
