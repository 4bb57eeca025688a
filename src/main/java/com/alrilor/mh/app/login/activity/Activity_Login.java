/*
 * Runs the login screen: processLogic fills the phone field from the LAST_PHONE preference,
 * onClick routes taps to going back, logging in, registration or password recovery, and login
 * checks input before handing phone and password to the presenter. The answer comes back through
 * the View_Login callbacks: success stores the user and opens MainActivity, while failure and
 * showError only show a toast. Every exit from this screen starts another screen and finishes this
 * one.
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

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.login.Controller.Controller_Login;
import com.alrilor.mh.app.login.presenter.Presenter_LoginImpl;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.RegisteUtils;
import com.alrilor.mh.utils.SharePreferenceUtil;

import mh.alrilor.com.base.Base_Activity;

/**
 * Log in with phone and password. The last phone that logged out or was forced offline is filled
 * in. On success the user is kept as the launcher's auto-login expects and MainActivity opens with
 * the extras this screen got. isRunning is true while the screen exists.
 */
public class Activity_Login extends Base_Activity<Controller_Login.View_Login, Presenter_LoginImpl> implements Controller_Login.View_Login {
    /**
     * Set true when the layout loads and false in onDestroy; being public and static, it can be
     * read without a reference to this activity.
     */
    public static boolean isRunning;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    public Presenter_LoginImpl initPresenter() {
        return new Presenter_LoginImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        isRunning = true;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        tvTitle.setText("登录");
        // success and Activity_RegisterThird write this same key, so a phone that just logged in,
        // registered or reset its password is pre-filled; an empty value leaves the field
        // untouched.
        String lastPhone = SharePreferenceUtil.getString(this, "LAST_PHONE", "");
        if (!TextUtils.isEmpty(lastPhone)) {
            etLoginPhone.setText(lastPhone);
        }
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_login, R.id.tv_login_register, R.id.tv_login_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_register:
                // Registration and recovery both open Activity_RegisterFirst, told apart by the
                // type extra; recovery also passes the typed phone, which may be empty.
                startActivity(new Intent(this, Activity_RegisterFirst.class).putExtra("type", "reg"));
                finish();
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, Activity_RegisterFirst.class).putExtra("type", "forget")
                        .putExtra("phone", etLoginPhone.getText().toString().trim()));
                finish();
                break;
        }
    }

    /**
     * Back leads to Activity_Guide instead of closing the task, and onBackPressed takes the same
     * path.
     */
    private void back() {
        startActivity(new Intent(this, Activity_Guide.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void login() {
        String phone = etLoginPhone.getText().toString().trim();
        // The phone is trimmed but the password is not, so spaces in the password count as
        // characters.
        String pwd = etLoginPwd.getText().toString();
        // Checks run in order and stop at the first failure, so only one toast appears; e.g. an
        // invalid phone with an empty password reports only the phone.
        if (!RegisteUtils.isMobile(phone)) {
            MyToast.instance().show("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            MyToast.instance().show("请输入密码");
            return;
        }
        hideKeyboard();
        presenter.login(phone, pwd);
    }

    @Override
    public void success(UserBean user) {
        // The user is stored in MyApplication, and the phone is passed to setAlies and saved as
        // LAST_PHONE before MainActivity starts.
        MyApplication.getInstance().setUser(user);
        MyApplication.getInstance().setAlies(user.getPhone_number());
        SharePreferenceUtil.putString(this, "LAST_PHONE", user.getPhone_number());
        Intent intent = new Intent(this, MainActivity.class);
        // getExtras returns null when this screen was started without extras; otherwise all of
        // them pass on to MainActivity unchanged.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing means back from MainActivity does not return to this screen.
        finish();
    }

    @Override
    public void failure() {
        MyToast.instance().show("登录失败，请检查网络状态！");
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind runs after super.onCreate, so the BindView fields are null until this
        // line.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset after super.onDestroy so isRunning reads false once the screen is gone.
        isRunning = false;
    }
}
