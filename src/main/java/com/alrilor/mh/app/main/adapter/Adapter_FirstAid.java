/*
 * Fills an AdapterView with one row per BoxListBean, showing the box's picture, name, address and
 * distance. getView reuses recycled rows through a ViewHolder kept in the row's tag. It rebinds
 * both click handlers on every call, so a reused row reports its current position and bean. A tap
 * on the navigation button calls clickType with type 1, and a tap on the whole row calls it with
 * type 2. The listener is read at tap time, so it may be set after rows appear.
 */
package com.alrilor.mh.app.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrilor.mh.R;
import com.alrilor.mh.app.main.bean.BoxListBean;

import java.util.List;

import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyGlideImage;

public class Adapter_FirstAid extends BaseAdapter {

    private List<BoxListBean> beans;

    private Context mContext;

    private LayoutInflater inflater;

    private onAdapterBtnClickListener listener;

    public onAdapterBtnClickListener getListener() {
        return listener;
    }

    public void setListener(onAdapterBtnClickListener listener) {
        this.listener = listener;
    }

    public Adapter_FirstAid(Context mContext, List<BoxListBean> beans) {
        this.mContext = mContext;
        this.beans = beans;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The constructor keeps the list it is given rather than a copy, so the list must be
        // non-null, and later changes to it show after notifyDataSetChanged.
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when items ahead of it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored as the tag for later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_first_aid, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BoxListBean bean = beans.get(position);
        MyGlideImage.showImageView(mContext, R.mipmap.image_zhengfangxingjiazaitu, bean.getBox_pic(), holder.ivAidIcon);
        holder.tvAidName.setText(bean.getBox_name());
        holder.tvAidAddress.setText(bean.getDetail_address());
        // Appends the metre character to the raw distance, so a distance of 350 shows as 350米.
        holder.tvAidDes.setText(bean.getDistance() + "米");
        holder.btnNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().clickType(position, 1, bean);
                }
            }
        });
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().clickType(position, 2, bean);
                }
            }
        });
        return convertView;
    }


    static class ViewHolder {

        @BindView(R.id.iv_aid_icon)
        ImageView ivAidIcon;
        @BindView(R.id.tv_aid_name)
        TextView tvAidName;
        @BindView(R.id.btn_navigation)
        Button btnNavigation;
        @BindView(R.id.tv_aid_address)
        TextView tvAidAddress;
        @BindView(R.id.tv_aid_des)
        TextView tvAidDes;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
