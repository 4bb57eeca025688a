/*
 * Loads each innerPic's picture_url into an item_question_img cell through MyGlideImage, with a
 * placeholder mipmap. The list is stored as given and must be non-null, since getCount reads its
 * size directly.
 */
package com.alrilor.mh.app.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrilor.mh.R;
import com.alrilor.mh.app.school.bean.QuestionDetail;

import java.util.List;

import mh.alrilor.com.utils.MyGlideImage;

/**
 * Grid of a question's pictures.
 */
public class Adapter_QuestionImg extends BaseAdapter {
    private Context mContext;
    private List<QuestionDetail.innerPic> list;
    private LayoutInflater inflater;

    public Adapter_QuestionImg(Context mContext, List<QuestionDetail.innerPic> list) {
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_question_img, parent, false);
        }
        // The layout root is cast straight to ImageView, so item_question_img must be a bare
        // ImageView. Every bind reloads the picture, so a recycled cell shows the image for its
        // new position.
        MyGlideImage.showImageView(mContext, R.mipmap.image_zhengfangxingjiazaitu, list.get(position).getPicture_url(), (ImageView) convertView);
        return convertView;
    }
}
