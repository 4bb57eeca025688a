/*
 * Privacy settings screen with three toggles: show name, show medical history, and show none, sent
 * under the keys "username", "medical_history" and "all". The selected state lives on the
 * ImageButtons, and each text button toggles the same state as its ImageButton. dealStatus sets
 * the initial state from the privacy list on the application's user object. Each click sends the
 * key and "1" or "0" to the presenter, whose save callback copies the current toggle states back
 * into that shared list. Selecting "none" clears the other two toggles.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.mycenter.controller.Controller_Private;
import com.alrilor.mh.app.mycenter.presenter.Presenter_PrivateImpl;
import com.alrilor.mh.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;

/**
 * 隐私设置页面
 */
public class Activity_Private extends Base_Activity<Controller_Private.View_Private,Presenter_PrivateImpl> implements Controller_Private.View_Private {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    @BindView(R.id.btn_show_medical)
    Button mBtn_show_medical;
    @BindView(R.id.ib_show_medical)
    ImageButton mIb_show_medical;
    @BindView(R.id.btn_show_name)
    Button mBtn_show_name;
    @BindView(R.id.ib_show_name)
    ImageButton mIb_show_name;

    @BindView(R.id.btn_show_none)
    Button mBtn_show_none;
    @BindView(R.id.ib_show_none)
    ImageButton mIb_show_none;
    /**
     * Replaced in dealStatus by the list held on the application's user object, so it refers to
     * that shared list.
     */
    List<UserBean> privateList = new ArrayList<>();

    @Override
    public Presenter_PrivateImpl initPresenter() {
        return new Presenter_PrivateImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_private);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        tvTitle.setText("隐私设置");
        dealStatus();
    }

    private void dealStatus() {
        privateList = MyApplication.getInstance().getUser_2().getPrivacyList();
        // Entries are matched by type: "username" drives the name toggle, "medical_history" the
        // medical toggle, and any other type the none toggle. A privacy value of "0" deselects and
        // anything else selects; a null or empty list falls through to the fixed defaults below.
        if (privateList != null && privateList.size() > 0) {
            for (UserBean bean : privateList) {
                if (bean.getType().equals("username")) {
                    if ("0".equals(bean.getPrivacy())) {
                        mIb_show_name.setSelected(false);
                    } else {
                        mIb_show_name.setSelected(true);
                    }
                } else if (bean.getType().equals("medical_history")) {
                    if ("0".equals(bean.getPrivacy())) {
                        mIb_show_medical.setSelected(false);
                    } else {
                        mIb_show_medical.setSelected(true);
                    }
                } else {
                    if ("0".equals(bean.getPrivacy())) {
                        mIb_show_none.setSelected(false);
                    } else {
                        mIb_show_none.setSelected(true);
                    }
                }
            }
        } else {
            mIb_show_none.setSelected(false);
            mIb_show_name.setSelected(true);
            mBtn_show_medical.setSelected(true);
        }
        // "None" wins over the others. For example, [{username,"1"},{all,"1"}] first selects name,
        // then this check clears it again.
        if (mIb_show_none.isSelected()) {
            mIb_show_name.setSelected(false);
            mIb_show_medical.setSelected(false);
        }
    }

    /**
     * 获取状态
     */
    private void setState() {
        // Name and medical default to shown and "none" to off; these defaults are kept unless the
        // list has entries.
        boolean showName = true;
        boolean showMedical = true;
        boolean isShowNone = false;
        if (MyApplication.getInstance().getUser_2().getPrivacyList() != null && MyApplication.getInstance().getUser_2().getPrivacyList().size() > 0) {
            // Only a list of exactly three entries is read, and by position rather than type:
            // index 0 name, 1 medical, 2 none. Any value other than "1" counts as off.
            if (MyApplication.getInstance().getUser_2().getPrivacyList().size() == 3) {
                showName = MyApplication.getInstance().getUser_2().getPrivacyList().get(0).getPrivacy().equals("1") ? true : false;
                showMedical = MyApplication.getInstance().getUser_2().getPrivacyList().get(1).getPrivacy().equals("1") ? true : false;
                isShowNone = MyApplication.getInstance().getUser_2().getPrivacyList().get(2).getPrivacy().equals("1") ? true : false;
            }
        }
        mIb_show_none.setSelected(isShowNone);
        if (mIb_show_none.isSelected()) {
            mIb_show_name.setSelected(false);
            mIb_show_medical.setSelected(false);
            // While "none" is on, both text buttons are disabled; this method has no branch that
            // enables them again.
            mBtn_show_name.setEnabled(false);
            mBtn_show_medical.setEnabled(false);
        } else {
            mIb_show_name.setSelected(showName);
            mIb_show_medical.setSelected(showMedical);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_show_medical, R.id.ib_show_medical, R.id.btn_show_none, R.id.ib_show_none, R.id.btn_show_name, R.id.ib_show_name, R.id.fab_sos})
    @Override
    public void onClick(View v) {
        // Each toggle is flipped locally first and then sent to the presenter, so the UI already
        // shows the new state before the save reply arrives.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_show_name:
            case R.id.ib_show_name:
                mIb_show_name.setSelected(!mIb_show_name.isSelected());
                // Turning name on also turns "none" off, but turning it off leaves "none" as it
                // was.
                if (mIb_show_name.isSelected()) {
                    mIb_show_none.setSelected(false);
                }
                presenter.save("username", mIb_show_name.isSelected() ? "1" : "0");
                break;
            case R.id.btn_show_medical:
            case R.id.ib_show_medical:
                mIb_show_medical.setSelected(!mIb_show_medical.isSelected());
                if (mIb_show_medical.isSelected()) {
                    mIb_show_none.setSelected(false);
                }
                presenter.save("medical_history", mIb_show_medical.isSelected() ? "1" : "0");
                break;
            case R.id.btn_show_none:
            case R.id.ib_show_none:
                mIb_show_none.setSelected(!mIb_show_none.isSelected());
                // Turning "none" on clears both other toggles; turning it off leaves them cleared
                // rather than restoring them.
                if (mIb_show_none.isSelected()) {
                    mIb_show_name.setSelected(false);
                    mIb_show_medical.setSelected(false);
                }
                presenter.save("all", mIb_show_none.isSelected() ? "1" : "0");
                break;
            case R.id.fab_sos:
                // Opens the SOS dialog with a bottom-to-top slide animation.
                Intent i = new Intent(this, Activity_SosDialog.class);
                startActivity(i);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and consumes the event, so later key handling is
        // skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;//不执行后续代码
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
    public void save() {
        // With no list yet, three entries are built in the order username, medical_history, all.
        // That is the positional order setState and the update branch below rely on.
        if (MyApplication.getInstance().getUser_2().getPrivacyList() == null) {
            List<UserBean> listBean = new ArrayList<>();
            UserBean bean = new UserBean();
            bean.setType("username");
            bean.setPrivacy(mIb_show_name.isSelected() ? "1" : "0");
            listBean.add(bean);
            UserBean medicalBean = new UserBean();
            medicalBean.setType("medical_history");
            medicalBean.setPrivacy(mIb_show_medical.isSelected() ? "1" : "0");
            listBean.add(medicalBean);
            UserBean showNoneBean = new UserBean();
            showNoneBean.setType("all");
            showNoneBean.setPrivacy(mIb_show_none.isSelected() ? "1" : "0");
            listBean.add(showNoneBean);
            MyApplication.getInstance().getUser_2().setPrivacyList(listBean);
        } else {
            // An existing list is updated by position 0 to 2 without checking types, so it must
            // hold at least three entries in that order.
            MyApplication.getInstance().getUser_2().getPrivacyList().get(0).setPrivacy(mIb_show_name.isSelected() ? "1" : "0");
            MyApplication.getInstance().getUser_2().getPrivacyList().get(1).setPrivacy(mIb_show_medical.isSelected() ? "1" : "0");
            MyApplication.getInstance().getUser_2().getPrivacyList().get(2).setPrivacy(mIb_show_none.isSelected() ? "1" : "0");
        }
    }
}
