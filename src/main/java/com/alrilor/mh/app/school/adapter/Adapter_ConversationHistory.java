/*
 * Feeds a ListView of chat history from a List<MessageBean> drawn back to front, so position 0
 * shows the list's last element. getView inflates or reuses a row and resets every conditionally
 * shown view. It then decides the dividers, the time label, the top-row tip and the sender or
 * receiver bubble, using the bean's type code. Dividers and the time label depend on the
 * neighbouring rows' askIds and creation times, so a row's output depends on its position as well
 * as its own bean. hasNextPageMsg decides whether the top row shows the tip.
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
import com.alrilor.mh.app.school.bean.MessageBean;
import com.alrilor.mh.utils.MyTimeUtils;

import java.util.List;

import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyGlideImage;

public class Adapter_ConversationHistory extends BaseAdapter {
    private List<MessageBean> list;
    private Context mContext;
    private LayoutInflater inflater;
    private String conversationID = "";
    /**
     * Read only for position 0: false shows the "no more chat records" tip there, true hides it.
     */
    private boolean hasNextPageMsg;

    public Adapter_ConversationHistory(Context mContext, List<MessageBean> list) {
        this.mContext = mContext;
        this.list = list;
        this.inflater = LayoutInflater.from(mContext);
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public boolean isHasNextPageMsg() {
        return hasNextPageMsg;
    }

    public void setHasNextPageMsg(boolean hasNextPageMsg) {
        this.hasNextPageMsg = hasNextPageMsg;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not a MessageBean. With the reversed order, the bean for a
        // position is list.get(list.size() - 1 - position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused convertView carries its ViewHolder in the tag, so view lookups run once per
        // inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_robot_immsg_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Resets everything a branch below may change, so a recycled row keeps no state from its
        // previous message, such as a visible divider or the expert background.
        holder.viewDividerLine1.setVisibility(View.GONE);
        holder.viewDividerLine2.setVisibility(View.GONE);
        holder.tvMsgTipHellp.setVisibility(View.GONE);
        holder.rlMsgReceive.setVisibility(View.GONE);
        holder.tvMsgTime.setVisibility(View.GONE);
        holder.rlMsgSend.setVisibility(View.GONE);
        holder.flOtherMsg.setBackgroundResource(R.drawable.aidschool_label_leftkefu);
        // 列表倒序显示
        final MessageBean bean = list.get(list.size() - 1 - position);
        String typeCode = bean.getTypeCode();
        MessageBean PreBean = null;
        // PreBean is the row above (position - 1), which is the next list element. The top row has
        // none.
        if (position != 0) {
            PreBean = list.get(list.size() - 1 - position + 1);
        }

        // nextBean is the row below. Divider 1 appears only where that row has a different askId,
        // closing an ask group. The bottom row has no row below, so its divider stays hidden from
        // the reset.
        if (position != list.size() - 1) {
            MessageBean nextBean = list.get(list.size() - 1 - position - 1);
            if (nextBean.getAskId().equals(bean.getAskId())) {
                holder.viewDividerLine1.setVisibility(View.GONE);

            } else {
                holder.viewDividerLine1.setVisibility(View.VISIBLE);
            }
        }

        long lastMsgTime = 0;
        long thisMsgTime = MyTimeUtils.getTime(bean.getCreateTime(), MyTimeUtils.sdf6);
        if (PreBean != null) {
            lastMsgTime = MyTimeUtils.getTime(PreBean.getCreateTime(), MyTimeUtils.sdf6);
        }

        String showTime; // 定义显示的最终时间

        // The top row shows the raw createTime. Other rows use getPatternConversionTime of this
        // row's and the previous row's times, falling back to createTime when it is empty.
        if (lastMsgTime == 0) {
            showTime = bean.getCreateTime();
        } else {
            String time = MyTimeUtils.getPatternConversionTime(thisMsgTime, lastMsgTime);
            // 空字符就是不显示 直接拿历史时间
            if (!TextUtils.isEmpty(time)) {
                showTime = time;
            } else {
                showTime = bean.getCreateTime();
            }
        }
        holder.tvMsgTime.setText(showTime);

        // Greeting rows show the raw createTime, overwriting the text set above. They show it only
        // at the top or when their askId differs from the row above.
        if (MyConstant.HELLOW_MSG.equals(bean.getContent())) {
            // 问候消息单独判断时间显示
            if (PreBean != null) {
                if (!bean.getAskId().equals(PreBean.getAskId())) {
                    holder.tvMsgTime.setText(bean.getCreateTime());
                    holder.tvMsgTime.setVisibility(View.VISIBLE);
                } else {
                    holder.tvMsgTime.setVisibility(View.GONE);
                }
            } else {
                holder.tvMsgTime.setText(bean.getCreateTime());
                holder.tvMsgTime.setVisibility(View.VISIBLE);

            }
        } else {

            // Other rows start hidden. Expert replies always show the label with the text chosen
            // above. Other types show it on the top row or when getPatternConversionTime is
            // non-empty, and in that case the text shown is that converted text.
            holder.tvMsgTime.setVisibility(View.GONE);
            if ("expert_reply".equals(typeCode)) {
                holder.tvMsgTime.setVisibility(View.VISIBLE);
            } else {
                if (holder.tvMsgTime.getVisibility() != View.VISIBLE) {
                    if (lastMsgTime == 0) {
                        // 最初的消息
                        holder.tvMsgTime.setVisibility(View.VISIBLE);
                    } else {
                        String time =
                                MyTimeUtils.getPatternConversionTime(thisMsgTime, lastMsgTime);
                        if (!TextUtils.isEmpty(time)) {
                            holder.tvMsgTime.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvMsgTime.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        if (position == 0) {
            if (isHasNextPageMsg()) {
                holder.tvMsgTipHellp.setVisibility(View.GONE);
            } else {
                holder.tvMsgTipHellp.setVisibility(View.VISIBLE);
                holder.tvMsgTipHellp.setText("无更多聊天记录");
            }

        } else {
            holder.tvMsgTipHellp.setVisibility(View.GONE);
        }
        // auto_reply and expert_reply use the receive bubble with a fixed icon and the bean's user
        // name. ask uses the send bubble with the logged-in user's name and avatar. Any other code
        // hides the message container, while the time label and tip stay as set above.
        if ("auto_reply".equals(typeCode)) {
            holder.llMsgContainer.setVisibility(View.VISIBLE);
            holder.rlMsgReceive.setVisibility(View.VISIBLE);
            holder.tvReceiveMsgName.setText(bean.getUserName());
            holder.tvMsgReceive.setText(Html.fromHtml(bean.getContent()));
            holder.ivReceiveHeaderImage.setImageResource(R.mipmap.aidschool_icon_jiqitouxiang);
        } else if ("ask".equals(typeCode)) {
            holder.llMsgContainer.setVisibility(View.VISIBLE);
            holder.rlMsgSend.setVisibility(View.VISIBLE);

            // Passes a local mipmap and an avatar URL built from the logged-in user's phone
            // number.
            MyGlideImage.showCircleRoundImageView(mContext, R.mipmap.image_qiujiuzhetouxiang,
                    "http://avatar-bucket.example/head_portrait/" +
                            MyApplication.getInstance().getUser_2().getPhone_number() + ".png",
                    holder.ivSendHeadImage);

            holder.tvSendMsgName.setText(MyApplication.getInstance().getUser_2().getUsername());
            holder.tvMsgSend.setText(Html.fromHtml(bean.getContent()));
        } else if ("expert_reply".equals(typeCode)) {
            // Also shows divider 2 and swaps in the expert background. The reset at the top of
            // getView undoes both on reuse.
            if (holder.viewDividerLine2.getVisibility() != View.VISIBLE) {
                holder.viewDividerLine2.setVisibility(View.VISIBLE);
            }
            holder.flOtherMsg.setBackgroundResource(R.drawable.aidschool_label_leftzhuanjia);
            holder.llMsgContainer.setVisibility(View.VISIBLE);
            holder.rlMsgReceive.setVisibility(View.VISIBLE);
            holder.ivReceiveHeaderImage.setImageResource(R.mipmap.aidschool_icon_zhuanjia);

            holder.tvReceiveMsgName.setText(bean.getUserName());
            holder.tvMsgReceive.setText(Html.fromHtml(bean.getContent()));
        } else {
            holder.llMsgContainer.setVisibility(View.GONE);
        }
        return convertView;

    }

    /**
     * ButterKnife.bind fills these fields in the constructor, so every id must exist in
     * item_robot_immsg_history.
     */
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
        View viewDividerLine1;
        @BindView(R.id.tv_msg_time)
        TextView tvMsgTime;
        @BindView(R.id.tv_msg_hellp_tip)
        TextView tvMsgTipHellp;
        @BindView(R.id.ll_msg_container)
        LinearLayout llMsgContainer;
        @BindView(R.id.view_divider_line2)
        View viewDividerLine2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
