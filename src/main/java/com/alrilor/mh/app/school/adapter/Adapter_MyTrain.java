/*
 * Adapts a List<TrainsBean> to a ListView in list order, with one item_train_list row per
 * training. getView reuses rows through a ViewHolder kept in the row's tag. It then loads the
 * title picture with Glide and fills in the title, description, duration and fee texts.
 */
package com.alrilor.mh.app.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alrilor.mh.R;
import com.alrilor.mh.app.school.bean.TrainsBean;

import java.util.List;

import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyLog;

/**
 * 培训列表适配器
 */
public class Adapter_MyTrain extends BaseAdapter {
    /**
     * Stored by reference, not copied; getCount and getView read it directly on each call.
     */
    private List<TrainsBean> list;
    private Context mContext;
    private LayoutInflater inflater;
    private onAdapterBtnClickListener listener;

    public onAdapterBtnClickListener getListener() {
        return listener;
    }

    public void setListener(onAdapterBtnClickListener listener) {
        this.listener = listener;
    }

    public Adapter_MyTrain(Context mContext, List<TrainsBean> list) {
        this.mContext = mContext;
        this.list = list;
        this.inflater = LayoutInflater.from(mContext);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when there is no row to reuse. Otherwise the holder stored in the tag
        // saves the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_train_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TrainsBean bean = list.get(position);
        // On load failure shows image_juxingjiazaitu. Skips the fade-in, center-crops to the
        // ImageView, and caches only the decoded, transformed result on disk. The options are
        // built anew for every row.
        RequestOptions options =
                new RequestOptions().error(R.mipmap.image_juxingjiazaitu).dontAnimate()
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // into() on a recycled ImageView replaces any earlier request for it, so a reused row does
        // not end up with a previous training's picture.
        Glide.with(mContext).asBitmap().load(bean.getTitle_pic()).apply(options).into(holder.ivImageImg);
        MyLog.gj("title++++train" + bean.getTitle_pic());
        holder.tvTitle.setText(bean.getTitle());
        holder.tvCourseDes.setText(bean.getDescription());
        // Duration and fee are appended to fixed prefixes with no formatting.
        holder.tvCoutseTime.setText("时长：" + bean.getTraining_time());
        holder.tvCourseFee.setText("￥" + bean.getCourse_fee());
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from the inflated row in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_image_img)
        ImageView ivImageImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_course_des)
        TextView tvCourseDes;
        @BindView(R.id.ll_course_des)
        LinearLayout llCourseDes;
        @BindView(R.id.tv_coutse_time)
        TextView tvCoutseTime;
        @BindView(R.id.tv_course_fee)
        TextView tvCourseFee;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
