// Generated code from Butter Knife. Do not modify!
package com.alrilor.mh.app.mycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrilor.mh.R;
import com.alrilor.mh.refreshanddeletelist.pulltorefreshswipemenulistviewsample.PullToRefreshSwipeMenuListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the views of an Activity_EmgContact layout inside source, stores them in the activity's
 * fields, and sends clicks on four of them to the activity's single onClick method. unbind
 * reverses all of this. The constructor must run before the activity uses any of those fields.
 * After unbind, the fields are null again and a second unbind throws. The clickable views are also
 * kept in this object, so their listeners can be removed without a second lookup.
 */
public class Activity_EmgContact_ViewBinding<T extends Activity_EmgContact> implements Unbinder {
  /**
   * Set in the constructor and set to null only as the last step of unbind; unbind treats null
   * here as a sign that it has already run.
   */
  protected T target;

  /**
   * Holds the btn_right view so unbind can remove its listener; the three other view fields below
   * do the same for their own clickable views.
   */
  private View view2131165335;

  private View view2131165370;

  private View view2131165226;

  private View view2131165238;

  @UiThread
  public Activity_EmgContact_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the field and method text, when
    // source has no view with this id. A layout that lacks the view therefore fails here, not
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    view2131165335 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a double tap reaches onClick once. Every listener calls the same onClick,
    // and the tapped view passed in is the only way it can tell which button fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. A view of another class
    // under this id throws IllegalStateException here instead of a ClassCastException later.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshSwipeMenuListView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_contact, "field 'btnAddContact' and method 'onClick'");
    target.btnAddContact = Utils.castView(view, R.id.btn_add_contact, "field 'btnAddContact'", Button.class);
    view2131165370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContactsCount = Utils.findRequiredViewAsType(source, R.id.tv_contacts_count, "field 'tvContactsCount'", TextView.class);
    target.ibRight = Utils.findRequiredViewAsType(source, R.id.ib_right, "field 'ibRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // fab_sos gets a listener but no activity field, so the activity sees this view only as the
    // argument to onClick.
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
    // This throws on any call after the first, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnRight = null;
    target.listview = null;
    target.btnAddContact = null;
    target.tvContactsCount = null;
    target.ibRight = null;
    target.btnBack = null;
    target.tvTitle = null;

    // Listeners are removed because each anonymous listener holds the activity. A listener left in
    // place would keep the activity reachable from its view after unbind.
    view2131165335.setOnClickListener(null);
    view2131165335 = null;
    view2131165370.setOnClickListener(null);
    view2131165370 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165238.setOnClickListener(null);
    view2131165238 = null;

    // This is done last; from here on, a repeated unbind hits the check at the top.
    this.target = null;
  }
}
