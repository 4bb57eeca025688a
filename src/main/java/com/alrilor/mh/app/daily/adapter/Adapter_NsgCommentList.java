/*
 * Supplies an AdapterView with one row per CommentBean, inflating item_msg_comment only for new
 * rows and caching its views in a ViewHolder kept as the row's tag. getView fills the avatar,
 * name, content and like count, then splits on the type field: 2 uses the reply-specific bean
 * fields, and anything else uses the article and answer-comment fields. Taps on the like and reply
 * views are reported to the listener as a row position plus an action code. The listener is read
 * at tap time, so it can be set or replaced after rows are built.
 */
package com.alrilor.mh.app.daily.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.alrilor.mh.app.daily.bean.CommentBean;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import mh.alrilor.com.listener.onAdapterBtnClickListener;

/**
 * 消息
 **/

public class Adapter_NsgCommentList extends BaseAdapter {
    private Context mContext;
    private List<CommentBean> list;
    private LayoutInflater inflater;
    private onAdapterBtnClickListener listener;
    /**
     * Only the value 2 is tested in getView; any other value, including the default 0, selects the
     * article and answer-comment layout.
     */
    private int type = 0;//评论类型

    public Adapter_NsgCommentList(int type,Context context, List<CommentBean> list) {
        this.mContext = context;
        this.list = list;
        this.type=type;

        inflater = LayoutInflater.from(mContext);
    }

    public onAdapterBtnClickListener getListener() {
        return listener;
    }

    public void setListener(onAdapterBtnClickListener listener) {
        this.listener = listener;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the CommentBean, so a caller wanting the bean
        // for a position has to read it from its own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as a tag, so inflation and view lookup
        // happen only for new rows.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_msg_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentBean bean = list.get(position);

        // Content is chosen in order: status "0" shows a fixed blocked notice, then a non-empty
        // comment_content, then introduction as the fallback.
        if ("0".equals(bean.getStatus())) {
            holder.tvComemntContent.setText("已被屏蔽");
        } else if (!TextUtils.isEmpty(bean.getComment_content())) {
            holder.tvComemntContent.setText(bean.getComment_content());
        }else {
            holder.tvComemntContent.setText(bean.getIntroduction());
        }
        // The avatar address is a fixed base plus the user id and .png, so user 42 loads
        // head_portrait/42.png. The image loader fills civCommentImg using the shared head-image
        // options.
        ImageLoader.getInstance().displayImage("http://avatars.example/head_portrait/" + bean.getUserid() + ".png", holder.civCommentImg, ImageLoaderOptions.option_head);

        holder.tvCommentUserName.setText(bean.getUsername());

        // Recycled rows can come from either layout, so each branch sets the visibility of both
        // response views and replaces the click listeners it uses.
        if (getType() == 2) {//回复
            holder.tvResponseComment.setVisibility(View.VISIBLE);
            holder.tvResponseCount.setVisibility(View.GONE);
            // In this branch the row's time comes from publish_time, and the fixed "just now" text
            // is shown when it is empty.
            if (!TextUtils.isEmpty(bean.getPublish_time())) {
                holder.tvMsgType.setText(bean.getPublish_time());
            }else {
                holder.tvMsgType.setText("刚刚");
            }
            // Reply rows read is_like, not is_likes. A value of "0" shows the plain icon and a tap
            // reports action 1; any other value, null included, shows the selected icon and
            // reports action 2.
            if ("0".equals(bean.getIs_like())) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_normal_dianzan);
                // setCompoundDrawables draws nothing until the drawable has bounds, so they are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvCommentAgree.setCompoundDrawables(drawable, null, null, null);
                // position is captured as final, so the listener reports the row index this view
                // was bound for. Rebinding the view replaces the listener with one for the new
                // position.
                holder.tvCommentAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener() != null) {
                            getListener().clickType(position, 1,null);
                        }
                    }
                });
            }else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_selected_dianzan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvCommentAgree.setCompoundDrawables(drawable, null, null, null);
                holder.tvCommentAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener() != null) {
                            getListener().clickType(position, 2,null);
                        }
                    }
                });
            }
            // likes_count must parse as an int: null or non-numeric text throws
            // NumberFormatException out of getView, while "12" is passed on as 12 for CommonUtil
            // to format.
            holder.tvCommentAgree.setText(CommonUtil.getCountNumber(Integer.parseInt(bean.getLikes_count())));
        } else {//文章和问答评论
            //喜欢
            if ("0".equals(bean.getIs_likes())) {
                // Article and answer comments use is_likes with the same mapping: "0" gives the
                // plain icon and action 1, anything else gives the selected icon and action 2.
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_normal_dianzan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvCommentAgree.setCompoundDrawables(drawable, null, null, null);
                holder.tvCommentAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener() != null) {
                            getListener().clickType(position, 1,null);
                        }
                    }
                });
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_selected_dianzan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvCommentAgree.setCompoundDrawables(drawable, null, null, null);
                holder.tvCommentAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener() != null) {
                            getListener().clickType(position, 2,null);
                        }
                    }
                });
            }
            holder.tvCommentAgree.setText(CommonUtil.getCountNumber(Integer.parseInt(bean.getLikes_count())));
            // comment_time goes to tvCommentTime unchanged, while tvMsgType below shows it with
            // the "just now" text substituted when it is empty.
            holder.tvCommentTime.setText(bean.getComment_time());
            //回帖时间
            if (TextUtils.isEmpty(bean.getComment_time())) {
                holder.tvMsgType.setText("刚刚");
            } else if ("刚刚".equals(bean.getComment_time())) {
                holder.tvMsgType.setText("刚刚");
            } else {
                holder.tvMsgType.setText(bean.getComment_time());
            }

            //回复和回复内容
            if ("0".equals(bean.getReply_count())) {
                // Only a reply_count of exactly "0" shows the plain reply button; any other value,
                // null included, takes the count branch.
                holder.tvResponseComment.setVisibility(View.VISIBLE);
                holder.tvResponseCount.setVisibility(View.GONE);
                holder.tvResponseComment.setText("回复");
                holder.tvResponseComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener() != null) {
                            getListener().clickType(position, 3,null);
                        }
                    }
                });
            } else {
                holder.tvResponseComment.setVisibility(View.GONE);
                holder.tvResponseCount.setVisibility(View.VISIBLE);
                // reply_count is parsed as an int here, so null or non-numeric text throws, while
                // "5" yields the reply label followed by CommonUtil's formatting of 5. Both reply
                // views report action 3.
                holder.tvResponseCount.setText("回复" + CommonUtil.getCountNumber(Integer.parseInt(bean.getReply_count())));
                holder.tvResponseCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener() != null) {
                            getListener().clickType(position, 3,null);
                        }
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * Holds one row's views. The fields are filled by the generated binding class through
     * ButterKnife.bind, which assigns them directly, so they are left package-private.
     */
    static class ViewHolder {
        @BindView(R.id.civ_comment_img)
        ImageView civCommentImg;
        @BindView(R.id.tv_comment_user_name)
        TextView tvCommentUserName;
        @BindView(R.id.tv_comment_agree)
        TextView tvCommentAgree;
        @BindView(R.id.tv_comment_time)
        TextView tvCommentTime;
        @BindView(R.id.tv_comemnt_content)
        TextView tvComemntContent;
        @BindView(R.id.tv_msg_type)
        TextView tvMsgType;
        @BindView(R.id.tv_response_comment)
        TextView tvResponseComment;
        @BindView(R.id.tv_response_count)
        TextView tvResponseCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
