/*
 * Shows the details and ratings of one evaluated event. processLogic reads an "eventId" extra from
 * the launching Intent and asks the presenter for the comment detail. The presenter answers
 * through showDialog and dismissDialog, showError or getCommentDetail. getCommentDetail fills the
 * text fields and the three rating bars from the first entry of the returned list, and only then
 * hides the empty view and reveals both content layouts. The SOS button opens the SOS dialog
 * screen with a bottom-to-top animation, and the back button closes this screen.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.mycenter.bean.CommentDetailBean;
import com.alrilor.mh.app.mycenter.controller.Controller_CommentDetail;
import com.alrilor.mh.app.mycenter.presenter.Presenter_CommentDetailImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Activity;

public class Activity_CommentDetail extends Base_Activity<Controller_CommentDetail.View_CommentDetail, Presenter_CommentDetailImpl> implements Controller_CommentDetail.View_CommentDetail {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sos_person)
    TextView tvSosPerson;
    @BindView(R.id.tv_volunteers)
    TextView tvVolunteers;
    @BindView(R.id.tv_sos_time)
    TextView tvSosTime;
    @BindView(R.id.tv_sos_address)
    TextView tvSosAddress;
    @BindView(R.id.rb_comment_total)
    RatingBar rbCommentTotal;
    @BindView(R.id.rb_comment_speed)
    RatingBar rbCommentSpeed;
    @BindView(R.id.rb_comment_attitude)
    RatingBar rbCommentAttitude;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.ll_msg_sos)
    LinearLayout llMsgSos;
    @BindView(R.id.ll_sos_layout_two)
    LinearLayout llSosLayoutTwo;
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Id of the event whose comment is shown; read from the Intent in processLogic and passed
     * unchanged to the presenter, so it is null if the extra was not supplied.
     */
    private String eventId;

    @Override
    public Presenter_CommentDetailImpl initPresenter() {
        return new Presenter_CommentDetailImpl();
    }

    /**
     * 加载布局
     */
    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_detail);
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        tvTitle.setText("评价详情");
        eventId = getIntent().getStringExtra("eventId");
        presenter.getCommentDetail(eventId);
    }

    @OnClick({R.id.btn_back, R.id.fab_sos})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fab_sos:
                Intent intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                // Must follow startActivity directly so the enter and exit animations apply to
                // this transition.
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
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
        // Only the empty view is revealed here; the content layouts keep whatever visibility they
        // already had.
        emptyView.setVisibility(View.VISIBLE);
        MyToast.instance().show("请求失败，请检查网络状态！");
    }

    @Override
    public void getCommentDetail(CommentDetailBean data) {
        // A null bean, a null list and an empty list all end the same way, with the empty view and
        // a toast, and no field is touched.
        if (data == null || data.getEventList() == null || data.getEventList().size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            MyToast.instance().show("获取评价内容失败，请稍后重试");
            return;
        }
        // Only the first entry is shown; the list elements are themselves CommentDetailBean
        // objects.
        CommentDetailBean bean = data.getEventList().get(0);
        tvSosPerson.setText(bean.getRe_name());
        if (!TextUtils.isEmpty(bean.getV_name())) {
            // The name is rendered as HTML, so markup in it formats the text instead of appearing
            // literally; a blank value leaves the layout's text in place.
            tvVolunteers.setText(Html.fromHtml(bean.getV_name()));
        }
        tvSosTime.setText(bean.getStart_time());
        tvSosAddress.setText(bean.getAddress());
        if (!TextUtils.isEmpty(bean.getSyn_evalute())) {
            // Each score arrives as a string and is parsed as a double, then narrowed to float, so
            // "4.5" gives a rating of 4.5; a blank value leaves the bar unchanged, and a
            // non-numeric one throws NumberFormatException.
            double dTotal = Double.parseDouble(bean.getSyn_evalute());
            rbCommentTotal.setRating((float) dTotal);
        }

        if (!TextUtils.isEmpty(bean.getSpeed_evalute())) {
            double dSpeed = Double.parseDouble(bean.getSpeed_evalute());
            rbCommentSpeed.setRating((float) dSpeed);
        }

        if (!TextUtils.isEmpty(bean.getAttitude_evalute())) {
            double dAttitude = Double.parseDouble(bean.getAttitude_evalute());
            rbCommentAttitude.setRating((float) dAttitude);
        }

        if (!TextUtils.isEmpty(bean.getContent_evalute())) {
            tvCommentContent.setText(bean.getContent_evalute());
        }
        // Content is made visible only after every field has been filled.
        emptyView.setVisibility(View.GONE);
        llMsgSos.setVisibility(View.VISIBLE);
        llSosLayoutTwo.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers, and needs the content view to be in place
        // by then.
        ButterKnife.bind(this);
    }
}
