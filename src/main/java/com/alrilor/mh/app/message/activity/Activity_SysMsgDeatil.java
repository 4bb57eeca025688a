/*
 * Shows one MsgListBean, taken from the intent extra "bean", as title, time and description under
 * a fixed screen title, and closes on the back button. The view fields read by processLogic are
 * filled by ButterKnife.bind in onCreate. setListener adds nothing because the binding already
 * wires btn_back.
 */
package com.alrilor.mh.app.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.message.bean.MsgListBean;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;

/**
 * A system message (such as a reply to feedback) in full: the MsgListBean under extra bean.
 */
public class Activity_SysMsgDeatil extends Base_Activity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sys_msg_title)
    TextView tvSysMsgTitle;
    @BindView(R.id.tv_sys_msg_time)
    TextView tvSysMsgTime;
    @BindView(R.id.tv_sys_msg_content)
    TextView tvSysMsgContent;

    /**
     * No presenter is used; all data comes from the intent.
     */
    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sys_msg_detail);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        tvTitle.setText("消息详情");
        // The sender must put a MsgListBean under "bean"; any other Serializable there makes this
        // cast throw ClassCastException.
        MsgListBean bean = (MsgListBean) getIntent().getSerializableExtra("bean");
        // Without the extra, the three text views keep what the layout gives them.
        if (bean != null) {
            tvSysMsgTitle.setText(bean.getTitle());
            tvSysMsgTime.setText(bean.getAddtime());
            tvSysMsgContent.setText(bean.getDescription());
        }
    }

    /**
     * Every click routed here closes the screen; the binding wires only btn_back to it.
     */
    @Override
    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
