/*
 * Shows an incoming distress alert built from the SoserBean passed in the "soser" extra, with an
 * animated GIF icon. Cancel closes the screen. OK passes the same bean on to
 * Activity_Sos_Volunteer and then closes. Every close path goes through the overridden finish, so
 * the slide-down animation always plays.
 */
package com.alrilor.mh.app.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alrilor.mh.R;
import com.alrilor.mh.app.main.activity.Activity_Sos_Volunteer;
import com.alrilor.mh.app.main.bean.SoserBean;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.utils.MyLog;

public class Activity_ComeSosDialog extends Base_Activity {
    @BindView(R.id.iv_cry_icon)
    ImageView ivCryIcon;
    @BindView(R.id.tv_content_dialog)
    TextView tvContentDialog;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Set in processLogic and read again in onClick, so the OK button forwards the same object
     * that was displayed.
     */
    SoserBean soser;

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_come_sos_dialog);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        //先获取求助者的信息
        soser = getIntent().getParcelableExtra("soser");
        // Builds "name, time, at address, sent a distress call", with fallbacks for blank fields.
        // A blank username becomes 有人 (someone) and a blank start time becomes 刚刚 (just now),
        // while a blank address is left out. For example, a blank name, time "10:00" and address
        // "X" give 有人于10:00在X发出求救. A missing extra leaves soser null and throws here.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(!TextUtils.isEmpty(soser.getUsername()) ? soser.getUsername() : "有人")
                .append(!TextUtils.isEmpty(soser.getStart_time()) ? "于" + soser.getStart_time() : "刚刚")
                .append("在").append(!TextUtils.isEmpty(soser.getAddress()) ? soser.getAddress() : "")
                .append("发出求救");
        MyLog.gj(stringBuffer.toString());

        tvContentDialog.setText(stringBuffer.toString());


        // Loads the drawable as an animated GIF through Glide into the icon view.
        Glide.with(this).asGif().load(R.drawable.bling).into(ivCryIcon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick ids to onClick.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_ok:
                // Passes the helper's bean under the same "soser" key, so the next screen can read
                // it the same way.
                Intent intent = new Intent(this, Activity_Sos_Volunteer.class).putExtra("soser", soser);
                startActivity(intent);
                finish();
                break;
        }
    }


    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, including those from the button handlers.
        overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
    }
}
