/*
 * Shows the first-aid school menu, where each clickable row opens a related screen, most of them
 * for a result. When the fragment becomes visible again or a started screen returns, it asks the
 * presenter for the course list if the application-wide refresh flag is set. getCourseList then
 * stores the list in MyApplication and records one current course in shared preferences under
 * lpid, course_code, course_name, innerid and schedule. ButterKnife binds the views in
 * onCreateView, and onDestroyView releases them along with any RxBus registration.
 */
package com.alrilor.mh.app.school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.question.activity.Activity_Barrier;
import com.alrilor.mh.app.question.activity.Activity_Exam;
import com.alrilor.mh.app.question.activity.Activity_OrderQuestion;
import com.alrilor.mh.app.question.presenter.Presenter_MainChallengeImpl;
import com.alrilor.mh.app.school.Controller.Controller_AidClass;
import com.alrilor.mh.app.school.activity.Activity_AidClass;
import com.alrilor.mh.app.school.activity.Activity_MyAskQuestion;
import com.alrilor.mh.app.school.activity.Activity_MyTrain;
import com.alrilor.mh.app.school.bean.AidClassBean;
import com.alrilor.mh.app.school.presenter.Presenter_AidClassImpl;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;

import mh.alrilor.com.base.Base_Fragment;

public class Fragment_FirstAidSchool extends Base_Fragment<Controller_AidClass.View_AidClass, Presenter_AidClassImpl> implements Controller_AidClass.View_AidClass {
    /**
     * Set in onCreateView and released in onDestroyView, so bound views are only usable between
     * those two calls.
     */
    Unbinder unbinder;
    /**
     * Kept as a field so onActivityResult can trigger the same click as a tap on this row.
     */
    @BindView(R.id.rl_text)
    RelativeLayout rlText;
    private boolean isStartActivity;
    /**
     * Starts empty, so the question screen receives an empty list until a course list has arrived.
     */
    private ArrayList<AidClassBean> aidClassList = new ArrayList<>();

    @Override
    protected Presenter_AidClassImpl initPresenter() {
        return new Presenter_AidClassImpl(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters.
        return inflater.inflate(R.layout.frament_two_aid_class, container, false);
    }

    @Override
    @OnClick({R.id.rl_study, R.id.rl_ask, R.id.rl_text, R.id.rl_barrier, R.id.rl_exam, R.id.rl_enlist})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_study:
                // Request code 98 is never checked on return; every result gets the same handling
                // in onActivityResult.
                startActivityForResult(new Intent(getActivity(), Activity_AidClass.class), 98);
                break;
            case R.id.rl_ask:
                // Started without a result, so returning from this screen does not trigger the
                // refresh in onActivityResult.
                startActivity(new Intent(getActivity(), Activity_MyAskQuestion.class).putExtra("aidClassList", aidClassList));
                break;
            case R.id.rl_text:
                startActivityForResult(new Intent(getActivity(), Activity_OrderQuestion.class), 98);
                break;
            case R.id.rl_barrier:
                // 333 is the only request code that differs from the rest, but onActivityResult
                // looks at the result code, not at this value.
                startActivityForResult(new Intent(getActivity(), Activity_Barrier.class), 333);
                break;
            case R.id.rl_exam:
                startActivityForResult(new Intent(getActivity(), Activity_Exam.class), 98);
                break;
            case R.id.rl_enlist:
                startActivityForResult(new Intent(getActivity(), Activity_MyTrain.class), 98);
                break;
        }
    }


    @Override
    protected void processLogic() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment is shown again, not when it is hidden.
        if (!hidden) {
            if (MyApplication.getInstance().isRefreshCourseList()) {
                presenter.getCourseList("0");

            }
        }


    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if this fragment is currently registered.
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this);
        }
        unbinder.unbind();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by the base class and fills rlText from it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void getCourseList(AidClassBean data) {
        // A null or empty list returns without touching aidClassList, MyApplication or the stored
        // preferences.
        if (data.getCourseList() != null && data.getCourseList().size() > 0) {
            aidClassList = (ArrayList<AidClassBean>) data.getCourseList();
            MyApplication.setAidClassList(aidClassList);
            // The first course with status "1" becomes the current course
            for (AidClassBean object : data.getCourseList()) {
                // Comparing from the literal keeps a null status code from throwing. Example: with
                // codes "0", "1", "1", only the second course is stored.
                if ("1".equals((object.getStatus_code()))) {
                    SharePreferenceUtil.putString(getActivity(), "lpid", object.getLpid());
                    SharePreferenceUtil.putString(getActivity(), "course_code", object.getCourse_code());
                    SharePreferenceUtil.putString(getActivity(), "course_name", object.getCourse_name());
                    SharePreferenceUtil.putString(getActivity(), "innerid", object.getInnerid());
                    SharePreferenceUtil.putString(getActivity(), "schedule", object.getSchedule());
                    // Returning here skips the fallback below. A stored course is therefore
                    // replaced only by a course with status "1", or filled in when nothing is
                    // stored yet.
                    return;
                }
            }
            // Otherwise fall back to the first course if none is stored yet
            if (TextUtils.isEmpty(SharePreferenceUtil.getString(MyApplication.getContext(), "course_name", ""))) {
                // Index 0 exists because the guard above requires at least one element.
                SharePreferenceUtil.putString(getActivity(), "lpid", aidClassList.get(0).getLpid());
                SharePreferenceUtil.putString(getActivity(), "course_code", aidClassList.get(0).getCourse_code());
                SharePreferenceUtil.putString(getActivity(), "course_name", aidClassList.get(0).getCourse_name());
                SharePreferenceUtil.putString(getActivity(), "innerid", aidClassList.get(0).getInnerid());
                SharePreferenceUtil.putString(getActivity(), "schedule", aidClassList.get(0).getSchedule());

            }

        }


    }

    @Override
    public void getError(String string) {

    }

    @Override
    public void setClassResult(boolean isPass) {

    }

    @Override
    public void netNotCon() {

    }

    @Override
    public void getOrderQuestionSuccess(Presenter_MainChallengeImpl.downUrlBean downUrlBean) {

    }

    @Override
    public void getFailure() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning screen whatever its request code, so each result may refresh
        // the course list.
        if (MyApplication.getInstance().isRefreshCourseList()) {
            presenter.getCourseList("0");

        }
        // Example: a started screen that finishes with result code 333 causes rlText to be
        // clicked, which opens Activity_OrderQuestion with request code 98.
        if (resultCode == 333){
            rlText.callOnClick();
        }

    }
}
