/*
 * Butter Knife binding for Fragment_Exam: the constructor finds five views by id in the inflated
 * layout and assigns them to the fragment's fields, and unbind nulls those fields and works only
 * once.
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

public class Fragment_Exam_ViewBinding<T extends Fragment_Exam> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public Fragment_Exam_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the id is missing or has a different type, using the quoted field name in the
    // message.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvDescTime = Utils.findRequiredViewAsType(source, R.id.tv_desc_time, "field 'tvDescTime'", TextView.class);
    target.tvCurrentQuestion = Utils.findRequiredViewAsType(source, R.id.tv_current_question, "field 'tvCurrentQuestion'", TextView.class);
    target.llAnswerList = Utils.findRequiredViewAsType(source, R.id.ll_answer_list, "field 'llAnswerList'", LinearLayout.class);
    target.rlMonkeyAnim = Utils.findRequiredViewAsType(source, R.id.rl_bottom_anim, "field 'rlMonkeyAnim'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuestionTitle = null;
    target.tvDescTime = null;
    target.tvCurrentQuestion = null;
    target.llAnswerList = null;
    target.rlMonkeyAnim = null;

    this.target = null;
  }
}
