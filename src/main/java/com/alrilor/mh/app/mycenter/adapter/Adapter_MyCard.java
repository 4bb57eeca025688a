/*
 * Shows a user's coupons as ListView rows, one per CardListBean. getView reuses rows through a
 * ViewHolder kept in the view tag and first resets the status-dependent views to hidden and grey.
 * It then loads the coupon image and fills in the name and dates. Finally the numeric status picks
 * the unused, expired or used look. Taps on 去使用 go to the listener from setBtnClickListener, which
 * must be set before a row is bound for that row to get a handler.
 */
package com.alrilor.mh.app.mycenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrilor.mh.R;
import com.alrilor.mh.app.mycenter.bean.CardListBean;

import java.util.List;

import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyGlideImage;

/**
 * 优惠券的适配器
 *
 */
public class Adapter_MyCard extends BaseAdapter {

    private Context mContext;
    private List<CardListBean> list;
    private LayoutInflater inflater;
    private onAdapterBtnClickListener btnClickListener;

    public onAdapterBtnClickListener getBtnClickListener() {
        return btnClickListener;
    }

    public void setBtnClickListener(onAdapterBtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    public Adapter_MyCard(Context mContext, List<CardListBean> list) {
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
        // Returns the position itself, not the CardListBean, so callers of getItem get an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_card, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rows are recycled and each status branch only turns on the views it needs, so without
        // this reset a row could show both the unused and used layouts.
        viewHolder.rlCardNoUse.setVisibility(View.GONE);
        viewHolder.rlCardUsed.setVisibility(View.GONE);
        viewHolder.ivCardPoke.setVisibility(View.GONE);


        final CardListBean bean=list.get(position);
        //进入item 设置,ico图片url，优惠券名称，有效时间，获取时间
        MyGlideImage.showImageView(mContext, R.mipmap.own_bg_huiseyouhuiquan, bean.getCoupon_url(), viewHolder.ivCardContent);
        viewHolder.tvCardName.setText(bean.getCoupon_name());
        // String concatenation turns a null date into text: an overdue_time of null shows
        // "有效时间：null".
        viewHolder.tvCardActiveTime.setText("有效时间："+bean.getOverdue_time());
        viewHolder.tvGetCerTime.setText("获取时间："+bean.getAcquired_time());

        //在优惠卡不同的情况下 使用 代金券金额 或 推广金额
        int status= Integer.parseInt(bean.getStatus());
        //字体颜色 等于 灰色or 红色
        viewHolder.tvCardName.setTextColor(Color.parseColor("#646464"));
        viewHolder.tvGetCerTime.setTextColor(Color.parseColor("#646464"));
        viewHolder.tvCardActiveTime.setTextColor(Color.parseColor("#646464"));
        // Status must be numeric, or the parseInt above throws. A status of 1 is an unused card:
        // red text, the card's money as face value, and a 去使用 tap reporting action 1 with no
        // bean. A status of -1 shows the expired stamp. Any other value shows the used stamp with
        // the card's money.
        switch (status){
            case 1:
                //字体加红
                viewHolder.tvCardName.setTextColor(Color.parseColor("#d81718"));
                viewHolder.tvGetCerTime.setTextColor(Color.parseColor("#d81718"));
                viewHolder.tvCardActiveTime.setTextColor(Color.parseColor("#d81718"));
                //未使用推广卡
                viewHolder.rlCardNoUse.setVisibility(View.VISIBLE);
                // Concatenating with "" turns the money value into text whatever its declared
                // type.
                viewHolder.tvCardSum2.setText(""+bean.getMoney());
                // The listener is checked at bind time, so rows bound before setBtnClickListener
                // get no tap handler until they are bound again.
                if (getBtnClickListener() != null) {
                    viewHolder.tvCardToUse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The receiver identifies the coupon only by the position captured
                            // here.
                            getBtnClickListener().clickType(position, 1, null);
                        }
                    });
                }
                break;
            // Expired coupons reuse the used layout but get the own_icon_yiguoqi stamp.
            case -1:
                viewHolder.rlCardUsed.setVisibility(View.VISIBLE);
                viewHolder.ivCardPoke.setVisibility(View.VISIBLE);
                viewHolder.tvCardSum1.setText(""+bean.getMoney());
                viewHolder.ivCardPoke.setImageResource(R.mipmap.own_icon_yiguoqi);
                break;
            // Status 0 and every value other than 1 and -1 fall here and get the
            // own_icon_yishiyong stamp.
            default:
                viewHolder.rlCardUsed.setVisibility(View.VISIBLE);
                viewHolder.ivCardPoke.setVisibility(View.VISIBLE);
                viewHolder.tvCardSum1.setText(""+bean.getMoney());
                viewHolder.ivCardPoke.setImageResource(R.mipmap.own_icon_yishiyong);
                break;
        }


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_card_name)
        TextView tvCardName;//卡名称

        @BindView(R.id.tv_card_active_time)
        TextView tvCardActiveTime;//有效时间

        @BindView(R.id.tv_card_sum2)
        TextView tvCardSum2;//卡面值

        @BindView(R.id.rl_card_no_use)
        RelativeLayout rlCardNoUse;//未使用布局

        @BindView(R.id.tv_card_sum1)
        TextView tvCardSum1;

        @BindView(R.id.rl_card_used)
        RelativeLayout rlCardUsed;

        @BindView(R.id.iv_card_bg)
        ImageView ivCardContent;//优惠券图片

        @BindView(R.id.iv_card_poke)
        ImageView ivCardPoke;//优惠券状态

        @BindView(R.id.tv_card_to_use)
        TextView tvCardToUse;//去使用

        @BindView(R.id.tv_get_cer_time)
        TextView tvGetCerTime;//获取时间

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
