/*
 * Binds MainActivity's views by id into its fields and sends clicks on seven views to
 * target.onCLick. Each listener is a DebouncingOnClickListener, so a rapid second tap is dropped
 * while the first is still pending. The views that get listeners are also kept in the view2131…
 * fields so unbind can detach them later. unbind clears the target's fields, those listeners and
 * the target itself; a second call throws.
 */
package com.alrilor.mh.app.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

/**
 * Generic over T so the binding works for MainActivity and any subclass with the same fields.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it as its already-cleared check.
     */
    protected T target;
    /**
     * Each of these fields keeps one view that got a click listener, only so unbind can remove
     * that listener.
     */
    private View view2131690453;
    private View view2131690454;
    private View view2131690456;
    private View view2131690457;
    private View view2131689869;
    private View view2131689870;
    private View view2131690455;

    /**
     * findRequiredView throws if source lacks the id, and the description string names the field
     * or method in that error. castView also checks the view's class.
     */
    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // The four radio buttons are both assigned to fields and wired to onCLick.
        view = Utils.findRequiredView(source, R.id.rb_main_sos, "field 'rbMainSos' and method 'onCLick'");
        target.rbMainSos = Utils.castView(view, R.id.rb_main_sos, "field 'rbMainSos'", RadioButton.class);
        view2131690453 = view;
        // The listener calls through the final target captured here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_main_find, "field 'rbMainFind' and method 'onCLick'");
        target.rbMainFind = Utils.castView(view, R.id.rb_main_find, "field 'rbMainFind'", RadioButton.class);
        view2131690454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_main_train, "field 'rbMainTrain' and method 'onCLick'");
        target.rbMainTrain = Utils.castView(view, R.id.rb_main_train, "field 'rbMainTrain'", RadioButton.class);
        view2131690456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_main_mycenter, "field 'rbMainMycenter' and method 'onCLick'");
        target.rbMainMycenter = Utils.castView(view, R.id.rb_main_mycenter, "field 'rbMainMycenter'", RadioButton.class);
        view2131690457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        // From here on, the views are stored in fields only, with no click handling.
        target.tvMsgTwo = Utils.findRequiredViewAsType(source, R.id.tv_msg_two, "field 'tvMsgTwo'", TextView.class);
        target.tvMsgOne = Utils.findRequiredViewAsType(source, R.id.tv_msg_one, "field 'tvMsgOne'", TextView.class);
        target.rlTipOne = Utils.findRequiredViewAsType(source, R.id.rl_tip_one, "field 'rlTipOne'", RelativeLayout.class);
        target.ivTipOne1 = Utils.findRequiredViewAsType(source, R.id.iv_tip_one_1, "field 'ivTipOne1'", ImageView.class);
        target.ivTipOne2 = Utils.findRequiredViewAsType(source, R.id.iv_tip_one_2, "field 'ivTipOne2'", ImageView.class);
        target.ivTipOne3 = Utils.findRequiredViewAsType(source, R.id.iv_tip_one_3, "field 'ivTipOne3'", ImageView.class);
        target.ivTipStudy = Utils.findRequiredViewAsType(source, R.id.iv_tip_study, "field 'ivTipStudy'", ImageView.class);
        target.ivTipTriangleOne = Utils.findRequiredViewAsType(source, R.id.iv_tip_triangle_one, "field 'ivTipTriangleOne'", ImageView.class);
        target.ivTipAsk = Utils.findRequiredViewAsType(source, R.id.iv_tip_ask, "field 'ivTipAsk'", ImageView.class);
        target.ivTipTriangleTwo = Utils.findRequiredViewAsType(source, R.id.iv_tip_triangle_two, "field 'ivTipTriangleTwo'", ImageView.class);
        target.ivTipOrder = Utils.findRequiredViewAsType(source, R.id.iv_tip_order, "field 'ivTipOrder'", ImageView.class);
        target.ivTipTriangleThree = Utils.findRequiredViewAsType(source, R.id.iv_tip_triangle_three, "field 'ivTipTriangleThree'", ImageView.class);
        target.ivTipExam = Utils.findRequiredViewAsType(source, R.id.iv_tip_exam, "field 'ivTipExam'", ImageView.class);
        target.ivTipTriangleFour = Utils.findRequiredViewAsType(source, R.id.iv_tip_triangle_four, "field 'ivTipTriangleFour'", ImageView.class);
        target.ivTipBarrier = Utils.findRequiredViewAsType(source, R.id.iv_tip_barrier, "field 'ivTipBarrier'", ImageView.class);
        target.ivTipTriangleFive = Utils.findRequiredViewAsType(source, R.id.iv_tip_triangle_five, "field 'ivTipTriangleFive'", ImageView.class);
        target.ivTipTrain = Utils.findRequiredViewAsType(source, R.id.iv_tip_train, "field 'ivTipTrain'", ImageView.class);
        target.rlTipTwo = Utils.findRequiredViewAsType(source, R.id.rl_tip_two, "field 'rlTipTwo'", RelativeLayout.class);
        target.ivKnowDismiss = Utils.findRequiredViewAsType(source, R.id.iv_know_dismiss, "field 'ivKnowDismiss'", ImageView.class);
        target.rlTipThree = Utils.findRequiredViewAsType(source, R.id.rl_tip_three, "field 'rlTipThree'", RelativeLayout.class);
        // These three views only get the click handler, so MainActivity has no field for them.
        view = Utils.findRequiredView(source, R.id.iv_main_swip, "method 'onCLick'");
        view2131689869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_msg, "method 'onCLick'");
        view2131689870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_main_sos_begin, "method 'onCLick'");
        view2131690455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
    }

    /**
     * Subclasses overriding this must call super so that the fields and listeners are still
     * cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end, so a second unbind fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields stops the activity from holding its views after unbind.
        target.rbMainSos = null;
        target.rbMainFind = null;
        target.rbMainTrain = null;
        target.rbMainMycenter = null;
        target.tvMsgTwo = null;
        target.tvMsgOne = null;
        target.rlTipOne = null;
        target.ivTipOne1 = null;
        target.ivTipOne2 = null;
        target.ivTipOne3 = null;
        target.ivTipStudy = null;
        target.ivTipTriangleOne = null;
        target.ivTipAsk = null;
        target.ivTipTriangleTwo = null;
        target.ivTipOrder = null;
        target.ivTipTriangleThree = null;
        target.ivTipExam = null;
        target.ivTipTriangleFour = null;
        target.ivTipBarrier = null;
        target.ivTipTriangleFive = null;
        target.ivTipTrain = null;
        target.rlTipTwo = null;
        target.ivKnowDismiss = null;
        target.rlTipThree = null;

        // Each listener's anonymous class refers to target, so removing it cuts the views' link
        // back to the activity.
        view2131690453.setOnClickListener(null);
        view2131690453 = null;
        view2131690454.setOnClickListener(null);
        view2131690454 = null;
        view2131690456.setOnClickListener(null);
        view2131690456 = null;
        view2131690457.setOnClickListener(null);
        view2131690457 = null;
        view2131689869.setOnClickListener(null);
        view2131689869 = null;
        view2131689870.setOnClickListener(null);
        view2131689870 = null;
        view2131690455.setOnClickListener(null);
        view2131690455 = null;

        // Set last, after every listener is removed, so that a later call hits the check above.
        this.target = null;
    }
}
