/*
 * Runs one timed quiz level: it loads the level's questions, shows them in a pager and counts down
 * on screen, then asks the presenter for a result when time runs out or a success event arrives.
 * Event-bus callbacks and timer ticks both go through one Handler, so paging, the countdown and
 * result requests all run on the main thread. When the presenter returns a result, the result
 * screen opens for a reply, and its outcome is passed back to whatever started this screen.
 * Pausing stops the countdown, and it resumes on start only while questions are loaded and no
 * result exists yet.
 */
package com.alrilor.mh.app.question.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.question.Controller.Controller_BarrierQuestion;
import com.alrilor.mh.app.question.Controller.QuestionController;
import com.alrilor.mh.app.question.adapter.Adapter_QuestionBarrer;
import com.alrilor.mh.app.question.bean.BarrierBean;
import com.alrilor.mh.app.question.presenter.Presenter_BarrierQuestionImpl;
import com.alrilor.mh.db.model.QuestionBean;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyTimeUtils;
import com.alrilor.mh.utils.MyToast;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.ReadViewPager;

public class Activity_BarrierQuestion extends Base_Activity<Controller_BarrierQuestion.VIew_BarrierQuestion, Presenter_BarrierQuestionImpl> implements Controller_BarrierQuestion.VIew_BarrierQuestion {
    /**
     * Handler message codes. MyConstant.BARRIWE_SUCCESS shares the same switch, so its value must
     * differ from both of these.
     */
    private static final int NEXT_QUESITON=1;
    private static final int NOTIFY_TIME=2;
    @BindView(R.id.fab_sos)
    ImageView fabSos;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.vp_question_container)
    ReadViewPager vpQuestionContainer;
    @BindView(R.id.fl_question_content)
    FrameLayout flQuestionContent;
    /**
     * Elapsed milliseconds from when the questions are shown to the success event. It stays 0 if
     * time runs out first.
     */
    private long useTime=0;
    private BarrierBean bean;
    private Adapter_QuestionBarrer adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private QuestionController controller;
    @BindView(R.id.tv_desc_time)
    TextView tvDescTime;
    /**
     * Remaining countdown in milliseconds. One tick takes off 1000, and pausing does not reduce it
     * because only ticks change it.
     */
    private Long totalTime;
    private Long sartTime;
    /**
     * Set in onPause so that onStart knows a paused countdown needs restarting.
     */
    private boolean stopTime;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @Override
    public Presenter_BarrierQuestionImpl initPresenter() {
        return new Presenter_BarrierQuestionImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_barrier_question);
        // The guard avoids registering twice if this runs again for the same instance.
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }
    }
    private Presenter_BarrierQuestionImpl.BarrierResult barrierResult;
    /**
     * Central dispatcher. Bus events and the per-second countdown all end up here, so every UI
     * update happens on the main thread.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case NEXT_QUESITON:
                    // Moves on by exactly one page. It is sent with a one-second delay from the
                    // bus handler, so the answered question stays visible briefly.
                    vpQuestionContainer.setCurrentItem(vpQuestionContainer.getCurrentItem()+1);
                    break;
                case NOTIFY_TIME:
                    totalTime-=1000;
                    // Renders the remaining time in red via HTML. For example, 180000 ms becomes
                    // 179000 ms after the first tick.
                    tvDescTime.setText(Html.fromHtml("倒计时："+"<font color=#da1d1d>"+MyTimeUtils.getDate(totalTime, MyTimeUtils.sdf4)+"</font>"));
                    // Ends the level when the rendered clock reads zero. The time spent reported
                    // then is the level's full configured duration, not a measured value.
                    if("倒计时：00:00".equals(tvDescTime.getText().toString().trim())){
                        presenter.getResult(controller.getRightQuestonCount()+"",bean.getInnreid(),bean.getDuration());
                        // Clears every pending message so no further tick reschedules itself.
                        mHandler.removeCallbacksAndMessages(null);
                    }else {
                        mHandler.sendEmptyMessageDelayed(NOTIFY_TIME,1000);
                    }
                    break;
                case MyConstant.BARRIWE_SUCCESS:
                    try {
                        // Elapsed seconds come from integer division. For example, 45300 ms is
                        // sent as "45".
                        useTime=System.currentTimeMillis()-sartTime;
                        presenter.getResult(controller.getRightQuestonCount()+"",bean.getInnreid(),useTime/1000+"");

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Bus events are delivered on the main thread and only forwarded to the Handler. Other event
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent eventBus) {
        switch (eventBus.getType()){
            case MyConstant.BARRIWE_SUCCESS:
                mHandler.sendEmptyMessage(MyConstant.BARRIWE_SUCCESS);
                break;
            case MyConstant.TO_NEXT_QUESITON:
                mHandler.sendEmptyMessageDelayed(NEXT_QUESITON,1000);
                break;
        }
    }

    @Override
    protected void setListener() {
        vpQuestionContainer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the controller's notion of the current question in step with swipes and
                // programmatic page changes.
                controller.setCurrentPosition(position);
                MyLog.gj("current+index"+position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void processLogic() {
        // Requires a BarrierBean extra under "bean". Every later step dereferences it.
        bean = (BarrierBean) getIntent().getSerializableExtra("bean");
        tvTitle.setText("我要闯关");
        tvTitleName.setText("第"+bean.getBarrier_name()+"关");
        // Questions arrive asynchronously through getBarrierQuestion, which starts the countdown.
        presenter.getBarrierQuestion(bean.getInnreid());
        if(!TextUtils.isEmpty(bean.getDuration())){
            // Duration is in seconds. For example, "120" gives 120000 ms; a non-numeric value
            // throws NumberFormatException.
            totalTime=Long.parseLong(bean.getDuration())*1000L;
        }else {
            // An empty duration falls back to 180000 ms, which is three minutes.
            totalTime=180000L;
        }
    }

    @Override
    @OnClick({R.id.btn_back,R.id.fab_sos})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_sos:
            {
                Intent intent=new Intent(this,Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top,R.anim.anim_out_top2bottom);
                // Leaves the level straight away with no confirmation, unlike the back button.
                finish();
                break;
            }
            case R.id.btn_back:
                finishThis();
                break;
        }
    }

    private void finishThis() {
        // The first button only closes the dialog. The second closes it and finishes the activity
        // without setting a result.
        DialogUtils.showTwoNoThreadDialog(3, this, "是否放弃本次挑战？", "继续", "是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getDialog().dismiss();
            }
        },new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getDialog().dismiss();
                finish();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    protected void onPause() {
        super.onPause();
        mHandler.removeMessages(NOTIFY_TIME);
        stopTime=true;
        MyLog.gj("activity+onPause++++++");
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(stopTime){
            stopTime=false;
            // Resumes only if questions were loaded, no result has been received and time remains.
            // This stops a finished or unloaded level from ticking again.
            if(controller!=null&&barrierResult==null&&totalTime>0){
                // Removes any queued tick first so that two countdown chains never run at once.
                mHandler.removeMessages(NOTIFY_TIME);
                mHandler.sendEmptyMessage(NOTIFY_TIME);
            }
        }
        MyLog.gj("activity+onStart+++++");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MyLog.gj("activity+onRestart+++++");
    }

    @Override
    public void getBarrierQuestion(List<QuestionBean> beans) {
        initViewPager(beans);
    }

    @Override
    public void getResult(Presenter_BarrierQuestionImpl.BarrierResult result) {
        mHandler.removeMessages(NOTIFY_TIME);
        // Adds local level data and the counts to the presenter's result before passing it on.
        // hasNext defaults to true when the extra is absent.
        result.setInnerId(bean.getInnreid());
        result.setHasNext(getIntent().getBooleanExtra("hasLastBarrier",true));
        result.setCost_time(useTime+"");
        result.setRightAndTotalCount(controller.getRightQuestonCount()+"");
        result.setBarrierName(bean.getBarrier_name());
        result.setDuration(bean.getDuration());
        // Storing the result also stops onStart from restarting the countdown once the result
        // screen has covered this one.
        barrierResult = result;
        startActivityForResult(new Intent(this,Activity_BarrierResult.class).putExtra("result",result),1);

    }

    @Override
    public void trayAgain() {
        // Repeats the result request with the same count and elapsed time after an earlier
        // attempt.
        presenter.getResult(controller.getRightQuestonCount()+"",bean.getInnreid(),useTime/1000+"");

    }

    private void initViewPager(List<QuestionBean> beans) {
        controller = new QuestionController(this,2);
        controller.setBarrierBeanList(beans);
        // Only a non-empty list gets an adapter. Otherwise the empty view replaces the content,
        // but the countdown still starts.
        if(controller.getBarrierBeanList()!=null&&controller.getBarrierBeanList().size()>0){
            adapter= controller.getBarrierAdapter(getSupportFragmentManager());
            adapter.notifyDataSetChanged();
            vpQuestionContainer.setAdapter(adapter);
            flQuestionContent.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.GONE);
        }else {
            flQuestionContent.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);

        }

        // The start time of the measured attempt, used to compute useTime on success.
        sartTime=System.currentTimeMillis();
        // totalTime already falls back to a default when the duration is empty
        tvDescTime.setText(MyTimeUtils.getDate(totalTime,MyTimeUtils.sdf4));
        mHandler.sendEmptyMessage(NOTIFY_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests and pending messages so no callback or tick reaches views
        // that are gone.
        cancelHttp();
        mHandler.removeCallbacksAndMessages(null);
        if(RxBus.getInstance().isRegistered(this)){
            RxBus.getInstance().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends hardware back through the same confirmation as the on-screen back button and
        // consumes the key.
        if (keyCode ==KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
                finishThis();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. With an OK reply, the result screen's "success" value and
        // the stored result go to the caller and this level closes. Other replies leave the level
        // open.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String success = data.getStringExtra("success");
                Intent intent=new Intent();
                intent.putExtra("success",success);
                intent.putExtra("result",barrierResult);
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }
}
