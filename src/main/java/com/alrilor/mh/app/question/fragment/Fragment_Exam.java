/*
 * Shows one exam question as a page of answer rows, and reads and writes every answer through a
 * static QuestionController shared by all pages. setController must run before any page is built
 * with a position, because that constructor reads its question from the controller. processLogic
 * picks a mode: once the controller reports the exam finished, setResultData draws a read-only
 * review; otherwise setQuestionData draws rows with tap listeners. A tap records the choice for
 * this page's position, highlights it, and posts an EXAM_NEXT_PAGE event when the controller's
 * current position is the last index. A page rebuilt for a position that already has a recorded
 * choice ignores taps.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.question.Controller.QuestionController;
import com.alrilor.mh.db.model.AnswerBean;
import com.alrilor.mh.db.model.QuestionBean;
import com.luck.picture.lib.rxbus2.RxBus;

import mh.alrilor.com.base.Base_Fragment;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.base.MyConstant;

/**
 * The lint check on fragments with non-default constructors is silenced, and the empty constructor
 * is kept for system re-creation.
 */
@SuppressLint("ValidFragment")
public class Fragment_Exam extends Base_Fragment {

    /**
     * True when this position already had a recorded choice when the rows were built; the row
     * listeners return early while it is set.
     */
    private boolean isClick;
    /**
     * Shared by every page and assigned only in setController; it stays null until that runs.
     */
    private static QuestionController questionController;

    private static Context context;
    private static Activity activity;
    /**
     * Zero-based index into the exam list; the counter shows it plus one.
     */
    private int mPosition;
    /**
     * Stays null after the no-argument constructor until processLogic loads it from the arguments.
     */
    private QuestionBean data;

    /**
     * Leaves mPosition at 0 and data null, so processLogic recovers both from the saved arguments.
     */
    public Fragment_Exam(){
    }

    /**
     * position must be a valid index into the exam list, and the question is captured here rather
     * than looked up again later. The position is kept in the arguments too, so a page that the
     * system rebuilds after a rotation, with the no-argument constructor, finds its question again.
     */
    public Fragment_Exam(int position){
        this.mPosition = position;
        // If setController has not run yet, questionController is null here and this line throws
        // NullPointerException.
        data = questionController.getExamQuestionList().get(position);
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        setArguments(arguments);
    }

    /**
     * These fields are package-private so Fragment_Exam_ViewBinding can assign and clear them.
     */
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_desc_time)
    TextView tvDescTime;
    @BindView(R.id.tv_current_question)
    TextView tvCurrentQuestion;
    @BindView(R.id.ll_answer_list)
    LinearLayout llAnswerList;
    @BindView(R.id.rl_bottom_anim)
    RelativeLayout rlMonkeyAnim;

    Unbinder unbinder;

    @Override
    protected Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_question_exam, container, false);
    }

    @Override
    public void onClick(View v) {
        // No view id is handled here; answer taps go through the listeners set in setQuestionData.
        switch (v.getId()){
            default:
                break;
        }
    }

    @Override
    protected void processLogic() {
        rlMonkeyAnim.setVisibility(View.GONE);
        if (data == null) {
            mPosition = getArguments().getInt("position");
            data = questionController.getExamQuestionList().get(mPosition);
        }
        // The controller's finished flag decides whether this page is read-only or accepts taps.
        if(questionController.isFinishExam()){
            tvDescTime.setVisibility(View.GONE);
            setResultData(data);
        }else{
            setQuestionData(data);
        }
    }

    /**
     * Review mode sets no listeners. The row whose number equals the current bean's isCheck string
     * gets the highlight, for example "B" turns row B's code white on the filled circle and its
     * text orange.
     */
    private void setResultData(QuestionBean data){
        this.data = data;
        // The total comes from the list size, so position 0 of a 20-question list shows "1/20".
        tvCurrentQuestion.setText((mPosition+1)+"/"+questionController.getExamQuestionList().size());
        tvQuestionTitle.setText(this.data.getName());
        // Clearing first keeps repeated calls from stacking duplicate rows.
        llAnswerList.removeAllViews();
        for (final AnswerBean answerBean: this.data.getAnswers()){
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_question, null);
            LinearLayout ll_answer_click = (LinearLayout) item.findViewById(R.id.ll_answer_click);
            TextView tvAnswerCode = (TextView) item.findViewById(R.id.tv_answer_code);
            TextView tvAnswerContent = (TextView) item.findViewById(R.id.tv_answer_content);
            ImageView ivAnswerCode = (ImageView)item.findViewById(R.id.iv_answer_code);
            TextView tvAnswerCode2 = (TextView)item.findViewById(R.id.tv_answer_code);
            tvAnswerCode.setText(answerBean.getAnswerNum());
            tvAnswerContent.setText(answerBean.getAnswerOptions());
            if(!TextUtils.isEmpty(questionController.getCurrentBean().isCheck())){
                if(questionController.getCurrentBean().isCheck().equals(answerBean.getAnswerNum())){
                    tvAnswerCode.setBackgroundResource(R.drawable.circle_answer_right_bg);
                    tvAnswerCode.setTextColor(Color.WHITE);
                    tvAnswerContent.setTextColor(Color.parseColor("#f39802"));
                }else{
                    tvAnswerCode.setBackgroundResource(R.drawable.circle_answer_normal_bg);
                    tvAnswerCode.setTextColor(Color.parseColor("#323232"));
                    tvAnswerContent.setTextColor(Color.parseColor("#323232"));
                }
            }else{
                tvAnswerContent.setTextColor(Color.parseColor("#323232"));
            }
            item.setTag(answerBean.getAnswerNum());
            llAnswerList.addView(item);
        }
    }

    /**
     * Builds one tappable row per answer, restores the highlight of a previously stored choice,
     * and wires each row to record a new one.
     */
    public void setQuestionData(final QuestionBean data){
        this.data = data;
        tvCurrentQuestion.setText((mPosition+1)+"/"+questionController.getTotalExam());
        tvQuestionTitle.setText(this.data.getName());
        llAnswerList.removeAllViews();

        for (final AnswerBean answerBean: this.data.getAnswers()){
            final View item = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_question, null);
            LinearLayout ll_answer_click = (LinearLayout) item.findViewById(R.id.ll_answer_click);
            final TextView tvAnswerCode = (TextView) item.findViewById(R.id.tv_answer_code);
            final TextView tvAnswerContent = (TextView) item.findViewById(R.id.tv_answer_content);
            tvAnswerCode.setText(answerBean.getAnswerNum());
            tvAnswerContent.setText(answerBean.getAnswerOptions());
            // The tag holds the answer number, so the click handler can find the tapped row among
            // the list's children.
            item.setTag(answerBean.getAnswerNum());
            // A non-empty question choice for this position means it was answered; the row to
            // highlight is matched against the separately stored selected choice.
            if(!TextUtils.isEmpty(questionController.getQuestionChoice(mPosition))){
                isClick = true;
                if(answerBean.getAnswerNum().equals(questionController.getSelecetedChoice(mPosition))){
                    tvAnswerCode.setBackgroundResource(R.drawable.circle_answer_right_bg);
                    tvAnswerCode.setTextColor(Color.WHITE);
                    tvAnswerContent.setTextColor(Color.parseColor("#f39802"));
                }
            }else{
                isClick = false;
            }
            ll_answer_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener never sets isClick itself, so on a page built without a stored
                    // choice a later tap replaces the earlier one.
                    if(isClick || llAnswerList.getChildCount()==0){
                        return;
                    }
                    //先全部重置颜色
                    for(int i=0;i<llAnswerList.getChildCount();i++) {
                        // This full reset is needed because the next pass returns at the tapped
                        // row, so rows after it would otherwise keep an old highlight.
                        View childAt = llAnswerList.getChildAt(i);
                        TextView tv_answer_content = (TextView) childAt.findViewById(R.id.tv_answer_content);
                        TextView tv_answer_code = (TextView) childAt.findViewById(R.id.tv_answer_code);
                        tv_answer_code.setBackgroundResource(R.drawable.circle_answer_normal_bg);
                        tv_answer_code.setTextColor(Color.parseColor("#323232"));
                        tv_answer_content.setTextColor(Color.parseColor("#323232"));
                    }
                    //点击修改颜色
                    for(int i=0;i<llAnswerList.getChildCount();i++) {
                        View childAt = llAnswerList.getChildAt(i);
                        final TextView tv_answer_result = (TextView) childAt.findViewById(R.id.tv_answer_code);
                        TextView tv_answer_content = (TextView) childAt.findViewById(R.id.tv_answer_content);
                        TextView tv_answer_code = (TextView) childAt.findViewById(R.id.tv_answer_code);
                        //点击了哪一个
                        if(llAnswerList.getChildAt(i).getTag().equals(answerBean.getAnswerNum())){
                            //选择了就将这题标记为做过的,记住当前用户选择的答案
                            answerBean.setCheck(true);
                            // Review mode reads this string from the current bean to decide which
                            // row to highlight.
                            questionController.getCurrentBean().setCheck(answerBean.getAnswerNum());
                            questionController.setExamAnswers(mPosition, answerBean);
                            // Both branches record the choice and highlight the row with the same
                            // drawable and colours, so the display does not show whether
                            // answerRight returned true.
                            if(questionController.answerRight(answerBean)){
                                // The question id is stored as a string; any non-empty value here
                                // locks this position's rows the next time the page is built.
                                questionController.setQuestionChoice(mPosition,""+data.getQuestionId());
                                questionController.setSelecetedChoice(mPosition,answerBean.getAnswerNum());
                                tv_answer_code.setBackgroundResource(R.drawable.circle_answer_right_bg);
                                tv_answer_code.setTextColor(Color.WHITE);
                                tv_answer_content.setTextColor(Color.parseColor("#f39802"));
                                // With 10 questions, the event is posted only when the
                                // controller's current position is 9, since 9 + 1 == 10.
                                if(questionController.getCurrentPosition()+1 == questionController.getExamQuestionList().size()){
                                    sendNextPageMsg();
                                }
                                // Returning skips the remaining rows, which the reset pass above
                                // already set to normal.
                                return;
                            }else{
                                questionController.getCurrentBean().setCheck(answerBean.getAnswerNum());
                                questionController.setQuestionChoice(mPosition,""+data.getQuestionId());
                                questionController.setSelecetedChoice(mPosition,answerBean.getAnswerNum());
                                tv_answer_code.setBackgroundResource(R.drawable.circle_answer_right_bg);
                                tv_answer_code.setTextColor(Color.WHITE);
                                tv_answer_content.setTextColor(Color.parseColor("#f39802"));
                                if(questionController.getCurrentPosition()+1 == questionController.getExamQuestionList().size()){
                                    sendNextPageMsg();
                                }
                                return;
                            }
                        }else{
                            // tv_answer_result and tv_answer_code are looked up by the same id, so
                            // this restyles and shows the same code view.
                            tv_answer_code.setBackgroundResource(R.drawable.circle_answer_normal_bg);
                            tv_answer_code.setTextColor(Color.parseColor("#323232"));
                            tv_answer_content.setTextColor(Color.parseColor("#323232"));
                            tv_answer_result.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            llAnswerList.addView(item);
        }
    }

    /**
     * Posts this page's position as the event id, for example "9" for the tenth page.
     */
    private void sendNextPageMsg() {
        BusEvent busEvent = new BusEvent();
        busEvent.setId(""+mPosition);
        busEvent.setType(MyConstant.EXAM_NEXT_PAGE);
        RxBus.getInstance().post(busEvent);
    }

    /**
     * The controller's context is cast to Activity, so a non-Activity context throws
     * ClassCastException here.
     */
    public static void setController(QuestionController controller) {
        questionController = controller;
        context = controller.getContext();
        activity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
