/*
 * Adapts a list of chat message beans to ListView rows, drawing each message either on the local
 * user's side or on the other party's side as text, voice, image or video. getView reuses a holder
 * stored in the row's tag and tags the clickable views with the row position. It resets
 * visibility, then chooses avatar, name, bubble background and content views by isMe() and by the
 * prefix of getContent(). The shared onClick reads that position tag back to play a voice message
 * through one MediaPlayer or to pass a video message to the registered listener. setFinishImg
 * feeds a message id and flag that getView checks to hide the upload overlay on the sender's image
 * and video rows.
 */
package com.alrilor.mh.app.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.common.activity.Activity_ScanImage;
import com.alrilor.mh.app.common.bean.MessageBean;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.ImImageUtils;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.luck.picture.lib.rxbus2.RxBus;

import java.io.File;
import java.io.IOException;
import java.util.List;

import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.GlideRoundTransform;
import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.utils.MyLog;

/**
 * 即时消息的adapter
 */

public class IMMsgAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Held by reference from the constructor. getCount, getView and onClick all read it, so edits
     * by the owner show on the next redraw.
     */
    private List<MessageBean> list;
    /**
     * Pixel cap for the voice bar margins: screen width minus the size250 dimension. It is
     * computed once in the constructor.
     */
    private int maxLength;
    private Activity mActivity;
    /**
     * Paired with currentMsgId and set only together through setFinishImg. getView hides the
     * loading overlay when both match an unfinished message.
     */
    private boolean finishImg=false;//上一张图片是否提交
    private String currentMsgId;
    /**
     * A single player is shared by all rows. Starting one voice message resets it, which ends any
     * clip already playing.
     */
    private MediaPlayer mPlayer;
    private Context context;
    /**
     * Example: with a 1080 px wide screen and size250 resolving to 250 px, maxLength is 830.
     */
    public IMMsgAdapter(Context mcontext,List<MessageBean> list) {
        this.list = list;
        maxLength = (int) (CommonUtil.getScreenSize()[0] - CommonUtil.getDimens(R.dimen.size250));
        mPlayer = new MediaPlayer();
        context = mcontext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates and binds a new holder only when no recycled view is passed in. Otherwise it reuses
     * the holder kept in the view's tag, so every visual property below must be set on each call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_immsg, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions are re-tagged on every bind because a recycled row can now show a different
        // message. onClick relies on these Integer tags to find the bean.
        holder.rlMsgMe.setTag(position);
        holder.rlMsgOther.setTag(position);
        holder.ivVideoOther.setTag(position);
        holder.ivVideoMe.setTag(position);
        holder.rlMsgMe.setOnClickListener(this);
        holder.rlMsgOther.setOnClickListener(this);
        holder.ivVideoMe.setOnClickListener(this);
        holder.ivVideoOther.setOnClickListener(this);
        final MessageBean bean = list.get(position);
        // The listener captures this call's bean and reports the raw sender id from the message,
        // not the padded user id computed below.
        holder.ivMsgHeadOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = bean.getMessage().getFrom();
                showInfo(userId);
            }
        });
        // Ids of ten characters or fewer get seven leading zeros and are written back into the
        // bean. For example "12345" becomes "000000012345". This runs before the try block, so a
        // failure here is not caught by it.
        String userId = bean.getUserId();
        if (userId.length() <= 10) {
            userId = "0000000" + userId;
        }
        bean.setUserId(userId);
        // Any exception while filling the row, such as a body cast that does not fit the content
        // prefix, is logged. The row is then returned as far as it was filled.
        try {
            if (bean.isMe()) {
                //是我发出的消息
                MyLog.gj("聊天图片"+ "http://avatars.example/head_portrait/" + MyApplication.getInstance().getUser_2().getPhone_number() + ".png");
                // A global flag picks the fixed label, the placeholder avatar and the bubble
                // drawable for the local user. Otherwise the user's own name is shown.
                if (MyApplication.isSoser) {
                    holder.tvMsgidMe.setText("求救者");
                    // Avatar loading uses a placeholder and error image, an 8-radius rounded
                    // transform, center crop and full disk caching.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.image_qiujiuzhetouxiang)
                            .error(R.mipmap.image_qiujiuzhetouxiang)
                            .dontAnimate()
                            .transform(new GlideRoundTransform(context, 8))
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(context)
                            .asBitmap()
                            .load("http://avatars.example/head_portrait/" + MyApplication.getInstance().getUser_2().getPhone_number() + ".png")
                            .apply(options)
                            .into(holder.ivMsgHeadMe);
                    holder.flMeContent.setBackgroundResource(R.drawable.label_right_qiujiuzhe);
                    holder.flLeftVoiceLayout.setBackgroundResource(R.drawable.label_right_qiujiuzhe);
                } else {
                    holder.tvMsgidMe.setText(MyApplication.getInstance().getUser_2().getUsername());
                    RequestOptions options = new RequestOptions()
                            .error(R.mipmap.image_zhiyuanzhetouxiang)
                            .dontAnimate()
                            .placeholder(R.mipmap.image_zhiyuanzhetouxiang)
                            .centerCrop()
                            .transform(new GlideRoundTransform(context, 8))
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(context)
                            .asBitmap()
                            .load("http://avatars.example/head_portrait/" + MyApplication.getInstance().getUser_2().getPhone_number() + ".png")
                            .apply(options)
                            .into(holder.ivMsgHeadMe);
                    holder.flMeContent.setBackgroundResource(R.drawable.label_right_zhiyuanzhe);
                    holder.flLeftVoiceLayout.setBackgroundResource(R.drawable.label_right_zhiyuanzhe);
                }
                // Every content container starts hidden, so a recycled row keeps nothing from its
                // previous message. Only the branch that matches the prefix shows its own views,
                // and a prefix matching no branch leaves the bubble empty.
                holder.rlMsgMe.setVisibility(View.VISIBLE);
                holder.rlMsgOther.setVisibility(View.GONE);
                holder.ivVideoImgMe.setVisibility(View.GONE);
                holder.flLeftVoiceLayout.setVisibility(View.GONE);
                holder.flMeContent.setVisibility(View.GONE);
                if (bean.getContent().startsWith("txt")) {
                    //text
                    holder.flMeContent.setVisibility(View.VISIBLE);
                    holder.tvMsgMe.setVisibility(View.VISIBLE);
                    holder.llLoading.setVisibility(View.GONE);
                    holder.ivImgMe.setVisibility(View.GONE);
                    holder.ivVideoMe.setVisibility(View.GONE);
                    EMTextMessageBody body = (EMTextMessageBody) bean.getMessage().getBody();
                    holder.tvMsgMe.setText(body.getMessage().trim());
                    // Resource 0 removes any background drawable from the text view.
                    holder.tvMsgMe.setBackgroundResource(0);
                } else if (bean.getContent().startsWith("voice")) {
                    //voice
                    holder.flLeftVoiceLayout.setVisibility(View.VISIBLE);
                    holder.ivLeftVoiceLayout.setVisibility(View.VISIBLE);
                    holder.tvMsgMe.setVisibility(View.GONE);
                    holder.llLoading.setVisibility(View.GONE);
                    holder.ivImgMe.setVisibility(View.GONE);
                    holder.ivVideoMe.setVisibility(View.GONE);
                    // The bar's length comes from the recorded file's size in bytes. margin =
                    // bytes/100 + size28, capped at maxLength. Example: a 6000-byte file gives 60
                    // px plus size28. A missing file has length 0 and gets only size28.
                    EMFileMessageBody body = (EMFileMessageBody) bean.getMessage().getBody();
                    String localUrl = body.getLocalUrl();
                    File file = new File(localUrl);
                    long length = file.length();
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.ivLeftVoiceLayout.getLayoutParams();
                    lp.leftMargin = (int) (length / 100 + CommonUtil.getDimens(R.dimen.size28));
                    if (lp.leftMargin > maxLength) {
                        lp.leftMargin = maxLength;
                    }
                    // The margin object was changed in place, so a layout pass must be requested
                    // for it to take effect.
                    holder.ivLeftVoiceLayout.requestLayout();
                } else if (bean.getContent().startsWith("image")) {
                    //image
                    final EMImageMessageBody body = (EMImageMessageBody) bean.getMessage().getBody();
                    holder.tvMsgMe.setVisibility(View.GONE);
                    holder.ivImgMe.setVisibility(View.VISIBLE);
                    holder.ivVideoMe.setVisibility(View.GONE);
                    // The 0 selects the local user's side for the image loader.
                    ImImageUtils.showImageView(0, holder.ivImgMe, bean.getMessage());
                    // Finished beans hide the overlay straight away. Otherwise, if this message is
                    // the one last passed to setFinishImg with true, the bean is marked finished
                    // so later binds need no id check. Example: after setFinishImg(true, "m1"),
                    // the row for m1 hides its spinner, and other unfinished rows keep theirs.
                    if (bean.isFinish()) {
                        holder.llLoading.setVisibility(View.GONE);
                    } else if (bean.getMessage().getMsgId().equals(currentMsgId)&&isFinishImg()){
                        bean.setFinish(true);
                        holder.llLoading.setVisibility(View.GONE);
                    } else {
                        holder.llLoading.setVisibility(View.VISIBLE);
                    }
                    // Opens the image viewer with the local file path and "to" set to true.
                    holder.ivImgMe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent toImage = new Intent(context, Activity_ScanImage.class);
                            EMImageMessageBody msgToBody = (EMImageMessageBody) bean.getMessage().getBody();
                            toImage.putExtra("url", msgToBody.getLocalUrl());
                            toImage.putExtra("to", true);
                            toImage.putExtra("name", msgToBody.getFileName());
                            context.startActivity(toImage);
                        }
                    });
                } else if (bean.getContent().startsWith("video")) {
                    //video
                    EMVideoMessageBody body = (EMVideoMessageBody) bean.getMessage().getBody();
                    holder.tvMsgMe.setVisibility(View.GONE);
                    holder.ivImgMe.setVisibility(View.GONE);
                    holder.ivVideoImgMe.setVisibility(View.VISIBLE);
                    holder.ivVideoMe.setVisibility(View.VISIBLE);
                    if (bean.isFinish()) {
                        holder.llLoading.setVisibility(View.GONE);
                    } else if (bean.getMessage().getMsgId().equals(currentMsgId)&&isFinishImg()){
                        bean.setFinish(true);
                        holder.llLoading.setVisibility(View.GONE);
                    } else {
                        holder.llLoading.setVisibility(View.VISIBLE);
                    }
                    // The thumbnail is loaded from the message itself. The video body cast above
                    // does not feed this call.
                    ImImageUtils.showVideoImageView(0, holder.ivVideoImgMe, bean.getMessage());
                }
            } else {
                MyLog.gj("聊天图片receive"+ "http://avatars.example/head_portrait/" + bean.getMessage().getFrom() + ".png");
                //是其他地方来的
                holder.ivVideoImgOther.setVisibility(View.GONE);
                // Ids longer than ten characters lose their first seven characters for display.
                // Example: "000000012345" is shown as "12345".
                if (bean.getMessage().getFrom().length() > 10) {
                    holder.tvMsgidOther.setText(bean.getMessage().getFrom().substring(7));
                } else {
                    holder.tvMsgidOther.setText(bean.getMessage().getFrom());
                }
                // A non-empty user_type attribute decides the styling. "aiduser" gets the fixed
                // label and its avatar and bubble; any other value keeps the id and gets the other
                // avatar and bubble through Glide. An empty or absent attribute uses the
                // round-image helper with the application context instead.
                if (!TextUtils.isEmpty(bean.getMessage().getStringAttribute("user_type"))) {
                    String type = bean.getMessage().getStringAttribute("user_type");
                    if ("aiduser".equals(type)) {
                        holder.tvMsgidOther.setText("求救者");
                        holder.flOtherMsg.setBackgroundResource(R.drawable.label_left_qiujiuzhe);
                        holder.flRightVoiceLayout.setBackgroundResource(R.drawable.label_left_qiujiuzhe);
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.image_qiujiuzhetouxiang)
                                .dontAnimate()
                                .placeholder(R.mipmap.image_qiujiuzhetouxiang)
                                .centerCrop()
                                .transform(new GlideRoundTransform(context, 8))
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        Glide.with(context)
                                .asBitmap()
                                .load("http://avatars.example/head_portrait/" + bean.getMessage().getFrom() + ".png")
                                .apply(options)
                                .into(holder.ivMsgHeadOther);
                    } else {
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.image_zhiyuanzhetouxiang)
                                .dontAnimate()
                                .placeholder(R.mipmap.image_zhiyuanzhetouxiang)
                                .centerCrop()
                                .transform(new GlideRoundTransform(context, 8))
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        Glide.with(context)
                                .asBitmap()
                                .load("http://avatars.example/head_portrait/" + bean.getMessage().getFrom() + ".png")
                                .apply(options)
                                .into(holder.ivMsgHeadOther);
                                holder.flOtherMsg.setBackgroundResource(R.drawable.label_left_zhiyuanzheshense);
                                holder.flRightVoiceLayout.setBackgroundResource(R.drawable.label_left_zhiyuanzheshense);
                    }
                } else {
                    MyGlideImage.showCircleRoundImageView(MyApplication.getContext(), R.mipmap.image_zhiyuanzhetouxiang, "http://avatars.example/head_portrait/" + bean.getMessage().getFrom() + ".png", holder.ivMsgHeadOther);
                    holder.flOtherMsg.setBackgroundResource(R.drawable.label_left_zhiyuanzheshense);
                    holder.flRightVoiceLayout.setBackgroundResource(R.drawable.label_left_zhiyuanzheshense);
                }
                // Same reset as the sender side, applied to the received-message containers.
                holder.rlMsgOther.setVisibility(View.VISIBLE);
                holder.rlMsgMe.setVisibility(View.GONE);
                holder.flRightVoiceLayout.setVisibility(View.GONE);
                holder.flOtherMsg.setVisibility(View.GONE);
                if (bean.getContent().startsWith("txt")) {
                    //text
                    holder.flOtherMsg.setVisibility(View.VISIBLE);
                    holder.ivVideoOther.setVisibility(View.GONE);
                    holder.ivImgOther.setVisibility(View.GONE);
                    holder.tvMsgOther.setVisibility(View.VISIBLE);
                    EMTextMessageBody txtBody = (EMTextMessageBody) bean.getMessage().getBody();
                    holder.tvMsgOther.setText(txtBody.getMessage().trim());
                    holder.tvMsgOther.setBackgroundResource(0);
                } else if (bean.getContent().startsWith("voice")) {
                    //voice
                    holder.ivVideoOther.setVisibility(View.GONE);
                    holder.ivImgOther.setVisibility(View.GONE);
                    holder.tvMsgOther.setVisibility(View.GONE);
                    holder.flRightVoiceLayout.setVisibility(View.VISIBLE);
                    EMVoiceMessageBody body = (EMVoiceMessageBody) bean.getMessage().getBody();
                    // Unlike the sender side, this uses the length reported by the voice body.
                    // margin = maxLength/100*length + size28, with the integer division done
                    // first. Example: maxLength 830 gives 8 per unit, so a length of 10 gives 80
                    // px plus size28, capped at maxLength.
                    int length = body.getLength();
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.ivRightVoiceLayoutLayout.getLayoutParams();
                    lp.rightMargin = (int) (maxLength / 100 * length + CommonUtil.getDimens(R.dimen.size28));
                    if (lp.rightMargin > maxLength) {
                        lp.rightMargin = maxLength;
                    }
                    // The layout request goes to the parent because the margin belongs to the
                    // bar's parent layout.
                    holder.ivRightVoiceLayoutLayout.getParent().requestLayout();
                } else if (bean.getContent().startsWith("image")) {
                    //image
                    holder.flOtherMsg.setBackgroundResource(0);
                    holder.ivImgOther.setVisibility(View.VISIBLE);
                    holder.tvMsgOther.setVisibility(View.GONE);
                    holder.ivVideoOther.setVisibility(View.GONE);
                    MyLog.e("imagerurl", ((EMImageMessageBody) bean.getMessage().getBody()).getRemoteUrl());
                    // The 1 selects the received side for the image loader.
                    ImImageUtils.showImageView(1, holder.ivImgOther, bean.getMessage());
                    // Opens the viewer with the remote URL and "to" set to false, so the viewer
                    // can tell a received image from a sent one.
                    holder.ivImgOther.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EMImageMessageBody body = (EMImageMessageBody) bean.getMessage().getBody();
                            Intent fromImage = new Intent(context, Activity_ScanImage.class);
                            EMImageMessageBody msgFromBody = (EMImageMessageBody) bean.getMessage().getBody();
                            fromImage.putExtra("url", msgFromBody.getRemoteUrl());
                            fromImage.putExtra("to", false);
                            fromImage.putExtra("name", msgFromBody.getFileName());
                            context.startActivity(fromImage);
                        }
                    });
                } else if (bean.getContent().startsWith("video")) {
                    //video
                    holder.flOtherMsg.setBackgroundResource(0);
                    EMVideoMessageBody body = (EMVideoMessageBody) bean.getMessage().getBody();
                    holder.tvMsgOther.setVisibility(View.GONE);
                    holder.ivImgOther.setVisibility(View.GONE);
                    holder.ivVideoOther.setVisibility(View.VISIBLE);
                    holder.ivVideoImgOther.setVisibility(View.VISIBLE);
                    // Passes both the local thumbnail path and the remote thumbnail URL, so the
                    // utility has a source even before the thumbnail is stored locally.
                    ImImageUtils.showVideoThumbView(body.getLocalThumb(), holder.ivVideoImgOther, (body).getThumbnailUrl(), bean.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("**********************",e.getMessage()+"-----"+ e.toString());
        }
        return convertView;
    }

    /**
     * Shared handler for the two bubble containers and the two video icons bound in getView. A
     * view without an Integer tag makes the cast throw, and the click is then ignored.
     */
    @Override
    public void onClick(View v) {
        int position;
        try {
            position = (int) v.getTag();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MessageBean bean = list.get(position);
        // A bubble click acts only for voice messages and does nothing for other types. A
        // video-icon click is forwarded only when a listener has been set.
        switch (v.getId()) {
            case R.id.rl_msg_me:
            case R.id.rl_msg_other:
                //语音消息
                String content = bean.getContent();
                MyLog.e("IM-msg", content);
                if (content.startsWith("voice")) {
                    EMFileMessageBody body = (EMFileMessageBody) bean.getMessage().getBody();
                    String localUrl = body.getLocalUrl();
                    MyLog.e("IM-voice_localUrl", localUrl);
                    try {
                        // reset() returns the player to its idle state, which setDataSource
                        // requires even after an earlier clip. prepare() runs synchronously on the
                        // calling thread before playback starts. Only IOException is caught here.
                        mPlayer.reset();
                        mPlayer.setDataSource(localUrl);
                        mPlayer.prepare();
                        mPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                        MyLog.e("playvoicefailure", e.toString() + "****" + e.getMessage());
                    }
                }
                break;
            case R.id.iv_video_me:
            case R.id.iv_video_other:
                if (playVideoListener != null) {
                    playVideoListener.playVideo(bean.getMessage());
                }
                break;
        }
    }

    /**
     * Publishes a SHOW_INFO event carrying the user id on RxBus. Whatever subscribes to that event
     * does the actual display.
     */
    private void showInfo(String userId) {
        BusEvent busEvent = new BusEvent();
        busEvent.setType(MyConstant.SHOW_INFO);
        busEvent.setId(userId);
        RxBus.getInstance().post(busEvent);
        MyLog.d("showUserInfo", "展示點擊的用戶信息++++待做" + userId);
    }


    /**
     * Created once per inflated row and stored in its tag. Its fields are filled by the binding
     * class from the annotated ids.
     */
    static class ViewHolder {
        @BindView(R.id.iv_video_img_me)
        ImageView ivVideoImgMe;
        @BindView(R.id.iv_video_me)
        ImageView ivVideoMe;
        @BindView(R.id.iv_img_me)
        ImageView ivImgMe;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.ll_loading)
        LinearLayout llLoading;
        @BindView(R.id.tv_msg_me)
        TextView tvMsgMe;
        @BindView(R.id.fl_me_content)
        FrameLayout flMeContent;
        @BindView(R.id.iv_left_voice_layout)
        ImageView ivLeftVoiceLayout;
        @BindView(R.id.fl_left_voice_layout)
        FrameLayout flLeftVoiceLayout;
        @BindView(R.id.iv_msg_head_me)
        ImageView ivMsgHeadMe;
        @BindView(R.id.tv_msgid_me)
        TextView tvMsgidMe;
        @BindView(R.id.ll_my_header_layout)
        LinearLayout llMyHeaderLayout;
        @BindView(R.id.rl_msg_me)
        LinearLayout rlMsgMe;
        @BindView(R.id.iv_right_voice_layout)
        ImageView ivRightVoiceLayoutLayout;
        @BindView(R.id.fl_right_voice_layout)
        FrameLayout flRightVoiceLayout;
        @BindView(R.id.iv_msg_head_other)
        ImageView ivMsgHeadOther;
        @BindView(R.id.tv_msgid_other)
        TextView tvMsgidOther;
        @BindView(R.id.ll_other_header_layout)
        LinearLayout llOtherHeaderLayout;
        @BindView(R.id.iv_video_img_other)
        ImageView ivVideoImgOther;
        @BindView(R.id.iv_img_other)
        ImageView ivImgOther;
        @BindView(R.id.iv_video_other)
        ImageView ivVideoOther;
        @BindView(R.id.tv_msg_other)
        TextView tvMsgOther;
        @BindView(R.id.fl_other_msg)
        FrameLayout flOtherMsg;
        @BindView(R.id.rl_msg_other)
        RelativeLayout rlMsgOther;

        ViewHolder(View view) {
            // The Unbinder returned here is not kept, so these bindings are never cleared through
            // it.
            ButterKnife.bind(this, view);
        }
    }

    public void setActivity(Activity act) {
        mActivity = act;
    }

    public boolean isFinishImg() {
        return finishImg;
    }

    /**
     * Only one message id is tracked at a time; a new call replaces the previous id. The effect
     * appears the next time getView binds that message's row.
     */
    public void setFinishImg(boolean finishImg,String msgId) {
        this.finishImg = finishImg;
        currentMsgId = msgId;
    }

    /**
     * Passing null turns off video-icon clicks, since onClick checks for null before calling it.
     */
    public void setPlayVideoListener(playVideoListener playVideoListener) {
        this.playVideoListener = playVideoListener;
    }

    private playVideoListener playVideoListener;
    /**
     * Receives the message of a tapped video icon from either side of the chat.
     */
    public interface playVideoListener{
        void playVideo(EMMessage message);
    }
}
