/*
 * Supplies a list widget with chat messages, each drawn as an outgoing or incoming bubble in a
 * shared row layout. getView reuses or inflates a row and hides both bubbles. It then decides
 * whether a time header and a tip line appear, and shows only the bubble that matches the message
 * direction. Outgoing bubbles use plain content text and the current user's avatar, found by the
 * phone number of the application-wide user. Incoming bubbles render the answer as HTML. The
 * adapter keeps a reference to the caller's list, so rows follow its current contents.
 */
package com.alrilor.mh.app.school.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.school.bean.ConversationMessage;
import com.alrilor.mh.utils.MyTimeUtils;

import java.util.List;

import mh.alrilor.com.utils.MyGlideImage;

public class Adapter_Conversation extends BaseAdapter {

    private List<ConversationMessage> list;
    private Context mContext;
    private LayoutInflater inflater;

    public Adapter_Conversation(Context mContext, List<ConversationMessage> list) {
        this.mContext = mContext;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated without being attached, and its holder is stored as the tag; a
        // recycled row reuses the holder from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_robot_immsg, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both bubbles are hidden first because a recycled row may still show the bubble from its
        // previous message; exactly one is made visible below.
        holder.rlMsgSend.setVisibility(View.GONE);
        holder.rlMsgReceive.setVisibility(View.GONE);

        ConversationMessage bean = list.get(position);
        // The first message always shows a full date formatted with MyTimeUtils.sdf5, plus the tip
        // line.
        if (bean.isFirstMsg()) {
            //最先发送的聊天记录
            holder.tvMsgTime.setVisibility(View.VISIBLE);
            holder.tvMsgTime.setText(MyTimeUtils.getDate(bean.getTime(), MyTimeUtils.sdf5));
            holder.tvMsgTipHellp.setVisibility(View.VISIBLE);
        } else {
            //需要加入时间
            String time = MyTimeUtils.getPatternConversionTime(bean.getTime());
            // For later messages, an empty or null result from the helper means no header. Both
            // the time and the tip are then hidden, so no leftover text from a recycled row shows.
            if (!TextUtils.isEmpty(time)) {
                holder.tvMsgTime.setText(time);
                holder.tvMsgTime.setVisibility(View.VISIBLE);
                holder.tvMsgTipHellp.setVisibility(View.GONE);
            } else {
                holder.tvMsgTime.setVisibility(View.GONE);
                holder.tvMsgTipHellp.setVisibility(View.GONE);
            }
        }
        if (bean.isSend()) {
            holder.rlMsgSend.setVisibility(View.VISIBLE);
            // The avatar URL is built from the phone number of the user held by MyApplication, so
            // that user must be set before any outgoing row is drawn. The drawable id is the
            // default image.
            MyGlideImage.showCircleRoundImageView(mContext, R.mipmap.image_qiujiuzhetouxiang, "http://images.example/head_portrait/" + MyApplication.getInstance().getUser_2().getPhone_number() + ".png", holder.ivSendHeadImage);
            holder.tvMsgSend.setText(bean.getContent());
        } else {
            holder.rlMsgReceive.setVisibility(View.VISIBLE);
            // Html.fromHtml turns the answer's markup into styled text for the incoming bubble.
            holder.tvMsgReceive.setText(Html.fromHtml(bean.getAnswer()));
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_msg_send)
        TextView tvMsgSend;
        @BindView(R.id.iv_send_head_image)
        ImageView ivSendHeadImage;
        @BindView(R.id.tv_send_msg_name)
        TextView tvSendMsgName;
        @BindView(R.id.ll_send_header_layout)
        LinearLayout llSendHeaderLayout;
        @BindView(R.id.rl_msg_send)
        LinearLayout rlMsgSend;
        @BindView(R.id.iv_receive_header_image)
        ImageView ivReceiveHeaderImage;
        @BindView(R.id.tv_receive_msg_name)
        TextView tvReceiveMsgName;
        @BindView(R.id.ll_receive_header_layout)
        LinearLayout llReceiveHeaderLayout;
        @BindView(R.id.tv_msg_receive)
        TextView tvMsgReceive;
        @BindView(R.id.fl_other_msg)
        FrameLayout flOtherMsg;
        @BindView(R.id.rl_msg_receive)
        RelativeLayout rlMsgReceive;
        @BindView(R.id.view_divider_line)
        View viewDividerLine;
        @BindView(R.id.tv_msg_time)
        TextView tvMsgTime;
        @BindView(R.id.tv_msg_hellp_tip)
        TextView tvMsgTipHellp;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
