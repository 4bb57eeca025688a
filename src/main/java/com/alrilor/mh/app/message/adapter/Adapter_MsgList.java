/*
 * Backs a ListView with a list of MsgListBean. Each row from item_msg_list shows the bean's title,
 * time and description plus an icon from showIcon, which subclasses override. The adapter holds
 * the caller's list by reference, so items the caller adds appear once notifyDataSetChanged is
 * called.
 */
package com.alrilor.mh.app.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilor.mh.R;
import com.alrilor.mh.app.message.bean.MsgListBean;

import java.util.ArrayList;

import mh.alrilor.com.utils.MyGlideImage;

/**
 * Message rows (title, time, description, picture). Used as is for activity articles; the SOS and
 * system lists differ only in their icon.
 */
public class Adapter_MsgList extends BaseAdapter {
    protected Context mContext;
    protected ArrayList<MsgListBean> mData;

    public Adapter_MsgList(Context mContext, ArrayList<MsgListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list makes this throw NullPointerException.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it names a row, not a message, and shifts when items are
        // inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Every view below is set again so nothing stays from its
        // earlier item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_msg_list, parent, false);
        }
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_msg_list_icon);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_msg_list_title);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_msg_list_time);
        TextView tvDes = (TextView) convertView.findViewById(R.id.tv_msg_list_des);
        MsgListBean bean = mData.get(position);
        showIcon(ivIcon, bean);
        tvTitle.setText(bean.getTitle());
        tvTime.setText(bean.getAddtime());
        tvDes.setText(bean.getDescription());
        // TextUtils.isEmpty is true for null and "", so a bean with no description collapses the
        // line. VISIBLE must be set back here for recycled rows.
        tvDes.setVisibility(TextUtils.isEmpty(bean.getDescription()) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * The default passes the bean's url and image_juxingjiazaitu to MyGlideImage.showImageView.
     */
    protected void showIcon(ImageView ivIcon, MsgListBean bean) {
        MyGlideImage.showImageView(mContext, R.mipmap.image_juxingjiazaitu, bean.getUrl(), ivIcon);
    }
}
