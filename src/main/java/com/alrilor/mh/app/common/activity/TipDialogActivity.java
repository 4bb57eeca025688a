/*
 * processLogic shows the msg extra or a default text. Both the OK button and the back key go
 * through toLogin, so the dialog cannot be dismissed any other way.
 */
package com.alrilor.mh.app.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.login.activity.Activity_Login;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.utils.MyActivitysManager;

/**
 * Dialog telling a user who was forced offline why (extra msg). Its only way out closes every
 * open screen and opens the login screen, which fills in the last phone.
 */
public class TipDialogActivity extends Base_Activity {
    @BindView(R.id.tv_tip_dialog_msg)
    TextView tvTipDialogMsg;

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tip_dialog);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        String msg = getIntent().getStringExtra("msg");
        // A null or an empty msg both fall back to the default text.
        tvTipDialogMsg.setText(TextUtils.isEmpty(msg) ? "您的账号已在其它设备登录" : msg);
    }

    @Override
    @OnClick(R.id.btn_tip_dialog_ok)
    public void onClick(View view) {
        toLogin();
    }

    @Override
    public void onBackPressed() {
        toLogin();
    }

    private void toLogin() {
        // Clears the activities tracked by MyActivitysManager. NEW_TASK with CLEAR_TASK then makes
        // login the root of a fresh task, removing anything still in the old one.
        MyActivitysManager.Instance().clearAll();
        Intent intent = new Intent(this, Activity_Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
