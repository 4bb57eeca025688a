/*
 * Connects each view field of Activity_MyCourse to the view with the matching id under a given
 * root, and routes the clickable ones to the activity's onClick. Views that have a click listener
 * are also kept in fields of their own so unbind can detach them later. unbind nulls every bound
 * field and listener and then clears target, so a second call throws.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

import mh.alrilor.com.widget.CustomListView;

/**
 * The type parameter lets the same binding serve Activity_MyCourse or any subclass of it.
 */
public class Activity_MyCourse_ViewBinding<T extends Activity_MyCourse> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    protected T target;

    /**
     * Each of these holds one view that got a click listener. They are kept only so unbind can
     * remove those listeners.
     */
    private View view2131689812;
    private View view2131689682;
    private View view2131689905;
    private View view2131689908;
    private View view2131689909;
    private View view2131689910;
    private View view2131689911;
    private View view2131689907;
    private View view2131690016;

    @UiThread
    public Activity_MyCourse_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception that findRequiredView throws when the id
        // is missing under source.
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onClick'");
        target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        view2131689682 = view;
        // ButterKnife's debouncing listener drops a repeat click until the main thread has handled
        // the previous one, then forwards the click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that need no click handler are found and cast in one step without being kept in a
        // field here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.clvCourseList = Utils.findRequiredViewAsType(source, R.id.clv_course_list, "field 'clvCourseList'", CustomListView.class);
        view = Utils.findRequiredView(source, R.id.fl_cansel_course, "field 'flCanselCourse' and method 'onClick'");
        target.flCanselCourse = Utils.castView(view, R.id.fl_cansel_course, "field 'flCanselCourse'", FrameLayout.class);
        view2131689905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSosCancel = Utils.findRequiredViewAsType(source, R.id.tv_sos_cancel, "field 'tvSosCancel'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_reason_submit, "field 'btnReasonSubmit' and method 'onClick'");
        target.btnReasonSubmit = Utils.castView(view, R.id.btn_reason_submit, "field 'btnReasonSubmit'", Button.class);
        view2131689911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rgCheckedReason = Utils.findRequiredViewAsType(source, R.id.rg_checked_reason, "field 'rgCheckedReason'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_reason_one, "field 'tvReasonOne' and method 'onClick'");
        target.tvReasonOne = Utils.castView(view, R.id.tv_reason_one, "field 'tvReasonOne'", RadioButton.class);
        view2131689907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reason_two, "field 'tvReasonTwo' and method 'onClick'");
        target.tvReasonTwo = Utils.castView(view, R.id.tv_reason_two, "field 'tvReasonTwo'", RadioButton.class);
        view2131689908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reason_three, "field 'tvReasonThree' and method 'onClick'");
        target.tvReasonThree = Utils.castView(view, R.id.tv_reason_three, "field 'tvReasonThree'", RadioButton.class);
        view2131689909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reason_four, "field 'tvReasonFour' and method 'onClick'");
        target.tvReasonFour = Utils.castView(view, R.id.tv_reason_four, "field 'tvReasonFour'", RadioButton.class);
        view2131689910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field is declared as a plain View, so no cast type is given.
        target.noDataView = Utils.findRequiredView(source, R.id.view_empty_data, "field 'noDataView'");
        target.ivNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'ivNoDataImg'", ImageView.class);
        target.tvDesOne = Utils.findRequiredViewAsType(source, R.id.tv_des_one, "field 'tvDesOne'", TextView.class);
        target.tvDesTwo = Utils.findRequiredViewAsType(source, R.id.tv_des_two, "field 'tvDesTwo'", TextView.class);
        target.tvNetTwo = Utils.findRequiredViewAsType(source, R.id.tv_net_two, "field 'tvNetTwo'", TextView.class);
        target.rlNoNetView = Utils.findRequiredViewAsType(source, R.id.rl_no_net_view, "field 'rlNoNetView'", RelativeLayout.class);

        // btn_back and fab_sos have no field in the activity; they are bound only for their click
        // handler.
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

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-null view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every bound field so the activity no longer points at these views.
        target.etPhone = null;
        target.tvTitle = null;
        target.clvCourseList = null;
        target.flCanselCourse = null;
        target.tvSosCancel = null;
        target.rlContent = null;
        target.btnReasonSubmit = null;
        target.rgCheckedReason = null;
        target.tvReasonOne = null;
        target.tvReasonTwo = null;
        target.tvReasonThree = null;
        target.tvReasonFour = null;
        target.noDataView = null;
        target.ivNoDataImg = null;
        target.tvDesOne = null;
        target.tvDesTwo = null;
        target.tvNetTwo = null;
        target.rlNoNetView = null;

        // Removing the listeners breaks the link from each view back to target; the null
        // assignments then drop this binding's own references.
        view2131689682.setOnClickListener(null);
        view2131689682 = null;
        view2131689905.setOnClickListener(null);
        view2131689905 = null;
        view2131689911.setOnClickListener(null);
        view2131689911 = null;
        view2131689907.setOnClickListener(null);
        view2131689907 = null;
        view2131689908.setOnClickListener(null);
        view2131689908 = null;
        view2131689909.setOnClickListener(null);
        view2131689909 = null;
        view2131689910.setOnClickListener(null);
        view2131689910 = null;
        view2131689812.setOnClickListener(null);
        view2131689812 = null;
        view2131690016.setOnClickListener(null);
        view2131690016 = null;

        // Clearing target last is what makes a later unbind call hit the exception above.
        this.target = null;
    }
}
