/*
 * Shows one question of a level quiz, looked up by index in a QuestionController that every page
 * shares through a static field, so setController must run first. Each page renders the question
 * text, an n/total counter and one tappable row per answer. Only the first tap is handled. It
 * stores the choice in the controller, plays the success or failure sound, marks the row, animates
 * a right or wrong banner, and then posts an RxBus event either to move on or, on the last
 * question, to report the result. When a page is rebuilt for a position that was already answered,
 * the stored choice is shown again and the page stays locked.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.question.Controller.QuestionController;
import com.alrilor.mh.db.model.AnswerBean;
import com.alrilor.mh.db.model.QuestionBean;
import com.luck.picture.lib.rxbus2.RxBus;

import mh.alrilor.com.base.Base_Fragment;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;

/**
 * @Description: 闯关
 */

@SuppressLint("ValidFragment")
public class Fragment_Barrier extends Base_Fragment {


    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_current_question)
    TextView tvCurrentQuestion;
    @BindView(R.id.tv_total_question)
    TextView tvTotalQuestion;
    @BindView(R.id.ll_answer_list)
    LinearLayout llAnswerList;
    @BindView(R.id.tv_result_right)
    TextView tvResultRight;
    @BindView(R.id.tv_result_error)
    TextView tvResultError;
    @BindView(R.id.rl_bottom_anim)
    RelativeLayout rlBottomAnim;


    /**
     * Zero-based index into the controller's question list; it is shown as mPosition + 1 in the
     * counter and sent as the event id.
     */
    private int mPosition;
    /**
     * Locks the page once a choice exists, whether restored from the controller or set by the
     * first tap, so later taps on any row return early.
     */
    private boolean isCheked;
    private QuestionBean data;
    Unbinder unbinder;
    /**
     * Static, so every page shares the same controller and its recorded choices; the constructor
     * with a position and processLogic both dereference it.
     */
    private static QuestionController questionController;
    private static Context context;
    private static Activity activity;

    public Fragment_Barrier() {
    }

    /**
     * Reads the question at this index right away. Both setController and an in-range position are
     * preconditions, or this throws. The position is kept in the arguments too, so a page that the
     * system rebuilds after a rotation, with the no-argument constructor, finds its question again.
     */
    public Fragment_Barrier(int position) {
        mPosition = position;
        MyLog.gj(position + "当前题");
        data = questionController.getBarrierBeanList().get(position);
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        setArguments(arguments);
    }


    @Override
    protected Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_question_barrier, container, false);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    protected void processLogic() {
        // data is still null only when the page came from the no-argument constructor, so the
        // question is looked up again by the saved position.
        if (data == null) {
            mPosition = getArguments().getInt("position");
            data = questionController.getBarrierBeanList().get(mPosition);
        }
        setQuestionData(data);
    }

    /**
     * Rebuilds the answer rows from scratch; removeAllViews keeps a repeated call from duplicating
     * rows. Each row is tagged with its answer number so the click handler can find it among the
     * siblings.
     */
    public void setQuestionData(final QuestionBean barrierBean) {

        data = barrierBean;
        // The addition runs before the string concatenation: with mPosition 0 and 10 questions,
        // the counter shows 1 and /10, not 01.
        tvCurrentQuestion.setText(mPosition + 1 + "");
        tvTotalQuestion.setText("/" + questionController.getBarrierBeanList().size());
        tvQuestionTitle.setText(data.getName());
        llAnswerList.removeAllViews();
        for (final AnswerBean answerBean : data.getAnswers()) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_barrier_item_question, null);
            LinearLayout llAnswerClick = (LinearLayout) view.findViewById(R.id.ll_answer_click);

            final TextView tvAnswerCode = (TextView) view.findViewById(R.id.tv_answer_code);
            final TextView tvAnswerContent = (TextView) view.findViewById(R.id.tv_answer_content);
            tvAnswerCode.setText(answerBean.getAnswerNum());
            tvAnswerContent.setText(answerBean.getAnswerOptions());
            view.setTag(answerBean.getAnswerNum());
            // A non-empty stored choice means this position was already answered; the check gives
            // the same isCheked value on every pass of the loop.
            if (!TextUtils.isEmpty(questionController.getQuestionChoice(mPosition))) {
                isCheked = true;
                if (answerBean.getAnswerNum().equals(questionController.getSelecetedChoice(mPosition))) {

                    // Only a value equal to the string "1" counts as correct; the restore path
                    // passes false, so it recolors the row without the banner animation.
                    if ("1".equals(answerBean.isCorrect())) {
                        setRightView(false, tvAnswerCode, tvAnswerContent);
                    } else {
                        setErrorView(false, tvAnswerCode, tvAnswerContent);
                    }
                }

            } else {
                isCheked = false;
            }

            llAnswerClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCheked is set as soon as the tapped row is matched, so a second tap, even
                    // during the sound or animation, is ignored.
                    if (isCheked) {
                        MyLog.gj("ischeck+++true" + mPosition);
                        return;
                    }

                    // Walks all rows to find the one whose tag equals the tapped answer number, so
                    // that row's own code and content views get restyled.
                    for (int i = 0; i < llAnswerList.getChildCount(); i++) {
                        View childView = llAnswerList.getChildAt(i);
                        TextView ivResult = (TextView) childView.findViewById(R.id.tv_answer_code);
                        TextView tvResult = (TextView) childView.findViewById(R.id.tv_answer_content);
                        if (llAnswerList.getChildAt(i).getTag().equals(answerBean.getAnswerNum())) {
                            isCheked = true;
                            // The controller decides correctness. The other sound is stopped if it
                            // is still playing so the two never overlap, and the right count goes
                            // up by one.
                            if (questionController.answerRight(answerBean)) {
                                if (MyApplication.getmFailure().isPlaying()) {
                                    MyApplication.getmFailure().stop();
                                }
                                MyApplication.getmSuccess().start();
                                questionController.setRightQuestonCount(questionController.getRightQuestonCount() + 1);

                                // The question id marks this position as answered, and the answer
                                // number lets setQuestionData highlight the same row when the page
                                // is rebuilt.
                                questionController.setQuestionChoice(mPosition, data.getQuestionId() + "");
                                questionController.setSelecetedChoice(mPosition, answerBean.getAnswerNum());
                                setRightView(true, ivResult, tvResult);
                                // The controller's current position decides whether another
                                // question follows, not mPosition: with 10 questions, current
                                // position 8 gives 9 < 10 and moves on, while position 9 sends the
                                // result.
                                if (questionController.getCurrentPosition() + 1 < questionController.getBarrierBeanList().size()) {
                                    toNextQuestion();
                                } else {
                                    sendResultMsg();
                                }
                            } else {
                                if (MyApplication.getmSuccess().isPlaying()) {
                                    MyApplication.getmSuccess().stop();
                                }
                                MyApplication.getmFailure().start();
                                questionController.setQuestionChoice(mPosition, data.getQuestionId() + "");
                                questionController.setSelecetedChoice(mPosition, answerBean.getAnswerNum());
                                setErrorView(true, ivResult, tvResult);
                                // Same rule as the right branch: move on while questions remain,
                                // and report the result when the current position is the last.
                                if (questionController.getCurrentPosition() + 1 < questionController.getBarrierBeanList().size()) {
                                    toNextQuestion();
                                } else if (questionController.getCurrentPosition() + 1 == questionController.getBarrierBeanList().size()) {
                                    sendResultMsg();
                                }
                            }
                        }
                    }
                }
            });

            llAnswerList.addView(view);
        }
    }

    /**
     * Posts BARRIWE_SUCCESS with this position as id, for the last question whether it was
     * answered right or wrong; a subscriber on RxBus handles the end of the level.
     */
    private void sendResultMsg() {
        BusEvent event = new BusEvent();
        event.setId(mPosition + "");
        event.setType(MyConstant.BARRIWE_SUCCESS);
        RxBus.getInstance().post(event);
    }

    /**
     * type true is a fresh tap: the bottom banner appears with the error text animating in and the
     * right text hidden; false only recolors the row.
     */
    private void setErrorView(boolean type, TextView ivResult, TextView tvResult) {
        if (type) {
            rlBottomAnim.setVisibility(View.VISIBLE);
            startRight2LeftAnimation(tvResultError);
            tvResultRight.setVisibility(View.INVISIBLE);
        }
        ivResult.setBackgroundResource(R.drawable.circle_answer_right_bg);
        ivResult.setTextColor(Color.WHITE);
        tvResult.setTextColor(Color.parseColor("#f39802"));
    }

    private void setRightView(boolean type, TextView ivResult, TextView tvResult) {
        if (type) {
            rlBottomAnim.setVisibility(View.VISIBLE);
            startLeft2RightAnimation(tvResultRight);
            tvResultError.setVisibility(View.INVISIBLE);
        }
        ivResult.setBackgroundResource(R.drawable.circle_answer_right_bg);
        ivResult.setTextColor(Color.WHITE);
        tvResult.setTextColor(Color.parseColor("#f39802"));
    }

    /**
     * This page does not switch pages itself; it posts TO_NEXT_QUESITON with its position as id
     * for an RxBus subscriber to act on.
     */
    private void toNextQuestion() {
        BusEvent event = new BusEvent();
        event.setId(mPosition + "");
        event.setType(MyConstant.TO_NEXT_QUESITON);
        RxBus.getInstance().post(event);
    }


    /**
     * The cast requires the controller's context to be an Activity and throws ClassCastException
     * otherwise.
     */
    public static void setController(QuestionController questionController) {
        Fragment_Barrier.questionController = questionController;
        context = questionController.getContext();
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the @BindView fields here, so they are null before onCreateView and
        // again after onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        MyLog.gj("destroy()+++++++++++++");
    }

    /**
     * 从左往右出现的动画
     */
    private void startLeft2RightAnimation(View view) {
        // The view is made visible right after the animation starts, so it stays shown once the
        // animation ends.
        final Animation proAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_in_monk_left2right);
        view.startAnimation(proAnimation);
        view.setVisibility(View.VISIBLE);

    }

    /**
     * 错误提示出现的动画
     */
    private void startRight2LeftAnimation(View view) {
        final Animation proAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_in_monk_left2right);
        view.startAnimation(proAnimation);
        view.setVisibility(View.VISIBLE);

    }
}
