/*
 * Shows a user's course sign-ups in a ListView, one row per CourseBean in the list given to the
 * constructor. getView reuses rows through a ViewHolder stored in the view tag. It then writes the
 * title, start time, fee line, sign-up status and cancel-button look from the bean. Cancel taps go
 * to the listener from setListener with action 1, so that listener must be set before a
 * cancellable row is tapped. The list is kept by reference, so later edits to it show once the
 * list view redraws.
 */
package com.alrilor.mh.app.mycenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrilor.mh.R;
import com.alrilor.mh.app.mycenter.bean.CourseBean;

import java.util.List;

import mh.alrilor.com.listener.onAdapterBtnClickListener;

/**
 * 课程数据
 *
 */
public class Adapter_Course extends BaseAdapter {

    private Context mContext;
    private List<CourseBean> beans;
    private LayoutInflater inflater;
    /**
     * Receives the cancel-button taps; it is called without a null check.
     */
    private onAdapterBtnClickListener listener;

    public onAdapterBtnClickListener getListener() {
        return listener;
    }

    public void setListener(onAdapterBtnClickListener listener) {
        this.listener = listener;
    }

    public Adapter_Course(Context mContext, List<CourseBean> beans) {
        this.mContext = mContext;
        this.beans = beans;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when none is recycled; otherwise the holder saved in its tag
        // is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_course, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CourseBean bean = beans.get(position);
        viewHolder.tvCourseName.setText(bean.getTitle());
        if (!TextUtils.isEmpty(bean.getStart_time())) {
            viewHolder.tvCourseTime.setText(bean.getStart_time());
        } else {
            // A null or empty start time shows "待通知" in place of a time.
            viewHolder.tvCourseTime.setText("待通知");
        }

        // Builds the fee line: fee "200" with status_fee "1" gives "200（已交）", and an empty fee
        // with any other status_fee gives "0（未交）".
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(bean.getCourse_fee())) {
            stringBuffer.append(bean.getCourse_fee());
        } else {
            stringBuffer.append("0");
        }


        // Only the exact string "1" counts as paid; null or any other value reads as unpaid.
        if ("1".equals(bean.getStatus_fee())) {
            stringBuffer.append("（已交）");
        } else {
            stringBuffer.append("（未交）");
        }

        viewHolder.tvGetTime.setText(stringBuffer.toString());


        // A null or empty status_course is read as 0; a non-numeric value makes parseInt throw and
        // the row fails to bind.
        int courseType = Integer.parseInt(!TextUtils.isEmpty(bean.getStatus_course())?bean.getStatus_course():"0");
        //额外的数据刷新和展示
        if (!TextUtils.isEmpty(bean.getStatus_register())) {
            // 复用的条目可能之前被隐藏
            viewHolder.tvCourseStatus.setVisibility(View.VISIBLE);
            viewHolder.btnCancelCourse.setVisibility(View.VISIBLE);
            // status_register must be numeric. Values outside -1..3 match no case and leave the
            // text, colour and click listener as the recycled row last had them.
            int type = Integer.parseInt(bean.getStatus_register());
            // Only course status 0 lets the sign-up status drive the button; any other course
            // status greys the button and blanks the status text.
            if (courseType == 0) {
                switch (type) {
                    case -1:
                        viewHolder.tvCourseStatus.setText("取消报名审核");
                        //显示取消报名
                        //灰色
                        viewHolder.btnCancelCourse.setBackgroundResource(R.drawable.bg_radius4_white_storkecc);
                        viewHolder.btnCancelCourse.setTextColor(Color.parseColor("#cccccc"));
                        // The listener is cleared because a recycled row may still hold the active
                        // listener bound for another position.
                        viewHolder.btnCancelCourse.setOnClickListener(null);
                        viewHolder.btnCancelCourse.setText("取消报名");
                        break;

                    case 0:
                    case 1:
                    case 2:
                        // Sign-up states 0, 1 and 2 share the active button style and differ only
                        // in their label.
                        if (1 == type) {
                            viewHolder.tvCourseStatus.setText("已预约");
                        } else if (2 == type) {
                            viewHolder.tvCourseStatus.setText("报名成功");
                        } else {
                            viewHolder.tvCourseStatus.setText("待处理");
                        }

                        //显示取消报名
                        viewHolder.btnCancelCourse.setBackgroundResource(R.drawable.bg_radius4_white);
                        viewHolder.btnCancelCourse.setTextColor(Color.parseColor("#323232"));
                        viewHolder.btnCancelCourse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reports this row's position, action 1 and the bean captured at
                                // bind time; rebinding the row replaces or clears this listener.
                                listener.clickType(position, 1, bean);
                            }
                        });
                        viewHolder.btnCancelCourse.setText("取消报名");
                        break;
                    // State 3 shows the same greyed, inert button as state -1, with a different
                    // status label.
                    case 3:
                        viewHolder.tvCourseStatus.setText("取消报名");
                        viewHolder.btnCancelCourse.setBackgroundResource(R.drawable.bg_radius4_white_storkecc);
                        viewHolder.btnCancelCourse.setTextColor(Color.parseColor("#cccccc"));
                        viewHolder.btnCancelCourse.setOnClickListener(null);
                        viewHolder.btnCancelCourse.setText("取消报名");
                        break;
                }
            } else {//按钮置灰
                viewHolder.tvCourseStatus.setText("");
                viewHolder.btnCancelCourse.setBackgroundResource(R.drawable.bg_radius4_white_storkecc);
                viewHolder.btnCancelCourse.setTextColor(Color.parseColor("#cccccc"));
                viewHolder.btnCancelCourse.setOnClickListener(null);
                viewHolder.btnCancelCourse.setText("取消报名");
            }
        } else {
            // Both views are hidden when there is no sign-up status; the branch above makes them
            // visible again because rows are recycled.
            viewHolder.tvCourseStatus.setVisibility(View.GONE);
            viewHolder.btnCancelCourse.setVisibility(View.GONE);
        }

        // Only the last row hides its bottom divider: with 5 courses, position 4 hides it and
        // positions 0 to 3 show it.
        if ((position == getCount() - 1)) {
            viewHolder.viewDividerBottom.setVisibility(View.GONE);
        } else {
            viewHolder.viewDividerBottom.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_status)
        TextView tvCourseStatus;
        @BindView(R.id.ll_course_base_msg)
        LinearLayout llCourseBaseMsg;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.tv_get_time)
        TextView tvGetTime;
        @BindView(R.id.ll_course_detail)
        LinearLayout llCourseDetail;
        @BindView(R.id.btn_cancel_course)
        Button btnCancelCourse;
        @BindView(R.id.view_divider_bottom)
        View viewDividerBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
