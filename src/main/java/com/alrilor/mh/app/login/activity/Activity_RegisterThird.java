/*
 * Handles the password step: processLogic reads phone and type from the extras, with type
 * defaulting to reg, and sets the title; done checks the two fields and either hands the password
 * on or calls the presenter's changePassword. The outcome arrives through failure, registerSuccess
 * or changeSuccess, and both success callbacks end in toLogin. phone and type are the only state;
 * both come from the intent and are passed on unchanged when leaving.
 */
package com.alrilor.mh.app.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.login.Controller.Controller_RegisterAndPwd;
import com.alrilor.mh.app.login.bean.RegisterBean;
import com.alrilor.mh.app.login.presenter.Presenter_RegisterAndPwdImpl;
import com.alrilor.mh.app.mycenter.activity.Activity_AddContant;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.SharePreferenceUtil;

import mh.alrilor.com.base.Base_Activity;

/**
 * Sets the password of phone (extras phone, type, mPassword). For a registration (type "reg") the
 * account is created on the next step, Activity_AddContant with isRegister; for a reset the new
 * password is saved and the login screen opens with the phone filled in.
 */
public class Activity_RegisterThird extends Base_Activity<Controller_RegisterAndPwd.View_RegisterAndPwd, Presenter_RegisterAndPwdImpl> implements Controller_RegisterAndPwd.View_RegisterAndPwd {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @BindView(R.id.et_register_pwd_again)
    EditText etRegisterPwdAgain;
    @BindView(R.id.btn_done)
    Button btnDone;

    /**
     * getStringExtra gives null when the extra is absent, and that null is passed on as it is.
     */
    private String phone;
    private String type;

    @Override
    public Presenter_RegisterAndPwdImpl initPresenter() {
        return new Presenter_RegisterAndPwdImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_third);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "reg";
        }
        tvTitle.setText(isRegister() ? "设置密码" : "重置密码");
        // When an mPassword extra is present, both fields are filled with it, so done passes the
        // match check without retyping.
        String password = getIntent().getStringExtra("mPassword");
        if (!TextUtils.isEmpty(password)) {
            etRegisterPwd.setText(password);
            etRegisterPwdAgain.setText(password);
        }
    }

    private boolean isRegister() {
        return "reg".equals(type);
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_done:
                done();
                break;
        }
    }

    private void done() {
        String pwd = etRegisterPwd.getText().toString();
        // The length bounds are inclusive and count untrimmed characters: 5 is rejected, 6 and 16
        // are accepted, 17 is rejected.
        if (pwd.length() < 6 || pwd.length() > 16) {
            MyToast.instance().show("请输入6-16位密码");
            return;
        }
        if (!pwd.equals(etRegisterPwdAgain.getText().toString())) {
            MyToast.instance().show("两次输入的密码不一致");
            return;
        }
        hideKeyboard();
        // A registration makes no request here; phone, password and type travel to
        // Activity_AddContant as extras.
        if (isRegister()) {
            startActivity(new Intent(this, Activity_AddContant.class).putExtra("isRegister", true)
                    .putExtra("mPhone", phone).putExtra("mPassword", pwd).putExtra("type", type));
            finish();
        } else {
            presenter.changePassword(phone, pwd);
        }
    }

    private void back() {
        // Returns with type and phone, but the new Activity_RegisterFirst starts with no code, so
        // a fresh SMS code is needed before coming back here.
        startActivity(new Intent(this, Activity_RegisterFirst.class).putExtra("type", type).putExtra("phone", phone));
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void failure() {
        MyToast.instance().show("请求失败，请检查网络状态！");
    }

    @Override
    public void registerSuccess(RegisterBean user) {
        MyToast.instance().show("注册成功，请登录");
        // registerSuccess ends the same way as a reset: a toast, then the login screen.
        toLogin();
    }

    @Override
    public void changeSuccess(UserBean user) {
        MyToast.instance().show("密码修改成功，请重新登录");
        toLogin();
    }

    private void toLogin() {
        // Saving LAST_PHONE lets Activity_Login pre-fill this phone.
        SharePreferenceUtil.putString(this, "LAST_PHONE", phone);
        startActivity(new Intent(this, Activity_Login.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
