/*
 * Shows a list of comment replies, binding one CommentReplyBean per row to a recycled row view
 * held through a ViewHolder. getView fills the avatar, name, time, reply text and like count. It
 * turns the bean's status and like flag into the text and icon shown. Row clicks are passed to an
 * optional onAdapterBtnClickListener as a position plus a click type (1 like, 2 unlike, 3 reply).
 * The listener can be set or replaced at any time, because each click handler looks it up when the
 * click happens.
 */
package com.alrilor.mh.app.daily.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrilor.mh.R;
import com.alrilor.mh.app.school.bean.CommentReplyBean;
import com.alrilor.mh.utils.CommonUtil;

import java.util.List;

import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.widget.CircleImageView;

public class Adapter_ComCommentList extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Backing data, shared with the caller; getCount and getView read it on each call, so changes
     * made to it elsewhere appear after the list is refreshed.
     */
    private List<CommentReplyBean> list;
    /**
     * May be null; every click handler checks for null before calling it.
     */
    private onAdapterBtnClickListener listener;

    public onAdapterBtnClickListener getListener() {
        return listener;
    }

    public void setListener(onAdapterBtnClickListener listener) {
        this.listener = listener;
    }

    public Adapter_ComCommentList(Context mContext, List<CommentReplyBean> list) {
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
        // Returns the position rather than the bean, so callers of getItem get an Integer index
        // back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered; the holder is stored as the
        // view's tag so a reused view skips the lookups.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_msg_comment2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CommentReplyBean bean = list.get(position);

        // The avatar address is built from the reply user's id, and the mipmap image is what
        // MyGlideImage is given to show in its place.
        MyGlideImage.showCircleImageView(mContext, R.mipmap.home_image_morentouxiang, "http://avatars.example/head_portrait/" + bean.getReply_userid() + ".png", holder.civCommentImg);
        holder.tvCommentUserName.setText(bean.getReply_username());
        String time = bean.getReply_time();
        holder.tvCommentTime.setText(time);

        // An empty time and the literal "just now" text both show "just now"; any other value is
        // shown as it is.
        if (TextUtils.isEmpty(bean.getReply_time())) {
            holder.tvMsgType.setText("刚刚");
        } else if ("刚刚".equals(bean.getReply_time())) {
            holder.tvMsgType.setText("刚刚");
        } else {
            holder.tvMsgType.setText(bean.getReply_time());
        }

        // Only status "1" shows the reply text; any other status, including null, shows a
        // blocked-content notice instead.
        if ("1".equals(bean.getStatus())) {
            String result = bean.getBe_reply_content();
            int indexof = result.indexOf(":");
            // The colon must exist and not be the first character. For "tom:hi", indexof is 3, so
            // the row reads the reply, then "//@", the highlighted name, then ":hi".
            if (indexof > 0) {
                // user text is escaped so only the highlight markup is rendered as HTML
                StringBuffer html = new StringBuffer();
                html.append(TextUtils.htmlEncode(String.valueOf(bean.getReply_content())))
                        .append("//@")
                        .append("<font color=#309ff2>")
                        .append(TextUtils.htmlEncode(String.valueOf(bean.getBe_reply_username())))
                        .append("</font>")
                        .append(TextUtils.htmlEncode(result.substring(indexof)));
                // If HTML parsing throws, the row falls back to the raw replied-to text, so it is
                // never left showing stale content from a recycled view.
                try {
                    holder.tvComemntContent.setText(Html.fromHtml(html.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tvComemntContent.setText(bean.getBe_reply_content());
                }
            } else {
                holder.tvComemntContent.setText(bean.getBe_reply_content());
            }
        } else {
            holder.tvComemntContent.setText("内容已屏蔽");
        }

        // Visibility and text are reset on every bind because recycled rows may still carry
        // settings from an earlier item.
        holder.tvResponseComment.setVisibility(View.VISIBLE);
        holder.tvResponseCount.setVisibility(View.GONE);

        holder.tvResponseComment.setText("回复");

        // The handler is replaced on each bind, so a recycled row reports its current position,
        // not the one it was first built for.
        holder.tvResponseComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回复点击
                if (getListener() != null) {
                    getListener().clickType(position, 3, null);
                }
            }
        });

        // Is_likes "0" means not yet liked: the row shows the normal icon and a click sends type
        // 1. Any other value shows the selected icon and sends type 2.
        if ("0".equals(bean.getIs_likes())) {
            //未点赞
            Drawable drawableLeft = mContext.getResources()
                    .getDrawable(R.mipmap.icon_normal_dianzan);
            //此处设置一个边界区域，否则图标显示不出来
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                    drawableLeft.getMinimumHeight());
            //第一个参数是左，第二个参数是上，第三个参数是右，第四个参数是下
            holder.tvCommentAgree.setCompoundDrawables(drawableLeft,
                    null, null, null);
            holder.tvCommentAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //未点赞 1  点赞
                    if (getListener() != null) {
                        getListener().clickType(position, 1, null);
                    }
                }
            });
        } else {
            //点赞
            Drawable drawableLeft = mContext.getResources()
                    .getDrawable(R.mipmap.icon_selected_dianzan);
            //此处设置一个边界区域，否则图标显示不出来
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                    drawableLeft.getMinimumHeight());
            //第一个参数是左，第二个参数是上，第三个参数是右，第四个参数是下
            holder.tvCommentAgree.setCompoundDrawables(drawableLeft,
                    null, null, null);

            holder.tvCommentAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //已点赞 2  取消点赞
                    if (getListener() != null) {
                        getListener().clickType(position, 2, null);
                    }
                }
            });
        }

        //设置点赞数量
        holder.tvCommentAgree.setText(CommonUtil.getCountNumber(Integer.parseInt(bean.getLikes_count())));

        // The same recycled or newly inflated view is returned, now filled for this position.
        return convertView;
    }

    /**
     * Field names and ids must match the layout; the binding class looks up each field by these
     * ids when the holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.civ_comment_img)
        CircleImageView civCommentImg;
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

        /**
         * Fills every annotated field from the row view at once; a missing id fails here, when the
         * row is first inflated.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
