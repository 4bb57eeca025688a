/*
 * Supplies a list widget with question rows, one for each QuestionListBean in the caller's list.
 * Each getView call reuses or inflates a row and fills its text and avatar from the bean. It then
 * picks which controls show, based on a mode fixed at construction. Taps are forwarded to an
 * optional onAdapterBtnClickListener as a position plus an action code: 1 for the response
 * control, 2 for opening details and 3 for the state control. The adapter keeps a reference to the
 * caller's list rather than a copy, so getCount and getView read its current contents.
 */
package com.alrilor.mh.app.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrilor.mh.R;
import com.alrilor.mh.app.school.bean.QuestionListBean;

import java.util.List;

import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.widget.CircleImageView;

public class Adapter_AskQuestion extends BaseAdapter {
    private List<QuestionListBean> list;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Display mode: 1 for "all", 2 for "ask", and 0 for any other string or null, which getView
     * handles in its default branch.
     */
    private int type;
    private onAdapterBtnClickListener listener;

    public onAdapterBtnClickListener getListener() {
        return listener;
    }

    public void setListener(onAdapterBtnClickListener listener) {
        this.listener = listener;
    }

    public Adapter_AskQuestion(String type, Context mContext, List<QuestionListBean> list) {
        this.mContext = mContext;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
        // The literal comes first in each equals call, so a null type does not throw; it just
        // leaves the mode at 0.
        if ("all".equals(type)) {
            //全部
            this.type = 1;
        } else if ("ask".equals(type)) {
            this.type = 2;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so ids do not stay fixed to a question when the list
        // changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated with the parent for layout params but is not attached, and its
        // holder is stored as the tag. A recycled row gets its holder back from the tag, which
        // skips the view lookups.
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_ask_question, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        QuestionListBean bean = list.get(position);
        // Only status "1" shows the real title; any other status, including null, shows fixed
        // placeholder text instead.
        if ("1".equals(bean.getStatus())) {
            //正常
            holder.tvAdkTitle.setText(bean.getTitle());
        } else {
            //被屏蔽
            holder.tvAdkTitle.setText("已被屏蔽");
        }
        holder.tvAskName.setText(bean.getUsername());
        // The avatar comes from a remote image URL built from the user id, and the local drawable
        // is passed as the default image.
        MyGlideImage.showCircleImageView(mContext, R.mipmap.home_image_morentouxiang, "http://images.example/head_portrait/" + bean.getUserid() + ".png", holder.civAskImg);
        holder.tvDesThree.setText(bean.getPublish_time());
        // Answer count followed by a fixed suffix; for example, a count of 5 becomes "5" with the
        // suffix appended.
        holder.tvDesOne.setText(bean.getAnswer_number() + "回答");
        // Every branch sets all three visibilities explicitly, because a recycled row may carry
        // the state left by another position.
        switch (type) {
            case 1:
                //全部
                holder.llTitleItem.setVisibility(View.VISIBLE);
                holder.tvAskResponse.setVisibility(View.VISIBLE);
                holder.tvState.setVisibility(View.GONE);
                // Listeners are created again on each bind so they capture the current position;
                // otherwise a recycled row would report the position it was first bound to.
                holder.tvAskResponse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.clickType(position, 1, null);
                        }
                    }
                });
                holder.llGoDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.clickType(position, 2, null);
                        }
                    }
                });
                break;
            // Mode 2 shows only the basic row and attaches no click listeners.
            case 2:
                holder.llTitleItem.setVisibility(View.GONE);
                holder.tvAskResponse.setVisibility(View.GONE);
                holder.tvState.setVisibility(View.GONE);
                break;
            // Mode 0 shows the state control instead of the response control and reports code 3
            // when the state control is tapped.
            default:
                holder.llTitleItem.setVisibility(View.VISIBLE);
                holder.tvAskResponse.setVisibility(View.GONE);
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.clickType(position, 3, null);
                        }
                    }
                });
                holder.llGoDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.clickType(position, 2, null);
                        }
                    }
                });
                break;
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.civ_ask_img)
        CircleImageView civAskImg;
        @BindView(R.id.tv_ask_name)
        TextView tvAskName;
        @BindView(R.id.ll_title_item)
        LinearLayout llTitleItem;
        @BindView(R.id.tv_adk_title)
        TextView tvAdkTitle;
        @BindView(R.id.tv_des_one)
        TextView tvDesOne;
        @BindView(R.id.tv_des_three)
        TextView tvDesThree;
        @BindView(R.id.tv_ask_response)
        TextView tvAskResponse;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.ll_go_detail)
        LinearLayout llGoDetail;

        /**
         * The returned Unbinder is discarded, so these fields stay bound for the lifetime of the
         * row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
