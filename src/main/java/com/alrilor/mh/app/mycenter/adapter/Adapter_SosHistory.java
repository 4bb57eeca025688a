/*
 * Builds the rows of an SOS record list, where each row shows the end time, status, message and
 * the helpers who took part. A collapsed row shows at most three helper avatars, and an expanded
 * row shows a grid of all of them. Tapping the time or the row button makes that row the only
 * expanded one and redraws the list. Tapping the status label or a helper in the grid sends a
 * position, an action code and an id to the listener set through setClickListener. The listener
 * must be set before any status label is tapped, because those handlers call it without a null
 * check.
 */
package com.alrilor.mh.app.mycenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilor.mh.R;
import com.alrilor.mh.app.mycenter.bean.SosRecordBean;
import com.alrilor.mh.widget.BasicAdapter;
import com.alrilor.mh.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.utils.MyLog;

public class Adapter_SosHistory extends BasicAdapter<SosRecordBean> implements View.OnClickListener {
    /**
     * Receives the action codes: 1 for a grid helper (with the helper id), 2 to view an existing
     * evaluation, 3 or 4 for an unevaluated record (with the event id).
     */
    onAdapterBtnClickListener clickListener;
    /**
     * Chooses the icon beside the message, and the label and action code shown for records that
     * have not been evaluated.
     */
    private boolean isSos;
    public Adapter_SosHistory(Context mContext, ArrayList<SosRecordBean> mData,boolean isSos) {
        super(mContext, mData);
        this.isSos = isSos;
    }

    /**
     * Leaves isSos false, so every row takes the participant branch with code 4 and the
     * participation icon.
     */
    public Adapter_SosHistory(Context mContext, ArrayList<SosRecordBean> mData) {
        super(mContext, mData);
    }

    @Override
    public View getItemView(final int position, View view) {
        ViewHolder holder;
        if (view == null){
            view = View.inflate(mContext, R.layout.item_sos_history, null);
            holder = new ViewHolder();
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
            holder.tv_desc = (TextView) view.findViewById(R.id.tv_desc);

            holder.vHeads = view.findViewById(R.id.view_heads);
            holder.iv_jiantou = (ImageView) view.findViewById(R.id.iv_jiantou);
            holder.vHead1 = view.findViewById(R.id.view1);
            holder.vHead2 = view.findViewById(R.id.view2);
            holder.vHead3 = view.findViewById(R.id.view3);
            holder.iv_head1 = (ImageView) view.findViewById(R.id.iv_head1);
            holder.iv_head2 = (ImageView) view.findViewById(R.id.iv_head2);
            holder.iv_head3 = (ImageView) view.findViewById(R.id.iv_head3);

            holder.gridView = (MyGridView) view.findViewById(R.id.gv_list);
            holder.gridView.setSelector(android.R.color.transparent);

            holder.viewBtn = view.findViewById(R.id.view_btn);
            // One adapter instance handles both clicks, and onClick tells rows apart by the
            // position stored in the tag.
            holder.viewBtn.setOnClickListener(this);
            holder.tv_time.setOnClickListener(this);
            view.setTag(holder);

        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Stores the row position under the key R.id.view_heads, which onClick reads back. It must
        // be rewritten here because a recycled view may last have shown a different position.
        holder.viewBtn.setTag(R.id.view_heads,position);
        holder.tv_time.setTag(R.id.view_heads,position);
        // Resets to hidden before the data decides which parts to show, so a recycled row does not
        // keep avatars from a previous record.
        holder.gridView.setVisibility(View.GONE);
        holder.vHeads.setVisibility(View.GONE);
        holder.vHead1.setVisibility(View.GONE);
        holder.vHead2.setVisibility(View.GONE);
        holder.vHead3.setVisibility(View.GONE);

        final SosRecordBean bean = mData.get(position);
        holder.tv_time.setText(bean.getEnd_time());
        // Status "0" reads as unfinished and any other value as finished. Status must not be null,
        // and every branch further down replaces this text.
        holder.tv_state.setText(bean.getStatus().equals("0")?"未完成":"已完成");
        holder.tv_desc.setText(bean.getMsg());
        ArrayList<String> helpers = new ArrayList<>();

        // rp_list must not be null, or the loop throws; an empty list gives an empty grid and no
        // avatars.
        List<SosRecordBean> rpList = bean.getRp_list();
        for (SosRecordBean b : rpList) {
            helpers.add(b.getRp());
        }
        // A new inner adapter is made on every bind from this row's helper ids, in the same order
        // as rp_list.
        SosHistoryInnerAdapter innerAdapter = new SosHistoryInnerAdapter(mContext, helpers);
        holder.gridView.setAdapter(innerAdapter);

        // Captures the outer row position so a grid tap can find its record.
        holder.gridView.setOnItemClickListener(new ItemClickListener(position));
        ImageView iv = null;
        if (helpers != null && helpers.size() > 0) {
            holder.vHeads.setVisibility(View.VISIBLE);
            iv = holder.iv_head1;
            // 最多显示三个头像
            for (int i = 0; i < helpers.size(); i++) {
                if (i == 3) {
                    break;
                }
                if(i==0){
                    iv = holder.iv_head1;
                }else if(i==1){
                    iv = holder.iv_head2;
                }else if (i == 2) {
                    iv = holder.iv_head3;
                }
                ((View)(iv.getParent())).setVisibility(View.VISIBLE);
                // Each avatar URL is a fixed base plus the helper id plus ".png", with a default
                // head image shown until it loads.
                MyGlideImage.showCircleImageView(mContext,R.mipmap.home_image_morentouxiang, "http://avatars.example/head_portrait/"+helpers.get(i)+".png", iv);
            }
        }
        // Expanded rows show the grid and hide the avatar strip. Collapsed rows show the strip
        // even when there are no helpers, in which case all three slots stay hidden.
        if (bean.isOpen()) {
            holder.vHeads.setVisibility(View.GONE);
            holder.iv_jiantou.setBackgroundResource(R.mipmap.wode_liebiao_fanhui);
            holder.gridView.setVisibility(View.VISIBLE);
        }else{
            holder.vHeads.setVisibility(View.VISIBLE);
            holder.iv_jiantou.setBackgroundResource(R.mipmap.wode_liebiao_fanhui);
            holder.gridView.setVisibility(View.GONE);
        }
        // The click listeners are recreated on each bind so they capture this row's position and
        // bean, not those of a row the view showed before.
        if (isSos){
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.home_icon_faqiqiujiu);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // natural size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_desc.setCompoundDrawables(drawable,null,null,null);

            // Only the exact string "1" counts as evaluated. Null or any other value falls to the
            // else branch, which sends code 3.
            if ("1".equals(bean.getIs_evaluat())){
                holder.tv_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.clickType(position,2,bean.getEventid());
                    }
                });
                holder.tv_state.setText("查看评价");
            }else{
                holder.tv_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.clickType(position,3,bean.getEventid());
                    }
                });
                holder.tv_state.setText("去评价");

            }
        }else{
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.home_icong_canyuqiujiu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_desc.setCompoundDrawables(drawable,null,null,null);

            // Same evaluated test as the SOS branch; unevaluated participant records send code 4
            // instead of 3.
            if ("1".equals(bean.getIs_evaluat())){
                holder.tv_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.clickType(position,2,bean.getEventid());
                    }
                });
                holder.tv_state.setText("查看评价");
            }else{
                holder.tv_state.setText("未评价");
                holder.tv_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.clickType(position,4,bean.getEventid());
                    }
                });
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.id.view_heads);
        for (int i = 0; i < mData.size(); i++) {
            if (i == position){
                mData.get(position).setOpen(!mData.get(position).isOpen());
            }else{
                mData.get(i).setOpen(false);
            }
        }
        // Rebinds every visible row, so getItemView applies the new isOpen flags.
        notifyDataSetChanged();
    }

    /**
     * Shows one circular avatar per helper id. It inflates a fresh view for each item and does not
     * reuse the convertView.
     */
    class SosHistoryInnerAdapter extends BasicAdapter<String> {

        public SosHistoryInnerAdapter(Context mContext, ArrayList<String> mData) {
            super(mContext, mData);
        }

        @Override
        public View getItemView(int position, View view) {
            view = View.inflate(mContext, R.layout.item_sos_history_inner_list, null);
            ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
            String phone = mData.get(position);
            MyGlideImage.showCircleImageView(mContext,R.mipmap.home_image_morentouxiang, "http://avatars.example/head_portrait/"+phone+".png", iv_head);
            return view;
        }
    }

    /**
     * Turns a tap on a grid item into a code 1 callback carrying that helper's id.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        private int outPos = -1;

        public ItemClickListener(int outPos) {
            this.outPos = outPos;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Returns early for a negative outer position.
            if (outPos < 0 || outPos > mData.size()) {
                return;
            }
            ArrayList<String> helpers = new ArrayList<>();

            // Rebuilds the id list from the current data, in the same order the inner adapter
            // used, so the grid position indexes the same helper.
            List<SosRecordBean> rpList = mData.get(outPos).getRp_list();
            for (SosRecordBean b : rpList) {
                helpers.add(b.getRp());
            }
            if (helpers == null || helpers.size() == 0) {
                return;
            }
            final String phone = helpers.get(position);
            MyLog.gj("显示用户信息");
            // Unlike the status handlers, this path checks for a missing listener and does nothing
            // when none is set.
            if (getClickListener()!=null){
                // The position passed is the helper's index inside the grid, not the row position.
                getClickListener().clickType(position,1,phone);
            }
        }

    }

    /**
     * Caches the row's child views so findViewById runs only when a view is first inflated.
     */
    static class ViewHolder {
        public TextView tv_time;
        public TextView tv_state;
        public TextView tv_desc;

        public View vHeads;
        public ImageView iv_jiantou;
        public View vHead1;
        public View vHead2;
        public View vHead3;
        public ImageView iv_head1;
        public ImageView iv_head2;
        public ImageView iv_head3;
        public MyGridView gridView;
        public View viewBtn;
    }

    public onAdapterBtnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Has to be called before status labels can be tapped safely; it replaces any earlier
     * listener.
     */
    public void setClickListener(onAdapterBtnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
