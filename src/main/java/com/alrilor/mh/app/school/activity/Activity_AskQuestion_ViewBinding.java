// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills Activity_AskQuestion's title, input, divider and list fields and routes cancel, back and
 * sos clicks to its onClick; unbind reverses this once.
 */
public class Activity_AskQuestion_ViewBinding<T extends Activity_AskQuestion> implements Unbinder {
  /**
   * Cleared by unbind; its null value blocks a second call.
   */
  protected T target;

  /**
   * Kept for the cancel view so unbind can remove its listener; the next two fields cover back and
   * sos.
   */
  private View view2131165239;

  private View view2131165226;

  private View view2131165238;

  @UiThread
  public Activity_AskQuestion_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Cancel is both a field and a click source, so it is fetched untyped and cast separately.
    view = Utils.findRequiredView(source, R.id.tv_sos_cancel, "field 'tvSosCancel' and method 'onClick'");
    target.tvSosCancel = Utils.castView(view, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
    view2131165239 = view;
    // Debounced: extra taps are ignored until the main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners share this method; the passed view tells them apart.
        target.onClick(p0);
      }
    });
    target.etQuestionTitle = Utils.findRequiredViewAsType(source, R.id.et_question_title, "field 'etQuestionTitle'", EditText.class);
    target.etQuestionDes = Utils.findRequiredViewAsType(source, R.id.et_question_des, "field 'etQuestionDes'", EditText.class);
    // Bound as a plain View, so no type check is made for it.
    target.divider = Utils.findRequiredView(source, R.id.view_divider_two, "field 'divider'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // Back and sos have listeners but no fields.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Throws if already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field set in the constructor so the activity stops holding views.
    target.tvTitle = null;
    target.tvSosCancel = null;
    target.etQuestionTitle = null;
    target.etQuestionDes = null;
    target.divider = null;
    target.recyclerView = null;

    // Listeners capture target, so each is cleared before its kept view is dropped.
    view2131165239.setOnClickListener(null);
    view2131165239 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;

    this.target = null;
  }
}
