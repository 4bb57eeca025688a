/*
 * Shows a list of first-aid goods and walks the user through claiming one. The presenter loads the
 * list by goodsId and reports back through the View_Goodes callbacks. A tap on an item's button
 * (clickType) either opens the QR scanner, when the isNew extra is set, or asks for a receive
 * code. The code's validity, converted to seconds in mTimeNum, drives a confirmation dialog, then
 * an order submission, then a dialog whose text the handler rewrites once a second until the code
 * expires. A tip banner is shown after a claim at most once per 30 minutes, measured from when the
 * user last closed it.
 */
package com.alrilor.mh.app.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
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

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.login.activity.Activity_Certification;
import com.alrilor.mh.app.main.adapter.Adapter_GoodsList;
import com.alrilor.mh.app.main.bean.GoodsListBean;
import com.alrilor.mh.app.main.bean.RetrieveBean;
import com.alrilor.mh.app.main.controller.Contrller_Coods;
import com.alrilor.mh.app.main.presenter.Presetner_GoodsImpl;
import com.alrilor.mh.app.mycenter.activity.Activity_UseRecord;
import com.alrilor.mh.simplezxing.activity.CaptureActivity;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.NetworkUtil;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.CustomListView;

public class Activity_Goods extends Base_Activity<Contrller_Coods.View_Goodes
        , Presetner_GoodsImpl>
        implements Contrller_Coods.View_Goodes, onAdapterBtnClickListener {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v)
    LinearLayout mViewTop;
    @BindView(R.id.ib_close_tip)
    ImageButton ibCloseTip;
    @BindView(R.id.listView)
    CustomListView listView;
    @BindView(R.id.iv_main_swip)
    TextView btnRight;
    @BindView(R.id.btn_show_history)
    Button btnShowHistory;
    private Adapter_GoodsList adapter;
    private List<GoodsListBean> listBeans = new ArrayList<>();
    /**
     * True while a pull-to-refresh request is outstanding; a second pull during that time is ended
     * at once instead of firing another request, and getGoodesSuccess clears it.
     */
    private boolean isRefreshing;
    private Dialog vertifyDialog;
    private Dialog goodFirstDialog;
    private int mTimeNum;//领用码时效
    private String mReceiveCode;//领用码
    private Button btnIKnow;
    private TextView tvContent;
    private String mUnit;// 单位
    private LinearLayout llBtn;
    private int clickGoodsPosition;//点击领用的条目的位置

    private String goodsId;//物品ID

    /**
     * Read once from the isNew intent extra; it switches the scan button's visibility, the
     * adapter's mode and what a claim tap does.
     */
    private boolean isNew;

    /**
     * Preference key holding the time in milliseconds, stored as a string, when the user last
     * closed the tip banner.
     */
    public static final String LAST_TIP_SHOW_TIME="last_goods_tip_show_time";

    private RxPermissions rxPermissions;
    /**
     * Scratch values written by formatTime; time keeps the last formatted string between calls.
     */
    int min;
    int sec;
    String time;

    /**
     * Counts mTimeNum down by one per message and re-posts itself every 1000 ms, so the dialog
     * text shows the remaining validity live; tvContent must already point at the dialog's text
     * view before the first message arrives.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mTimeNum--;
            String str = "您的物品领用码是<font color=red>" + mReceiveCode + "</font><br>\n(有效时间：" + formatTime() + ")";
            // At zero the queue is cleared and no new message is posted, so the text switches to
            // the expired wording and the countdown stops for good.
            if (mTimeNum <= 0) {
                removeCallbacksAndMessages(null);
                str = "您的物品领用码是<font color=red>" + mReceiveCode + "<br>\n(领用码已过有效期)</font>";
                tvContent.setText(Html.fromHtml(str));
            } else {
                tvContent.setText(Html.fromHtml(str));
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Formats mTimeNum by unit: with 秒 it gives plain seconds, with 分 it splits into zero-padded
     * minutes and seconds, e.g. 125 gives min 2, sec 5 and "02分05秒"; for any other unit the
     * previous time string is returned unchanged.
     */
    private String formatTime() {
        if ("秒".equals(mUnit)) {
            time = mTimeNum + "秒";
        } else if ("分".equals(mUnit)) {
            min = mTimeNum / 60;
            sec = mTimeNum % 60;
            time = (min < 10 ? "0" + min : min) + "分" + (sec < 10 ? "0" + sec : sec) + "秒";
        }
        return time;
    }

    /**
     * The first tick comes one second later, so the dialog first shows the text built in
     * submitOrderSuccess.
     */
    private void startTimer() {
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public Presetner_GoodsImpl initPresenter() {
        return new Presetner_GoodsImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods);
    }

    @Override
    protected void setListener() {
        listView.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isRefreshing) {
                    listView.onRefreshComplete();
                } else {
                    isRefreshing = true;
                    // goodsId stays null when the activity was started without a goodId extra, and
                    // the request is sent with that null.
                    presenter.getGoodsList(goodsId);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(Activity_Goods.this, Activity_Web.class);
                // List position i maps to listBeans index i - 1, so position 0 does not correspond
                // to an entry.
                intent.putExtra("goodsId", listBeans.get(i - 1).getGoodsid());
                intent.putExtra("goodsType", listBeans.get(i - 1).getType());
                intent.putExtra("flag", "goodList");
                startActivity(intent);
            }
        });
        mViewTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Activity_Goods.this, Activity_Web.class).putExtra("flag", "boxUrl"));
            }
        });
    }

    @Override
    protected void processLogic() {

        rxPermissions = new RxPermissions(this);

        // The list is only requested here when the goodId extra is non-empty; otherwise it stays
        // empty until a refresh.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("goodId"))) {
            goodsId = getIntent().getStringExtra("goodId");
            presenter.getGoodsList(goodsId);
        }

        isNew = getIntent().getBooleanExtra("isNew", false);

        tvTitle.setText("领取急救物品");
        btnRight.setText("扫一扫");
        if (isNew) {
            btnRight.setVisibility(View.VISIBLE);
        } else {
            btnRight.setVisibility(View.GONE);
        }
        initListView();
    }

    /**
     * 初始化listview
     * 添加空布局
     */
    private void initListView() {
        listView.setSelector(android.R.color.transparent);

        // The empty layout is added to the list's own parent with centred, full-size params and
        // registered as the empty view, so it shows whenever the adapter has no rows.
        View view = View.inflate(this, R.layout.layout_empty_list, null);
        ViewGroup parent = (ViewGroup) listView.getParent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        parent.addView(view, params);
        listView.setEmptyView(view);

        adapter = new Adapter_GoodsList(this, listBeans, isNew);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setLoadMore("");

    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_show_history, R.id.ib_close_tip, R.id.iv_main_swip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_show_history:
                startActivity(new Intent(this, Activity_UseRecord.class));
                break;
            case R.id.ib_close_tip:
                mViewTop.setVisibility(View.GONE);
                // Closing the tip stores the current time so the 30-minute check after a claim
                // keeps the banner hidden until that time has passed.
                SharePreferenceUtil.putString(MyApplication.getContext(), LAST_TIP_SHOW_TIME, System.currentTimeMillis() + "");
                break;
            case R.id.iv_main_swip:
                // The camera permission is requested each time; only a granted result opens the
                // scanner, a denial shows a toast, and errors are ignored.
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            startSwip();
                        } else {
                            MyToast.instance().show("获取系统相机权限被拒绝");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            default:
                break;
        }
    }

    private void startSwip() {
        Intent intent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        //扫码选项，比如说震动、提示音等
        bundle.putBoolean("NEED_BEEP", true);
        bundle.putBoolean("NEED_VIBRATION", true);
        bundle.putBoolean("NEED_EXPOSURE", false);
        bundle.putByte("FLASHLIGHT_MODE", (byte) 0);
        bundle.putByte("ORIENTATION_MODE", (byte) 0);
        intent.putExtra("SETTING_BUNDLE", bundle);
        // The request code 0xf0f0 is matched in onActivityResult to pick up the scan result.
        startActivityForResult(intent, 0xf0f0);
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
        MyToast.instance().show("请检查网络连接状态");
    }

    @Override
    public void getGoodesSuccess(GoodsListBean bean) {
        // A null or empty result leaves the current rows on screen, but the refresh state is still
        // cleared below so the list's refresh indicator always ends.
        if (bean != null && bean.getGoodsList() != null && bean.getGoodsList().size() > 0) {
            listBeans.clear();
            listBeans.addAll(bean.getGoodsList());
            adapter.notifyDataSetChanged();
        }
        if (isRefreshing) {
            listView.onRefreshComplete();
            isRefreshing = false;
        }
    }

    @Override
    public void reviceItemGoosSuccess(RetrieveBean retrieveBean) {
        // Validity is held in seconds: with unit 分 a period of "2" becomes 120; with 秒 it is used
        // as is.
        mUnit = retrieveBean.getUnit();
        if ("秒".equals(mUnit)) {
            mTimeNum = Integer.valueOf(retrieveBean.getValidity_period());
        } else if (mUnit.equals("分")) {
            mTimeNum = Integer.valueOf(retrieveBean.getValidity_period()) * 60;//转换成s
        }
        mReceiveCode = retrieveBean.getReceive_code();
        // The confirm listener submits an order for the row saved in clickGoodsPosition, but only
        // when the network is connected; the dialog is dismissed on both paths.
        goodFirstDialog = DialogUtils.showGoodDialog(this, "您确定要领用此物品？", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.isConnected(Activity_Goods.this)) {
                    goodFirstDialog.dismiss();
                    presenter.submitOrder(listBeans.get(clickGoodsPosition), mReceiveCode, "1");
                } else {
                    goodFirstDialog.dismiss();
                    MyToast.instance().show("请检查网络连接状态");
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodFirstDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.gj("更新列表数据" + listBeans.get(clickGoodsPosition).toString());
                long lastTime=Long.valueOf(SharePreferenceUtil.getString(MyApplication.getContext(),LAST_TIP_SHOW_TIME,"0"));
                MyLog.gj(""+lastTime);
                // 1000*60*30 is 1,800,000 ms, so the banner reappears only if more than 30 minutes
                // have passed since it was last closed; with no stored value the default "0" makes
                // this true.
                boolean isShowTip=(System.currentTimeMillis()-lastTime)>1000*60*30;
                if(isShowTip){
                    showTipView();
                }

                goodFirstDialog.dismiss();
            }
        });
        llBtn = (LinearLayout) goodFirstDialog.findViewById(R.id.ll_btns);
        btnIKnow = (Button) goodFirstDialog.findViewById(R.id.btn_dialog_iknow);
    }

    public void showTipView(){
        // Only a hidden banner is shown and scheduled to hide after 6000 ms, so repeated calls
        // while it is visible do not pile up hide timers.
        if (View.GONE == mViewTop.getVisibility()) {
            mViewTop.setVisibility(View.VISIBLE);
            mViewTop.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewTop.setVisibility(View.GONE);
                }
            }, 6000);
        }
    }

    @Override
    public void noVertify(String msg) {
        // The first button only closes the dialog; the second also opens the certification screen
        // with isNewUser set to false.
        vertifyDialog = DialogUtils.showTwoNoThreadDialog(5, (Activity) mContext, msg,
                "<font color=black>下次</font>",
                "<font color=red>去完善</font>",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vertifyDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vertifyDialog.dismiss();
                        startActivity(new Intent(Activity_Goods.this, Activity_Certification.class).putExtra("isNewUser", false));
                    }
                });
    }

    @Override
    public void noFinish(String msg) {
        DialogUtils.showTipDialog(this, msg, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.getDialog().dismiss();
                MyLog.gj("调转到领用记录界面");
            }
        });
    }

    @Override
    public void failure() {
        MyToast.instance().show("请求失败，请检查网络状态！");
    }

    @Override
    public void submitOrderSuccess() {
        // The first text uses the full validity from reviceItemGoosSuccess, since the countdown
        // has not yet run.
        String str = "您的物品领用码是<font color=red>" + mReceiveCode + "</font><br>\n(有效时间：" + formatTime() + ")";
        DialogUtils.showTipDialog(this, str, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.getDialog().dismiss();
                // Closing the dialog reloads the list so the claimed item's state is refreshed.
                presenter.getGoodsList(goodsId);

                long lastTime=Long.valueOf(SharePreferenceUtil.getString(MyApplication.getContext(),LAST_TIP_SHOW_TIME,"0"));
                MyLog.gj(""+lastTime);
                boolean isShowTip=(System.currentTimeMillis()-lastTime)>1000*60*30;
                if(isShowTip){
                    showTipView();
                }
            }
        });
        // The countdown text view is taken from the dialog returned by DialogUtils.getDialog(),
        // and must be set before startTimer so the handler has a view to write to.
        tvContent = (TextView) DialogUtils.getDialog().findViewById(R.id.tv_dialog_content);
        // Any earlier countdown is cleared first; otherwise two message chains would run and
        // mTimeNum would drop by two per second.
        handler.removeCallbacksAndMessages(null);
        startTimer();
    }

    @Override
    public void submitOrderFailure() {
        goodFirstDialog.dismiss();
        MyToast.instance().show("请求失败，请检查网络状态！");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the BindView fields and wires the OnClick method; a required view missing from the
        // content view makes bind throw.
        ButterKnife.bind(this);
    }

    @Override
    public void clickType(int postion, int type, Object bean) {
        // Only type 1 is handled; in non-isNew mode the row position is saved for the later
        // confirm dialog and the code is requested only when a bean was supplied.
        switch (type) {
            case 1:
                if (isNew) {
                    startSwip();
                } else {
                    MyLog.gj("获取验证码");
                    if (bean != null) {
                        clickGoodsPosition = postion;
                        presenter.retrieveGoos((GoodsListBean) bean);
                    }
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scan for this activity's request code is handled, and an empty result
        // does not open the result screen.
        if (requestCode == 0xf0f0 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("SCAN_RESULT");
            MyLog.e("resultcode", "二维码返回结果：" + result);
            if (!TextUtils.isEmpty(result)) {
                startActivity(new Intent(this, Activity_Swip_Result.class).putExtra("result", result));
            }
        }
    }
}
