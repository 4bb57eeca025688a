/*
 * Adapter for a grid of BarrierBean items that shows each item's name and, from its is_lock and
 * star_level values, a star rating and lock state. getView maps each bean to a type code from 0 to
 * 4. setStar turns that code into the background, lock icon visibility and three star images,
 * using setSuccessStar and setNOSuccessStar to set each star's image and rotation. Rows are
 * recycled through a ViewHolder whose views ButterKnife binds from item_barrier.
 */
package com.alrilor.mh.app.question.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrilor.mh.R;
import com.alrilor.mh.app.question.bean.BarrierBean;

import java.util.List;

public class Adapter_Barrier extends BaseAdapter {
    private Context mContext;
    private List<BarrierBean> list;
    private LayoutInflater inflater;

    public Adapter_Barrier(Context context, List<BarrierBean> newdate) {
        mContext = context;
        list = newdate;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates item_barrier and stores its holder in the tag; recycled rows get the
        // holder back from the tag, so views are looked up once per row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_barrier, parent,
                    false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BarrierBean barrierBean = list.get(position);

        viewHolder.tvBarrierNumber.setText(barrierBean.getBarrier_name());
        // star_level must be a decimal integer string; null or non-numeric text makes parseInt
        // throw NumberFormatException.
        int stars = Integer.parseInt(barrierBean.getStar_level());

        // Only an is_lock of "1" shows a star rating. Any other value, null included because
        // equals is called on the literal, gets type 4.
        if ("1".equals(barrierBean.getIs_lock())) {

            // Star levels outside 0 to 3 reach default and call no setStar, so a recycled row
            // keeps the star and lock look of the bean it showed before.
            switch (stars) {
                case 0:
                    setStar(viewHolder.flLockNumber, viewHolder.tvBarrierLock, viewHolder.ivBarrierStarOne, viewHolder.ivBarrierStarTwo, viewHolder.ivBarrierStarThree, 0);
                    break;
                case 1:
                    setStar(viewHolder.flLockNumber, viewHolder.tvBarrierLock, viewHolder.ivBarrierStarOne, viewHolder.ivBarrierStarTwo, viewHolder.ivBarrierStarThree, 1);

                    break;
                case 2:
                    setStar(viewHolder.flLockNumber, viewHolder.tvBarrierLock, viewHolder.ivBarrierStarOne, viewHolder.ivBarrierStarTwo, viewHolder.ivBarrierStarThree, 2);
                    break;
                case 3:
                    setStar(viewHolder.flLockNumber, viewHolder.tvBarrierLock, viewHolder.ivBarrierStarOne, viewHolder.ivBarrierStarTwo, viewHolder.ivBarrierStarThree, 3);

                    break;
                default:
                    break;
            }
        } else {
            setStar(viewHolder.flLockNumber, viewHolder.tvBarrierLock, viewHolder.ivBarrierStarOne, viewHolder.ivBarrierStarTwo, viewHolder.ivBarrierStarThree, 4);
        }
        return convertView;

    }

    /**
     * 设置星级
     *
     * @param type
     */
    private void setStar(FrameLayout flLockNumber, ImageView tvBarrierLock, ImageView ivBarrierStarOne, ImageView ivBarrierStarTwo, ImageView ivBarrierStarThree, int type) {
        // For 0 to 3, type is the number of success stars; any other value gives the locked look.
        // Every branch sets all five views, which keeps recycled rows from showing stale state.
        switch (type) {
            case 0:
                setNOSuccessStar(ivBarrierStarOne);
                setNOSuccessStar(ivBarrierStarTwo);
                setNOSuccessStar(ivBarrierStarThree);
                flLockNumber.setBackgroundResource(R.mipmap.home_icon_wanchengchuangguan);
                tvBarrierLock.setVisibility(View.GONE);
                break;
            // Example: type 1 gives star one the success image, while stars two and three get
            // icon_shibaixingxing but are still rotated 30 degrees.
            case 1:
                setSuccessStar(ivBarrierStarOne, true);
                setSuccessStar(ivBarrierStarTwo, false);
                setSuccessStar(ivBarrierStarThree, false);
                flLockNumber.setBackgroundResource(R.mipmap.home_icon_wanchengchuangguan);
                tvBarrierLock.setVisibility(View.GONE);
                break;
            case 2:
                setSuccessStar(ivBarrierStarOne, true);
                setSuccessStar(ivBarrierStarTwo, true);
                setSuccessStar(ivBarrierStarThree, false);
                flLockNumber.setBackgroundResource(R.mipmap.home_icon_wanchengchuangguan);
                tvBarrierLock.setVisibility(View.GONE);
                break;
            case 3:
                setSuccessStar(ivBarrierStarOne, true);
                setSuccessStar(ivBarrierStarTwo, true);
                setSuccessStar(ivBarrierStarThree, true);
                flLockNumber.setBackgroundResource(R.mipmap.home_icon_wanchengchuangguan);
                tvBarrierLock.setVisibility(View.GONE);
                break;
            // Reached with type 4 from getView: all stars plain and unrotated,
            // home_icon_weichuangguan background, lock icon shown.
            default:
                setNOSuccessStar(ivBarrierStarOne);
                setNOSuccessStar(ivBarrierStarTwo);
                setNOSuccessStar(ivBarrierStarThree);
                flLockNumber.setBackgroundResource(R.mipmap.home_icon_weichuangguan);
                tvBarrierLock.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置星星为成功
     */
    private void setSuccessStar(ImageView star, boolean isBig) {
        // Both branches rotate by 30 degrees and isBig only picks the image, so a false call
        // differs from setNOSuccessStar only by rotation.
        if (isBig) {
            star.setRotation(30);
            star.setImageResource(R.mipmap.home_icon_chenggongxingxing);
        } else {
            star.setRotation(30);
            star.setImageResource(R.mipmap.icon_shibaixingxing);
        }

    }

    /**
     * 设置星星为未成功
     */
    private void setNOSuccessStar(ImageView star) {
        // Resetting rotation to 0 keeps a recycled star that setSuccessStar tilted from keeping
        // that tilt.
        star.setRotation(0);
        star.setImageResource(R.mipmap.icon_shibaixingxing);

    }

    /**
     * Fields are package-private so the binding class can assign them; ButterKnife.bind fills them
     * from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_barrier_number)
        TextView tvBarrierNumber;

        @BindView(R.id.tv_barrier_lock)
        ImageView tvBarrierLock;

        @BindView(R.id.fl_lock_number)
        FrameLayout flLockNumber;


        @BindView(R.id.iv_barrier_star_one)
        ImageView ivBarrierStarOne;
        @BindView(R.id.iv_barrier_star_two)
        ImageView ivBarrierStarTwo;
        @BindView(R.id.iv_barrier_star_three)
        ImageView ivBarrierStarThree;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
