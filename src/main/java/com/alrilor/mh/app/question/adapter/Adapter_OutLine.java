/*
 * Adapts a list of QuestionBean to a grid of numbered cells, one per question, in list order.
 * getView inflates or reuses a cell, writes the question's 1-based position into it and picks a
 * background and text color from the bean's type. The list passed in is the only data source,
 * shared by reference with the caller.
 */
package com.alrilor.mh.app.question.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrilor.mh.R;
import com.alrilor.mh.db.model.QuestionBean;
import com.alrilor.mh.utils.CommonUtil;

import java.util.List;

/**
 * Outline grid of a course: one numbered circle per question, coloured by its type (1 right,
 * 2 wrong, 4 the current question, anything else not done yet).
 */
public class Adapter_OutLine extends BaseAdapter {
    /**
     * Used only to get a LayoutInflater when a cell has to be created.
     */
    private Context mContext;
    /**
     * The caller's list itself, not a copy, so changes made through the caller's reference are
     * what getCount and getView see next time they run.
     */
    private List<QuestionBean> list;

    public Adapter_OutLine(Context mContext, List<QuestionBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The grid shows exactly as many cells as the list holds; a null list makes this throw.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow position rather than staying with a
        // question when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation runs only when the grid has no recycled cell to give; a reused cell still
        // carries the previous question's number and colors, so every branch below must set both
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_outline_number, parent, false);
        }
        TextView tvNumber = (TextView) convertView.findViewById(R.id.tv_outline_number);
        // Numbers start at 1, e.g. position 0 shows "1" and position 9 shows "10".
        tvNumber.setText(String.valueOf(position + 1));
        // Types other than 1, 2 and 4 (3, 0, negatives) all fall to the default branch.
        switch (list.get(position).getType()) {
            case 1:
                tvNumber.setBackgroundResource(R.drawable.circle_answer_right_bg);
                tvNumber.setTextColor(CommonUtil.getColor(R.color.white));
                break;
            case 2:
                tvNumber.setBackgroundResource(R.drawable.circle_answer_normal_bg);
                tvNumber.setTextColor(CommonUtil.getColor(R.color.cda1d1d));
                break;
            case 4:
                tvNumber.setBackgroundResource(R.drawable.circle_answer_normal_bg);
                tvNumber.setTextColor(CommonUtil.getColor(R.color.c309ff2));
                break;
            default:
                tvNumber.setBackgroundResource(R.drawable.circle_answer_normal_bg);
                // A fixed color literal here, unlike the resource lookups in the other branches.
                tvNumber.setTextColor(0xff999999);
                break;
        }
        return convertView;
    }
}
