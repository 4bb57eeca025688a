/*
 * Connects an Activity_ExamResult to its views with Butter Knife. The constructor looks up each
 * required view by id and stores it in the target's field. It also gives the two bottom buttons
 * and the back button debounced listeners that all call target.onClick, and keeps those three
 * views in private fields. unbind clears the target's fields, removes the three listeners, and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.alrilor.mh.app.question.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrilor.mh.R;
import com.littlejie.circleprogress.CircleProgress;

public class Activity_ExamResult_ViewBinding<T extends Activity_ExamResult> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it to reject a
   * repeated call.
   */
  protected T target;

  /**
   * These three View fields are kept only so unbind can detach the listeners; none of them is read
   * anywhere else.
   */
  private View tvBottomBtnOneView;

  private View tvBottomBtnTwoView;

  private View btnBackView;

  @UiThread
  public Activity_ExamResult_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted description in its message, if the id is missing from
    // source or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImageGifImage = Utils.findRequiredViewAsType(source, R.id.iv_image_gif_image, "field 'ivImageGifImage'", ImageView.class);
    target.ivPlaceHolderImage = Utils.findRequiredViewAsType(source, R.id.iv_place_holder_image, "field 'ivPlaceHolderImage'", ImageView.class);
    target.cipProgress = Utils.findRequiredViewAsType(source, R.id.cip_progress, "field 'cipProgress'", CircleProgress.class);
    target.rlRotatotriangle = Utils.findRequiredViewAsType(source, R.id.rl_rotato_triangle, "field 'rlRotatotriangle'", RelativeLayout.class);
    target.flCourseNumber = Utils.findRequiredViewAsType(source, R.id.fl_course_number, "field 'flCourseNumber'", FrameLayout.class);
    target.flContentNumber = Utils.findRequiredViewAsType(source, R.id.fl_content_number, "field 'flContentNumber'", FrameLayout.class);
    target.tvDesOne = Utils.findRequiredViewAsType(source, R.id.tv_des_one, "field 'tvDesOne'", TextView.class);
    target.tvDesSuccessTwo = Utils.findRequiredViewAsType(source, R.id.tv_des_success_two, "field 'tvDesSuccessTwo'", TextView.class);
    target.tvDesFailureTwo = Utils.findRequiredViewAsType(source, R.id.tv_des_failure_two, "field 'tvDesFailureTwo'", TextView.class);
    // The bottom buttons are found first and cast afterwards because each is both stored in a
    // field and given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_bottom_btn_one, "field 'tvBottomBtnOne' and method 'onClick'");
    target.tvBottomBtnOne = Utils.castView(view, R.id.tv_bottom_btn_one, "field 'tvBottomBtnOne'", TextView.class);
    tvBottomBtnOneView = view;
    // Both bottom buttons and the back button forward to the same onClick, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_btn_two, "field 'tvBottomBtnTwo' and method 'onClick'");
    target.tvBottomBtnTwo = Utils.castView(view, R.id.tv_bottom_btn_two, "field 'tvBottomBtnTwo'", TextView.class);
    tvBottomBtnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivtriangleImage = Utils.findRequiredViewAsType(source, R.id.iv_triangle_image, "field 'ivtriangleImage'", ImageView.class);
    target.tvCourseDes = Utils.findRequiredViewAsType(source, R.id.tv_course_des, "field 'tvCourseDes'", TextView.class);
    target.tvCourseNumberDes2 = Utils.findRequiredViewAsType(source, R.id.tv_course_number_des2, "field 'tvCourseNumberDes2'", TextView.class);
    target.tvCourseNumberDes1 = Utils.findRequiredViewAsType(source, R.id.tv_course_number_des1, "field 'tvCourseNumberDes1'", TextView.class);
    target.tvCourseNumberDes3 = Utils.findRequiredViewAsType(source, R.id.tv_course_number_des3, "field 'tvCourseNumberDes3'", TextView.class);
    // The back button gets only a listener and no field on the target, which is why its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    // Reading into a local lets this guard fail before any field is touched when bindings were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so code that runs after unbind must not use
    // them.
    target.tvTitle = null;
    target.ivImageGifImage = null;
    target.ivPlaceHolderImage = null;
    target.cipProgress = null;
    target.rlRotatotriangle = null;
    target.flCourseNumber = null;
    target.flContentNumber = null;
    target.tvDesOne = null;
    target.tvDesSuccessTwo = null;
    target.tvDesFailureTwo = null;
    target.tvBottomBtnOne = null;
    target.tvBottomBtnTwo = null;
    target.ivtriangleImage = null;
    target.tvCourseDes = null;
    target.tvCourseNumberDes2 = null;
    target.tvCourseNumberDes1 = null;
    target.tvCourseNumberDes3 = null;

    // The listeners capture target, so they are removed to stop a surviving view from holding the
    // activity.
    tvBottomBtnOneView.setOnClickListener(null);
    tvBottomBtnOneView = null;
    tvBottomBtnTwoView.setOnClickListener(null);
    tvBottomBtnTwoView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // The target is cleared last so that any later unbind throws at the guard.
    this.target = null;
  }
}
