/*
 * Feeds a ListView from a list of AidArticleBean: getCount and getItem read the list directly, and
 * getView inflates item_pre_knowledge once per row view, then refills every child from the bean at
 * that position. The adapter keeps the caller's list by reference, so the list must be non-null,
 * and changes to it appear only after the list view is told the data changed.
 */
package com.alrilor.mh.app.daily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilor.mh.R;
import com.alrilor.mh.app.daily.bean.AidArticleBean;

import java.util.ArrayList;

import mh.alrilor.com.utils.MyGlideImage;

/**
 * Knowledge articles of one course: picture, title, description, time and collection count; a
 * read article ("1".equals(is_read)) has its title greyed.
 */
public class Adapter_PreKnowledge extends BaseAdapter {
    private Context mContext;
    private ArrayList<AidArticleBean> mData;

    public Adapter_PreKnowledge(Context mContext, ArrayList<AidArticleBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not stay with its article when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row skips inflation, but its children are still looked up by id on every
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pre_knowledge, parent, false);
        }
        ImageView ivPic = (ImageView) convertView.findViewById(R.id.iv_knowledge_pic);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_knowledge_title);
        TextView tvDes = (TextView) convertView.findViewById(R.id.tv_knowledge_des);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_knowledge_time);
        TextView tvCount = (TextView) convertView.findViewById(R.id.tv_knowledge_count);
        AidArticleBean bean = mData.get(position);
        MyGlideImage.showImageView(mContext, R.mipmap.image_juxingjiazaitu, bean.getTitle_pic(), ivPic);
        tvTitle.setText(bean.getTitle());
        // Both branches set a colour, which recycled rows need: a read row in grey 0xff999999
        // reused for an unread article must return to 0xff333333; a null is_read counts as unread.
        tvTitle.setTextColor("1".equals(bean.getIs_read()) ? 0xff999999 : 0xff333333);
        tvDes.setText(bean.getDescription());
        tvTime.setText(bean.getComment_time());
        // The prefix is joined with the count as text, e.g. collCount 12 shows 收藏 12.
        tvCount.setText("收藏 " + bean.getCollCount());
        return convertView;
    }
}
