/*
 * Binds the fragment's annotated view fields to the views in an inflated layout, and sets them
 * back to null on unbind. ButterKnife.bind in the fragment finds this class by its name and calls
 * the constructor. The returned Unbinder is the object that onDestroyView later calls.
 */
package com.alrilor.mh.app.question.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

public class Fragment_Question_ViewBinding<T extends Fragment_Question> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_Question_ViewBinding(T target, View source) {
    this.target = target;

    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvDescTime = Utils.findRequiredViewAsType(source, R.id.tv_desc_time, "field 'tvDescTime'", TextView.class);
    target.tvCurrentQuestion = Utils.findRequiredViewAsType(source, R.id.tv_current_question, "field 'tvCurrentQuestion'", TextView.class);
    target.tvTotalQuestion = Utils.findRequiredViewAsType(source, R.id.tv_total_question, "field 'tvTotalQuestion'", TextView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    target.llAnswerList = Utils.findRequiredViewAsType(source, R.id.ll_answer_list, "field 'llAnswerList'", LinearLayout.class);
    target.tvOkAnswer = Utils.findRequiredViewAsType(source, R.id.tv_ok_answer, "field 'tvOkAnswer'", TextView.class);
    target.tvAnswerExplain = Utils.findRequiredViewAsType(source, R.id.tv_answer_explain, "field 'tvAnswerExplain'", TextView.class);
    target.llQuestionRight = Utils.findRequiredViewAsType(source, R.id.ll_question_right, "field 'llQuestionRight'", LinearLayout.class);
    target.llQuestionExplian = Utils.findRequiredViewAsType(source, R.id.ll_question_explian, "field 'llQuestionExplian'", LinearLayout.class);
    target.tvResultRight = Utils.findRequiredViewAsType(source, R.id.tv_result_right, "field 'tvResultRight'", TextView.class);
    target.tvResultError = Utils.findRequiredViewAsType(source, R.id.tv_result_error, "field 'tvResultError'", TextView.class);
    target.rlBottomAnim = Utils.findRequiredViewAsType(source, R.id.rl_bottom_anim, "field 'rlBottomAnim'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuestionTitle = null;
    target.tvDescTime = null;
    target.tvCurrentQuestion = null;
    target.tvTotalQuestion = null;
    target.tvQuestionType = null;
    target.llAnswerList = null;
    target.tvOkAnswer = null;
    target.tvAnswerExplain = null;
    target.llQuestionRight = null;
    target.llQuestionExplian = null;
    target.tvResultRight = null;
    target.tvResultError = null;
    target.rlBottomAnim = null;

    // Dropping the target makes this binder single-use.
    this.target = null;
  }
}
