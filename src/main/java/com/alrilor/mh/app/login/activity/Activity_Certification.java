/*
 * Lets the user fill in or edit their real name, ID card number, region and detailed address, and
 * saves the changes through the presenter. processLogic fills the form from a copy of the
 * application user made by loadLocalInfo, and keeps a second snapshot, mOldUserInfo, that ifChange
 * compares the form against. The done button, the back button and the hardware back key all end in
 * done() or close(), which write the form into mUserInfo and call presenter.sava only when
 * something differs. success() copies the saved values back to the application user and then
 * leaves the screen.
 */
package com.alrilor.mh.app.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.login.Controller.Controller_Certify;
import com.alrilor.mh.app.login.presenter.Presneter_CertifyImpl;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.IDCardUtil;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.widget.AddressPicker;

import java.util.Arrays;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.json.GsonFactory;
import mh.alrilor.com.utils.MyLog;

public class Activity_Certification extends Base_Activity<Controller_Certify.View_Certify, Presneter_CertifyImpl> implements Controller_Certify.View_Certify {


    /**
     * Created lazily on the first call to showPicker and reused after that, so its dismiss
     * listener is registered only once.
     */
    private AddressPicker addressPicker;
    @BindView(R.id.et_name)
    EditText mEt_name;
    @BindView(R.id.et_id)
    EditText mEt_id;
    /**
     * The button's text is the region name shown to the user, and its tag holds that region's
     * code; ifChange and setParams read the code from the tag.
     */
    @BindView(R.id.btn_address)
    Button mBtn_address;
    @BindView(R.id.btn_done)
    Button mBtn_done;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ib_right)
    ImageButton ibRight;
    /**
     * Holds up to three picker levels (province, city, district); it is filled either from the
     * picker's result or by setLocationAddress from the current location.
     */
    private AddressPicker.AddressPickerBean[] mAddresses = new AddressPicker.AddressPickerBean[3];
    private boolean hasName;
    private boolean hasId;
    private boolean hasAddress;
    private Dialog dialog;
    /**
     * Snapshot of the values as they were when the screen opened; ifChange compares the form
     * against it, and it is never written back.
     */
    private UserBean mOldUserInfo;
    private UserBean mUserInfo;

    /**
     * Set from the "isNewUser" intent extra; for a new user the back button is hidden and leaving
     * the screen opens MainActivity.
     */
    private boolean isNewUser = false;
    private boolean isFromScanQr = false;


    @Override
    public Presneter_CertifyImpl initPresenter() {
        return new Presneter_CertifyImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_certification);
    }


    @Override
    protected void setListener() {

    }


    @Override
    protected void processLogic() {
        // The extra defaults to false, so a screen opened without it behaves as for an existing
        // user.
        if (getIntent() != null) {
            isNewUser = getIntent().getBooleanExtra("isNewUser", false);
        }
        if (isNewUser) {
            btnBack.setVisibility(View.GONE);
            btnRight.setVisibility(View.VISIBLE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.GONE);
        }
        // Must run before the fields below are filled, because it replaces mUserInfo, which they
        // read from.
        loadLocalInfo();
        mEt_name.setText(mUserInfo.getRealname());
        mEt_id.setText(mUserInfo.getIdentity());
        mBtn_address.setTag(mUserInfo.getLastAddressCode());
        etAddress.setText(mUserInfo.getDetail_address());
        hasAddress = !TextUtils.isEmpty(mBtn_address.getText());
        // Stored addresses have the form "name~fixed text~code" (see setParams), so only the part
        // before the first "~" is shown; for example "RegionA~…~123" shows "RegionA".
        if (!TextUtils.isEmpty(mUserInfo.getAddress())) {
            if (mUserInfo.getAddress().contains("~")) {
                mBtn_address.setText(mUserInfo.getAddress().substring(0, mUserInfo.getAddress().indexOf("~")));
                MyLog.gj("dream" + mBtn_address.getText().toString());
            } else
                mBtn_address.setText(mUserInfo.getAddress());
        }

        // Whether the done button is enabled is decided here by whether a region name is shown, in
        // both branches, and this overrides whatever loadLocalInfo set.
        if (TextUtils.isEmpty(mBtn_address.getText().toString())) {
            mBtn_done.setEnabled(false);
            mBtn_done.setBackgroundResource(R.mipmap.own_button_normal_baocun);
            // Without a saved region, a successful location fix fills mAddresses and the button's
            // tag ahead of time; the button text stays empty until the user picks a region.
            if (BackgroundService.mCurrentLoationInfo != null) {
                AMapLocation amapLocation = BackgroundService.mCurrentLoationInfo;
                if (amapLocation.getErrorCode() == 0) {
                    setLocationAddress(amapLocation);
                    MyLog.e("43",
                            "\u5b9a\u4f4d\u6210\u529f5\u7ea7\u5730\u5740\u4fe1\u606f\uff1a" + Arrays.toString(mAddresses));

                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());

                }
            }
        } else {
            mBtn_done.setEnabled(true);
            mBtn_done.setBackgroundResource(R.mipmap.own_button_selected_baocun);
        }


    }

    @OnClick({R.id.btn_address, R.id.btn_done, R.id.btn_back, R.id.fab_sos, R.id.btn_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_address:
                // mAddresses starts as a three-slot array, so the location fallback below runs
                // only after it has been set to null or to an empty array.
                if (mAddresses != null && mAddresses.length > 0) {
                    showPicker();
                    break;
                }
                if (BackgroundService.mCurrentLoationInfo != null) {
                    AMapLocation amapLocation = BackgroundService.mCurrentLoationInfo;
                    if (amapLocation.getErrorCode() == 0) {
                        setLocationAddress(amapLocation);
                        MyLog.e("43",
                                "\u5b9a\u4f4d\u6210\u529f3\u7ea7\u5730\u5740\u4fe1\u606f\uff1a" + Arrays.toString(mAddresses));
                        showPicker();
                        break;
                    } else {
                        //定位失败
                        MyToast.instance().show("定位失败！");
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }


                }
                break;
            case R.id.btn_done:
                done();
                break;
            case R.id.btn_back:
                close();
                break;
            case R.id.btn_right:
                // Lets a new user skip to the main screen without saving anything.
                startActivity(new Intent(Activity_Certification.this, MainActivity.class));
                finish();
                break;
            case R.id.fab_sos:
                Intent intent = new Intent(Activity_Certification.this, Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the name, ID number, region code or detailed address differs from the
     * snapshot; the name and the region display text are not part of the region check.
     */
    private boolean ifChange() {
        MyLog.e("435", "\u6bd4\u5bf9\u524d\u540e\u8d44\u6599\uff1a" + mOldUserInfo + "\n*******\n" + mUserInfo);
        String name = mEt_name.getText().toString();
        String idCard = mEt_id.getText().toString();
        String address = (String) mBtn_address.getTag();
        //如果输入框不为空，则使用最新选择地址，否则使用之前地址
        if (TextUtils.isEmpty(mBtn_address.getText())) {
            address = mOldUserInfo.getLastAddressCode();
        }
        String detailAddress = etAddress.getText().toString();
        MyLog.e("--------", "现在：" + name + "::" + idCard + "::" + address + "::" + detailAddress + "\n" +
                "之前：" + mOldUserInfo.getRealname() + "::" + mOldUserInfo.getIdentity() + "::" +
                mOldUserInfo.getLastAddressCode() + "::" + mOldUserInfo.getDetail_address() + "::" + mOldUserInfo.getMedicalHistory());

        // These empty-string defaults keep the equals calls below from failing on null fields; a
        // region tag that is null still compares unequal to "" and so counts as a change.
        if (mOldUserInfo.getRealname() == null) {
            mOldUserInfo.setRealname("");
        }
        if (mOldUserInfo.getIdentity() == null) {
            mOldUserInfo.setIdentity("");
        }
        if (mOldUserInfo.getAddress() == null) {
            mOldUserInfo.setAddress("");
        }
        if (mOldUserInfo.getLastAddressCode() == null) {
            mOldUserInfo.setLastAddressCode("");
        }
        if (mOldUserInfo.getDetail_address() == null) {
            mOldUserInfo.setDetail_address("");
        }
        return !mOldUserInfo.getRealname().equals(name) || !mOldUserInfo.getIdentity().equals(idCard)
                || !mOldUserInfo.getLastAddressCode().equals(address) || !mOldUserInfo.getDetail_address().equals(detailAddress);
    }

    /**
     * Checks are made in this order and stop at the first failure: name not empty, name of at
     * least 2 characters, ID not empty, ID accepted by IDCardUtil.isIDCard. The region is not
     * checked here.
     */
    private void done() {
        // 检验完整信息
        String name = mEt_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            MyToast.instance().show("姓名不能为空");
            return;
        }
        if (name.length() < 2) {
            MyToast.instance().show("姓名不能少于2个字符");
            return;
        }
        String idCard = mEt_id.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            MyToast.instance().show("身份证号不能为空");
            return;
        }
        if (!IDCardUtil.isIDCard(idCard)) {
            MyToast.instance().show("请检查身份证号码是否正确");
            return;
        }

        String address = mBtn_address.getText().toString();

        String detailAddress = etAddress.getText().toString();
        setParams(name, idCard, address, detailAddress);
        MyLog.e("this", "完成资料修改：" + mUserInfo);
        // If nothing changed, no request is sent and the screen closes as if the save had
        // succeeded.
        if (ifChange()) {
            presenter.sava(mUserInfo);
        } else {
            finishOrJump2Main();
        }

    }

    /**
     * Writes the form into mUserInfo before saving, so a failed or declined save leaves these
     * values in mUserInfo, this screen's copy of the application user.
     */
    private void setParams(String name, String idCard, String address, String detailAddress) {

        // The phone number always comes from the application user, so it cannot be changed here.
        mUserInfo.setPhone_number(MyApplication.getInstance().getUser_2().getPhone_number());
        mUserInfo.setRealname(name);
        mUserInfo.setIdentity(idCard);
        // The address is saved as display text, a fixed middle part and the tag's code, joined by
        // "~"; processLogic and loadLocalInfo split off the display text again at the first "~".
        mUserInfo.setAddress(address + "~请选择,请选择~" + mBtn_address.getTag());
        // Sex and birthday are worked out from the ID number rather than entered on the form.
        mUserInfo.setSex(IDCardUtil.getSex(idCard));
        mUserInfo.setBirthday(IDCardUtil.getBirthday(idCard));
        mUserInfo.setDetail_address(detailAddress);
        mUserInfo.setLastAddressCode((String) mBtn_address.getTag());
    }

    /**
     * A new user has no earlier screen to go back to, so MainActivity is opened before this one
     * finishes.
     */
    private void finishOrJump2Main() {
        if (isNewUser) {
            Intent intent = new Intent(Activity_Certification.this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    private void showPicker() {
        if (addressPicker == null) {
            // The listener receives the levels the user chose. Names of the non-null entries are
            // joined, and the tag ends up holding the code of the last named entry, the deepest
            // level chosen. For example [province, city, null] shows "ProvinceCity" with the
            // city's code.
            addressPicker = new AddressPicker(this, new AddressPicker.OnAddressPickerDismissedListener() {
                @Override
                public void onAddressPickerDismissed(AddressPicker.AddressPickerBean[] addresses) {
                    StringBuilder builder = new StringBuilder();
                    for (AddressPicker.AddressPickerBean bean : addresses) {
                        if (bean != null && bean.getName() != null) {
                            builder.append(bean.getName());
                            mBtn_address.setTag(bean.getCode());
                            mUserInfo.setLastAddressCode(bean.getCode());
                        }
                    }
                    mBtn_address.setText(builder.toString());
                    mAddresses = addresses;

                    // Picking any region enables saving, whatever the other fields hold.
                    mBtn_done.setEnabled(true);
                    mBtn_done.setBackgroundResource(R.mipmap.own_button_selected_baocun);
                }
            });
        }
        // Passing the current levels lets the picker open at the region already chosen or located.
        addressPicker.setAddresses(mAddresses);
        addressPicker.showAddressPicker();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onClick handler to this activity's views; they
        // stay null until this call.
        ButterKnife.bind(this);
    }

    /**
     * Builds three levels from the location's ad code. For ad code "123456", the tag and the
     * district code become "123456000000", and the province code is "12". The city code is the
     * province code, the location's city code and "0000000" joined together, and each level
     * records its parent's code and its depth, "1" to "3".
     */
    private void setLocationAddress(AMapLocation amapLocation) {
        String cityCode = amapLocation.getAdCode();
        mBtn_address.setTag(cityCode + "000000");
        mAddresses = new AddressPicker.AddressPickerBean[3];
        mAddresses[0] = new AddressPicker.AddressPickerBean(amapLocation.getProvince(), cityCode.substring(0, 2), "0", "1");
        mAddresses[1] = new AddressPicker.AddressPickerBean(amapLocation.getCity(), (mAddresses[0].getCode() + amapLocation.getCityCode() + "0000000"), mAddresses[0].getCode(), "2");
        mAddresses[2] = new AddressPicker.AddressPickerBean(amapLocation.getDistrict(), (cityCode + "000000"), mAddresses[1].getCode(), "3");
    }

    /**
     * 获取用户本地信息
     */
    private void loadLocalInfo() {
        // Without an application user, both beans stay empty and the done button is disabled.
        mUserInfo = new UserBean();
        if (MyApplication.getInstance().getUser_2() != null) {
            // A copy, so that edits reach the application user only through success().
            UserBean userBean = GsonFactory.getGson().fromJson(GsonFactory.getGson().toJson(MyApplication.getInstance().getUser_2()), UserBean.class);
            mUserInfo = userBean;
            // 拼接头像的路径
            mUserInfo.setPicture("http://storage.example/head_portrait/" + MyApplication.getInstance().getUser_2().getPhone_number() + ".png");

            hasName = !TextUtils.isEmpty(mUserInfo.getRealname());
            hasId = !TextUtils.isEmpty(mUserInfo.getIdentity());
            // userBean and mUserInfo are the same object, so the family_address value set here is
            // also what the snapshot reads as its old region code below.
            mUserInfo.setLastAddressCode(userBean.getFamily_address());

            // hasAddress is still false at this point, because processLogic sets it only after
            // this method returns.
            if (!hasName || !hasId || !hasAddress) {
                mBtn_done.setEnabled(false);
                mBtn_done.setBackgroundResource(R.mipmap.own_button_normal_baocun);
            }
            // A snapshot with real values is kept only when the application user already has an ID
            // number; otherwise the snapshot is empty, and any filled field counts as a change.
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getIdentity())) {

                mOldUserInfo = new UserBean();
                mOldUserInfo.setRealname(MyApplication.getInstance().getUser_2().getRealname());
                mOldUserInfo.setIdentity(MyApplication.getInstance().getUser_2().getIdentity());
                mOldUserInfo.setLastAddressCode(TextUtils.isEmpty(userBean.getLastAddressCode()) ? "" : userBean.getLastAddressCode());
                mOldUserInfo.setDetail_address(TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getDetail_address()) ? "" : MyApplication.getInstance().getUser_2().getDetail_address());
                if (!TextUtils.isEmpty(mUserInfo.getAddress())) {
                    if (mUserInfo.getAddress().contains("~")) {
                        mOldUserInfo.setAddress(mUserInfo.getAddress().substring(0, mUserInfo.getAddress().indexOf("~")));
                        MyLog.gj("dream" + mBtn_address.getText().toString());
                    } else
                        mOldUserInfo.setAddress(mUserInfo.getAddress());
                }
            } else {
                mOldUserInfo = new UserBean();
                mBtn_done.setEnabled(false);
                mBtn_done.setBackgroundResource(R.mipmap.own_button_normal_baocun);

            }
        } else {
            mOldUserInfo = new UserBean();
            mBtn_done.setEnabled(false);
            mBtn_done.setBackgroundResource(R.mipmap.own_button_normal_baocun);
        }

    }


    /**
     * Joins the level names in order, stops at the first null slot, and returns null for a null
     * array; for example [a, b, null] gives "ab".
     */
    public static String getAddressString(AddressPicker.AddressPickerBean[] addresses) {
        if (addresses != null) {
            StringBuilder builder = new StringBuilder();
            for (AddressPicker.AddressPickerBean bean : addresses) {
                if (bean == null) {
                    break;
                }
                builder.append(bean.getName());
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * With the name or the ID empty, the screen closes at once without asking to save; otherwise
     * the user is asked only when ifChange finds a difference.
     */
    private void close() {
        String name = mEt_name.getText().toString();
        String idCard = mEt_id.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            finishOrJump2Main();
            return;
        }
        String address = mBtn_address.getText().toString();
        String detailAddress = etAddress.getText().toString();
        setParams(name, idCard, address, detailAddress);
        if (ifChange()) {
            //如果用户名和身份证号码都为空，则不弹框
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(idCard) && TextUtils.isEmpty(address)) {
                finishOrJump2Main();
            } else {
                // The dialog is kept in a field so that both button listeners can dismiss it after
                // they act.
                dialog = DialogUtils.showTwoNoThreadDialog(6, Activity_Certification.this, "是否保存您的个人资料？", "不保存",
                        "<font color=red>保存</font>", new View.OnClickListener() {
                            @Override
                            public void onClick(View mView) {
                                finishOrJump2Main();
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Saved through the same checks as the done button.
                                done();
                                dialog.dismiss();
                            }
                        }
                );
            }
        } else {
            finishOrJump2Main();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch before the views handle it; the event is always passed on to super,
        // so taps still reach their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//按下点的坐标在输入框之外 则隐藏键盘
            //有输入焦点的view
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                CommonUtil.hideSoftInput(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns true only when an EditText has focus and the touch falls strictly outside its
     * rectangle in the window. Points exactly on an edge count as outside: for a field at left 40
     * with width 200, only x values between 40 and 240 keep the keyboard open.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            final int bottom = leftTop[1] + v.getHeight();
            final int top = leftTop[1];
            final int left = leftTop[0];
            final int right = leftTop[0] + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是可编辑的输入框，不隐藏键盘
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through close(), so unsaved changes lead to the same prompt as the
        // back button; returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only non-empty values are copied, so a blank field never clears a value the application user
     * already holds.
     */
    @Override
    public void success() {
        MyToast.instance().show("保存成功！");
        if (!TextUtils.isEmpty(mUserInfo.getIdentity())) {
            MyApplication.getInstance().getUser_2().setIdentity(mUserInfo.getIdentity());
        }
        if (!TextUtils.isEmpty(mUserInfo.getRealname())) {
            MyApplication.getInstance().getUser_2().setRealname(mUserInfo.getRealname());
        }

        if (!TextUtils.isEmpty(mUserInfo.getDetail_address())) {
            MyApplication.getInstance().getUser_2().setDetail_address(mUserInfo.getDetail_address());
        }
        if (!TextUtils.isEmpty(mUserInfo.getAddress())) {
            MyApplication.getInstance().getUser_2().setAddress(mUserInfo.getAddress());
        }
        if (!TextUtils.isEmpty(mUserInfo.getLastAddressCode())) {
            MyApplication.getInstance().getUser_2().setLastAddressCode(mUserInfo.getLastAddressCode());
            // The server keeps the region under family_address too, which the next opening reads.
            MyApplication.getInstance().getUser_2().setFamily_address(mUserInfo.getLastAddressCode());
        }
        finishOrJump2Main();
    }

    @Override
    public void failure() {
        // The screen stays open with the form unchanged, so the user can try to save again.
        MyToast.instance().show("保存失败！");
    }

    @Override
    public void showDialog() {
        // The presenter's loading indicator is shown with the base activity's progress bar.
        showProgressBar();
    }

    @Override
    public void dismissDialog() {
        hideProgressBar();
    }

    @Override
    public void showError() {

    }
}
