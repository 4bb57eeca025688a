/*
 * Supplies a list-style widget with one row per message-category bean, in list order. getView
 * inflates a row only when no recycled view is passed in. It binds a new holder and caches it in
 * the view's tag, then refills every field on each call. A reused row therefore never keeps the
 * icon, title, content, badge or time of an earlier position.
 */
package com.alrilor.mh.app.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrilor.mh.R;
import com.alrilor.mh.app.message.bean.MsgTypeBean;

import java.util.List;

import mh.alrilor.com.utils.MyGlideImage;

public class Adapter_MsgType extends BaseAdapter{
    private Context mContext;
    private List<MsgTypeBean> list;
    private LayoutInflater inflater;
    /**
     * The list is stored as passed, so getCount and getView read whatever state the caller's list
     * is in at the time.
     */
    public Adapter_MsgType(Context mContext,List<MsgTypeBean> list){
        this.mContext=mContext;
        this.list=list;
        this.inflater=LayoutInflater.from(mContext);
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
        // The id is just the position, so it changes when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means nothing can be reused, so a row is inflated and its holder is
        // created once. Otherwise the holder saved in the tag is fetched again without looking the
        // views up a second time.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_msg_center,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        MsgTypeBean bean=list.get(position);
        MyGlideImage.showImageView(mContext, R.mipmap.image_zhengfangxingjiazaitu, bean.getPic(), holder.ivMsgIcon);
        holder.tvMsgTitle.setText(bean.getName());

        // Empty content hides the field instead of leaving it blank. The else branch matters
        // because a recycled row may have shown content before.
        if (!TextUtils.isEmpty(bean.getContent())){
            holder.tvMsgContent.setVisibility(View.VISIBLE);
            holder.tvMsgContent.setText(bean.getContent());
        }else {
            holder.tvMsgContent.setVisibility(View.GONE);
        }

        // is_read is handled as a count. 0 hides the badge, 1 to 99 show the number, and anything
        // above 99 shows 99+, so 150 displays as 99+.
        if ("0".equals(""+bean.getIs_read())){
            holder.ivMsgUnread.setVisibility(View.GONE);
        }else {
            if (bean.getIs_read()>99){
                holder.ivMsgUnread.setText("99+");
            }else {
                holder.ivMsgUnread.setText(""+bean.getIs_read());
            }
            holder.ivMsgUnread.setVisibility(View.VISIBLE);
        }

        // Time is shown only when present. Hiding it otherwise also clears a value left over from
        // a reused row.
        if (!TextUtils.isEmpty(bean.getAddtime())){
            holder.tvMsgTime.setText(bean.getAddtime());
            holder.tvMsgTime.setVisibility(View.VISIBLE);
        }else {
            holder.tvMsgTime.setVisibility(View.GONE);
        }

        return convertView;
    }
    static class ViewHolder{
        @BindView(R.id.iv_msg_icon)
        ImageView ivMsgIcon;
        @BindView(R.id.iv_msg_unread)
        TextView ivMsgUnread;
        @BindView(R.id.tv_msg_title)
        TextView tvMsgTitle;
        @BindView(R.id.tv_msg_time)
        TextView tvMsgTime;
        @BindView(R.id.tv_msg_content)
        TextView tvMsgContent;
        ViewHolder(View itemView){
            ButterKnife.bind(this,itemView);
        }
    }
}
