/*
 * Shows a success page after a submission and chooses its texts from the optional "FORM" intent
 * extra. When there is no such extra, it shows rating texts, and its main link opens
 * Activity_CommentDetail for the passed "eventId". When FORM is "course", it shows course texts,
 * and that link returns RESULT_OK to the caller instead. Back returns RESULT_CANCELED, and the
 * home link only finishes.
 */
package com.alrilor.mh.app.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.mycenter.activity.Activity_CommentDetail;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;

public class Activity_CommentSuccess extends Base_Activity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment_success)
    TextView tvCommentSuccess;
    @BindView(R.id.tv_content_one)
    TextView tvContentOne;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.tv_scan_comment)
    TextView tvScanComment;
    @BindView(R.id.tv_go_main)
    TextView tvGoMain;

    /**
     * Stays null unless a non-empty "FORM" extra was passed, and onClick reads it to pick the
     * link's behaviour.
     */
    private String form;


    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_success);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // A non-empty FORM value other than "course" changes no text, so the layout's own texts
        // remain.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("FORM")) ){
            form = getIntent().getStringExtra("FORM");
            if("course".equals(form)){
                tvTitle.setText("我的课程");
                tvCommentSuccess.setText("提交成功");
                tvContentOne.setText("您的取消申请已经提交成功，");
                tvCommentContent.setText("我们会尽快审核，给你一个满意的回复");
                tvScanComment.setText("返回我的课程");
            }
        }else {
            tvTitle.setText("救助评价");
            tvCommentSuccess.setText("评价成功");
            tvContentOne.setText("感谢您对本次急救服务的评价，");
            tvCommentContent.setText("我们会继续努力提供更优质的服务");
            tvScanComment.setText("查看我的评价");
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_scan_comment, R.id.tv_go_main,R.id.fab_sos})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                // Marks a plain back press so a caller waiting for a result can tell it apart from
                // the RESULT_OK link.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_scan_comment:
                //跳转到我的评价
                if("course".equals(form)){
                    // RESULT_OK tells the course-flow caller to show its course list.
                    setResult(RESULT_OK);
                }else {
                    // Passes on the eventId received from Activity_Comment so the detail screen
                    // can load this rating.
                    startActivity(new Intent(this, Activity_CommentDetail.class).putExtra("eventId",getIntent().getStringExtra("eventId")));
                }
                // Finishes in both branches, so the success page never stays on the back stack
                // after the link is used.
                finish();
                break;
            case R.id.tv_go_main:
                // Finishes without setting a result, so a waiting caller gets the default
                // cancelled result.
                finish();
                break;
            case R.id.fab_sos:
                Intent sos = new Intent(this, Activity_SosDialog.class);
                startActivity(sos);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views and click handlers. It must run before any bound field such as tvTitle is
        // used.
        ButterKnife.bind(this);
    }
}
