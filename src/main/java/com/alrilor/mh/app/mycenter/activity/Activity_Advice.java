/*
 * Feedback screen: non-empty text from the input box goes to the presenter, which reports back
 * through showDialog, dismissDialog, showError and adviceSuccess from the View_Advice contract.
 * The other buttons open an email chooser with a prefilled subject and body, dial the support line
 * once the CALL_PHONE permission is granted and a confirmation dialog is accepted, open the SOS
 * dialog screen, or close the activity. ButterKnife wires the views and the click handler in
 * onCreate.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.mycenter.controller.Controller_Advice;
import com.alrilor.mh.app.mycenter.presenter.Presenter_AdviceImpl;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.listener.PermissionsResultListener;
import mh.alrilor.com.utils.MyLog;

/**
 * 意见反馈界面
 */
public class Activity_Advice extends Base_Activity<Controller_Advice.View_Advice, Presenter_AdviceImpl> implements Controller_Advice.View_Advice {
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_email)
    Button btnEmail;
    @BindView(R.id.btn_phone_kefu)
    Button btnPhoneKefu;
    @BindView(R.id.btn_send_advice)
    Button btnSendAdvice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText mEt_advice;
    @BindView(R.id.fab_sos)
    ImageView fabSos;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    /**
     * Permissions that callPhone checks under request code 1 before it shows the confirmation
     * dialog.
     */
    String[] permissions = {Manifest.permission.CALL_PHONE};


    @Override
    public Presenter_AdviceImpl initPresenter() {
        return new Presenter_AdviceImpl();
    }


    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_advice);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

        tvTitle.setText("意见反馈");

    }

    @Override
    @OnClick({R.id.btn_send_advice, R.id.btn_phone_kefu, R.id.btn_email, R.id.btn_back, R.id.fab_sos})
    public void onClick(View view) {
        switch (view.getId()) {

            //发送意见
            case R.id.btn_send_advice:
                    String content = mEt_advice.getText().toString();
                    // Only zero-length text is rejected with a prompt. Whitespace-only input
                    // counts as content and is sent.
                    if (TextUtils.isEmpty(content)) {
                        MyToast.instance().show("请提供您的宝贵意见或建议。");
                    } else {
                        // The outcome comes back later through adviceSuccess or showError.
                        presenter.advice(content);
                    }


                break;
            case R.id.btn_phone_kefu:
                callPhone();
                break;
            case R.id.btn_email:
                sendEmail();
                break;
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.fab_sos:
                Intent intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                // Replaces the default transition with a slide in from the bottom for the SOS
                // screen.
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
        }
    }

    /**
     * 发送邮件
     */
    private void sendEmail() {
        String[] reciver = new String[]{"service@feedback.example"};
        String mySbuject = "主题：给CEO反馈意见";
        String mybody = "请输入您对我们提出的意见或建议";
        // ACTION_SEND carries the recipient array, subject and body. The chooser asks the user
        // which mail client to use instead of falling back to a default one.
        Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
        myIntent.setType("plain/text");
        myIntent.putExtra(android.content.Intent.EXTRA_EMAIL, reciver);
        myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mySbuject);
        myIntent.putExtra(android.content.Intent.EXTRA_TEXT, mybody);
        startActivity(Intent.createChooser(myIntent, "选择邮件客户端"));
    }

    private void callPhone() {
        // The listener runs once the permission outcome is known. A refusal is only logged, so
        // nothing is dialed.
        performRequestPermissions("拨打电话需要开启此权限", permissions, 1, new PermissionsResultListener() {


            @Override
            public void onPermissionGranted() {
                DialogUtils.callPhone("确定要拨打客服电话吗？", Activity_Advice.this, new View.OnClickListener() {

                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in, and the
                        // user still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:"+"4000000000");
                        intent.setData(data);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Closes the confirmation dialog before leaving, so it is not still
                        // showing when the user returns.
                        DialogUtils.getDialog().dismiss();
                        startActivity(intent);

                    }
                });
                // Centers the dialog returned by DialogUtils.getDialog(), which the callPhone call
                // just above set up, before showing it.
                DialogUtils.getDialog().getWindow().getAttributes().gravity = Gravity.CENTER;
                DialogUtils.getDialog().show();

                MyLog.e("permission", "agree");
            }

            @Override
            public void onPermissionDenied() {
                MyLog.e("permission", "refuse");
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks up onClick. Those fields are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press closes the screen and returns true, so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
    public void adviceSuccess() {
        // Hides the progress bar here as well as in dismissDialog, then empties the input so the
        // same text is not submitted twice by accident.
        hideProgressBar();
        MyToast.instance().show("提交成功");
        mEt_advice.setText("");

    }
}
