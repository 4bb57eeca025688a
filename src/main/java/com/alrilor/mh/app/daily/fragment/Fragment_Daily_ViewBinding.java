/*
 * Connects Fragment_Daily to its layout with ButterKnife: it finds mv_notice and clv_notice_msg,
 * stores them in the fragment's fields and routes marquee clicks to the fragment's onClick. unbind
 * reverses this and may run only once.
 */
package com.alrilor.mh.app.daily.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

import mh.alrilor.com.widget.CustomListView;
import mh.alrilor.com.widget.MarqueeView;

public class Fragment_Daily_ViewBinding<T extends Fragment_Daily> implements Unbinder {
  protected T target;

  private View view2131690081;

  @UiThread
  public Fragment_Daily_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.mv_notice, "field 'mvNotice' and method 'onClick'");
    target.mvNotice = Utils.castView(view, R.id.mv_notice, "field 'mvNotice'", MarqueeView.class);
    view2131690081 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clvNoticeMsg = Utils.findRequiredViewAsType(source, R.id.clv_notice_msg, "field 'clvNoticeMsg'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mvNotice = null;
    target.clvNoticeMsg = null;

    // Removing the listener drops the view's reference to the fragment.
    view2131690081.setOnClickListener(null);
    view2131690081 = null;

    this.target = null;
  }
}
