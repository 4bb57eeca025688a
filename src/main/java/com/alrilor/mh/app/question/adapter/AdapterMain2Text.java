/*
 * Adapter over Main2Activity.numberBean items that inflates item_barrier_text rows and reuses them
 * through a ViewHolder kept in each view's tag. getView fills no row content. It only logs
 * positions at row ends of the four-column zigzag: a left-to-right item logs when its 1-based
 * position is a multiple of 4, and a reversed item logs when its 0-based position is.
 */
package com.alrilor.mh.app.question.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.alrilor.mh.R;
import com.alrilor.mh.app.question.activity.Main2Activity;

import java.util.List;

import mh.alrilor.com.utils.MyLog;

public class AdapterMain2Text extends BaseAdapter {
	private Context mContext;
	private List<Main2Activity.numberBean> list;
	private LayoutInflater inflater;

	public AdapterMain2Text(Context context, List<Main2Activity.numberBean> newdate) {
		mContext = context;
		list = newdate;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private int totlaLine ;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_barrier_text, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		totlaLine = getCount() / 4;
		Main2Activity.numberBean numberBean = list.get(position);

		// Example: a left-to-right item at position 7 logs 8, and a reversed item at position 4
		// logs 5.
		if (numberBean.isSingleLine()) {
			//从左到右
			if ((position + 1) % 4 == 0)
				MyLog.gj("奇数是节点"+(position + 1));
		}else{
			if ((position ) % 4 == 0)
				MyLog.gj("偶数是节点"+(position + 1));
		}
		return convertView;

	}

	static class ViewHolder {

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
