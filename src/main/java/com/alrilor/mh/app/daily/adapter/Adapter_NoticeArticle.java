/*
 * Fills a ListView with article rows, picking a layout variant for each DailyArticleBean: a video
 * row, a multi-image row with up to three pictures, or a single-image row. getView inflates
 * item_notice_article only when no recycled view is offered, and stores a ButterKnife ViewHolder
 * in the view's tag; later calls reuse that holder, so each branch sets the visibility of the
 * views it relies on. Like, unlike and row taps go to an optional onAdapterBtnClickListener with
 * the row position, a numeric type code and the bean. updataView patches the like icon, click code
 * and count of one visible row in place, without binding it again.
 */
package com.alrilor.mh.app.daily.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alrilor.mh.R;
import com.alrilor.mh.app.daily.bean.DailyArticleBean;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MyTimeUtils;

import java.util.List;

import mh.alrilor.com.listener.onAdapterBtnClickListener;

public class Adapter_NoticeArticle extends BaseAdapter {

    /**
     * Stored by reference, so the adapter always reads the caller's current list; getCount and
     * getView both index into it.
     */
    private List<DailyArticleBean> list;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * May be null; every click handler checks getListener() before calling it, so a click with no
     * listener set does nothing.
     */
    private onAdapterBtnClickListener listener;

    public onAdapterBtnClickListener getListener() {
        return listener;
    }

    public void setListener(onAdapterBtnClickListener listener) {
        this.listener = listener;
    }
    public Adapter_NoticeArticle(Context mContext, List<DailyArticleBean> list){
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
        // Returns the position boxed as an Integer, not the bean, so a caller wanting the bean
        // must index the list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no view to recycle, so a new row and holder are made and the
        // holder is kept in the tag; otherwise the holder made earlier is taken back from the tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_notice_article,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DailyArticleBean bean = list.get(position);
        // One options object serves every image in the row: the same mipmap is shown while loading
        // and on error, the image is center-cropped without the fade animation, and Glide keeps
        // both the source and the transformed result in its disk cache.
        RequestOptions options = new RequestOptions().error(R.mipmap.image_juxingjiazaitu)
                .placeholder(R.mipmap.image_juxingjiazaitu).dontAnimate().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Video row: the title bar and video frame are shown, both article-image layouts and the
        // small icon are hidden, and the video picture loads into ivVideoImg.
        if ("video".equals(bean.getType_code())){
            holder.llMsgTitle.setVisibility(View.VISIBLE);
            holder.llMoreImgArticle.setVisibility(View.GONE);
            holder.llOneImgArticle.setVisibility(View.GONE);
            holder.ivMsgIcon.setVisibility(View.GONE);
            holder.flMsgVideo.setVisibility(View.VISIBLE);
            Glide.with(mContext).asBitmap().load(bean.getVideo_pic()).apply(options).into(holder.ivVideoImg);
            holder.tvMsgType.setText(bean.getArticle_source());
            // A release time equal to this marker string is shown as it stands; any other value is
            // formatted by MyTimeUtils.getPatternTime with pattern sdf6.
            if ("刚刚".equals(bean.getRelease_time())){
                holder.tvMsgTime.setText("刚刚");
            }else {
                holder.tvMsgTime.setText(MyTimeUtils.getPatternTime(bean.getRelease_time(), MyTimeUtils.sdf6));
            }
        }else if("pic".equals(bean.getType_code())){
            // Every variant view is hidden first, so a recycled holder does not carry over the
            // layout of an earlier row; a null or empty title_pic list leaves them all hidden.
            holder.flMsgVideo.setVisibility(View.GONE);
            holder.llOneImgArticle.setVisibility(View.GONE);
            holder.llMoreImgArticle.setVisibility(View.GONE);
            holder.ivMsgIcon.setVisibility(View.GONE);
            holder.llMsgTitle.setVisibility(View.GONE);
           if (bean.getTitle_pic() != null &&  bean.getTitle_pic().size() > 0){
               // Two or more pictures use the multi-image layout. With exactly two, the third slot
               // is cleared of any pending Glide request, so an earlier load can't fill it, and
               // made INVISIBLE, so it still takes its space and the first two keep their width.
               if (bean.getTitle_pic().size() != 1){
                   holder.llOneImgArticle.setVisibility(View.GONE);
                   holder.ivMsgIcon.setVisibility(View.GONE);
                   holder.llMoreImgArticle.setVisibility(View.VISIBLE);
                   holder.llMsgTitle.setVisibility(View.VISIBLE);
                   if (bean.getTitle_pic().size() < 3){
                       Glide.with(mContext).clear(holder.ivArticleImgThree);
                       holder.ivArticleImgThree.setVisibility(View.INVISIBLE);
                   }else {
                       holder.ivArticleImgThree.setVisibility(View.VISIBLE);
                   }
                   // The loop breaks after index 2, so pictures past the third are ignored; an
                   // empty URL at an index hides that slot with GONE instead of loading it.
                   for (int i=0;i<bean.getTitle_pic().size();i++){
                       if (i == 0 ){
                           if (!TextUtils.isEmpty(bean.getTitle_pic().get(0))){
                               Glide.with(mContext).asBitmap().load(bean.getTitle_pic().get(0)).apply(options).into(holder.ivArticleImgOne);
                           }else {
                               holder.ivArticleImgOne.setVisibility(View.GONE);
                           }
                       }else if ( i == 1 ){
                           if (!TextUtils.isEmpty(bean.getTitle_pic().get(1))){
                               Glide.with(mContext).asBitmap().load(bean.getTitle_pic().get(1)).apply(options).into(holder.ivArticleImgTwo);
                           }else {
                               holder.ivArticleImgTwo.setVisibility(View.GONE);
                           }
                       }else if (i == 2){
                           if (!TextUtils.isEmpty(bean.getTitle_pic().get(2))){
                               Glide.with(mContext).asBitmap().load(bean.getTitle_pic().get(2)).apply(options).into(holder.ivArticleImgThree);
                           }else {
                               holder.ivArticleImgThree.setVisibility(View.GONE);
                           }
                           break;
                       }
                   }
                   holder.tvMsgType.setText(bean.getArticle_source());
                   if ("刚刚".equals(bean.getRelease_time())){
                       holder.tvMsgTime.setText("刚刚");
                   }else {
                       holder.tvMsgTime.setText(MyTimeUtils.getPatternTime(bean.getRelease_time(), MyTimeUtils.sdf6));
                   }
               }else {
                   // Exactly one picture: the single-image row is shown, and it uses its own time
                   // and source labels (tvOneImageMsgTime, getTvOneImageMsgType), not the ones in
                   // the title bar.
                   holder.llOneImgArticle.setVisibility(View.VISIBLE);
                   holder.ivMsgIcon.setVisibility(View.VISIBLE);
                   holder.llMoreImgArticle.setVisibility(View.GONE);
                   holder.llMsgTitle.setVisibility(View.GONE);
                   Glide.with(mContext).asBitmap().load(bean.getTitle_pic().get(0)).apply(options).into( holder.ivMsgIcon);
                    if ("刚刚".equals(bean.getRelease_time())){
                        holder.tvOneImageMsgTime.setText("刚刚");
                    }else {
                        holder.tvOneImageMsgTime.setText(MyTimeUtils.getPatternTime(bean.getRelease_time(), MyTimeUtils.sdf6));
                    }
                   holder.getTvOneImageMsgType.setText(bean.getArticle_source());
               }
           }
        }

        //判断是否已经点赞
        if ("0".equals(bean.getIs_likes())){
            // An is_likes of "0" gets the normal icon and click code 1; any other value, null
            // included, falls to the else branch with the selected icon and code 2.
            Drawable drawable2=mContext.getResources().getDrawable(R.mipmap.icon_normal_dianzan);
            // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set
            // to its natural size first; without this the icon would not appear.
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            holder.tvLikeCount.setCompoundDrawables(drawable2, null, null, null);
            // The handler captures this call's position and bean. A recycled row gets a new
            // handler on every getView call, so a click always reports the row that is shown now.
            holder.tvLikeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener() != null){
                        listener.clickType(position,1,bean);
                    }
                }
            });
        }else {
            Drawable drawable2=mContext.getResources().getDrawable(R.mipmap.icon_selected_dianzan);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            holder.tvLikeCount.setCompoundDrawables(drawable2, null, null, null);
            holder.tvLikeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener() != null){
                        listener.clickType(position,2,bean);
                    }
                }
            });
        }

        holder.tvMsgDesc.setText(bean.getTitle());
        // Counts arrive as strings and pass through Integer.parseInt before formatting, so each
        // must be a decimal integer; null or other text makes parseInt throw
        // NumberFormatException.
        holder.tvCommentCount.setText(CommonUtil.getCountNumber(Integer.parseInt(bean.getComment_count())));
        holder.tvLikeCount.setText(CommonUtil.getCountNumber(Integer.parseInt(bean.getLikes_count())));
        holder.tvReadCount.setText(CommonUtil.getCountNumber(Integer.parseInt(bean.getRead_count())));
        // A tap anywhere on the article body sends code 3 with the row's bean.
        holder.llSelectedArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null){
                   listener.clickType(position,3,bean);
                }
            }
        });

        // An is_read of "1" gives the title the lighter of the two colors; any other value, null
        // included, gives the darker one.
        if ("1".equals(bean.getIs_read())){
            holder.tvMsgDesc.setTextColor(Color.parseColor("#969696"));
        }else {
            holder.tvMsgDesc.setTextColor(Color.parseColor("#323232"));
        }
        return convertView;
    }
    //更新当前列表点赞量
    public void updataView(final int posi, ListView listView , boolean isAdd){


        // Only rows on screen are touched. isAdd true sets the selected icon, click code 2 and
        // count plus one; false sets the normal icon, code 1 and count minus one, stopping at
        // zero. A row outside the visible range is left as it is until getView binds it again from
        // the bean.
        int visibleFirstPosi = listView.getFirstVisiblePosition();  //可见的第一个item
        int visibleLastPosi = listView.getLastVisiblePosition();   //可见的最后一个item

        //判断经行更新的item是否在屏幕可见范围内，不可见的不做处理，可见的，去更新子view
        if( posi >= visibleFirstPosi && posi <= visibleLastPosi ){

            // getChildAt indexes only the children on screen, so the adapter position is offset by
            // the first visible one. For example, posi 12 with the first visible position at 10
            // reads child 2.
            View view = listView.getChildAt( posi - visibleFirstPosi );    //拿到子View
            final ViewHolder holder = (ViewHolder) view.getTag();           //找到holder

            // The new count is worked out from the label's current text, so that text must be a
            // plain integer for parseInt; the bean's likes_count is not read or changed here.
            String count =holder.tvLikeCount.getText().toString();

            //区分点赞和取消点赞
            if (isAdd){
                Drawable drawable2=mContext.getResources().getDrawable(R.mipmap.icon_selected_dianzan);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                holder.tvLikeCount.setCompoundDrawables(drawable2, null, null, null);
                holder.tvLikeCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener() != null){
                            // Clicks registered here pass null instead of a bean, so the listener
                            // must not rely on the bean for code 2 or code 1 calls that come from
                            // updataView.
                            listener.clickType(posi,2,null);
                        }
                    }
                });
                //获取count加1
                holder.tvLikeCount.setText("" + (Integer.parseInt(count) + 1));

            }else {

                Drawable drawable2=mContext.getResources().getDrawable(R.mipmap.icon_normal_dianzan);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                holder.tvLikeCount.setCompoundDrawables(drawable2, null, null, null);
                holder.tvLikeCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener() != null){
                            listener.clickType(posi,1,null);
                        }
                    }
                });
                // A count already at 0 stays at "0" instead of going negative. For example, "5"
                // becomes "4", and "0" stays "0".
                if (Integer.parseInt(count) != 0){
                    //获取count减1
                    holder.tvLikeCount.setText("" + (Integer.parseInt(count) - 1));
                }else {
                    holder.tvLikeCount.setText("0");
                }
            }
        }
    }

    /**
     * The fields are package-private so the generated ViewHolder_ViewBinding can assign them
     * directly; ButterKnife.bind in the constructor runs that binding against the row view.
     */
    static class ViewHolder {
        @BindView(R.id.iv_video_img)
        ImageView ivVideoImg;
        @BindView(R.id.tv_msg_type)
        TextView tvMsgType;
        @BindView(R.id.tv_msg_time)
        TextView tvMsgTime;
        @BindView(R.id.ll_msg_title)
        LinearLayout llMsgTitle;
        @BindView(R.id.tv_msg_desc)
        TextView tvMsgDesc;
        @BindView(R.id.iv_msg_icon)
        ImageView ivMsgIcon;
        @BindView(R.id.fl_msg_video)
        FrameLayout flMsgVideo;
        @BindView(R.id.rl_favourite)
        RelativeLayout rlFavourite;
        @BindView(R.id.rl_comment)
        RelativeLayout rlComment;
        @BindView(R.id.rl_good)
        RelativeLayout rlGood;
        @BindView(R.id.ll_selected_article)
        LinearLayout llSelectedArticle;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_like_count)
        TextView tvLikeCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_one_img_msg_time)
        TextView tvOneImageMsgTime;
        @BindView(R.id.tv_one_img_msg_type)
        TextView getTvOneImageMsgType;
        @BindView(R.id.ll_one_img_article)
        LinearLayout llOneImgArticle;
        @BindView(R.id.ll_more_img_article)
        LinearLayout llMoreImgArticle;
        @BindView(R.id.iv_article_img_one)
        ImageView ivArticleImgOne;
        @BindView(R.id.iv_article_img_two)
        ImageView ivArticleImgTwo;
        @BindView(R.id.iv_article_img_three)
        ImageView ivArticleImgThree;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
