/*
 * Shows each ArticleDicBean's sort name in an item_aid_outline cell and colours it by the bean's
 * check flag; a null list counts as empty. The checked state lives in the beans themselves, so to
 * move the highlight the owner flips the flags and refreshes the adapter.
 */
package com.alrilor.mh.app.school.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrilor.mh.R;
import com.alrilor.mh.app.question.bean.ArticleDicBean;

import java.util.List;

/**
 * Grid of first-aid knowledge categories; the checked one is drawn in red.
 */
public class Adapter_AidOutLine extends BaseAdapter {
    private List<ArticleDicBean> list;
    private LayoutInflater inflater;

    public Adapter_AidOutLine(Context mContext, List<ArticleDicBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_aid_outline, parent, false);
        }
        // The layout root must itself be a TextView, because the recycled view is cast directly; a
        // wrapping layout would throw ClassCastException.
        TextView tvName = (TextView) convertView;
        ArticleDicBean bean = list.get(position);
        tvName.setText(bean.getSort_name());
        // The colour is set on every bind, not only for the checked item, so a recycled cell that
        // was red goes back to #333333.
        tvName.setTextColor(Color.parseColor(bean.isIscheck() ? "#d81718" : "#333333"));
        return convertView;
    }
}
