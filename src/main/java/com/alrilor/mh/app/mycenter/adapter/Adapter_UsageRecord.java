/*
 * Fills a ListView with one row per UsageRecord from the list given at construction, kept by
 * reference, so changes to that list show only after notifyDataSetChanged. getView inflates
 * item_usage_record only when no recycled row is offered and caches the row's four TextViews in a
 * ViewHolder stored as the row's tag. statusText turns the record's status code into a display
 * label.
 */
package com.alrilor.mh.app.mycenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrilor.mh.R;
import com.alrilor.mh.app.mycenter.bean.UsageRecord;

import java.util.List;

/**
 * Goods usage rows: goods and quantity, order state, first-aid box and order time.
 */
public class Adapter_UsageRecord extends BaseAdapter {
    /**
     * The array index is the status code: "0" picks the first label and "3" the last, so
     * statusText depends on this order.
     */
    private static final String[] STATUS = {"待领取", "已领取", "已失效", "已归还"};
    private List<UsageRecord> list;
    private LayoutInflater inflater;

    public Adapter_UsageRecord(Context mContext, List<UsageRecord> list) {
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
        // The id is just the position, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the returned row itself.
            convertView = inflater.inflate(R.layout.item_usage_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its ViewHolder in its tag, so findViewById runs once
            // per row view rather than once per bind.
            holder = (ViewHolder) convertView.getTag();
        }
        UsageRecord bean = list.get(position);
        holder.tvGoods.setText(bean.getGoods_name() + " ×" + bean.getReceive_quantity());
        holder.tvStatus.setText(statusText(bean.getStatus()));
        holder.tvBox.setText(bean.getBox_name());
        holder.tvTime.setText(bean.getCreate_time());
        return convertView;
    }

    private static String statusText(String status) {
        // Only a one-character code from '0' up to '0' plus the array length maps to a label: "2"
        // gives STATUS[2], while "4", "10" or null are returned unchanged.
        if (status != null && status.length() == 1 && status.charAt(0) >= '0' && status.charAt(0) < '0' + STATUS.length) {
            return STATUS[status.charAt(0) - '0'];
        }
        return status;
    }

    static class ViewHolder {
        TextView tvGoods;
        TextView tvStatus;
        TextView tvBox;
        TextView tvTime;

        ViewHolder(View view) {
            tvGoods = (TextView) view.findViewById(R.id.tv_usage_goods);
            tvStatus = (TextView) view.findViewById(R.id.tv_usage_status);
            tvBox = (TextView) view.findViewById(R.id.tv_usage_box);
            tvTime = (TextView) view.findViewById(R.id.tv_usage_time);
        }
    }
}
