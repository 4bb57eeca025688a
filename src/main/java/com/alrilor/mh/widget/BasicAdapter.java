/*
 * Base list adapter that shows a List as rows and hands the building of each row to getItemView,
 * dropping the parent ViewGroup. The list is held by reference, so changes made to it show up
 * after notifyDataSetChanged; a null list reports zero rows.
 */
package com.alrilor.mh.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over mData; subclasses build each row in getItemView.
 */
public abstract class BasicAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData;

    public BasicAdapter(Context mContext, List<T> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        // Requires a non-null list and a position below getCount; unlike getCount, there is no
        // null guard here.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move within the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView);
    }

    public abstract View getItemView(int position, View convertView);
}
