/*
 * Fills rows of a list from a List of CollectionBean. getView inflates item_collection only when
 * no recycled row is offered and reuses the row's ViewHolder otherwise. It then writes the bean's
 * title and source text and passes its title_pic value to MyGlideImage for the image.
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
import com.alrilor.mh.app.mycenter.bean.CollectionBean;

import java.util.List;

import mh.alrilor.com.utils.MyGlideImage;

/**
 * Favourite article rows: title, source and title picture.
 */
public class Adapter_Collection extends BaseAdapter {
    /**
     * Kept for MyGlideImage calls in getView, as well as for building the inflater.
     */
    private Context mContext;
    /**
     * The caller's list is stored without copying, so changes to it show up after the caller calls
     * notifyDataSetChanged.
     */
    private List<CollectionBean> list;
    private LayoutInflater inflater;

    public Adapter_Collection(Context mContext, List<CollectionBean> list) {
        this.mContext = mContext;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // This throws NullPointerException if the adapter was built with a null list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated without attaching it to parent, since the AdapterView adds the row
        // itself. The holder is stored as the tag, so later reuse skips the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_collection, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast relies on every recycled row having come from the branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        CollectionBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvSource.setText(bean.getArticle_source());
        // The bean's title_pic is passed together with the R.mipmap.image_juxingjiazaitu resource
        // and the holder's ImageView; a reused row gets its image request again for the new
        // position.
        MyGlideImage.showImageView(mContext, R.mipmap.image_juxingjiazaitu, bean.getTitle_pic(), holder.ivImg);
        return convertView;
    }

    /**
     * The holder caches the three child views of one row so that getView does not search for them
     * on every call.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvSource;
        ImageView ivImg;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_collection_title);
            tvSource = (TextView) view.findViewById(R.id.tv_collection_source);
            ivImg = (ImageView) view.findViewById(R.id.iv_collection_img);
        }
    }
}
