/*
 * Shows the result screen of a mock exam from an ExamResultBean passed in the intent under the key
 * "ExamResultBean". processLogic chooses the pass or fail layout by whether the score is at least
 * 90 and sets the labels and flags that onClick later reads. It may open the certificate dialog at
 * once, then animCircletriangle colours the progress ring and rotates the pointer in proportion to
 * the score. RxBus registration happens in processLogic and is undone in onDestroy. onClick routes
 * the back button and the two bottom buttons using the button text and the upTo90 flag.
 */
package com.alrilor.mh.app.question.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.question.bean.ExamResultBean;
import com.alrilor.mh.app.school.activity.Activity_AidClass;
import com.alrilor.mh.app.school.activity.Activity_MyTrain;
import com.alrilor.mh.app.school.bean.AidClassBean;
import com.littlejie.circleprogress.CircleProgress;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.utils.MyLog;

public class Activity_ExamResult extends Base_Activity {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_image_gif_image)
    ImageView ivImageGifImage;

    @BindView(R.id.iv_place_holder_image)
    ImageView ivPlaceHolderImage;

    @BindView(R.id.cip_progress)
    CircleProgress cipProgress;

    @BindView(R.id.rl_rotato_triangle)
    RelativeLayout rlRotatotriangle;

    @BindView(R.id.fl_course_number)
    FrameLayout flCourseNumber;

    @BindView(R.id.fl_content_number)
    FrameLayout flContentNumber;

    @BindView(R.id.tv_des_one)
    TextView tvDesOne;

    @BindView(R.id.tv_des_success_two)
    TextView tvDesSuccessTwo;

    @BindView(R.id.tv_des_failure_two)
    TextView tvDesFailureTwo;

    @BindView(R.id.tv_bottom_btn_one)
    TextView tvBottomBtnOne;

    @BindView(R.id.tv_bottom_btn_two)
    TextView tvBottomBtnTwo;

    @BindView(R.id.iv_triangle_image)
    ImageView ivtriangleImage;

    @BindView(R.id.tv_course_des)
    TextView tvCourseDes;

    @BindView(R.id.tv_course_number_des2)
    TextView tvCourseNumberDes2;

    @BindView(R.id.tv_course_number_des1)
    TextView tvCourseNumberDes1;

    @BindView(R.id.tv_course_number_des3)
    TextView tvCourseNumberDes3;

    /**
     * Becomes true only on a pass when both the user's identity and the certificate user name are
     * non-empty; it decides whether button two is relabelled.
     */
    private boolean getCer = false; // 已获证标志
    /**
     * Chooses what button two does in onClick: true opens the certificate, false restarts the
     * exam.
     */
    private boolean upTo90 = false; // 达到90标标志
    private boolean isStartActivity;

    private ArrayList<AidClassBean> aidClassList = new ArrayList<>();

    private float[] floats = new float[]{-45, -42, -38, -36, -34,
            -30, -28, -26, -24, -20, -18, -18, -16, -14, -12, -10, -8, -6, -3, 2, 4, 8, 12, 14, 17,
            20, 22, 24, 26, 28, 30,32, 36, 38, 40, 41, 43, 45, 47, 49, 53, 58,62, 65, 68, 72, 75, 78,
            80, 85, 90,95,102,106, 110, 112, 115, 117, 120, 123,128, 132,
            135, 138, 141, 142, 145, 147, 150, 153, 155, 157, 159, 161, 163, 166, 169,172, 174, 176, 178,
            182, 184, 186, 188, 190, 192, 194, 196, 198, 200, 202,204,206, 208, 210, 212, 214, 216,218, 220};

    private ExamResultBean examResultBean;

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exam_new_result);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {

        // The isRegistered check keeps repeated calls from registering twice; onDestroy uses the
        // same check before unregistering.
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }

        aidClassList = MyApplication.getAidClassList();

        // The caller must supply this Parcelable extra; without it examResultBean is null and the
        // getFraction call below throws.
        examResultBean = getIntent().getParcelableExtra("ExamResultBean");

        tvTitle.setText("模拟考试");

        // For example, a score of 90 takes the pass branch and 89 takes the fail branch; both
        // branches end by starting the same animation with the score.
        if (examResultBean.getFraction() >= 90) {
            // TextUtils.isEmpty treats null and "" alike, so a user without an identity hides
            // button two, while a user with an identity but no certificate name leaves its
            // visibility and text as the layout sets them.
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getIdentity())) {
                if (!TextUtils.isEmpty(examResultBean.getCer_user_name())) {
                    tvBottomBtnTwo.setVisibility(View.VISIBLE);
                    getCer = true;
                    // The certificate dialog opens as soon as the result loads, not only when the
                    // button is tapped.
                    showCer();
                }
            } else {
                tvBottomBtnTwo.setVisibility(View.GONE);
            }

            tvCourseDes.setText("优秀");
            upTo90 = true;

            tvBottomBtnOne.setText("马上进入实操学习");
            if (getCer) {
                tvBottomBtnTwo.setText("查看证书");
            }
            tvDesOne.setText("恭喜您");
            tvDesSuccessTwo.setVisibility(View.VISIBLE);
            tvDesFailureTwo.setVisibility(View.GONE);

            ivtriangleImage.setImageResource(R.mipmap.iv_image_trangle_yellow);
            //三角形动画
            animCircletriangle(examResultBean.getFraction());
        } else {
            tvCourseDes.setText("不合格");

            upTo90 = false;

            tvBottomBtnOne.setText("继续学习");
            tvBottomBtnTwo.setText("重新考试");
            tvBottomBtnTwo.setVisibility(View.VISIBLE);

            tvDesOne.setText("很遗憾");
            tvDesSuccessTwo.setVisibility(View.GONE);
            tvDesFailureTwo.setVisibility(View.VISIBLE);

            ivtriangleImage.setImageResource(R.mipmap.iv_image_trangle_gray);
            //三角形动画
            animCircletriangle(examResultBean.getFraction());
        }

    }

    /**
     * 显示证书dialog
     */
    private void showCer() {
        // The same bean is forwarded under the same key, so the dialog reads the values this
        // screen shows.
        Intent intent = new Intent(this, Activity_ExamDialog.class)
                .putExtra("ExamResultBean", examResultBean);

        startActivity(intent);

        // Must run right after startActivity to replace the default transition with the
        // bottom-to-top slide.
        overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
    }


    /**
     * 圆环动画
     *
     * @param score score
     */
    private void animCircletriangle(int score) {
        // Picks one of three number labels: 100 shows des3, 10 to 99 show des2, and anything below
        // 10, including negatives, shows des1.
        if (score == 100) {
            tvCourseNumberDes3.setVisibility(View.VISIBLE);
        } else if (score >= 10) {
            tvCourseNumberDes2.setVisibility(View.VISIBLE);
        } else {
            tvCourseNumberDes1.setVisibility(View.VISIBLE);
        }

        if (score >= 90) {
            // All three gradient stops use one colour, so the ring is a single flat colour: the
            // first for a pass, the grey one otherwise.
            int[] mGradientColors = {Color.parseColor("#f7c471"),
                    Color.parseColor("#f7c471"), Color.parseColor("#f7c471")};
            // 圆环颜色
            cipProgress.setGradientColors(mGradientColors);
        } else {
            int[] mGradientColors = {Color.parseColor("#bababa"),
                    Color.parseColor("#bababa"), Color.parseColor("#bababa")};
            // 圆环颜色
            cipProgress.setGradientColors(mGradientColors);
        }


        // The angle grows 2.65 degrees per point plus 10 for any positive score, for example 90
        // gives about 248.5, 100 gives 275 and 0 stays at 0.
        float offset = (float) (2.65 * score);

        MyLog.gj(score + "***********");

        if (score > 0) {
            offset += 10;
        }


        // The ring takes its value from the bean rather than from score; at both call sites they
        // are the same number.
        cipProgress.setValue(examResultBean.getFraction());

        // The pointer rotates about the centre of its container, from 0 to offset.
        RotateAnimation rotateAnimation = new RotateAnimation(0, offset, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        AccelerateInterpolator decelerateInterpolator = new AccelerateInterpolator();

        rotateAnimation.setInterpolator(decelerateInterpolator);
        rotateAnimation.setDuration(2000);

        // Without fill-after the pointer would snap back to 0 when the 2000 ms accelerating
        // rotation ends.
        rotateAnimation.setFillAfter(true);
        rlRotatotriangle.startAnimation(rotateAnimation);

        Glide.with(this).asGif().load(R.drawable.iv_bg_gif).into(ivImageGifImage);

    }

    /**
     * Butter Knife wires these three ids to this method through the binding class, with debounced
     * clicks.
     */
    @OnClick({R.id.btn_back, R.id.tv_bottom_btn_one, R.id.tv_bottom_btn_two})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.tv_bottom_btn_one:
                // The route depends on the button's displayed text matching the pass label set in
                // processLogic exactly; any other text, including the fail label, opens
                // Activity_AidClass.
                if ("马上进入实操学习".equals(tvBottomBtnOne.getText().toString())) {
                    startActivity(new Intent(this, Activity_MyTrain.class));
                } else {
                    startActivity(new Intent(this, Activity_AidClass.class));
                }
                break;
            case R.id.tv_bottom_btn_two:
                if (upTo90) {
                    showCer();
                } else {
                    // finish after starting a new exam so that Back from the retake does not
                    // return to this stale result.
                    startActivity(new Intent(this, Activity_Exam.class));
                    finish(); //重新考试
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the layout must be set by then, or the required
        // view lookups throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy mirrors the guarded register in processLogic.
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this);
        }
        super.onDestroy();
    }

}
