/*
 * Shows a List of ContactBean as rows of name, relation and phone text. getView inflates
 * item_contact only when no recycled row is given, and reuses the row's tagged ViewHolder
 * otherwise. Each call overwrites all three texts, so a recycled row never keeps an earlier
 * contact's values.
 */
package com.alrilor.mh.app.mycenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrilor.mh.R;
import com.alrilor.mh.app.mycenter.bean.ContactBean;

import java.util.List;

/**
 * Emergency contact rows: name, relation and phone.
 */
public class Adapter_Contact extends BaseAdapter {
    /**
     * The caller's list object itself is held, not a copy; the caller must call
     * notifyDataSetChanged after changing it.
     */
    private List<ContactBean> list;
    private LayoutInflater inflater;

    /**
     * The context is only used to build the inflater and is not kept.
     */
    public Adapter_Contact(Context mContext, List<ContactBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id; this adapter has no id of its own for a contact.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated with parent but not attached to it. The holder goes into the tag, so
        // each reuse finds the text views without searching again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contact, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This throws IndexOutOfBoundsException if the list shrank without a notifyDataSetChanged
        // call, because the position then exceeds its size.
        ContactBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvRelation.setText(bean.getRelation());
        holder.tvPhone.setText(bean.getPhone());
        return convertView;
    }

    /**
     * The holder caches one row's three TextViews for reuse across getView calls.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvRelation;
        TextView tvPhone;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_contact_name);
            tvRelation = (TextView) view.findViewById(R.id.tv_contact_relation);
            tvPhone = (TextView) view.findViewById(R.id.tv_contact_phone);
        }
    }
}
