/*
 * Shows the certificate from an ExamResultBean extra, the user's avatar and an optional coupon
 * tip. From there the user can share it, dismiss it or move on to Activity_MyCard. processLogic
 * fills the card once and stores the bean in a field that share reads later. Two button rows swap
 * through showShareTargets: the refuse and share-now row comes first, the targets row follows
 * "share now", and cancel swaps back.
 */
package com.alrilor.mh.app.question.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.ShareListActivity;
import com.alrilor.mh.app.mycenter.activity.Activity_MyCard;
import com.alrilor.mh.app.question.bean.ExamResultBean;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyGlideImage;

/**
 * Certificate card after a passed exam (extra ExamResultBean), with the new-coupon tip. "Share
 * now" shows the targets (WeChat, Moments, QQ, Qzone, Weibo), each handed the certificate as a
 * text share.
 */
public class Activity_ExamDialog extends Base_Activity {
    /**
     * Package names passed to ShareListActivity.shareTo to pick the target app; both wechat
     * buttons use PKG_WECHAT.
     */
    private static final String PKG_WECHAT = "com.tencent.mm";
    private static final String PKG_QQ = "com.tencent.mobileqq";
    private static final String PKG_QZONE = "com.qzone";
    private static final String PKG_WEIBO = "com.sina.weibo";

    @BindView(R.id.iv_cer_image_icon)
    ImageView ivCerImageIcon;
    @BindView(R.id.tv_cer_name)
    TextView tvCerName;
    @BindView(R.id.tv_cer_des)
    TextView tvCerDes;
    @BindView(R.id.tv_cer_dateline)
    TextView tvCerDateline;
    @BindView(R.id.tv_cer_number)
    TextView tvCerNumber;
    @BindView(R.id.tv_cer_company)
    TextView tvCerCompany;
    @BindView(R.id.tv_cer_get_time)
    TextView tvCerGetTime;
    @BindView(R.id.rl_cer_content)
    RelativeLayout rlCerContent;
    @BindView(R.id.tv_share_wechat)
    TextView tvShareWechat;
    @BindView(R.id.tv_share_wechat_cer)
    TextView tvShareWechatCer;
    @BindView(R.id.tv_share_qq)
    TextView tvShareQq;
    @BindView(R.id.tv_share_qc)
    TextView tvShareQc;
    @BindView(R.id.tv_share_weibo)
    TextView tvShareWeibo;
    @BindView(R.id.tv_share_cancel)
    TextView tvShareCancel;
    @BindView(R.id.rl_cer_show_btn_two)
    RelativeLayout rlCerShowBtnTwo;
    @BindView(R.id.tv_tip_card_msg)
    TextView tvTipCardMsg;
    @BindView(R.id.tv_cer_refuse)
    TextView tvCerRefuse;
    @BindView(R.id.tv_cer_share_now)
    TextView tvCerShareNow;
    @BindView(R.id.rl_cer_show_btn_one)
    RelativeLayout rlCerShowBtnOne;
    @BindView(R.id.tv_tip_card_msg2)
    TextView tvTipCardMsg2;
    @BindView(R.id.tl_tip_card)
    RelativeLayout tlTipCard;

    private ExamResultBean bean;

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exam_dialog);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        bean = getIntent().getParcelableExtra("ExamResultBean");
        // With no bean there is nothing to show, so the card closes without setting a result.
        if (bean == null) {
            finish();
            return;
        }
        String phone = MyApplication.getInstance().getUser_2().getPhone_number();
        // The avatar URL is HEAD_URL followed by the user's phone number and ".png"; the default
        // head icon resource is passed along with it.
        MyGlideImage.showImageView(this, R.mipmap.personalcenter_icon_morentouxiang, MyConstant.HEAD_URL + phone + ".png", ivCerImageIcon);
        tvCerName.setText(bean.getCer_user_name());
        tvCerDes.setText(bean.getCer_name());
        tvCerNumber.setText("证书编号：" + bean.getCer_num());
        tvCerGetTime.setText("发证日期：" + bean.getCer_start_time());
        tvCerDateline.setText("有效期至：" + bean.getCer_end_time());
        tvCerCompany.setText(getString(R.string.app_name));
        // The coupon tip appears only when getCoupon_is_new is true, and the amount comes from
        // getCoupon_money.
        if (bean.getCoupon_is_new()) {
            tlTipCard.setVisibility(View.VISIBLE);
            tvTipCardMsg.setText("恭喜获得" + bean.getCoupon_money() + "元培训优惠券");
        } else {
            tlTipCard.setVisibility(View.GONE);
        }
        // Starts with the refuse and share-now row visible and the targets hidden.
        showShareTargets(false);
    }

    private void showShareTargets(boolean show) {
        // Exactly one of the two rows is visible at any time; passing true shows the targets row.
        rlCerShowBtnTwo.setVisibility(show ? View.VISIBLE : View.GONE);
        rlCerShowBtnOne.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void share(String packageName) {
        // The text is built from the holder name and the certificate name and number, and the
        // certificate name is also passed as the title. bean is non-null here because processLogic
        // finishes otherwise.
        String text = bean.getCer_user_name() + "通过了急救考试，获得" + bean.getCer_name() + "（证书编号：" + bean.getCer_num() + "）";
        ShareListActivity.shareTo(this, packageName, bean.getCer_name(), text);
    }

    @Override
    @OnClick({R.id.tv_share_wechat, R.id.tv_share_wechat_cer, R.id.tv_share_qq, R.id.tv_share_qc, R.id.tv_share_weibo,
            R.id.tv_share_cancel, R.id.tv_cer_refuse, R.id.tv_cer_share_now, R.id.tv_tip_card_msg2})
    public void onClick(View view) {
        // Share taps leave the card open, so several targets can be used in turn. Refuse closes
        // the card, and the tip link closes it only after starting Activity_MyCard.
        switch (view.getId()) {
            case R.id.tv_share_wechat:
            case R.id.tv_share_wechat_cer:
                share(PKG_WECHAT);
                break;
            case R.id.tv_share_qq:
                share(PKG_QQ);
                break;
            case R.id.tv_share_qc:
                share(PKG_QZONE);
                break;
            case R.id.tv_share_weibo:
                share(PKG_WEIBO);
                break;
            case R.id.tv_share_cancel:
                showShareTargets(false);
                break;
            case R.id.tv_cer_refuse:
                finish();
                break;
            case R.id.tv_cer_share_now:
                showShareTargets(true);
                break;
            case R.id.tv_tip_card_msg2:
                startActivity(new Intent(this, Activity_MyCard.class));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; the views used by processLogic and
        // share are null until this runs.
        ButterKnife.bind(this);
    }
}
