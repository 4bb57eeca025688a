/*
 * Shows a box's goods as list rows: picture, name, remaining count and a take button. getView
 * reuses a recycled row when one is given, or inflates item_goods_list otherwise, and fills it
 * from beans at the same position. The button's label depends on isNew, fixed in the constructor.
 * Its click goes to whatever listener is set when the click happens, so setListener may be called
 * before or after the list is shown.
 */
package com.alrilor.mh.app.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilor.mh.R;
import com.alrilor.mh.app.main.bean.GoodsListBean;

import java.util.List;

import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyGlideImage;

/**
 * Goods of one box. The take button reports clickType(position, 1, bean); a box with the new QR
 * lock (isNew) is opened by scanning instead of a pick-up code.
 */
public class Adapter_GoodsList extends BaseAdapter {
    private Context mContext;
    /**
     * The list is kept as given, not copied, so getCount and getView reflect later changes by the
     * caller. A null list makes getCount throw.
     */
    private List<GoodsListBean> beans;
    private boolean isNew;
    /**
     * May stay null. Clicks are then ignored, because onClick checks it first.
     */
    private onAdapterBtnClickListener listener;

    public Adapter_GoodsList(Context mContext, List<GoodsListBean> beans, boolean isNew) {
        this.mContext = mContext;
        this.beans = beans;
        this.isNew = isNew;
    }

    public void setListener(onAdapterBtnClickListener listener) {
        this.listener = listener;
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
        // The position doubles as the id, so ids are only stable while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Every view in it is therefore rewritten below so that no
        // older row's data shows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_list, parent, false);
        }
        // The child views are looked up again on every call, since no holder is kept on the row.
        ImageView ivPic = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_goods_name);
        TextView tvCount = (TextView) convertView.findViewById(R.id.tv_goods_count);
        Button btnTake = (Button) convertView.findViewById(R.id.btn_goods_take);
        final GoodsListBean bean = beans.get(position);
        MyGlideImage.showImageView(mContext, R.mipmap.image_zhengfangxingjiazaitu, bean.getGoods_pic(), ivPic);
        tvName.setText(bean.getGoods_name());
        // A null count shows as "0", so the label reads 剩余：0. A count of "3" reads 剩余：3.
        tvCount.setText("剩余：" + (bean.getCount() == null ? "0" : bean.getCount()));
        btnTake.setText(isNew ? "扫码领取" : "领取");
        // A new listener replaces any listener the recycled row had. position and bean are final
        // so the click reports this row and not a later reuse.
        btnTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickType(position, 1, bean);
                }
            }
        });
        return convertView;
    }
}
