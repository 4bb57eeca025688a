/*
 * Lets the user add or edit one emergency contact: a name, a relationship picked from a bottom
 * list, and an 11-digit phone, handed on to Presenter_AddContactImpl. processLogic reads the
 * intent to choose between the sign-up flow, the edit flow and a plain add. It also asks the
 * presenter for relationship names, which come back through getMsg. The text watchers and the
 * relation picker set the hasData flags, and the save button is enabled only when all three are
 * set. save() checks the form, copies it into Currentbean and calls the presenter, whose replies
 * arrive as registerSuccess, addContact or showError.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.login.activity.Activity_Certification;
import com.alrilor.mh.app.login.activity.Activity_RegisterThird;
import com.alrilor.mh.app.login.bean.RegisterBean;
import com.alrilor.mh.app.mycenter.bean.ContactBean;
import com.alrilor.mh.app.mycenter.bean.RelativeBean;
import com.alrilor.mh.app.mycenter.controller.Controller_AddContact;
import com.alrilor.mh.app.mycenter.presenter.Presenter_AddContactImpl;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.RegisteUtils;
import com.alrilor.mh.widget.BasicAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Arrays;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MD5Util;
import mh.alrilor.com.utils.MyLog;

public class Activity_AddContant extends Base_Activity<Controller_AddContact.View_AddContact,Presenter_AddContactImpl> implements Controller_AddContact.View_AddContact{


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.btn_relation)
    LinearLayout btnRelation;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    /**
     * Edit mode sets all three flags up front. The relation flag is never cleared once a choice
     * has been made.
     */
    boolean[] hasData = {false,false,false};//姓名 与联系人关系 手机
    @BindView(R.id.tv_relation)
    TextView mTvRelation;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    /**
     * The contact passed in for editing, set only in edit mode. It is compared with Currentbean to
     * tell whether anything changed.
     */
    private ContactBean mData;
    private boolean mIsEdit = false;
    /**
     * Replaced on every showSelecter call; MyAdapter dismisses whichever dialog is stored here.
     */
    private Dialog mRelationDialog;
    /**
     * 与紧急联系人的关系
     */
    private ArrayList<String> relations = new ArrayList<>();
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    @BindView(R.id.btn_back)
    Button btnBack;

    @Override
    public Presenter_AddContactImpl initPresenter() {
        return new Presenter_AddContactImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_contant);
    }

    @Override
    protected void setListener() {
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty name counts, including one of only spaces, even though save()
                // trims it.
                if (s!= null&& s.toString().length()>0) {
                    hasData[0] = true;
                } else {
                    hasData[0] = false;
                }
                updateButtonState();
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here, so "12345678901" enables the button; the real
                // number rule is applied in save() by RegisteUtils.isMobile.
                if (s!= null&& s.toString().length()==11) {
                    hasData[2] = true;
                } else {
                    hasData[2] = false;
                }
                updateButtonState();
            }
        });
    }

    @Override
    protected void processLogic() {
        Currentbean = new ContactBean();
        // On the sign-up path, the user's own phone and password come from the intent. Otherwise
        // the own phone is taken from the stored user. mPhone is later used to refuse the user's
        // own number.
        fromRegister = getIntent().getBooleanExtra("isRegister",false);
        if (fromRegister){
            mPhone = getIntent().getStringExtra("mPhone");
            mPassword = getIntent().getStringExtra("mPassword");
        }else {
            mPhone = MyApplication.getInstance().getUser_2().getPhone_number();
        }
        tvTitle.setText("添加紧急联系人");
        // Requests the relationship names; the reply is appended to relations in getMsg.
        presenter.getMsg();
        Intent intent=getIntent();
        if (intent!=null){
            mIsEdit=intent.getBooleanExtra("isEdit",false);
            // Edit mode fills the form from the passed contact and marks all three flags, enabling
            // save at once. An empty stored relation shows the placeholder that save() rejects.
            if (mIsEdit){
                mData = (ContactBean) intent.getSerializableExtra("data");
                mEtName.setText(mData.getName());
                String relation = mData.getRelation();
                if (TextUtils.isEmpty(relation)) {
                    mTvRelation.setText("必填");
                }else{
                    mTvRelation.setText(relation);
                }
                mEtPhone.setText(mData.getPhone());
                hasData[0] = true;
				hasData[1] = true;
                hasData[2] = true;
                mBtnSave.setEnabled(true);
            }
        }
		
    }
	
	@Override
	@OnClick({R.id.btn_relation, R.id.btn_save,R.id.btn_back,R.id.fab_sos})
    public void onClick(View view) {
        switch (view.getId()) {
		case R.id.btn_relation:
           	showSelecter();
            break;
		case R.id.btn_save:
                save();
            break;
		case R.id.btn_back:
            close();
            break;
        case R.id.fab_sos:
            Intent intent = new Intent(this, Activity_SosDialog.class);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
            break;
		default:
            break;
        }
        
    }
    
    private void showSelecter() {
        ListView lv = new ListView(getApplicationContext());
        lv.setBackgroundColor(Color.WHITE);
        lv.setDividerHeight(0);
        if (relations == null) {
            relations=new ArrayList<String>(Arrays.asList(MyConstant.RELATIONS));
        }
        // With no loaded relations the picker shows the built-in ones, and a late reply still
        // fills relations alone.
        lv.setAdapter(new MyAdapter(getApplicationContext(),relations.isEmpty()
                ? new ArrayList<String>(Arrays.asList(MyConstant.RELATIONS)) : relations));
        // A new dialog is built each time and stored in mRelationDialog, so MyAdapter's click can
        // close it.
        mRelationDialog = new Dialog(this, R.style.StyleCustomDialog);
        mRelationDialog.setContentView(lv);
        //设置Dialog的位置在底部
        Window window = mRelationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The list height is a third of CommonUtil.getScreenSize()[1] by integer division (1920
        // gives 640 px). It spans the full width and sits at the bottom.
        params.height = CommonUtil.getScreenSize()[1] / 3;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        //为弹框设置动画
        window.setWindowAnimations(R.style.dialogAnimation);
        //显示Dialog
        mRelationDialog.show();
    }
    /**
     * 更新保存按钮状态
     */
    private void updateButtonState() {

        this.mBtnSave.setEnabled(hasData[0] && hasData[1] && hasData[2]);
    }

    private void save() {
        String name = mEtName.getText().toString().trim();
        
        String relation = mTvRelation.getText().toString();
        
        // The placeholder text means no relationship has been chosen; this is checked before the
        // phone.
        if("必填".equals(relation)){
        	MyToast.instance().show("请选择您与紧急联系人的关系");
        	return;
        }
        String phone = mEtPhone.getText().toString().trim();
        if (!RegisteUtils.isMobile(phone)){
            MyToast.instance().show("请输入正确的手机号码");
            return;
        }else if (phone.equals(mPhone)){
            DialogUtils.showTipDialog(this, "为了在紧急情况下得到及时救助,<br/>请设置一个非" + phone + "的号码", "确定",  null);
            mEtPhone.setText("");
            hasData[2]=false;
            updateButtonState();
            Currentbean.setPhone("");
            return;
        }
        // Currentbean is filled only after every check passes, so the presenter and
        // registerSuccess see the checked form.
        setParams();
        if (fromRegister){
            // On the sign-up path the account is created first; the contact is sent only from
            // registerSuccess.
            presenter.Register(mPhone,mPassword);
        }else {
            if (!mIsEdit) {
                presenter.addOrEdit(true, true, Currentbean);
            }else{
                // Relies on ContactBean.equals; when nothing changed, no request is made.
                if(mData.equals(Currentbean)){
                    this.finish();
                }else{
                    // changePhone is true only when the number differs from the stored one. The
                    // stored id is copied so the same contact is updated. The second addOrEdit
                    // argument is false here and true on both add paths.
                    boolean changePhone = false;
                    if (!mData.getPhone().equals(Currentbean.getPhone())) {
                        changePhone = true;
                    }
                    Currentbean.setId(mData.getId());
                    presenter.addOrEdit(changePhone, false, Currentbean);
                }
            }
        }

    }
    private boolean fromRegister = false;
    private String mPassword;
    private String mPhone;
    private void close(){
        // Snapshots the form first, so the comparisons below see what is on screen.
        setParams();
        if (fromRegister){
            // Leaving during sign-up skips the contact and moves on to Activity_RegisterThird,
            // carrying the phone, the password and the incoming type extra.
            startActivity(new Intent(this,Activity_RegisterThird.class).putExtra("phone",mPhone).putExtra("mPassword",mPassword).putExtra("type",getIntent().getStringExtra("type")));
            finish();
            return;
        }
        if (!mIsEdit){
            // In add mode, any non-empty value among the three counts as unsaved input and brings
            // up the save prompt; only a blank form closes directly.
            if (!"".equals(Currentbean.getName()) || !"".equals(Currentbean.getRelation()) || !"".equals(Currentbean.getPhone())){
                showSaveDialog();
            }else {
                finish();
            }
        }else{
            if(mData.equals(Currentbean)){
                finish();
            }else{
                showSaveDialog();
            }
        }
    }

    private void showSaveDialog() {
        // The first listener closes the dialog and leaves without saving. The second runs save(),
        // so all of its checks still apply.
        DialogUtils.showTwoNoThreadDialog(7,this, "紧急联系人用于发起救助时" +
                " 接收你的救助信息，是否保存当前信息", "下次", "<font color=red>好的</font>", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.getDialog().dismiss();
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void setParams() {
        // Name and phone are copied untrimmed here, while save() checks trimmed copies.
        Currentbean.setName(mEtName.getText().toString());
        Currentbean.setPhone(mEtPhone.getText().toString());
        Currentbean.setRelation(mTvRelation.getText().toString());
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
    public void addContact() {
        // Runs once the contact is stored. A new user goes on to Activity_Certification flagged
        // isNewUser; other callers get RESULT_OK before the screen closes.
        if (fromRegister){
            startActivity(new Intent(getApplicationContext(),Activity_Certification.class).putExtra("isNewUser",true));
            finish();
        }else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


    private void registIm(final String username, final String password) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 调用sdk注册方法
                    EMClient.getInstance().createAccount(username, "YOUR_IM_PASSWORD");
                    MyLog.e("success 注册成功","用户名"+username);
                } catch (final HyphenateException e) {
                   e.printStackTrace();
                    MyLog.e("failure 注册失败",e.toString()+e.getErrorCode());
                }
            }
        }).start();
    }
    /*
     *加载与紧急联系人关系列表记录
     */
    @Override
    public void getMsg(RelativeBean bean) {
    	
    	// Names are appended only when the reply holds at least one item. An empty or null reply
    	// leaves relations empty, so the picker keeps showing MyConstant.RELATIONS.
    	if (bean != null && bean.getDataDictionaryList() != null && bean.getDataDictionaryList().size() > 0) {
            for (RelativeBean item : bean.getDataDictionaryList()) {
                relations.add(item.getSort_name());
            }
        }
	}
    @Override
    public void failure() {

    }
    @Override
    public void registerSuccess(RegisterBean success) {
        //向极光推送注册
        UserBean userbean = new UserBean();
        // Stores the new account as the current user before the contact request. The phone also
        // becomes the push alias.
        userbean.setPhone_number(mPhone);
        userbean.setNick_name(success.getUsername());
        // The password is kept as the upper-case MD5 of its bytes, and the token is the JPush
        // registration id.
        userbean.setPassword(MD5Util.getMD5(mPassword.getBytes()).toUpperCase());
        userbean.setToken(JPushInterface.getRegistrationID(MyApplication.getContext()));
        MyApplication.getInstance().setUser(userbean);
        MyApplication.getInstance().setAlies(mPhone);
        // Sends the contact that save() copied into Currentbean as a new contact whose phone
        // counts as changed.
        presenter.addOrEdit(true,true,Currentbean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding reads views from the current content view, so it must follow setContentView.
        ButterKnife.bind(this);
    }

    /**
     * Snapshot of the form made by setParams. It is created empty in processLogic and compared
     * with mData to detect edits.
     */
    private ContactBean Currentbean;
    /**
     * Inside this inner class, mData is the list inherited from BasicAdapter, not the activity's
     * ContactBean field, because an inherited member hides the enclosing one.
     */
    class MyAdapter extends BasicAdapter<String> implements View.OnClickListener {

        public MyAdapter(Context context, ArrayList<String> data) {
            super(context, data);
        }

        @Override
        public View getItemView(int position, View convertView) {
            // A new button is inflated for every row without reusing convertView. The row index is
            // kept in the tag for the click handler.
            Button button = (Button) View.inflate(mContext, R.layout.layout_address_picker_button, null);
            button.setText(mData.get(position));
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(this);
            button.setTag(position);
            return button;
        }

		@Override
		public void onClick(View v) {
			// Picking an entry marks the relation as chosen, closes the current picker and shows
			// the chosen name.
			hasData[1] = true;
	        updateButtonState();
            mRelationDialog.dismiss();
			mTvRelation.setText(mData.get((Integer) v.getTag()));
			
		}
    }

}
