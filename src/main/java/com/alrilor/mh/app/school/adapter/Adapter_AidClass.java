/*
 * Binds a list of AidClassBean to rows inflated from item_aid_class, reusing rows through a
 * ViewHolder kept in each row's tag. The list is stored by reference, not copied, so changes to it
 * show once the owner calls notifyDataSetChanged. getCount reads its size directly, so the list
 * must not be null.
 */
package com.alrilor.mh.app.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilor.mh.R;
import com.alrilor.mh.app.school.bean.AidClassBean;

import java.util.List;

import mh.alrilor.com.utils.MyGlideImage;

/**
 * Course list rows: picture, name, description and the course's study state and progress.
 */
public class Adapter_AidClass extends BaseAdapter {
    private Context mContext;
    private List<AidClassBean> list;
    private LayoutInflater inflater;

    public Adapter_AidClass(Context mContext, List<AidClassBean> list) {
        this.mContext = mContext;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its four child views are looked up once. A recycled row gets
        // back the holder stored in its tag, so findViewById is not repeated on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_aid_class, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AidClassBean bean = list.get(position);
        MyGlideImage.showImageView(mContext, R.mipmap.image_juxingjiazaitu, bean.getTitle_pic(), holder.ivImg);
        holder.tvName.setText(bean.getCourse_name());
        holder.tvDes.setText(bean.getDescription());
        // A null status name becomes empty, and a non-null percentage is appended after two
        // spaces. For example, status "Learning" with percentage 40 gives "Learning  40%", a null
        // status with 40 gives "  40%", and a null percentage leaves the status as it is.
        String status = bean.getStatus_name() == null ? "" : bean.getStatus_name();
        if (bean.getSchedule_percentage() != null) {
            status += "  " + bean.getSchedule_percentage() + "%";
        }
        holder.tvStatus.setText(status);
        return convertView;
    }

    /**
     * Holds the four child views of one row so that binding only sets their content.
     */
    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvDes;
        TextView tvStatus;

        ViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_aid_class_img);
            tvName = (TextView) view.findViewById(R.id.tv_aid_class_name);
            tvDes = (TextView) view.findViewById(R.id.tv_aid_class_des);
            tvStatus = (TextView) view.findViewById(R.id.tv_aid_class_status);
        }
    }
}
