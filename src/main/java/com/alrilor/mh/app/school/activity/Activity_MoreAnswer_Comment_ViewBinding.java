/*
 * Connects the views of a comment screen layout to the fields of an Activity_MoreAnswer_Comment
 * and routes clicks on four views to its onClick. The constructor looks up each id in the source
 * view, casts it where the field has a concrete type, and keeps the four clickable views in
 * private fields. unbind reverses this: it clears the target's view fields, removes the four click
 * listeners and drops the target. The constructor must run first, and unbind may run only once,
 * because a second call finds target null and throws.
 */
package com.alrilor.mh.app.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;

import mh.alrilor.com.widget.CircleImageView;
import mh.alrilor.com.widget.CustomListView;

public class Activity_MoreAnswer_Comment_ViewBinding<T extends Activity_MoreAnswer_Comment> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so null means the bindings are already cleared.
     */
    protected T target;

    /**
     * These four views are kept only so unbind can remove their click listeners; iv_close_more and
     * fab_sos have no matching field on the target.
     */
    private View tvBottmoCommentView;
    private View btnBottomSendView;
    private View ivCloseMoreView;
    private View fabSosView;

    @UiThread
    public Activity_MoreAnswer_Comment_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable, reused for each id that needs both a field and a click listener.
        View view;
        // ButterKnife's required lookups throw when the id is missing from source, and the quoted
        // description names the field in that error.
        target.clv = Utils.findRequiredViewAsType(source, R.id.clv_list, "field 'clv'", CustomListView.class);
        target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
        // The view is found once as a plain View and then cast, so the same instance serves the
        // field, the stored reference and the listener.
        view = Utils.findRequiredView(source, R.id.tv_bottmo_comment, "field 'tvBottmoComment' and method 'onClick'");
        target.tvBottmoComment = Utils.castView(view, R.id.tv_bottmo_comment, "field 'tvBottmoComment'", TextView.class);
        tvBottmoCommentView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive while a click is still
        // being delivered, then passes the clicked view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_bottom_send, "field 'btnBottomSend' and method 'onClick'");
        target.btnBottomSend = Utils.castView(view, R.id.btn_bottom_send, "field 'btnBottomSend'", Button.class);
        btnBottomSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottomComment = Utils.findRequiredViewAsType(source, R.id.ll_bottom_comment, "field 'llBottomComment'", LinearLayout.class);
        target.civCommentImg = Utils.findRequiredViewAsType(source, R.id.civ_img, "field 'civCommentImg'", CircleImageView.class);
        target.tvCommentUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvCommentUserName'", TextView.class);
        target.tvCommentAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvCommentAgree'", TextView.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvCommentTime'", TextView.class);
        target.tvComemntContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvComemntContent'", TextView.class);
        target.rlItemCommnet = Utils.findRequiredViewAsType(source, R.id.rl_item_commnet, "field 'rlItemCommnet'", LinearLayout.class);
        target.viewDividerTwo = Utils.findRequiredView(source, R.id.view_divider_two, "field 'viewDividerTwo'");
        target.tvTotalComment = Utils.findRequiredViewAsType(source, R.id.tv_total_comment, "field 'tvTotalComment'", TextView.class);
        // Only a listener is attached here; the target has no field for this view.
        view = Utils.findRequiredView(source, R.id.iv_close_more, "method 'onClick'");
        ivCloseMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_sos, "method 'onClick'");
        fabSosView = view;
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
        // This guard makes a second unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.clv = null;
        target.tvAnswerCount = null;
        target.tvBottmoComment = null;
        target.etCommentContent = null;
        target.btnBottomSend = null;
        target.llBottomComment = null;
        target.civCommentImg = null;
        target.tvCommentUserName = null;
        target.tvCommentAgree = null;
        target.tvCommentTime = null;
        target.tvComemntContent = null;
        target.rlItemCommnet = null;
        target.viewDividerTwo = null;
        target.tvTotalComment = null;

        // Each listener is detached before its reference is dropped, so these views stop calling
        // into the target after unbind.
        tvBottmoCommentView.setOnClickListener(null);
        tvBottmoCommentView = null;
        btnBottomSendView.setOnClickListener(null);
        btnBottomSendView = null;
        ivCloseMoreView.setOnClickListener(null);
        ivCloseMoreView = null;
        fabSosView.setOnClickListener(null);
        fabSosView = null;

        // The target is cleared last, so the guard above sees null on any later call.
        this.target = null;
    }
}
