/*
 * Fills grid cells from a List of BadgeBean, showing each badge's image and type_name. Rows are
 * recycled through a ViewHolder stored as the view's tag. The type given at construction decides,
 * for every cell, whether MyGlideImage.showCircleImageView or showImageView loads the badge_url
 * value.
 */
package com.alrilor.mh.app.mycenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilor.mh.R;
import com.alrilor.mh.app.mycenter.bean.BadgeBean;

import java.util.List;

import mh.alrilor.com.utils.MyGlideImage;

/**
 * Badge grid: picture and name of each badge. Type 1 is the volunteer group, shown round like its
 * grade panel; type 2 any other group.
 */
public class Adapter_MyHonor extends BaseAdapter {
    private Context mContext;
    private List<BadgeBean> list;
    /**
     * Fixed at construction. The value 1 selects the circle call; every other value, such as 0 or
     * 2, selects showImageView.
     */
    private int type;
    private LayoutInflater inflater;

    public Adapter_MyHonor(Context mContext, List<BadgeBean> list, int type) {
        this.mContext = mContext;
        this.list = list;
        this.type = type;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // This throws NullPointerException if the adapter was given a null list.
        return list.size();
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
        ViewHolder holder;
        // A cell is inflated only when nothing is recycled. Inflating with attachToRoot false
        // leaves attaching to the grid.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_honor, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BadgeBean bean = list.get(position);
        // Since type never changes, all cells of one adapter take the same branch; showing both
        // styles at once needs two adapters.
        if (type == 1) {
            MyGlideImage.showCircleImageView(mContext, R.mipmap.image_zhengfangxingjiazaitu, bean.getBadge_url(), holder.ivImg);
        } else {
            // Both branches pass the same R.mipmap.image_zhengfangxingjiazaitu resource, so only
            // the loading call differs.
            MyGlideImage.showImageView(mContext, R.mipmap.image_zhengfangxingjiazaitu, bean.getBadge_url(), holder.ivImg);
        }
        // The name is written on every call, replacing any text left from the cell's previous
        // position.
        holder.tvName.setText(bean.getType_name());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;

        ViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_my_honor_img);
            tvName = (TextView) view.findViewById(R.id.tv_my_honor_name);
        }
    }
}
