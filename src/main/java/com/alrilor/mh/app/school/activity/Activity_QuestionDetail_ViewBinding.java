// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import com.alrilor.mh.widget.CustomScrollView;
import java.lang.IllegalStateException;
import java.lang.Override;
import mh.alrilor.com.widget.CircleImageView;
import mh.alrilor.com.widget.slidedrawerhelper.CustomScrollListView;

/**
 * Fills Activity_QuestionDetail's asker, question, image, answer-count, scroll and answer-list
 * fields and routes five clicks to its onClick; unbind reverses this once.
 */
public class Activity_QuestionDetail_ViewBinding<T extends Activity_QuestionDetail> implements Unbinder {
  /**
   * Nulled at the end of unbind, where it also marks the binding released.
   */
  protected T target;

  /**
   * Kept for back so unbind can detach its listener; the four fields below do the same for answer,
   * more answers, my ask and sos.
   */
  private View view2131165226;

  private View view2131165553;

  private View view2131165551;

  private View view2131165552;

  private View view2131165238;

  @UiThread
  public Activity_QuestionDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each typed lookup also checks the widget class, so swapping a widget type in the layout
    // fails here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civQuestionAskerImg = Utils.findRequiredViewAsType(source, R.id.civ_question_asker_img, "field 'civQuestionAskerImg'", CircleImageView.class);
    target.tvQuestionAskerName = Utils.findRequiredViewAsType(source, R.id.tv_question_asker_name, "field 'tvQuestionAskerName'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionDes = Utils.findRequiredViewAsType(source, R.id.tv_question_des, "field 'tvQuestionDes'", TextView.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gvImage'", GridView.class);
    target.tvQuestionAmswerCount = Utils.findRequiredViewAsType(source, R.id.tv_question_amswer_count, "field 'tvQuestionAmswerCount'", TextView.class);
    // The scroll view and answer list come from the app's own widget classes, so the layout must
    // use exactly those types.
    target.csvScrollView = Utils.findRequiredViewAsType(source, R.id.csv_scroll_view, "field 'csvScrollView'", CustomScrollView.class);
    target.clvAnswerList = Utils.findRequiredViewAsType(source, R.id.clv_answer_list, "field 'clvAnswerList'", CustomScrollListView.class);
    // The single-image view is bound alongside the image grid; both must exist in the layout.
    target.ivOneImg = Utils.findRequiredViewAsType(source, R.id.iv_one_img, "field 'ivOneImg'", ImageView.class);
    // None of the five clickable views has a field; only the kept references reach them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131165226 = view;
    // Debounced: once one fires, further taps on any debounced view are ignored until the main
    // thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call this one method, so the passed view is the only clue to which
        // was tapped.
        target.onClick(p0);
      }
    });
    // The answer button, routed the same way.
    view = Utils.findRequiredView(source, R.id.btn_to_answer, "method 'onClick'");
    view2131165553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The more-answers row, routed the same way.
    view = Utils.findRequiredView(source, R.id.rl_more_answer, "method 'onClick'");
    view2131165551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The my-ask row, routed the same way.
    view = Utils.findRequiredView(source, R.id.rl_my_ask, "method 'onClick'");
    view2131165552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sos button, routed the same way.
    view = Utils.findRequiredView(source, R.id.fab_sos, "method 'onClick'");
    view2131165238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the ten fields keeps the activity from holding the view tree.
    target.tvTitle = null;
    target.civQuestionAskerImg = null;
    target.tvQuestionAskerName = null;
    target.tvQuestionTitle = null;
    target.tvQuestionDes = null;
    target.gvImage = null;
    target.tvQuestionAmswerCount = null;
    target.csvScrollView = null;
    target.clvAnswerList = null;
    target.ivOneImg = null;

    // Listeners capture target; each is cleared before its kept view is dropped so no view still
    // reaches the activity.
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165553.setOnClickListener(null);
    view2131165553 = null;
    view2131165551.setOnClickListener(null);
    view2131165551 = null;
    view2131165552.setOnClickListener(null);
    view2131165552 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;

    // Done last, after the local copy was used above.
    this.target = null;
  }
}
