/*
 * Runs a timed, paged exam screen. The presenter's first callback stores the test id, question
 * total and duration, builds the QuestionController and pager adapter, and starts a one-second
 * countdown on mHandler. Later pages are appended when the user reaches the end of the loaded
 * questions, by swiping, by the next button or by an RxBus EXAM_NEXT_PAGE event. Each of these
 * posts a message to mHandler. Submission comes from the toolbar button, from the last question,
 * or from the countdown reaching zero; it gathers the answered questions and calls
 * presenter.getResult, whose callback opens the result screen and closes this one.
 */
package com.alrilor.mh.app.question.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.login.activity.Activity_Certification;
import com.alrilor.mh.app.question.Controller.Controller_Exam;
import com.alrilor.mh.app.question.Controller.QuestionController;
import com.alrilor.mh.app.question.adapter.Adapter_Exam;
import com.alrilor.mh.app.question.bean.BarrierBean;
import com.alrilor.mh.app.question.bean.ExamResultBean;
import com.alrilor.mh.app.question.presenter.Presenter_ExamImpl;
import com.alrilor.mh.db.model.AnswerBean;
import com.alrilor.mh.db.model.QuestionBean;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyTimeUtils;
import com.alrilor.mh.utils.MyToast;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.widget.ReadViewPager;

/**
 * description:我要考试
 */
public class Activity_Exam extends Base_Activity<Controller_Exam.VIew_Exam,
        Presenter_ExamImpl> implements
        Controller_Exam.VIew_Exam {
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.vp_question_container)
    ReadViewPager vpQuestionContainer;
    @BindView(R.id.tv_desc_time)
    TextView tvDescTime;
    @BindView(R.id.tv_previous_question)
    TextView tvPreviousQuestion;
    @BindView(R.id.tv_next_question)
    TextView tvNextQuestion;
    @BindView(R.id.fl_question_content)
    FrameLayout flQuestionContent;
    @BindView(R.id.ll_bottom_btn)
    RelativeLayout llBottomBtn;
    //题目控制器
    private QuestionController controller;
    //倒计时消息
    private static final int NOTIFY_TIME = 2;
    //整个考试时间
    private Long totalTime = 0l;
    //考试开始时间
    private Long sartTime;
    //考试题目总数
    private long totalSIze;
    //考试id
    private String testid;
    //记录那个页面创建
    private boolean beforeExam = true;
    //左侧标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    //答题用时
    private long useTime;
    /**
     * Question type codes kept parallel to the submitted answer list; rebuilt on each submission
     * so index i matches the i-th collected answer.
     */
    private List<String> questionType = new ArrayList<>();
    private Adapter_Exam adapter;
    private BarrierBean bean;
    /**
     * Set by onPause so that onStart knows the countdown was halted and must be posted again.
     */
    private boolean stopTime;
    /**
     * Created on the activity's main thread, so every message runs there; it serializes countdown
     * ticks, submissions and next-page requests.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NOTIFY_TIME:
                    // Each tick removes one second; a duration of 600 gives 600000 ms, which
                    // reaches zero after 600 ticks spent in the foreground.
                    totalTime = totalTime - 1000;
                    // The stop test compares totalTime, not the rendered label.
                    tvDescTime.setText("倒计时：" + MyTimeUtils.getDate(totalTime, MyTimeUtils.sdf3));
                    if (totalTime <= 0) {
                        questionType.clear();
                        // Only questions with a non-null answer are sent. With five loaded
                        // questions answered at 0 and 2, answerBeans2 holds two answers and
                        // questionType holds the codes of questions 0 and 2 in the same order.
                        List<AnswerBean> answerBeans2 = new ArrayList<>();
                        if (controller.getExamQuestionList() != null && controller.getExamQuestionList().size() > 0) {
                            for (int i = 0; i < controller.getExamQuestionList().size(); i++) {
                                if (controller.getExanAnswer(i) != null) {
                                    answerBeans2.add(controller.getExanAnswer(i));
                                    questionType.add(controller.getExamQuestionList().get(i).getQuestionTypeCode());
                                }
                            }
                        }
                        presenter.getResult(questionType, testid, answerBeans2, "00");
                        // Clears every pending message, including a queued next-page request, so
                        // nothing runs after the timed-out submission.
                        mHandler.removeCallbacksAndMessages(null);
                    } else {
                        // Schedules the next tick; onPause removes it and onStart posts it again,
                        // so time spent paused is not counted.
                        mHandler.sendEmptyMessageDelayed(NOTIFY_TIME, 1000);
                    }
                    break;
                case MyConstant.EXAM_FINISH:
                    questionType.clear();
                    // Drops queued paging and countdown messages so a later tick cannot start a
                    // second submission.
                    mHandler.removeMessages(MyConstant.EXAM_NEXT_PAGE);
                    mHandler.removeMessages(NOTIFY_TIME);
                    // Wall-clock time since the first page of questions arrived.
                    useTime = System.currentTimeMillis() - sartTime;
                    List<AnswerBean> answerBeans = new ArrayList<>();
                    if (controller.getExamQuestionList() != null && controller.getExamQuestionList().size() > 0) {
                        for (int i = 0; i < controller.getExamQuestionList().size(); i++) {
                            if (controller.getExanAnswer(i) != null) {
                                answerBeans.add(controller.getExanAnswer(i));
                                questionType.add(controller.getExamQuestionList().get(i).getQuestionTypeCode());
                            }
                        }
                    }
                    // Collects answers exactly as the timeout branch does: questionType and
                    // answerBeans stay index-aligned.
                    presenter.getResult(questionType, testid, answerBeans, "00");
                    break;
                case MyConstant.EXAM_NEXT_PAGE:
                    // The number of loaded questions is the offset; with 20 loaded it asks from
                    // "20", and the callback appends the returned page.
                    presenter.getExamQuestion(false, testid, controller.getExamQuestionList().size() +
                            "");
                    break;
            }
        }
    };
    //是否由下一题按钮触发加载下一页
    private boolean isBtnGetNetPageQuestion = false;

    @Override
    public Presenter_ExamImpl initPresenter() {
        return new Presenter_ExamImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bindings resolve only if setContentView from loadLayoutView has already run by this
        // point.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exam);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only under the same beforeExam flag that guards the listener setup; the
        // isRegistered check avoids unregistering twice.
        if (beforeExam) {
            if (RxBus.getInstance().isRegistered(this)) {
                RxBus.getInstance().unregister(this);
            }
        }
        // With the controller gone, the null checks in onStart, finishThis and the submit button
        // treat the screen as having no questions.
        controller = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent event) {
        switch (event.getType()) {
            case MyConstant.EXAM_NEXT_PAGE:
                //请求下一页数据
                if (controller.isLastPostion()) {
                    // Fewer loaded than totalSIze means another page exists; with 20 of 50 loaded
                    // it requests more, and with 50 of 50 it submits.
                    if (controller.getExamQuestionList().size() < totalSIze) {
                        mHandler.sendEmptyMessage(MyConstant.EXAM_NEXT_PAGE);
                    } else {
                        mHandler.sendEmptyMessage(MyConstant.EXAM_FINISH);
                    }
                }
                break;
        }
    }

    @Override
    protected void setListener() {
        if (beforeExam) {
            // The page listener is attached only while beforeExam is true.
            vpQuestionContainer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                 }

                @Override
                public void onPageSelected(int position) {
                    //请求下一页数据
                    if (controller.getCurrentPosition() + 1 == controller.getExamQuestionList().size()) {
                        if (controller.isLastPostion()) {
                            if (controller.getExamQuestionList().size() < totalSIze) {
                                mHandler.sendEmptyMessage(MyConstant.EXAM_NEXT_PAGE);
                            }
                        }
                    }
                    // The position must be stored before dealBtnShow, which reads it to decide
                    // which buttons to show.
                    controller.setCurrentPosition(position);
                    dealBtnShow();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    protected void processLogic() {
        ibShare.setVisibility(View.VISIBLE);
        // The toolbar image button serves as the hand-in control on this screen.
        ibShare.setImageResource(R.mipmap.examination_top_icon_jiaojuan);
        //接收EventBus
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }
        // The first page is requested with an empty test id and offset "0"; since totalTime is
        // still zero, its callback takes the setup branch of getExamQuestion.
        tvDescTime.setVisibility(View.VISIBLE);
        //加载第一页题目
        presenter.getExamQuestion(true, "", "0");
        //设置标题
        tvTitle.setText("我要考试");
    }

    @Override
    @OnClick({R.id.tv_previous_question, R.id.tv_next_question, R.id.btn_back, R.id.fab_sos,
            R.id.ib_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_previous_question:
                // On the first question a toast is shown instead of moving.
                if (controller.getCurrentPosition() != 0)
                    vpQuestionContainer.setCurrentItem(controller.getCurrentPosition() - 1);
                else {
                    MyToast.instance().show("已经是第一题了");
                }
                break;
            case R.id.tv_next_question:
                // The flag blocks repeated taps while a next-page request or submission is
                // pending. It is cleared by showError, or when the requested page arrives and the
                // pager has advanced.
                if (!isBtnGetNetPageQuestion) {
                    if (controller.getCurrentPosition() + 1 == controller.getExamQuestionList().size()) {
                        //请求下一页数据
                        if (controller.isLastPostion()) {
                            isBtnGetNetPageQuestion = true;
                            if (controller.getExamQuestionList().size() < totalSIze) {
                                mHandler.sendEmptyMessage(MyConstant.EXAM_NEXT_PAGE);
                            } else {
                                // 请求答案
                                mHandler.sendEmptyMessage(MyConstant.EXAM_FINISH);
                            }
                        }
                    } else {
                        // Moves to the next question that is already loaded without any network
                        // request.
                        vpQuestionContainer.setCurrentItem(controller.getCurrentPosition() + 1);
                    }
                }
                break;
            case R.id.btn_back:
                // While beforeExam is set, leaving goes through the abandon confirmation.
                if (beforeExam)
                    finishThis();
                else
                    finish();
                break;
            case R.id.fab_sos:
                // Opens the SOS screen and finishes this activity, which ends the current exam.
                Intent intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                finish();
                break;
            case R.id.ib_share:
                // 交卷
                if (controller != null && controller.getExamQuestionList() != null &&
                        controller
                                .getExamQuestionList().size() != 0) {
                    DialogUtils.showTwoNoThreadDialog(14, this, "您还有未做完的试题,<br/> " +
                                    "确认交卷吗？",
                            "取消", "确定",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.getDialog().dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.getDialog().dismiss();
                                    // Submission goes through mHandler so that it shares the
                                    // EXAM_FINISH path with the last-question and bus-event
                                    // triggers.
                                    mHandler.sendEmptyMessage(MyConstant.EXAM_FINISH);
                                }
                            });
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void finishThis() {
        // Asks before abandoning only when questions exist; with none loaded it closes at once.
        if (controller != null && controller.getExamQuestionList() != null && controller
                .getExamQuestionList().size() != 0) {
            DialogUtils.showTwoNoThreadDialog(3, this, "是否放弃本次考试？", "继续", "是",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.getDialog().dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.getDialog().dismiss();
                            finish();
                        }
                    });
        } else {
            finish();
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
        // Resetting the flag lets the next button request the page again after a failed load.
        isBtnGetNetPageQuestion = false;
        MyToast.instance().show("请求失败，请检查网络状态！");
    }

    /**
     * 初始化界面
     *
     * @param beans
     */
    private void initViewPager(List<QuestionBean> beans) {
        // A new controller replaces any earlier one, so this must run only once per exam.
        controller = new QuestionController(this, 3);
        // The total is passed as a string.
        controller.setTotalExam(totalSIze + "");
        controller.setExamQuestionList(beans);
        // A null or empty first page shows the empty view instead of the pager.
        if (controller.getExamQuestionList() != null && controller.getExamQuestionList().size
                () > 0) {
            adapter = controller.getExamAdapter(getSupportFragmentManager());
            adapter.notifyDataSetChanged();
            vpQuestionContainer.setAdapter(adapter);
            flQuestionContent.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.GONE);
        } else {
            flQuestionContent.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
        }
        dealBtnShow();
    }

    @Override
    public void getExamQuestion(List<QuestionBean> beans, String duration, String totalSize, String
            textId) {
        // totalTime starts at zero, so the first callback initializes the exam, and every later
        // one appends a page.
        if (totalTime == 0) {
            llBottomBtn.setVisibility(View.VISIBLE);
            tvDescTime.setVisibility(View.VISIBLE);
            testid = textId;
            totalSIze = Long.parseLong(totalSize);
            // The duration arrives in seconds; "1800" becomes 1800000 ms of countdown.
            totalTime = Long.parseLong(duration) * 1000;
            initViewPager(beans);
            // The start time is taken after the pager is built and is used to compute useTime on
            // submission.
            sartTime = System.currentTimeMillis();
            tvDescTime.setText("倒计时：" + MyTimeUtils.getDate(totalTime, MyTimeUtils.sdf3));
            // The first tick is posted with no delay, so one second is deducted immediately after
            // the full time is shown.
            mHandler.sendEmptyMessage(NOTIFY_TIME);
            //判断用户是否未认证
            if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getIdentity())) {
                DialogUtils.showTwoNoThreadDialog(13, this, "实名认证后，通过考试可或得证书和优惠劵哦",
                        "继续考试", "立即认证", new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.getDialog().dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.getDialog().dismiss();
                                Intent intent = new Intent
                                        (Activity_Exam.this,
                                                Activity_Certification.class);
                                intent.putExtra("isNewUser", false);
                                startActivity(intent);
                            }
                        });
            }
        } else {
            // The new page is appended to the controller's list in place, and the shared adapter
            // is refreshed.
            controller.getExamQuestionList().addAll(beans);
            adapter.notifyDataSetChanged();
            // Advances only when the next button asked for this page, completing the tap that was
            // waiting on the load.
            if (isBtnGetNetPageQuestion) {
                isBtnGetNetPageQuestion = false;
                vpQuestionContainer.setCurrentItem(controller.getCurrentPosition() + 1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown stops while the activity is paused.
        mHandler.removeMessages(NOTIFY_TIME);
        stopTime = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the countdown only if it was paused and the first page has built a controller.
        if (stopTime && controller != null) {
            stopTime = false;
            // Removing first guarantees a single tick chain even if a message is still queued.
            mHandler.removeMessages(NOTIFY_TIME);
            mHandler.sendEmptyMessage(NOTIFY_TIME);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void finishExam() {
    }

    @Override
    public void getResult(ExamResultBean resultBean) {
        Intent intent = new Intent(this, Activity_ExamResult.class);
        intent.putExtra("ExamResultBean", resultBean);
        ArrayList<QuestionBean> list = new ArrayList<>();
        // The loaded questions are copied into a fresh ArrayList so the result screen receives
        // them as an intent extra alongside the result.
        list.addAll(controller.getExamQuestionList());
        intent.putExtra("question", list);
        startActivity(intent);
        finish();
    }


    /**
     * 初始化界面
     */
    private void initViewPagerAfterExam() {
        // Reads the question list under the same "question" key that getResult uses when it opens
        // the result screen.
        ArrayList<QuestionBean> beans = getIntent().getParcelableArrayListExtra("question");
        controller = new QuestionController(this, 3);
        controller.setExamQuestionList(beans);
        // Marks the controller as finished before the adapter is built from it.
        controller.setFinishExam(true);
        if (controller.getExamQuestionList() != null && controller.getExamQuestionList().size
                () > 0) {
            adapter = controller.getExamAdapter(getSupportFragmentManager());
            adapter.notifyDataSetChanged();
            vpQuestionContainer.setAdapter(adapter);
            flQuestionContent.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.GONE);
        }
        dealBtnShow();
    }

    /**
     * 处理上一页下一页按钮显示
     */
    private void dealBtnShow() {
        // The previous button is hidden on the first question. The next button is hidden when
        // position + 1 equals totalSIze; with 50 questions that is position 49.
        if (controller.getCurrentPosition() == 0) {
            tvPreviousQuestion.setVisibility(View.GONE);
        } else {
            tvPreviousQuestion.setVisibility(View.VISIBLE);
        }
        if (controller.getCurrentPosition() + 1 == totalSIze) {
            tvNextQuestion.setVisibility(View.GONE);
        } else {
            tvNextQuestion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键按下时询问是否放弃考试
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishThis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
