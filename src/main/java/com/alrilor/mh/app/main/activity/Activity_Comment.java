/*
 * Lets the user rate an emergency-rescue event and submit the rating. The screen collects three
 * star ratings and optional text. checkDate validates the input before presenter.addComment sends
 * it, together with the "eventId" extra from the launching intent. The View_addComment callbacks
 * turn the outcome into a progress bar, a toast, or a jump to Activity_CommentSuccess that carries
 * the same eventId. The back button closes the screen, and the floating SOS button opens
 * Activity_SosDialog over it.
 */
package com.alrilor.mh.app.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.main.controller.Controller_Comment;
import com.alrilor.mh.app.main.presenter.Presenter_AddCommentImpl;
import com.alrilor.mh.utils.MyTimeUtils;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Activity;

public class Activity_Comment extends Base_Activity<Controller_Comment.View_addComment, Presenter_AddCommentImpl> implements
        Controller_Comment.View_addComment {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rb_comment_total)
    RatingBar rbCommentTotal;
    @BindView(R.id.rb_comment_speed)
    RatingBar rbCommentSpeed;
    @BindView(R.id.rb_comment_attitude)
    RatingBar rbCommentAttitude;
    @BindView(R.id.et_comment_content)
    EditText etCommentContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    @BindView(R.id.fab_sos)
    ImageView fabSos;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    @Override
    public Presenter_AddCommentImpl initPresenter() {
        return new Presenter_AddCommentImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        tvTitle.setText("救助评价");
        // The date line is built from the current system time when the screen is set up, formatted
        // with MyTimeUtils.sdf1.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("您在").append(MyTimeUtils.getDate(System.currentTimeMillis(), MyTimeUtils.sdf1)).append("发出急救请求");
        tvDate.setText(stringBuffer.toString());
    }

    @OnClick({R.id.btn_submit_comment, R.id.btn_back, R.id.fab_sos})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_comment:
                if (checkDate()) {
                    // Ratings are sent as strings built from the float, so 4.5 stars becomes
                    // "4.5". The argument order is total, eventId, speed, attitude, then the
                    // trimmed text.
                    presenter.addComment("" + rbCommentTotal.getRating(), getIntent().getStringExtra("eventId"), "" + rbCommentSpeed.getRating(), "" + rbCommentAttitude.getRating(), etCommentContent.getText().toString().trim());
                }
                break;

            case R.id.btn_back:
                finish();
                break;
            case R.id.fab_sos:
                Intent sos = new Intent(this, Activity_SosDialog.class);
                startActivity(sos);
                // Slides the SOS dialog up from the bottom instead of using the default
                // transition.
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
        }
    }

    /**
     * Returns false at the first failing rule and shows one toast for it. The three ratings are
     * checked in the order total, speed, attitude, and each must be above zero.
     */
    private boolean checkDate() {
        boolean isChecked = true;
        if (!(rbCommentTotal.getRating() > 0)) {
            MyToast.instance().show("请评价服务态度");
            return (!isChecked);
        }
        if (!(rbCommentSpeed.getRating() > 0)) {
            MyToast.instance().show("请评价相应态度");
            return (!isChecked);
        }
        if (!(rbCommentAttitude.getRating() > 0)) {
            MyToast.instance().show("请评价救助态度");
            return (!isChecked);
        }

        // The text is optional, so empty or blank input passes. Only text longer than 200
        // characters is rejected; for example, 201 characters fails and 200 passes.
        if (!TextUtils.isEmpty(etCommentContent.getText().toString().trim()) && etCommentContent.getText().toString().toString().length() > 200) {
            MyToast.instance().show("评价内容不超过200字");
            return (!isChecked);
        }

        return isChecked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler. Until this runs, those fields
        // are null.
        ButterKnife.bind(this);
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
    public void addSuccess() {
        // No "FORM" extra is added, so Activity_CommentSuccess shows its rating-success texts and
        // can open the detail for this eventId.
        startActivity(new Intent(this,Activity_CommentSuccess.class).putExtra("eventId",getIntent().getStringExtra("eventId")));
        finish();
    }

    @Override
    public void addFailure() {
        MyToast.instance().show("评价失败");

    }
}
