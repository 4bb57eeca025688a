/*
 * Drives the code step of registration or reset: processLogic fixes type and title and pre-fills
 * the phone, the get-code button records the phone and asks the presenter for a code, and the
 * result arrives in getVertifyCodeSuccess or getVertifyCodeFailure. codePhone and code are the
 * state shared between requesting and checking, and next goes on only when both match what is
 * typed. A countdown keeps the get-code button disabled for sixty seconds after a code arrives and
 * is cancelled in onDestroy.
 */
package com.alrilor.mh.app.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.login.Controller.Controller_Register;
import com.alrilor.mh.app.login.presenter.Presneter_RegisterImpl;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.RegisteUtils;

import mh.alrilor.com.base.Base_Activity;

/**
 * First step of registration (type "reg") or of a password reset (any other type): the phone gets
 * an SMS code, and the code typed in must match the one the server issued for that phone before
 * Activity_RegisterThird opens.
 */
public class Activity_RegisterFirst extends Base_Activity<Controller_Register.View_Register, Presneter_RegisterImpl> implements Controller_Register.View_Register {
    /**
     * Length of the resend lock in seconds, turned into milliseconds for CountDownTimer.
     */
    private static final int CODE_SECONDS = 60;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_next)
    Button btnNext;

    private String type;
    /**
     * The phone a code was last requested for; next compares it with the field, so a code cannot
     * be used for a different number.
     */
    private String codePhone;
    /**
     * The value from getVertifyCodeSuccess, held in memory only; it is null until then and is
     * cleared again by each new request.
     */
    private String code;
    private CountDownTimer timer;

    @Override
    public Presneter_RegisterImpl initPresenter() {
        return new Presneter_RegisterImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_first);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        type = getIntent().getStringExtra("type");
        // A missing type extra means registration, so any other non-empty value, such as forget,
        // means password reset.
        if (TextUtils.isEmpty(type)) {
            type = "reg";
        }
        tvTitle.setText(isRegister() ? "注册" : "找回密码");
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            etRegisterPhone.setText(phone);
        }
    }

    private boolean isRegister() {
        return "reg".equals(type);
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_get_code, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_get_code:
                String phone = etRegisterPhone.getText().toString().trim();
                if (!RegisteUtils.isMobile(phone)) {
                    MyToast.instance().show("请输入正确的手机号码");
                    return;
                }
                // The phone is recorded and code cleared before the request, so a code from an
                // earlier request cannot pass next while the new one is pending.
                codePhone = phone;
                code = null;
                presenter.vertifyRegister(type, phone);
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    private void next() {
        String phone = etRegisterPhone.getText().toString().trim();
        String input = etRegisterCode.getText().toString().trim();
        // Example: a code is requested for 13800000000 and the field is then changed to another
        // number; phone no longer equals codePhone, so the user is told to fetch a code first.
        if (TextUtils.isEmpty(code) || !phone.equals(codePhone)) {
            MyToast.instance().show("请先获取验证码");
            return;
        }
        // Exact comparison with the trimmed input; the stored code itself is not trimmed.
        if (!code.equals(input)) {
            MyToast.instance().show("验证码错误");
            return;
        }
        // Both phone and type go forward so Activity_RegisterThird continues the same flow.
        startActivity(new Intent(this, Activity_RegisterThird.class).putExtra("phone", phone).putExtra("type", type));
        finish();
    }

    private void back() {
        // Registration returns to Activity_Guide and reset returns to Activity_Login.
        startActivity(new Intent(this, isRegister() ? Activity_Guide.class : Activity_Login.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void getVertifyCodeSuccess(String sid) {
        code = sid;
        btnGetCode.setEnabled(false);
        MyToast.instance().show("验证码已发送");
        // Ticks every second for 60 000 ms; onTick shows whole seconds left (e.g. 42 300 ms shows
        // 42秒), and onFinish restores the label and re-enables the button.
        timer = new CountDownTimer(CODE_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                btnGetCode.setText("获取验证码");
                btnGetCode.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    public void getVertifyCodeFailure() {
        // The one failure callback is read by flow: for registration it means the phone is already
        // taken and offers the login screen, for reset it means the phone has no account.
        if (isRegister()) {
            DialogUtils.showTipDialog(this, "该手机号已注册，请直接登录", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.getDialog().dismiss();
                    startActivity(new Intent(Activity_RegisterFirst.this, Activity_Login.class));
                    finish();
                }
            });
        } else {
            MyToast.instance().show("该手机号未注册");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timer exists only after a code was sent; cancelling it stops ticks from writing to
        // btnGetCode after destroy.
        if (timer != null) {
            timer.cancel();
        }
    }
}
