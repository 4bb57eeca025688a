// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills Activity_MyAskQuestion's header, message list, input, refresh layout and send button
 * fields and routes back, share and send clicks to its onClick; unbind reverses this once.
 */
public class Activity_MyAskQuestion_ViewBinding<T extends Activity_MyAskQuestion> implements Unbinder {
  /**
   * Cleared last in unbind; a null value makes a later unbind throw.
   */
  protected T target;

  /**
   * Kept for back so unbind can detach its listener; the next two fields cover share and send.
   */
  private View view2131165226;

  private View view2131165230;

  private View view2131165494;

  @UiThread
  public Activity_MyAskQuestion_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Back here is both a Button field and a click source, so it is fetched untyped, cast, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131165226 = view;
    // Debounced: a second tap is ignored until the main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back, share and send all call this method, which receives the tapped view.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    view2131165230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed as a plain ListView here, so the layout must hold one or the cast throws.
    target.lvQuestionMsgs = Utils.findRequiredViewAsType(source, R.id.lv_question_msgs, "field 'lvQuestionMsgs'", ListView.class);
    target.etQuestionContent = Utils.findRequiredViewAsType(source, R.id.et_question_content, "field 'etQuestionContent'", EditText.class);
    target.swipeRefreshMsg = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_msg, "field 'swipeRefreshMsg'", SwipeRefreshLayout.class);
    // Send, like back and share, is fetched once and used for field, listener and unbind.
    view = Utils.findRequiredView(source, R.id.btn_bottom_send, "field 'btnBottomSend' and method 'onClick'");
    target.btnBottomSend = Utils.castView(view, R.id.btn_bottom_send, "field 'btnBottomSend'", Button.class);
    view2131165494 = view;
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
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All seven fields are nulled so the activity no longer refers to views.
    target.btnBack = null;
    target.tvTitle = null;
    target.ibShare = null;
    target.lvQuestionMsgs = null;
    target.etQuestionContent = null;
    target.swipeRefreshMsg = null;
    target.btnBottomSend = null;

    // Each listener captures target; it is removed before its kept view is dropped.
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165230.setOnClickListener(null);
    view2131165230 = null;
    view2131165494.setOnClickListener(null);
    view2131165494 = null;

    // Last step, which turns the next unbind into the exception above.
    this.target = null;
  }
}
