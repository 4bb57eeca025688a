/*
 * Builds one task row per TaskBean and turns each bean's status into the text, colours and click
 * action of a single progress button. getView recycles rows through the ViewHolder tag. For beans
 * with a status code, it fills the name, description, icon and rewards, then picks the button's
 * look and listener by status and task type. Clicks go to the optional onAdapterBtnClickListener
 * as a position, an action code and a label. The listener has to be set before rows are built,
 * because getView reads it only when attaching click handlers. Beans with an empty status hide the
 * row content.
 */
package com.alrilor.mh.app.mycenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrilor.mh.R;
import com.alrilor.mh.app.mycenter.bean.RewardBean;
import com.alrilor.mh.app.mycenter.bean.TaskBean;

import java.util.List;

import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyGlideImage;

public class Adapter_MyTask extends BaseAdapter {

    private Context mContext;
    private List<TaskBean> mList;
    private LayoutInflater inflater;
    /**
     * Receives progress-button clicks. It may stay null, in which case getView attaches no click
     * handlers.
     */
    private onAdapterBtnClickListener btnClickListener;

    public Adapter_MyTask(Context mContextList, List<TaskBean> list) {
        mContext = mContextList;
        mList = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public onAdapterBtnClickListener getBtnClickListener() {
        return btnClickListener;
    }

    public void setBtnClickListener(onAdapterBtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_mytask_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        TaskBean bean = mList.get(position);
        // A null or empty status code collapses the content layout to GONE and skips all the other
        // binding.
        if (!TextUtils.isEmpty(bean.getStatus_code())){
            holder.rlTaskContent.setVisibility(View.VISIBLE);
            // Red background and text are applied first as the default, and only status 2 replaces
            // them with grey. This also resets a recycled row that last showed a completed task.
            holder.tvTaskProcess.setBackgroundResource(R.drawable.bg_radius2_redd81718);
            holder.tvTaskProcess.setTextColor(Color.parseColor("#d81718"));

            holder.tvTaskName.setText(bean.getTask_name());
            holder.tvTaskDetails.setText(bean.getDescription());
            MyGlideImage.showImageView(mContext, R.mipmap.image_zhengfangxingjiazaitu, bean.getPic_ur(), holder.ivTaskIcon);
            // The status must be a decimal integer string; anything else, such as "abc", makes
            // parseInt throw NumberFormatException out of getView. Values other than 0, 1 and 2
            // match no case below.
            int status = Integer.parseInt(bean.getStatus_code());
            switch (status) {
                case 0:
                    //去领取
                    holder.tvTaskProcess.setText("领取");
                    // Status 0 reports action code 1 together with the label shown on the button.
                    if (getBtnClickListener() != null){
                        holder.tvTaskProcess.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getBtnClickListener().clickType(position, 1, "领取");
                            }
                        });
                    }
                    break;
                case 1:
                    //去完成
                    holder.tvTaskProcess.setText("去完成"+bean.getCompleted_counts()+"/"+bean.getTimes_total());
                    String type = bean.getType_code();
                    // The type code chooses the action code sent on click. Like, comment and share
                    // all send 2, read sends 3, practice sends 4, and any other type gets a
                    // handler that does nothing.
                    if ("like".equals(type)){
                        if (getBtnClickListener() != null){
                            holder.tvTaskProcess.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getBtnClickListener().clickType(position, 2, "每日播报");
                                }
                            });
                        }
                    }else if ("comment".equals(type)){
                        if (getBtnClickListener() != null){
                            holder.tvTaskProcess.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getBtnClickListener().clickType(position, 2, "每日播报");
                                }
                            });
                        }
                    }else if ("share".equals(type)){
                        if (getBtnClickListener() != null){
                            holder.tvTaskProcess.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getBtnClickListener().clickType(position, 2, "每日播报");
                                }
                            });
                        }
                    }else if ("read".equals(type)){
                        if (getBtnClickListener() != null){
                            holder.tvTaskProcess.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getBtnClickListener().clickType(position, 3, "我要学习");
                                }
                            });
                        }
                    }else if ("practice".equals(type)){
                        if (getBtnClickListener() != null){
                            holder.tvTaskProcess.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getBtnClickListener().clickType(position, 4, "我要练习");
                                }
                            });
                        }
                    }else {
                        // The empty handler replaces any listener a recycled row carried from an
                        // earlier bean, so clicking does nothing.
                        if (getBtnClickListener() != null){
                            holder.tvTaskProcess.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    }
                    break;
                case 2:
                    //已完成
                    holder.tvTaskProcess.setText("已完成");
                    // Completed tasks switch to grey styling, and their click handler is replaced
                    // with one that does nothing.
                    holder.tvTaskProcess.setBackgroundResource(R.drawable.bg_radius2_gray_c5);
                    holder.tvTaskProcess.setTextColor(Color.parseColor("#969696"));
                    if (getBtnClickListener() != null){
                        holder.tvTaskProcess.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    break;
            }

            // Both reward texts are cleared first so that a recycled row does not keep rewards
            // from an earlier bean.
            holder.tvTaskExp.setText("");
            holder.tvTaskEn.setText("");
            if (bean.getReward_list() != null && bean.getReward_list().size() > 0){
                List<RewardBean> rewardBeans = bean.getReward_list();
                // Each exp reward overwrites the experience text and every other type overwrites
                // the second text, so the last reward of each kind wins. For example, rewards exp
                // 10, a non-exp 5, then exp 20 show "20经验" and "5体力".
                for(RewardBean taskBean : rewardBeans){
                    if ("exp".equals(taskBean.getType_code())){
                        holder.tvTaskExp.setText(taskBean.getReward_value()+"经验");
                    }else {
                        holder.tvTaskEn.setText(taskBean.getReward_value()+"体力");
                    }
                }
            }
        }else {
            holder.rlTaskContent.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds one row's nine views. ButterKnife.bind fills them through
     * Adapter_MyTask$ViewHolder_ViewBinding, which it locates by this class's name.
     */
    static class ViewHolder{
        @BindView(R.id.iv_task_icon)
        ImageView ivTaskIcon;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_task_details)
        TextView tvTaskDetails;
        @BindView(R.id.iv_task_exp_icon)
        ImageView ivTaskExpIcon;
        @BindView(R.id.tv_task_exp)
        TextView tvTaskExp;
        @BindView(R.id.iv_task_en_icon)
        ImageView ivTaskEnIcon;
        @BindView(R.id.tv_task_en)
        TextView tvTaskEn;
        @BindView(R.id.tv_task_process_status)
        TextView tvTaskProcess;
        @BindView(R.id.rl_task_content)
        RelativeLayout rlTaskContent;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
