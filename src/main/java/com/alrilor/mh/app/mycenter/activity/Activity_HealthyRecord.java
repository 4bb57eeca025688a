/*
 * An Android screen for viewing and editing the current user's blood type and medical history,
 * starting from values stored on the application's user object and saving through the presenter.
 * processLogic sets up the save button and records view heights once, after the first layout pass.
 * It then calls initData, which parses the stored history, fills both grids and asks the presenter
 * for the history options; loadRecordSuccess or Failure supply those options. Tapping a section
 * header expands the panel with an animation. Save, back and the back key compare the current
 * values with mOldBlood and mOldMedicalHistory to decide whether to save, collapse or ask the
 * user.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.mycenter.bean.RelativeBean;
import com.alrilor.mh.app.mycenter.controller.Controller_HealthyRecord;
import com.alrilor.mh.app.mycenter.presenter.Presenter_HealthyRecordImpl;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.widget.BasicAdapter;
import com.alrilor.mh.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;

public class Activity_HealthyRecord extends Base_Activity<Controller_HealthyRecord.View_HealthyRecord, Presenter_HealthyRecordImpl>
        implements Controller_HealthyRecord.View_HealthyRecord {
    @BindView(R.id.b)
    Button b;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button mBtnSave;
    @BindView(R.id.ib_right)
    ImageButton ibRight;
    @BindView(R.id.tv_top)
    TextView mTvTop;
    @BindView(R.id.btn_blood)
    Button btnBlood;
    @BindView(R.id.tv_blood)
    TextView mTvBlood;
    @BindView(R.id.vg_blood)
    MyGridView mGvBlood;
    @BindView(R.id.btn_medical_history)
    Button btnMedicalHistory;
    @BindView(R.id.tv_medical_history)
    TextView mTvMedicalHistory;
    @BindView(R.id.vg_medical_history)
    MyGridView mGvMedicalHistory;
    @BindView(R.id.et_medical_history)
    EditText mEtMedicalHistory;
    @BindView(R.id.view_medical_history)
    LinearLayout mViewMedical;

    /**
     * topAnim slides the top text up when the panel opens, and topAnim2 slides it back down in
     * resetUI.
     */
    private ObjectAnimator topAnim,topAnim2;

    /**
     * These heights are measured once in the global layout callback. mHeight keeps the medical
     * section's base height, so opening the panel can add the options grid's computed height on
     * top of it.
     */
    private int mHeight,mTvTopHeight,mGvBloodHeight,mMedicalHeight;

    private LinearLayout.LayoutParams mLpTvTop,mLpGvBlood,mLpMedical;

    /**
     * blood and medicalHistory hold the values being saved. The mOld pair is the baseline last
     * loaded or saved, and onClick and close compare against it with equals to detect unsaved
     * changes.
     */
    private String blood, medicalHistory,mOldBlood,mOldMedicalHistory;

    private BloodAdapter mBloodAdapter,mMedicalAdapter;

    /**
     * Option names parsed from the comma part of the stored history; loadRecordSuccess and Failure
     * use them to mark the matching options as checked once options arrive.
     */
    private List<BloodBean> hasCheckedHistories;

    /**
     * Number of checked history options. It starts at the parsed count and each tap moves it by
     * one, with a cap of 5.
     */
    private int mMedicalCount = 0;
    /**
     * The options list behind mMedicalAdapter. loadRecordSuccess appends to it, and Failure
     * replaces it with a new list.
     */
    private ArrayList<BloodBean> medicalHistories = new ArrayList<>();

    @Override
    public Presenter_HealthyRecordImpl initPresenter() {
        return new Presenter_HealthyRecordImpl();
    }
    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_healthy_record);
    }

    @Override
    protected void setListener() {

    }

    @Override
    @SuppressLint("ResourceType")
    protected void processLogic() {
        // The save button stays hidden until a section header is tapped, because isOpened starts
        // false.
        if(!isOpened)
            mBtnSave.setVisibility(View.GONE);
        tvTitle.setText("健康档案");
        mBtnSave.setText("保存");
        mBtnSave.setEnabled(false);
        // View heights can only be read after layout. The listener removes itself on its first
        // call, so the measuring runs once.
        mEtMedicalHistory.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                /**
                 * 布局加载完毕，获取各布局高度
                 */
                mEtMedicalHistory.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mTvTopHeight = mTvTop.getHeight();
                mLpTvTop = (LinearLayout.LayoutParams) mTvTop.getLayoutParams();
                mLpGvBlood = (LinearLayout.LayoutParams) mGvBlood.getLayoutParams();
                mLpMedical = (LinearLayout.LayoutParams) mViewMedical.getLayoutParams();

                // A spec of 0 means MeasureSpec UNSPECIFIED with size 0, so each view reports the
                // height its content wants rather than a height imposed by its parent.
                mGvBlood.measure(0, 0);
                mViewMedical.measure(0,0);
                mGvBloodHeight = mGvBlood.getMeasuredHeight();

                mGvMedicalHistory.measure(0, 0);
                mEtMedicalHistory.measure(0,0);
                // Sum of the edit box, the medical container and the options grid. It is kept in
                // mHeight so that onClick can add the grid height computed by the adapter.
                mHeight = mMedicalHeight = mEtMedicalHistory.getMeasuredHeight() + mViewMedical.getMeasuredHeight() + mGvMedicalHistory.getMeasuredHeight();

                // Explicit heights are written into the stored params objects; the open animation
                // and onClick mutate these same objects later.
                mLpTvTop.height = mTvTopHeight;
                mLpGvBlood.height = mGvBloodHeight;
                mLpMedical.height = mMedicalHeight;

                MyLog.e("43", "病史view高度:tv=" + mTvTopHeight + "-" + mLpTvTop.height + ",blood=" + mGvBloodHeight + "-"
                        + mLpGvBlood.height + ",medical=" + mMedicalHeight + "-" + mLpMedical.height);
            }
        });
        mBtnSave.setTextColor(getResources().getColorStateList(R.drawable.selector_btn_text_enable_gray_white));
        mBtnSave.setEnabled(false);
        mEtMedicalHistory.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only ever enables save; clearing the text does not disable it again.
                if(s.length()>0)
                    mBtnSave.setEnabled(true);
            }
        });
        initData();
    }

    /**
     * Reads the stored blood type and history, sets the comparison baseline, builds both grids and
     * requests the history options. It relies on the bound views, because empty values fall back
     * to the current view texts.
     */
    public void initData(){
        //获取本地存储值
        mOldBlood = MyApplication.getInstance().getUser_2().getBlood_type();
        mOldMedicalHistory = MyApplication.getInstance().getUser_2().getMedical_history();
        MyLog.gj("本地存储血型及病史：" + mOldBlood + "  " + mOldMedicalHistory);
        hasCheckedHistories = new ArrayList<>();
        /**
         * 病史值可能为null，包含一个空格，包含两个空格，含有'~~~'
         * 正常情况为：糖尿病,精神疾病,其它  高血压~~~糖尿病,精神病
         */
        if(TextUtils.isEmpty(mOldMedicalHistory)||"~~~".equals(mOldMedicalHistory)){
            /**
             * 空病史时处理 "~~~"
             */
            mOldMedicalHistory = mTvMedicalHistory.getText().toString()+"~~~"+mEtMedicalHistory.getText().toString(); // null~~~null
            // With no stored history, the baseline is rebuilt from the summary text and the edit
            // text joined by "~~~". The replacements drop a literal "null" on either side, so two
            // empty texts give "~~~".
            mOldMedicalHistory = mOldMedicalHistory.replace("null~~~", "~~~");
            mOldMedicalHistory = mOldMedicalHistory.replace("~~~null", "~~~");
        }else {
            // Example trace: "高血压,糖尿病~~~其它" splits into ["高血压,糖尿病", "其它"], so the summary shows
            // "高血压,糖尿病,其它" and the edit box shows "其它". For "~~~其它", ss[0] is empty and the
            // summary shows just "其它". String.split drops trailing empty parts, so "a~~~" yields
            // one element.
            String[] ss = mOldMedicalHistory.split("~~~");     //糖尿病,高血压   其它~~~ 或 ~~~糖尿病,高血压

            mTvMedicalHistory.setText(ss[0]);
            mEtMedicalHistory.setText(ss.length>1?ss[1]:"");
            mTvMedicalHistory.append(ss.length>1?(TextUtils.isEmpty(ss[0])?ss[1]:","+ss[1]):"");
            //已勾选的元素
            String[] split = ss[0].split(",");
            for (int i = 0; i < split.length; i++) {
                // Empty pieces are skipped, so an input like ",高血压" adds only "高血压".
                if(!TextUtils.isEmpty(split[i]))
                    hasCheckedHistories.add(new BloodBean(split[i],true));
            }
            mMedicalCount = hasCheckedHistories.size();
        }
        // A blood type that is already stored makes save usable at once.
        if(!TextUtils.isEmpty(mOldBlood)){
            mTvBlood.setText(mOldBlood);
            //已设置过血型的，点保存按钮可用
            mBtnSave.setEnabled(true);
        }else {
            //获取默认血型
            mOldBlood = mTvBlood.getText().toString();
            mOldBlood = mOldBlood==null?"":mOldBlood;
        }

        // These are the fixed blood type choices. The entry whose label exactly equals mOldBlood
        // is preselected; getItemView reads the flag each time, so setting it after the adapter is
        // built still shows.
        ArrayList<BloodBean> mBloods = new ArrayList<>();
        mBloods.add(new BloodBean("A型",false));
        mBloods.add(new BloodBean("B型",false));
        mBloods.add(new BloodBean("AB型",false));
        mBloods.add(new BloodBean("O型",false));
        mBloods.add(new BloodBean("未知",false));
        mBloodAdapter = new BloodAdapter(getApplicationContext(), mBloods);
        //选中已有血型的血型
        for (BloodBean b : mBloods){
            if(b.blood.equals(mOldBlood))
                b.selected = true;
        }
        // A transparent selector leaves only each item's own selected state to show the highlight.
        mGvBlood.setSelector(android.R.color.transparent);
        mGvBlood.setAdapter(mBloodAdapter);
        // Blood type is single choice: each tap clears every flag, marks the tapped entry, copies
        // its label to the summary and enables save.
        mGvBlood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择时需重置所有元素的选中状态
                for (BloodBean b : mBloods){
                    b.selected = false;
                }
                mBloods.get(position).selected = true;
                mBtnSave.setEnabled(true);
                mTvBlood.setText(mBloods.get(position).blood);
                mBloodAdapter.notifyDataSetChanged();
            }
        });

        // The adapter shares the medicalHistories list, so appends made by loadRecordSuccess are
        // the same objects it draws.
        mMedicalAdapter = new BloodAdapter(this, medicalHistories);
        mGvMedicalHistory.setSelector(android.R.color.transparent);
        mGvMedicalHistory.setAdapter(mMedicalAdapter);
        /**
         * 请求网络获取病史数据
         */
        presenter.getRecord();
        mGvMedicalHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // This builder is reused across taps and is cleared at the start of each rebuild.
            StringBuilder sb = new StringBuilder();
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //病史选择不能超过5项
                BloodBean bean = medicalHistories.get(position);
                //强制反置选中状态
                bean.selected = !bean.selected;
                if(bean.selected)
                    mMedicalCount++;
                else
                    mMedicalCount--;

                // A sixth pick is rolled back: the count and the flag are reverted and the grid is
                // refreshed, while the summary text stays as it was.
                if(mMedicalCount>5){
                    MyToast.instance().show("病史选择不能超过5项");
                    mMedicalCount--;
                    bean.selected = false;
                    mMedicalAdapter.notifyDataSetChanged();
                }else {
                    /**
                     * 拼接病史
                     */
                    sb.delete(0, sb.length());
                    // Example: checked "高血压" and "糖尿病" with an empty edit box give "高血压,糖尿病,", and
                    // the cut below removes the last comma. With "其它" typed, the result is
                    // "高血压,糖尿病,其它" at full length.
                    for(BloodBean b : medicalHistories)
                        if(b.selected){
                            sb.append(b.blood+",");
                            mBtnSave.setEnabled(true);
                        }
                    String otherMedical = mEtMedicalHistory.getText().toString().trim();
                    otherMedical = TextUtils.isEmpty(otherMedical)?"":otherMedical;
                    sb.append(otherMedical);
                    // When nothing is checked, the summary shows only the typed text, which may be
                    // empty.
                    if(mMedicalCount==0){
                        //取消所有病史选择，则显示输入框中内容
                        mTvMedicalHistory.setText(otherMedical);
                    }else if(!TextUtils.isEmpty(sb.toString())){
                        //若末尾字符为','，则切除(单独输入分隔符会在其他病史末尾自动分隔一个',')
                        mTvMedicalHistory.setText(sb.substring(0, TextUtils.isEmpty(otherMedical)?sb.length()-1:sb.length()));
                    }
                    mMedicalAdapter.updateData(medicalHistories);
                }
            }
        });
    }
    @OnClick({R.id.btn_back, R.id.btn_medical_history,
            R.id.btn_blood, R.id.btn_right})
    @Override
    public void onClick(View view) {
        // Back goes through close so the unsaved-change check applies. Either header opens the
        // panel, and the right button saves.
        switch (view.getId()) {
            case R.id.btn_back:
                close();
                break;
            case R.id.btn_blood:
            case R.id.btn_medical_history:
                // The panel opens only once; while it is open, header taps do nothing.
                if(!isOpened){
                    mBtnSave.setVisibility(View.VISIBLE);
                    // Save is enabled when any of the blood type, the summary or the edit box has
                    // text.
                    if(TextUtils.isEmpty(mTvBlood.getText()) && TextUtils.isEmpty(mTvMedicalHistory.getText())
                            && TextUtils.isEmpty(mEtMedicalHistory.getText()))
                        mBtnSave.setEnabled(false);
                    else
                        mBtnSave.setEnabled(true);
                    // The grid height comes from calGridViewWidthAndHeigh with three columns. It
                    // is added to the base height so the expanded section fits every option row.
                    mMedicalHeight = mHeight + mMedicalAdapter.getHeight();
                    mLpMedical.height = mMedicalHeight;
                    MyLog.gj("病史view高度:mHeight=" + mHeight + "," + mMedicalHeight + "-" + mLpMedical.height);
                    // The animation runs translationY from 0 to minus the top text's height. Each
                    // update also copies the value into topMargin, so both the translation and the
                    // margin change together.
                    topAnim = ObjectAnimator.ofFloat(mTvTop, "translationY", 0, -mTvTopHeight);
                    topAnim.setDuration(400);
                    topAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            MyLog.gj("text--updateAnim:" + value);
                            mLpTvTop.topMargin = (int) value;
                            mTvTop.setLayoutParams(mLpTvTop);
                        }
                    });
                    // isOpened is set before the animation starts, so a second header tap during
                    // the animation is ignored.
                    isOpened = true;
                    mGvBlood.setVisibility(View.VISIBLE);
                    mViewMedical.setVisibility(View.VISIBLE);
                    topAnim.start();
                }
                break;
            case R.id.btn_right:
                if(isOpened){
                    blood = mTvBlood.getText().toString();
                    String s = mEtMedicalHistory.getText().toString().trim();
                    if(!TextUtils.isEmpty(s)){
                        // Stored format: the checked names joined by commas, then "~~~" and the
                        // trimmed typed text when there is any. Example: "高血压" checked and "其它"
                        // typed give "高血压~~~其它".
                        medicalHistory = getSelectedMedical()+"~~~"+s;
                    }else
                        medicalHistory = getSelectedMedical();
                    // Unchanged values only collapse the panel. Otherwise edit(false, ...) saves,
                    // and saveSuccess(false) then updates the baseline and collapses.
                    if(mOldBlood.equals(blood) && mOldMedicalHistory.equals(medicalHistory)){
                        resetUI();
                    }else{
                        // 保存健康信息至服务器
                        presenter.edit(false, blood, medicalHistory);
                    }
                }break;
            default:
                break;
        }
    }
    private void close() {
        // Builds the history in the same format as save. If nothing changed, the screen finishes
        // directly. Otherwise a dialog offers "不保存", which finishes, or "保存", which calls
        // edit(true, ...) so that saveSuccess finishes the screen.
        final String blood = mTvBlood.getText().toString();
        String s = mEtMedicalHistory.getText().toString().trim();
        medicalHistory = TextUtils.isEmpty(s)?getSelectedMedical():getSelectedMedical()+"~~~"+s;
        if(mOldBlood.equals(blood) && mOldMedicalHistory.equals(medicalHistory)){
            finish();
        }else{
            DialogUtils.showTwoNoThreadDialog(4, this, "是否保存当前信息",
                    "不保存", "保存", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.getDialog().dismiss();
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 保存健康信息至服务器
                            DialogUtils.getDialog().dismiss();
                            presenter.edit(true,blood, medicalHistory);
                        }
                    });
        }
    }
    /**
     * 设置GridView 的宽，高度
     *
     * @param i :GridView的 列数
     */
    public static int calGridViewWidthAndHeigh(int i, GridView gridView) {
        int height = 0;
        int x = i;//列数
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return height;
        }
        // Each row's height is added once, taken from the item that ends the row or from the last
        // item. Example: 7 items in 3 columns add at n=2, n=5 and n=6, giving three rows plus 40.
        // A missing adapter returns 0.
        int len = adapter.getCount();

        for (int n = 0; n < len; n++) {
            // A fresh item view is built for every position, because convertView is passed as
            // null.
            View listItem = adapter.getView(n, null, gridView);
            listItem.measure(0, 0);//注意
            // 加多一行
            if ((n + 1) % x == 0) {
                height += listItem.getMeasuredHeight();// 统计所有子项的总高度
            }
            //判断第n+1行i个数是否已经结束了
            if (n + 1 == len && (n + 1) % x != 0) {
                height += listItem.getMeasuredHeight();
            }
        }
        height += 40; //上下留有padding
        return  height;
    }

    /**
     * Used for both the blood grid and the history grid. Each call inflates a new item view and
     * sets its text and selected state from the BloodBean.
     */
    class BloodAdapter extends BasicAdapter<BloodBean> {

        public BloodAdapter(Context context, ArrayList<BloodBean> data) {
            super(context, data);
        }

        @Override
        public View getItemView(int position, View convertView) {
            convertView = View.inflate(mContext, R.layout.view_text_body_info_blood, null);
            TextView tv = (TextView) convertView.findViewById(R.id.tv);
            BloodBean bean = mData.get(position);
            tv.setText(bean.blood);
            tv.setSelected(bean.selected);
            return convertView;
        }

        /**
         * Points the adapter at the given list and redraws; Failure needs this because it replaces
         * medicalHistories with a new list.
         */
        public void updateData(ArrayList<BloodBean> data){
            this.mData = data;
            notifyDataSetChanged();
        }
        /**
         * This always measures mGvMedicalHistory with three columns; onClick calls it only on the
         * medical adapter.
         */
        public int getHeight() {
            /**
             * 计算Gridview高度, mGvMedicalHistory为GridView控件
             */
            return calGridViewWidthAndHeigh(3, mGvMedicalHistory);
        }
    }
    /**
     * An option label with a checked flag. The matching loops in this file compare labels by
     * string equality.
     */
    class BloodBean{
        String blood;
        boolean selected;

        public BloodBean(String blood, boolean selected) {
            this.blood = blood;
            this.selected = selected;
        }

        @Override
        public String toString() {
            return "BloodBean [blood=" + blood + ", selected=" + selected + "]";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick wiring from the layout.
        ButterKnife.bind(this);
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
    public void loadRecordSuccess(RelativeBean bean) {
        // A null bean or an empty dictionary list leaves the options as they were.
        if(bean==null || bean.getDataDictionaryList() == null || bean.getDataDictionaryList().size()<=0)
            return ;
        for (int i = 0; i < bean.getDataDictionaryList().size(); i++) {
            medicalHistories.add(new BloodBean(bean.getDataDictionaryList().get(i).getSort_name(), false));
        }
        // Re-marks every option whose label matches a name parsed from the stored history.
        for (BloodBean b : medicalHistories){
            for (BloodBean bb : hasCheckedHistories){
                if(bb.blood.equals(b.blood))
                b.selected = true;
            }
        }
    }

    @Override
    public void saveSuccess(boolean isDialogBack) {
         // Writes the saved values to the stored user object. When isDialogBack is true, the call
         // came from the close dialog and the screen finishes; otherwise the baseline moves to the
         // saved values, save is disabled and the panel collapses.
         blood = mTvBlood.getText().toString();
            MyApplication.getInstance().getUser_2().setBlood_type(blood);
            MyApplication.getInstance().getUser_2().setMedical_history(medicalHistory);
            if(isDialogBack)
                finish();
            else {
                mOldBlood = mTvBlood.getText().toString();
                mOldMedicalHistory = medicalHistory;
                mBtnSave.setEnabled(false);
                // The baseline keeps the stored "~~~" form; the summary shows it with commas.
                String shown = mOldMedicalHistory;
                if(!TextUtils.isEmpty(shown))
                    shown = shown.replace("~~~", ",");
                // Example: "高血压~~~其它" shows as "高血压,其它". "~~~其它" first becomes ",其它" and then
                // loses its leading comma.
                if(shown.startsWith(","))
                    mTvMedicalHistory.setText(shown.substring(1,shown.length()));
                else
                    mTvMedicalHistory.setText(shown);
                resetUI();
            }
    }

    @Override
    public void Failure(int type) {
        // Only type 1 is handled. It falls back to the local MyConstant.MEDICAL_HISTORIES list,
        // restores the checked marks and repoints the adapter.
        if(1==(type)){
            medicalHistories = new ArrayList<>();
            for(String s : MyConstant.MEDICAL_HISTORIES)
                medicalHistories.add(new BloodBean(s, false));
            MyLog.gj("解析网络病史选择项出错,加载本地病史选择项："+medicalHistories);
            for (BloodBean b : medicalHistories){
                for (BloodBean bb : hasCheckedHistories){
                    if(bb.blood.equals(b.blood))
                        b.selected = true;
                }
            }
            mMedicalAdapter.updateData(medicalHistories);
        }
    }

    /**
     * True while the panel is expanded; processLogic, onClick and resetUI all read it.
     */
    private boolean isOpened = false;
    private void resetUI(){
        if(isOpened){
                // Reverses the open animation over 800 ms. The sections are hidden before it
                // starts, and save is hidden and disabled.
                topAnim2 = ObjectAnimator.ofFloat(mTvTop, "translationY", -mTvTopHeight,0);
                topAnim2.setDuration(800);
                mGvBlood.setVisibility(View.GONE);
                mViewMedical.setVisibility(View.GONE);
                topAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        MyLog.gj("text--updateAnim:" + value);
                        mLpTvTop.topMargin = (int) value;
                        mTvTop.setLayoutParams(mLpTvTop);
                    }
                });
                isOpened = false;
                mBtnSave.setVisibility(View.GONE);
                mBtnSave.setEnabled(false);
                topAnim2.start();
        }
    }
    /**
     * Joins the labels of checked options with commas and drops the trailing comma. For example,
     * "A" and "B" give "A,B", and no checked option gives "".
     */
    private String getSelectedMedical(){
        /**
         * 拼接病史
         */
        StringBuilder sb = new StringBuilder();
        for(BloodBean b : medicalHistories)
            if(b.selected)
                sb.append(b.blood+",");
        if(sb.length()>1)
            sb.deleteCharAt(sb.length()-1);
        return sb.toString();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press goes through close so the unsaved-change prompt applies, and returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            close();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down outside a focused EditText, the soft keyboard is hidden; the event is
        // still dispatched as normal afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (v != null&&isShouldHideInput(v, ev)) {
                CommonUtil.hideSoftInput(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // window bounds. The comparisons are strict, so a touch exactly on an edge counts as
        // outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
