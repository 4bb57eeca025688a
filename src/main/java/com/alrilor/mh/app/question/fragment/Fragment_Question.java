/*
 * Shows one quiz question, taken by index from a controller's ordered question list, and builds a
 * clickable row for each answer. Only the first pick is graded. That pick is saved back to the
 * controller, styled as right or wrong, reported through the presenter, and followed by RxBus
 * events that ask the host to move on or to finish. The controller and its context live in static
 * fields, so setController must run before any page is built or restored. Reopening a page that
 * was already answered restores its marked row and blocks further picks.
 */
package com.alrilor.mh.app.question.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.question.Controller.Controller_FragmentQues;
import com.alrilor.mh.app.question.Controller.QuestionController;
import com.alrilor.mh.app.question.presenter.Presenter_FragmentQuesImpl;
import com.alrilor.mh.db.model.AnswerBean;
import com.alrilor.mh.db.model.QuestionBean;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.luck.picture.lib.rxbus2.RxBus;

import mh.alrilor.com.base.Base_Fragment;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;

/**
 * The lint check is suppressed because the fragment takes its question position through a
 * constructor argument. The position is kept in the arguments too, so a page that the system
 * rebuilds after a rotation, with the no-argument constructor, finds its question again.
 */
@SuppressLint("ValidFragment")
public class Fragment_Question extends Base_Fragment<Controller_FragmentQues.View_FragmentQues, Presenter_FragmentQuesImpl> implements Controller_FragmentQues.View_FragmentQues {
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_desc_time)
    TextView tvDescTime;
    @BindView(R.id.tv_current_question)
    TextView tvCurrentQuestion;
    @BindView(R.id.tv_total_question)
    TextView tvTotalQuestion;
    @BindView(R.id.tv_question_type)
    TextView tvQuestionType;
    @BindView(R.id.ll_answer_list)
    LinearLayout llAnswerList;
    @BindView(R.id.tv_ok_answer)
    TextView tvOkAnswer;
    @BindView(R.id.tv_answer_explain)
    TextView tvAnswerExplain;
    @BindView(R.id.ll_question_right)
    LinearLayout llQuestionRight;
    @BindView(R.id.ll_question_explian)
    LinearLayout llQuestionExplian;
    @BindView(R.id.tv_result_right)
    TextView tvResultRight;
    @BindView(R.id.tv_result_error)
    TextView tvResultError;
    @BindView(R.id.rl_bottom_anim)
    RelativeLayout rlBottomAnim;
    /**
     * Zero-based index of this page's question in the controller's ordered list; the user sees it
     * one higher.
     */
    private int mPosition;//第几题
    /**
     * Static, so every page shares the controller from the most recent setController call.
     */
    private static QuestionController questionController;
    private QuestionBean data;
    private static Activity activity;
    private static Context context;
    /**
     * Once true, answer clicks are ignored. It is set by a pick, or by restoring a page for which
     * the controller already holds a choice.
     */
    private boolean isClick;//是否已经选择了答案

    public Fragment_Question() {
    }

    /**
     * Reads the question straight from the static controller, so calling this before setController
     * fails with a NullPointerException.
     */
    public Fragment_Question(int pos) {
        this.mPosition = pos;
        MyLog.gj(pos + "当前题");
        data = questionController.getOrserQuestionList().get(pos);
        Bundle arguments = new Bundle();
        arguments.putInt("position", pos);
        setArguments(arguments);
    }

    @Override
    protected Presenter_FragmentQuesImpl initPresenter() {
        return new Presenter_FragmentQuesImpl(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_question, container, false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }


    }

    @Override
    protected void processLogic() {
        // A page built through the no-argument constructor has no question yet, so the index is
        // read back from the "position" argument. An index outside the list throws here.
        if (data == null) {
            mPosition = getArguments().getInt("position");
            data = questionController.getOrserQuestionList().get(mPosition);
        }
        setQuestionData(data);
    }

    /**
     * Redraws the whole page from the given question: it hides the result banner, fills the
     * counter and the text, then rebuilds one row per answer. Clearing the old rows first means
     * repeated calls never pile rows up.
     */
    public void setQuestionData(QuestionBean data) {
        rlBottomAnim.setVisibility(View.INVISIBLE);
        this.data = data;
        // For index 0 in a list of 10 questions, the counter reads "1" and "/10".
        tvCurrentQuestion.setText((mPosition + 1) + "");
        tvTotalQuestion.setText("/" + questionController.getOrserQuestionList().size());
        tvQuestionTitle.setText(this.data.getName());
        tvQuestionType.setText(this.data.getQuestionTypeName());
        llAnswerList.removeAllViews();
        for (final AnswerBean answerBean : this.data.getAnswers()) {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_question, null);
            LinearLayout llAnswerClick = (LinearLayout) view.findViewById(R.id.ll_answer_click);
            TextView tvAnswerCode = (TextView) view.findViewById(R.id.tv_answer_code);
            TextView tvAnswerContent = (TextView) view.findViewById(R.id.tv_answer_content);
            ImageView ivResult = (ImageView) view.findViewById(R.id.iv_answer_code);
            tvAnswerCode.setText(answerBean.getAnswerNum());
            tvAnswerContent.setText(answerBean.getAnswerOptions());
            // The answer id stored on the tag is how the click handler later finds the clicked row
            // among all the children.
            view.setTag(answerBean.getAnswerId());
            // The controller keeps one choice per index. When a choice is stored, the row whose
            // answer number matches the saved pick is restyled without the banner animation, and
            // isClick blocks new picks. Every row gets the same isClick value, because the check
            // depends only on mPosition.
            if (!TextUtils.isEmpty(questionController.getQuestionChoice(mPosition))) {//找到答过的题并还原
                isClick = true;
                if (answerBean.getAnswerNum().equals(questionController.getSelecetedChoice(mPosition))) {//code 选中的选项 //代表已经选过了
                    if ("1".equals(answerBean.isCorrect())) {//判断是否选中的是正确答案
                        setRightView(ivResult, false, tvAnswerCode, tvAnswerContent);
                    } else {
                        setErrorView(ivResult, false, tvAnswerCode, tvAnswerContent);
                    }
                }
            } else {
                isClick = false;//进入该题模式：是选择模式
            }


            // Each row's listener keeps its own answerBean, so the shared handler knows which
            // answer was picked.
            llAnswerClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isClick) {//未选择答案 进去选择模式
                        MyConstant.currentIndex = mPosition + ""; //记录当前选中的是那一个
                        if (llAnswerList.getChildCount() == 0) {
                            return;
                        }
                        // Walks the rows in order up to the clicked one. Rows before it get their
                        // content text shown, and the break stops the walk at the clicked row.
                        for (int i = 0; i < llAnswerList.getChildCount(); i++) {
                            View child = llAnswerList.getChildAt(i);
                            ImageView ivResult = (ImageView) child.findViewById(R.id.iv_answer_code);
                            TextView tvResult = (TextView) child.findViewById(R.id.tv_answer_content);
                            TextView tvCode = (TextView) child.findViewById(R.id.tv_answer_code);
                            //对应的item
                            if (llAnswerList.getChildAt(i).getTag().equals(answerBean.getAnswerId())) {//在子类中找到点击的item
                                isClick = true;//代表已经选过了
                                //判断点中的选项是否是正确答案
                                if (questionController.answerRight(answerBean)) {//是正确答案 right  answerBean答案的bean
                                    // Only one of the two shared sounds plays at a time: the other
                                    // one is stopped before this one starts.
                                    if (MyApplication.getmFailure().isPlaying()) MyApplication.getmFailure().stop();//如果错误的音效还在播放：立即停止
                                    MyApplication.getmSuccess().start();//播放成功的音效
                                    // The question id and the picked answer number are both saved
                                    // under this index. setQuestionData reads them back to restore
                                    // the page.
                                    questionController.setQuestionChoice(mPosition, data.getQuestionId() + "");//把当前的题和id都记录下来
                                    questionController.setSelecetedChoice(mPosition, answerBean.getAnswerNum());
                                    //设置item的样式
                                    setRightView(ivResult, true, tvCode, tvResult);
                                    // Course data comes from shared preferences, with an empty
                                    // string for any missing key. The question number sent is
                                    // one-based, and the last argument is "1" for a right pick and
                                    // "2" for a wrong one.
                                    presenter.submitResult(SharePreferenceUtil.getString(getActivity(), "lpid", ""),
                                            SharePreferenceUtil.getString(getActivity(), "course_code", ""),
                                            SharePreferenceUtil.getString(getActivity(), "course_name", ""),
                                            (mPosition + 1) + "", data.getQuestionId(), data.getName(), "1");
                                    // The controller's current position, not mPosition, decides
                                    // the next step. With 10 questions, position 3 gives 4 < 10
                                    // and posts a next-question event; position 9 gives 10 and
                                    // posts the finish event instead.
                                    if (questionController.getCurrentPosition() + 1 < questionController.getOrserQuestionList().size()) {
                                        toNextQuestion();
                                    } else {
                                        showFinishDialog();
                                    }

                                } else {//wrong
                                    if (MyApplication.getmSuccess().isPlaying()) MyApplication.getmSuccess().stop();
                                    MyApplication.getmFailure().start();
                                    questionController.setQuestionChoice(mPosition, data.getQuestionId() + "");//把当前的题和id都记录下来
                                    questionController.setSelecetedChoice(mPosition, answerBean.getAnswerNum());
                                    //设置item的样式
                                    setErrorView(ivResult, true, tvCode, tvResult);
                                    presenter.submitResult(SharePreferenceUtil.getString(getActivity(), "lpid", ""),
                                            SharePreferenceUtil.getString(getActivity(), "course_code", ""),
                                            SharePreferenceUtil.getString(getActivity(), "course_name", ""),
                                            (mPosition + 1) + "", data.getQuestionId(), data.getName(), "2");//结果 (正确结果 1, 错误结果 2)
                                    // A wrong pick never moves on. It posts the finish event only
                                    // when the controller is on the last question, for example
                                    // position 9 of 10.
                                    if (questionController.getCurrentPosition() + 1 == questionController.getOrserQuestionList().size()) {
                                        showFinishDialog();
                                    }
                                }
                                break;
                            } else {
                                tvResult.setVisibility(View.VISIBLE);//展开item的答案布局
                            }
                        }

                    }
                }
            });
            llAnswerList.addView(view);
        }


    }

    /**
     * Only posts a finish event on the bus; it shows nothing itself, and whatever listens on the
     * bus decides what happens next.
     */
    private void showFinishDialog() {
        BusEvent eventBus = new BusEvent();
        eventBus.setType(MyConstant.FINISH_ORDER_QUESTION);//设置标志
        RxBus.getInstance().post(eventBus);
    }


    /**
     * isNotify is true only for a live pick: the wrong label then slides in and the right label is
     * hidden. Restoring an answered page passes false and skips the banner.
     */
    private void setErrorView(ImageView ivResult, boolean isNotify, TextView tvCode, TextView tvResult) {
        if (isNotify) {
            rlBottomAnim.setVisibility(View.VISIBLE);
            startLeft2RightAnimation(tvResultError);
            tvResultRight.setVisibility(View.INVISIBLE);
        }

        llQuestionExplian.setVisibility(View.VISIBLE);
        llQuestionRight.setVisibility(View.VISIBLE);
        // Any exception while looking up the correct answer or the explanation is logged and then
        // ignored, so the row is still restyled. The explanation text is replaced only when the
        // question has one.
        try {
            tvOkAnswer.setText(questionController.getRightAnswer(data).getAnswerNum() + "");
            if (!TextUtils.isEmpty(data.getExplain())) tvAnswerExplain.setText(data.getExplain());
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.gj("error" + e.toString());
        }
        tvCode.setBackgroundResource(R.drawable.circle_answer_right_bg);
        tvCode.setTextColor(Color.WHITE);
        tvResult.setTextColor(Color.parseColor("#f39802"));
        // The letter circle is hidden and the result icon takes its place.
        tvCode.setVisibility(TextView.GONE);
        ivResult.setImageResource(R.mipmap.icon_wrong);
        ivResult.setVisibility(ImageView.VISIBLE);
    }

    /**
     * Uses the same layout as setErrorView but shows the right label and icon; keep the two in
     * step when changing the styling.
     */
    private void setRightView(ImageView ivResult, boolean isNotify, TextView tvCode, TextView tvResult) {
        if (isNotify) {
            rlBottomAnim.setVisibility(View.VISIBLE);
            startLeft2RightAnimation(tvResultRight);
            tvResultError.setVisibility(View.INVISIBLE);
        }

        llQuestionExplian.setVisibility(View.VISIBLE);//显示答案解析
        llQuestionRight.setVisibility(View.VISIBLE);
        try {
            tvOkAnswer.setText(questionController.getRightAnswer(data).getAnswerNum() + "");
            if (!TextUtils.isEmpty(data.getExplain())) tvAnswerExplain.setText(data.getExplain());
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.gj("right" + e.toString());
        }
        tvResult.setTextColor(Color.parseColor("#f39802"));//答案字体颜色
        tvCode.setBackgroundResource(R.drawable.circle_answer_right_bg);//code圆圈内的颜色
        tvCode.setTextColor(Color.WHITE);
        tvCode.setVisibility(TextView.GONE);
        ivResult.setImageResource(R.mipmap.icon_right);
        ivResult.setVisibility(ImageView.VISIBLE);//结果对号可见
    }

    private void setOrderClickDate(LinearLayout llAnswerClick, AnswerBean answerBean) {
    }

    private void sendMsgToNotifyUI() {
        BusEvent eventBus = new BusEvent();
        eventBus.setId(data.getQuestionId() + "");
        eventBus.setType(MyConstant.REMOVE_TO_ERROR);
        RxBus.getInstance().post(eventBus);
    }

    private void sendEventAddErrorMsg() {
        BusEvent eventBus = new BusEvent();
        eventBus.setId(data.getId() + "");
        eventBus.setType(MyConstant.MOVE_TO_ERROR);
        RxBus.getInstance().post(eventBus);
    }

    /**
     * The event carries this page's index as its id, so the receiver knows which page asked to
     * move on.
     */
    private void toNextQuestion() {
        BusEvent eventBus = new BusEvent();
        eventBus.setId(mPosition + "");
        eventBus.setType(MyConstant.TO_NEXT_QUESITON);
        RxBus.getInstance().post(eventBus);
    }


    /**
     * Must run before any page is constructed or restored. The context is cast to Activity, which
     * throws ClassCastException if it is some other kind of context.
     */
    public static void setController(QuestionController controller) {
        questionController = controller;
        context = controller.getContext();
        activity = (Activity) context;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null, so those views must not be used until onCreateView
        // binds again.
        unbinder.unbind();
        MyLog.gj("destroy()" + "+++++++++++++");
    }

    /**
     * Slides the view in and, 1500 ms after the start, begins the exit animation; the whole cycle
     * takes about two seconds.
     */
    private void startLeft2RightAnimation(final View view) {
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_in_monk_left2right);
        view.startAnimation(anim);
        view.setVisibility(View.VISIBLE);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                startHiddenAnim(view);
            }
        }, 1500);
    }

    private void startHiddenAnim(final View view) {
        Animation anim2 = AnimationUtils.loadAnimation(mContext, R.anim.anim_out_right2left);
        view.startAnimation(anim2);
        // Waits 500 ms for the exit animation to play before removing the view with GONE.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, 500);
    }
}
