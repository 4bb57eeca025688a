/*
 * Connects Fragment_Barrier's seven @BindView fields to views in an inflated layout and clears
 * them again. The constructor looks up each id in the source view and casts it, throwing if a
 * required view is missing or has another type. unbind nulls the same fields and then drops the
 * target.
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

public class Fragment_Barrier_ViewBinding<T extends Fragment_Barrier> implements Unbinder {
    protected T target;

    @UiThread
    public Fragment_Barrier_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name appears in the exception message if the lookup or the cast fails.
        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
        target.tvCurrentQuestion = Utils.findRequiredViewAsType(source, R.id.tv_current_question, "field 'tvCurrentQuestion'", TextView.class);
        target.tvTotalQuestion = Utils.findRequiredViewAsType(source, R.id.tv_total_question, "field 'tvTotalQuestion'", TextView.class);
        target.llAnswerList = Utils.findRequiredViewAsType(source, R.id.ll_answer_list, "field 'llAnswerList'", LinearLayout.class);
        target.tvResultRight = Utils.findRequiredViewAsType(source, R.id.tv_result_right, "field 'tvResultRight'", TextView.class);
        target.tvResultError = Utils.findRequiredViewAsType(source, R.id.tv_result_error, "field 'tvResultError'", TextView.class);
        target.rlBottomAnim = Utils.findRequiredViewAsType(source, R.id.rl_bottom_anim, "field 'rlBottomAnim'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvQuestionTitle = null;
        target.tvCurrentQuestion = null;
        target.tvTotalQuestion = null;
        target.llAnswerList = null;
        target.tvResultRight = null;
        target.tvResultError = null;
        target.rlBottomAnim = null;

        this.target = null;
    }
}
