/*
 * Shows the daily task list and lets the user claim a task's reward or open the screen where a
 * task is done. processLogic asks the presenter for the list, and the presenter answers through
 * getTaskList, which refills the shared mList in place. Adapter button clicks arrive in clickType.
 * A claim records the row, sends the request and fills in the reward texts, and getReward then
 * marks the row claimed and briefly shows the tip overlay. Screens opened from a task use request
 * code 3, so returning from any of them reloads the list.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.daily.activity.Activity_MyDaily;
import com.alrilor.mh.app.mycenter.adapter.Adapter_MyTask;
import com.alrilor.mh.app.mycenter.bean.RewardBean;
import com.alrilor.mh.app.mycenter.bean.TaskBean;
import com.alrilor.mh.app.mycenter.controller.Controller_MyTask;
import com.alrilor.mh.app.mycenter.presenter.Presenter_MyTaskImpl;
import com.alrilor.mh.app.question.activity.Activity_OrderQuestion;
import com.alrilor.mh.app.school.activity.Activity_AidClass;
import com.alrilor.mh.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.widget.CustomListView;

/**
 * 每日任务
 */
public class Activity_MyTask extends Base_Activity<Controller_MyTask.View_MyTask, Presenter_MyTaskImpl> implements Controller_MyTask.View_MyTask, onAdapterBtnClickListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    @BindView(R.id.clv_task_list)
    CustomListView clvTaskList;
    @BindView(R.id.tv_get_en_number)
    TextView tvGetEnNumber;
    @BindView(R.id.tv_get_eng_title)
    TextView tvGetEngTitle;
    @BindView(R.id.tv_get_exp_number)
    TextView tvGetExpNumber;
    @BindView(R.id.tv_get_exp_title)
    TextView tvGetExpTitle;
    @BindView(R.id.rl_tip_layout)
    FrameLayout rlTipLayout;
    /**
     * Built over the same mList instance, so mList is only ever cleared and refilled, never
     * reassigned, and notifyDataSetChanged is enough to redraw it.
     */
    private Adapter_MyTask adapter;
    private List<TaskBean> mList = new ArrayList<>();
    /**
     * Index in mList of the task whose reward was last requested; getReward reads it when the
     * reply arrives to decide which row to mark.
     */
    private int currentRewardPositon;
    /**
     * Loaded once in processLogic and attached to both reward number texts on each successful
     * claim.
     */
    private Animation animNumber;

    @Override
    public Presenter_MyTaskImpl initPresenter() {
        return new Presenter_MyTaskImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_task);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        presenter.getTaskList();
        tvTitle.setText("每日任务");
        tvSosCancel.setText("规则说明");
        // The rules link gets its text but stays hidden, and its click branch below does nothing.
        tvSosCancel.setVisibility(View.GONE);
        adapter = new Adapter_MyTask(this, mList);
        adapter.setBtnClickListener(this);
        clvTaskList.setAdapter(adapter);
        clvTaskList.showAppIcon();

        animNumber = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.anim_number_change);
    }

    @OnClick({R.id.btn_back, R.id.tv_sos_cancel})
    @Override
    public void onClick(View v) {
        // Only the back button has an effect; the tv_sos_cancel case is left empty.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_sos_cancel:
                break;
        }
    }

    @Override
    public void showDialog() {
        showProgressBar();
    }

    @Override
    public void dismissDialog() {
        hideProgressBar();
    }

    @Override
    public void showError() {
        MyToast.instance().show("请求失败，请检查网络状态！");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the annotated fields up by id in the activity's content view, so this
        // needs the layout to be set already.
        ButterKnife.bind(this);
    }

    @Override
    public void getReward(boolean isSuccess) {
        // On success, status code "2" is written to the claimed row and the list is redrawn. The
        // tip overlay is shown and a Runnable posted on the overlay hides it 3000 ms later;
        // failure only shows the network toast.
        if (isSuccess) {
            rlTipLayout.setVisibility(View.VISIBLE);
            mList.get(currentRewardPositon).setStatus_code("2");
            adapter.notifyDataSetChanged();

            tvGetEnNumber.setAnimation(animNumber);
            tvGetExpNumber.setAnimation(animNumber);

            rlTipLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlTipLayout.setVisibility(View.GONE);
                }
            }, 3000);

        } else {
            MyToast.instance().show("请求失败，请检查网络状态！");
        }
    }

    @Override
    public void clickType(int position, int type, Object bean) {
        // Type codes come from the adapter: 1 claims the row's reward, while 2, 3 and 4 open the
        // daily, class and question screens.
        switch (type) {
            case 1:
                currentRewardPositon = position;
                presenter.getReward(mList.get(position).getTask_id());
                // The tip texts are filled while the request is still pending, so the overlay
                // already has them when getReward shows it.
                List<RewardBean> rewardList = mList.get(position).getReward_list();
                for (RewardBean bean1 : rewardList) {
                    // Rewards with type code "exp" go to the experience text and every other type
                    // goes to the 体力 text, and a later entry overwrites an earlier one. For
                    // example, [{exp,10},{other,5}] gives "10经验" and "5体力".
                    if ("exp".equals(bean1.getType_code())) {
                        tvGetExpNumber.setText((bean1.getReward_value() + "经验"));
                    } else {
                        tvGetEnNumber.setText(bean1.getReward_value() + "体力");
                    }
                }
                break;
            case 2:

                // All three screens share request code 3, which onActivityResult uses to trigger a
                // reload.
                startActivityForResult(new Intent(this, Activity_MyDaily.class), 3);
                break;
            case 3:
                startActivityForResult(new Intent(this, Activity_AidClass.class), 3);
                break;
            case 4:
                startActivityForResult(new Intent(this, Activity_OrderQuestion.class), 3);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded whatever the result code, so progress made on the other screen
        // appears on return.
        if (3 == requestCode) {
            presenter.getTaskList();
        }
    }

    @Override
    public void getTaskList(TaskBean taskListBean) {
        // A null or empty reply leaves the current rows and the list visibility unchanged.
        if (taskListBean != null && taskListBean.getTask_list() != null && taskListBean.getTask_list().size() > 0) {
            mList.clear();
            mList.addAll(taskListBean.getTask_list());
            adapter.notifyDataSetChanged();
            clvTaskList.setVisibility(View.VISIBLE);
        }

    }
}
