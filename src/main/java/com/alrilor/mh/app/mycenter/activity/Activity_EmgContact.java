/*
 * Lists the user's emergency contacts, capped at 5, and lets the user add, edit and delete them.
 * processLogic requests the list from the presenter and sets up a swipe-menu list backed by mData.
 * Results arrive through getContactListSuccess, noList or showError, which switch between showing
 * the list and showing the add button. Adding and editing open Activity_AddContant for a result,
 * and any return reloads the whole list. A delete goes through the presenter with the row
 * remembered in deletePositon, and deleteSucess then removes that row locally without a reload.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.mycenter.adapter.Adapter_Contact;
import com.alrilor.mh.app.mycenter.bean.ContactBean;
import com.alrilor.mh.app.mycenter.controller.Controller_EmgContact;
import com.alrilor.mh.app.mycenter.presenter.Presenter_EmgContactImpl;
import com.alrilor.mh.refreshanddeletelist.pulltorefreshswipemenulistviewsample.PullToRefreshSwipeMenuListView;
import com.alrilor.mh.refreshanddeletelist.swipemenulistview.SwipeMenu;
import com.alrilor.mh.utils.MyMenuUtils;
import com.alrilor.mh.utils.MyToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;

public class Activity_EmgContact extends Base_Activity<Controller_EmgContact.View_EmgContact, Presenter_EmgContactImpl> implements Controller_EmgContact.View_EmgContact {


    @BindView(R.id.btn_right)
    Button btnRight;
    /**
     * The first %d is the number added and the second the number still allowed; with 3 contacts it
     * reads "已添加3人，还能添加2人".
     */
    private final String CONTACT_COUNT = "已添加%d人，还能添加%d人";
    @BindView(R.id.listview)
    PullToRefreshSwipeMenuListView listview;
    @BindView(R.id.btn_add_contact)
    Button btnAddContact;
    @BindView(R.id.tv_contacts_count)
    TextView tvContactsCount;
    @BindView(R.id.ib_right)
    ImageButton ibRight;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Request code for editing; adding uses 0, and onActivityResult handles both.
     */
    private static final int REQUEST_EDIT_CONTACT = 3;//编辑联系人
    /**
     * Shared with the adapter; it is cleared and refilled in place so the adapter keeps the same
     * list reference.
     */
    private List<ContactBean> mData = new ArrayList<>();
    private Adapter_Contact adapter;
    /**
     * Set just before presenter.delete and read by deleteSucess, so only one pending delete is
     * tracked at a time.
     */
    private int deletePositon;
    /**
     * Index into mData of the contact last opened for editing.
     */
    private int index;

    @Override
    public Presenter_EmgContactImpl initPresenter() {
        return new Presenter_EmgContactImpl();
    }

    /**
     * 加载布局
     */
    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_eg_contact);
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        presenter.getContact();
        tvTitle.setText("紧急联系人");
        // The right-hand button stays hidden until a non-empty list arrives.
        btnRight.setVisibility(View.GONE);
        btnRight.setText("添加");

        initListView();
    }

    /**
     * 初始化listview
     */
    private void initListView() {
        listview.setSelector(android.R.color.transparent);
        ViewGroup mDialogNoData = (ViewGroup) listview.getParent();
        LinearLayout.LayoutParams emptyViewlayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyViewlayoutParams.gravity = Gravity.CENTER;
        // Pull refresh and load-more are off; the list changes only through presenter results.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(false);
        adapter = new Adapter_Contact(this, mData);
        listview.setAdapter(adapter);
        // In the handler below, menu entry 0 is delete.
        listview.setMenuCreator(MyMenuUtils.getCreator());
        listview.setOnMenuItemClickListener(new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:

                        // The last remaining contact cannot be deleted; with one left the user
                        // only gets a toast.
                        if (mData.size() > 1) {
                            deletePositon = position;
                            presenter.delete(mData.get(position));
                        } else {
                            MyToast.instance().show("请至少保留一名紧急联系人");
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item positions here run one ahead of mData indices, so position 1 opens
                // mData.get(0).
                index = position - 1;
                // The contact is passed as a Serializable extra together with isEdit=true.
                startActivityForResult(new Intent(Activity_EmgContact.this, Activity_AddContant.class).putExtra("isEdit", true).putExtra("data", (Serializable) mData.get(position - 1)), REQUEST_EDIT_CONTACT);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so even a cancelled add or edit triggers a full reload.
        switch (requestCode) {
            case 0:
                presenter.getContact();
                break;
            case REQUEST_EDIT_CONTACT:
                presenter.getContact();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_add_contact, R.id.btn_right, R.id.btn_back, R.id.fab_sos})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_contact:
            case R.id.btn_right:
                // Adding is allowed only below 5 contacts; with 5, the user gets a toast instead.
                if (mData == null || mData.size() < 5) {
                    startActivityForResult(new Intent(this, Activity_AddContant.class), 0);
                } else {
                    MyToast.instance().show("紧急联系人最多只能添加5位");
                }
                break;
            case R.id.fab_sos:
                Intent intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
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
        // A failed request shows the same layout as an empty list, plus a toast.
        btnAddContact.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        MyToast.instance().show("请求失败，请检查网络状态！");
    }

    @Override
    public void getContactListSuccess(ContactBean data) {
        // An empty or missing list is treated the same way as noList.
        if (data == null || data.getFrList() == null || data.getFrList().size() <= 0) {
            btnAddContact.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        } else {
            // The previous entries are replaced wholesale, not merged, before the adapter is
            // notified.
            mData.clear();
            mData.addAll(data.getFrList());
            adapter.notifyDataSetChanged();
            listview.setVisibility(View.VISIBLE);
            btnAddContact.setVisibility(View.GONE);
            btnRight.setVisibility(View.VISIBLE);
            // The remaining count is derived as 5 minus the list size, matching the cap checked in
            // onClick.
            tvContactsCount.setText(String.format(CONTACT_COUNT, mData.size(), 5 - mData.size()));
        }
    }

    @Override
    public void noList() {
        btnAddContact.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
    }

    @Override
    public void deleteSucess() {
        // Removes by the stored index, which assumes mData has not changed since the delete was
        // requested.
        mData.remove(deletePositon);
        if (mData != null && mData.size() > 0) {
            tvContactsCount.setText(String.format(CONTACT_COUNT, mData.size(), 5 - mData.size()));
            adapter.notifyDataSetChanged();
        } else {
            // With no contacts left, the counter falls back to the full allowance and the add
            // button returns.
            tvContactsCount.setText("可添加5位紧急联系人");
            btnAddContact.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers, and needs the content view to be in place
        // by then.
        ButterKnife.bind(this);
    }
}
