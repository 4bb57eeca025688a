/*
 * Connects the answer-detail screen's fields and click handlers to its view tree, and later
 * releases them. The constructor looks up each required view by id and casts it to the field's
 * type, failing with the quoted field or method name when a view is absent. The state label, back
 * button and SOS button all forward clicks to the single onClick, which switches on the view id.
 * The clickable views are kept in fields so unbind can detach their listeners.
 */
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

import mh.alrilor.com.widget.CircleImageView;
import mh.alrilor.com.widget.slidedrawerhelper.CustomScrollListView;

/**
 * The type bound lets any subclass of the activity be bound with the same field assignments.
 */
public class Activity_AnswerDetail_ViewBinding<T extends Activity_AnswerDetail> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the state label's listener; the next two fields do the same for
   * the back and SOS buttons.
   */
  private View view2131689703;

  private View view2131689812;

  private View view2131690016;

  @UiThread
  public Activity_AnswerDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.csvScrollView = Utils.findRequiredViewAsType(source, R.id.csv_scroll_view, "field 'csvScrollView'", CustomScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civQuestionAskerImg = Utils.findRequiredViewAsType(source, R.id.civ_question_asker_img, "field 'civQuestionAskerImg'", CircleImageView.class);
    target.tvQuestionAskerName = Utils.findRequiredViewAsType(source, R.id.tv_question_asker_name, "field 'tvQuestionAskerName'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionDes = Utils.findRequiredViewAsType(source, R.id.tv_question_des, "field 'tvQuestionDes'", TextView.class);
    target.clvAnswerList = Utils.findRequiredViewAsType(source, R.id.clv_answer_list, "field 'clvAnswerList'", CustomScrollListView.class);
    target.ivOneImg = Utils.findRequiredViewAsType(source, R.id.iv_one_img, "field 'ivOneImg'", ImageView.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gvImage'", GridView.class);
    target.tvQuestionAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_question_amswer_count, "field 'tvQuestionAnswerCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_state, "method 'onClick'");
    view2131689703 = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131689812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_sos, "method 'onClick'");
    view2131690016 = view;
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
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields and the listeners drops this binding's references to the activity's
    // views and, through the listeners, to the activity itself.
    target.csvScrollView = null;
    target.tvTitle = null;
    target.civQuestionAskerImg = null;
    target.tvQuestionAskerName = null;
    target.tvQuestionTitle = null;
    target.tvQuestionDes = null;
    target.clvAnswerList = null;
    target.ivOneImg = null;
    target.gvImage = null;
    target.tvQuestionAnswerCount = null;

    view2131689703.setOnClickListener(null);
    view2131689703 = null;
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
    view2131690016.setOnClickListener(null);
    view2131690016 = null;

    this.target = null;
  }
}
