/*
 * Builds the personal-center menu rows from MeMenuBean entries whose text has the form label-flag.
 * getItemView picks a divider style from the flag. It shows the finish-task marker only on the
 * 每日任务 row, and only after setHasFinishTask(true). Each button is wired to one shared click
 * listener, and the bean's id becomes the button's view id, so that listener tells the rows apart
 * by the clicked view's id.
 */
package com.alrilor.mh.app.mycenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrilor.mh.R;
import com.alrilor.mh.app.mycenter.bean.MeMenuBean;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.widget.BasicAdapter;

import java.util.ArrayList;

public class Adapter_MeMenu extends BasicAdapter<MeMenuBean> {
    private View.OnClickListener listener;
    private boolean hasFinishTask=false;//是否显示 每日任务 完成图片

    public Adapter_MeMenu(Context mContext, ArrayList<MeMenuBean> mData) {
        super(mContext, mData);
    }

    /**
     * With the shorter constructor the listener stays null, so the buttons get no click handler.
     */
    public Adapter_MeMenu(Context mContext, ArrayList<MeMenuBean> mData, View.OnClickListener listener) {
        super(mContext, mData);
        this.listener = listener;
    }

    /**
     * Rows already drawn keep their marker state until they are drawn again.
     */
    public void setHasFinishTask(boolean hasFinishTask) {
        this.hasFinishTask = hasFinishTask;
    }

    @Override
    public View getItemView(int position, View convertView) {
        // A fresh row is inflated on every call and convertView is ignored, so no state carries
        // over from earlier rows.
        View view = View.inflate(mContext, R.layout.item_me_menu, null);
        View rl_divider_half = view.findViewById(R.id.rl_divider_half);
        View rl_divider_width = view.findViewById(R.id.rl_divider_width);
        Button btn = (Button) view.findViewById(R.id.btn_menu);
        View viewDivider = view.findViewById(R.id.view_divider);
        TextView tvFinishTask=(TextView)view.findViewById(R.id.tv_finish_task);

        MeMenuBean meMenuBean = mData.get(position);
        // Every row except the first needs a "-" in its text, or text[1] throws. For example,
        // "设置-1" gives label 设置 and flag 1.
        String[] text = meMenuBean.getText().split("-");
        //分割线判断
        if (position == 0) {//第一的则无分割
            rl_divider_half.setVisibility(View.GONE);
            rl_divider_width.setVisibility(View.GONE);
            viewDivider.setVisibility(View.VISIBLE);
        } else {//其它的则显示 1/2或1/1分割
            // Flag "0" shows the half-width divider; any other flag shows the full-width one.
            if ("0".equals(text[1])) {
                rl_divider_half.setVisibility(View.VISIBLE);
                rl_divider_width.setVisibility(View.GONE);
            } else {
                rl_divider_half.setVisibility(View.GONE);
                rl_divider_width.setVisibility(View.VISIBLE);
            }
            viewDivider.setVisibility(View.GONE);
        }

        //是否显示 每日任务 完成图片
        if(hasFinishTask){
            if("每日任务".equals(text[0])){
                tvFinishTask.setVisibility(View.VISIBLE);
            }else{
                tvFinishTask.setVisibility(View.GONE);
            }
        }else{
            tvFinishTask.setVisibility(View.GONE);
        }

        //填数据
        btn.setText(text[0]);
        // Setting the bean id as the view id is what lets the shared listener know which menu
        // entry was tapped.
        btn.setId(meMenuBean.getId());
        CommonUtil.setLeftIcon(btn, meMenuBean.getIcon());
        btn.setOnClickListener(listener);

        return view;
    }
}
