/*
 * Renders a list of barrier cells as a grid four cells wide. For each cell it chooses which
 * connector lines to its neighbours show, and how its icon, name and stars look. getView inflates
 * or reuses a cell through ViewHolder, reads the BarrierBean at that position, and sometimes also
 * reads the beans at position ± 1 or position + 4 to decide the connectors. Each direction has a
 * One view and a Two view, and Two is shown only when the relevant bean's is_lock is "1". setStar,
 * setSuccessStar and setNOSuccessStar then draw the star row from the bean's star level.
 */
package com.alrilor.mh.app.question.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrilor.mh.R;
import com.alrilor.mh.app.question.bean.BarrierBean;

import java.util.List;

/**
 * Description:基础闯关adapter（新版）
 */

public class Adapter_NewBarrier extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; getCount and every neighbour lookup read this list directly.
     */
    private List<BarrierBean> list;
    private int currentBarrierPosition;
    private int nextBarrierPosition;
    private int preBarrierPosition;
    private LayoutInflater inflater;


    /**
     * The inflater is built once here from the context and reused by every getView call.
     */
    public Adapter_NewBarrier(Context context, List<BarrierBean> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Every entry counts as a cell, including empty placeholder beans.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean; code that needs the bean must read the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its holder as its tag, so the view lookups run
        // once per inflated cell.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_barrier_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        BarrierBean bean = list.get(position);

        // Empty beans keep their slot in the grid but hide their content; the final else branch
        // handles them.
        if (!bean.isEmptyBean()) {
            holder.flBeanContent.setVisibility(View.VISIBLE);

            // star_level must be a decimal integer string; a null or non-numeric value makes
            // parseInt throw NumberFormatException, and the cell then fails to render.
            int level = Integer.parseInt(bean.getStar_level());
            String isLock = bean.getIs_lock();

            holder.tvBarrierNumber.setText(bean.getBarrier_name());
            // Both name views receive the same text.
            holder.getTvBarrierNumber2.setText(bean.getBarrier_name());

            // All eight connectors are hidden first because a recycled view may still show another
            // position's lines; the branches below turn on only what this cell needs.
            holder.viewRightOne.setVisibility(View.GONE);
            holder.viewDownOne.setVisibility(View.GONE);
            holder.viewLeftOne.setVisibility(View.GONE);
            holder.viewUpOne.setVisibility(View.GONE);
            holder.viewRightTwo.setVisibility(View.GONE);
            holder.viewDownTwo.setVisibility(View.GONE);
            holder.viewLeftTwo.setVisibility(View.GONE);
            holder.viewUpTwo.setVisibility(View.GONE);

            // The first cell links only to the right. It shows the One view by default and swaps
            // it for Two when the cell is unlocked ("1") and has a star level above zero.
            if (position == 0) {
                holder.viewRightOne.setVisibility(View.VISIBLE);
                if ("1".equals(isLock) && level != 0) {
                    holder.viewRightTwo.setVisibility(View.VISIBLE);
                    holder.viewRightOne.setVisibility(View.GONE);
                }
            } else {
                // The two layouts test the same columns but draw different directions for them,
                // depending on the bean's isSingleLine and isSingleLineEnd flags.
                if (bean.isSingleLine()) {
                    String isLockSingle = "";//右侧或上侧
                    // The last cell has no next bean, so isLockSingle stays empty and no right Two
                    // view lights from it.
                    if (position != getCount() - 1) {
                        BarrierBean barrierBean = list.get(position + 1);
                        isLockSingle = barrierBean.getIs_lock();
                    }

                    // (position + 1) % 4 == 0 marks the last of the four columns: position 7 gives
                    // 8 % 4 = 0 and qualifies, while position 6 gives 7 % 4 = 3 and does not.
                    if (((position + 1) % 4) == 0) {
                        if (bean.isEnd()) {
                            holder.viewLeftOne.setVisibility(View.VISIBLE);
                            if ("1".equals(isLock)) {
                                holder.viewLeftTwo.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.viewDownOne.setVisibility(View.VISIBLE);
                            holder.viewLeftOne.setVisibility(View.VISIBLE);
                            if ("1".equals(isLock)) {
                                holder.viewLeftTwo.setVisibility(View.VISIBLE);
                            }
                            // The guard keeps the read of the cell one row below, four ahead, in
                            // range. In a list of 10, position 3 reads index 7, while position 7
                            // skips the read because 11 is not below 10.
                            if (position + 4 < getCount()) {
                                BarrierBean nextBean = list.get(position + 4);
                                if ("1".equals(nextBean.getIs_lock())) {
                                    holder.viewDownTwo.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else if (position % 4 == 0) {
                        if (bean.isEnd()) {
                            holder.viewUpOne.setVisibility(View.VISIBLE);
                            if ("1".equals(isLock)) {
                                holder.viewUpTwo.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.viewUpOne.setVisibility(View.VISIBLE);
                            holder.viewRightOne.setVisibility(View.VISIBLE);
                            if ("1".equals(isLock))
                                holder.viewUpTwo.setVisibility(View.VISIBLE);
                            if ("1".equals(isLockSingle))
                                holder.viewRightTwo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Every remaining cell is in a middle column, which links left and, unless
                        // it is the end, right as well.
                        if (bean.isEnd()) {
                            holder.viewLeftOne.setVisibility(View.VISIBLE);
                            if ("1".equals(isLock)) {
                                holder.viewLeftTwo.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.viewLeftOne.setVisibility(View.VISIBLE);
                            holder.viewRightOne.setVisibility(View.VISIBLE);
                            if ("1".equals(isLock)) {
                                holder.viewLeftTwo.setVisibility(View.VISIBLE);
                            }
                            if ("1".equals(isLockSingle)) {
                                holder.viewRightTwo.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    String isLockNext = "";//右侧或上侧

                    // Only a bean not marked end reads position + 1, so such a bean must not be
                    // last in the list, or get throws IndexOutOfBoundsException.
                    if (!bean.isEnd()) {
                        BarrierBean nextBean = list.get(position + 1);
                        isLockNext = nextBean.getIs_lock();
                    }

                    // First column in this layout: it links to the right and, unless it is a
                    // single-line end, also downward to the cell four ahead.
                    if (position % 4 == 0) {
                        if (bean.isSingleLineEnd()) {
                            holder.viewRightOne.setVisibility(View.VISIBLE);
                            if ("1".equals(isLockNext)) {
                                holder.viewRightTwo.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.viewRightOne.setVisibility(View.VISIBLE);
                            holder.viewDownOne.setVisibility(View.VISIBLE);
                            if ("1".equals(isLock)) {
                                holder.viewRightTwo.setVisibility(View.VISIBLE);
                            }
                            if (position + 4 < getCount()) {
                                BarrierBean nextBean = list.get(position + 4);
                                if ("1".equals(nextBean.getIs_lock())) {
                                    holder.viewDownTwo.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else
                        if ((position + 1) % 4 == 0) {
                            // Last column in this layout: it links upward and, unless it is a
                            // single-line end, also to the left.
                            if (bean.isSingleLineEnd()) {
                                holder.viewUpOne.setVisibility(View.VISIBLE);
                                if ("1".equals(isLock)) {
                                    holder.viewUpTwo.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.viewLeftOne.setVisibility(View.VISIBLE);
                                holder.viewUpOne.setVisibility(View.VISIBLE);
                                if ("1".equals(isLock)) {
                                    holder.viewUpTwo.setVisibility(View.VISIBLE);
                                }
                                // Here position is at least 3, being a last column other than 0,
                                // so position - 1 is a valid index. An empty left neighbour never
                                // lights the left Two view.
                                BarrierBean leftBean = list.get(position - 1);
                                if (!leftBean.isEmptyBean() && "1".equals(leftBean.getIs_lock())) {
                                    holder.viewLeftTwo.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (bean.isSingleLineEnd()) {
                                holder.viewRightOne.setVisibility(View.VISIBLE);
                                if ("1".equals(isLock)) {
                                    holder.viewRightTwo.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.viewRightOne.setVisibility(View.VISIBLE);
                                holder.viewLeftOne.setVisibility(View.VISIBLE);
                                if ("1".equals(isLock)) {
                                    holder.viewRightTwo.setVisibility(View.VISIBLE);
                                }
                                // In a middle column position is at least 1, so position - 1 is
                                // always a valid index.
                                BarrierBean leftBean = list.get(position - 1);
                                if (!leftBean.isEmptyBean() && "1".equals(leftBean.getIs_lock())) {
                                    holder.viewLeftTwo.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                }
            }


            // An is_lock of "1" takes the star-level branch. Only levels 0 to 3 match a case, so
            // any other level sets nothing in this block.
            if ("1".equals(isLock)) {
                switch (level) {
                    case 0:
                        //未通关
                        holder.tvBarrierNumber.setTextColor(Color.WHITE);
                        holder.ivBigIcon.setImageResource(R.mipmap.aidschool_button_daichuangguan);
                        // Level 0 maps to setStar type 0, which hides the star row and shows three
                        // unrotated gray stars.
                        setStar(holder.rlContainerStar, null, holder.ivBarrierStarOne, holder.ivBarrierStarTwo,
                                holder.ivBarrierStarThree, 0);
                        break;
                    case 1:
                        //已通关
                        holder.tvBarrierNumber.setTextColor(Color.WHITE);
                        holder.ivBigIcon.setImageResource(R.mipmap.aidschool_button_yichuangguan);
                        setStar(holder.rlContainerStar, null, holder.ivBarrierStarOne, holder.ivBarrierStarTwo,
                                holder.ivBarrierStarThree, 1);
                        break;
                    case 2:
                        //已通关
                        holder.tvBarrierNumber.setTextColor(Color.WHITE);
                        holder.ivBigIcon.setImageResource(R.mipmap.aidschool_button_yichuangguan);
                        //两颗黄星
                        setStar(holder.rlContainerStar, null, holder.ivBarrierStarOne, holder.ivBarrierStarTwo,
                                holder.ivBarrierStarThree, 2);
                        break;
                    case 3:
                        //已通关
                        holder.tvBarrierNumber.setTextColor(Color.WHITE);
                        holder.ivBigIcon.setImageResource(R.mipmap.aidschool_button_yichuangguan);
                        //三颗黄星
                        setStar(holder.rlContainerStar, null, holder.ivBarrierStarOne, holder.ivBarrierStarTwo,
                                holder.ivBarrierStarThree, 3);
                        break;
                }
            } else {
                //未解锁
                holder.tvBarrierNumber.setTextColor(Color.parseColor("#969696"));
                holder.ivBigIcon.setImageResource(R.mipmap.aidschool_button_weichuangguan);
                // Type 4 falls through to setStar's default, which hides the stars just as type 0
                // does.
                setStar(holder.rlContainerStar, null, holder.ivBarrierStarOne, holder.ivBarrierStarTwo,
                        holder.ivBarrierStarThree, 4);
            }
        } else {
            //空数据
            holder.flBeanContent.setVisibility(View.INVISIBLE);
            // A placeholder in the last column turns on only its right One view; placeholders in
            // other columns turn on both the right and left One views.
            if (((position + 1) % 4) == 0) {
                holder.viewRightOne.setVisibility(View.VISIBLE);
            } else {
                holder.viewRightOne.setVisibility(View.VISIBLE);
                holder.viewLeftOne.setVisibility(View.VISIBLE);
            }
        }


        return convertView;
    }

    /**
     * Types 1 to 3 show the star row, with that many yellow stars counted from the left and the
     * rest gray. Type 0 and any other value hide the row and reset all three stars to unrotated
     * gray.
     */
    private void setStar(RelativeLayout rlContainerStar, ImageView tvBarrierLock, ImageView ivOne, ImageView ivTwo, ImageView ivThree, int type) {
        switch (type) {
            case 0:
                rlContainerStar.setVisibility(View.GONE);
                setNOSuccessStar(ivOne);
                setNOSuccessStar(ivTwo);
                setNOSuccessStar(ivThree);
                break;
            case 1:
                rlContainerStar.setVisibility(View.VISIBLE);
                setSuccessStar(ivOne, true);
                setSuccessStar(ivTwo, false);
                setSuccessStar(ivThree, false);
                break;
            case 2:
                rlContainerStar.setVisibility(View.VISIBLE);
                setSuccessStar(ivOne, true);
                setSuccessStar(ivTwo, true);
                setSuccessStar(ivThree, false);
                break;
            case 3:
                rlContainerStar.setVisibility(View.VISIBLE);
                setSuccessStar(ivOne, true);
                setSuccessStar(ivTwo, true);
                setSuccessStar(ivThree, true);
                break;
            default:
                rlContainerStar.setVisibility(View.GONE);
                setNOSuccessStar(ivOne);
                setNOSuccessStar(ivTwo);
                setNOSuccessStar(ivThree);
                break;
        }

    }

    /**
     * Both cases tilt the star by 30 degrees; only the image differs, yellow for true and gray for
     * false.
     */
    private void setSuccessStar(ImageView imageView, boolean isSuccess) {
        if (isSuccess) {
            imageView.setRotation(30);
            imageView.setImageResource(R.mipmap.aidschool_icon_xingxing);
        } else {
            imageView.setRotation(30);
            imageView.setImageResource(R.mipmap.aidschool_icon_graystar);
        }
    }

    /**
     * Resets the rotation to 0, undoing any tilt a recycled view still carries from
     * setSuccessStar.
     */
    private void setNOSuccessStar(ImageView imageView) {
        imageView.setRotation(0);
        imageView.setImageResource(R.mipmap.aidschool_icon_graystar);
    }

    /**
     * The fields are package-private so the generated binding class can assign them, and every id
     * must exist in item_barrier_text.
     */
    static class ViewHolder {
        @BindView(R.id.view_left_one)
        View viewLeftOne;
        @BindView(R.id.view_left_two)
        View viewLeftTwo;
        @BindView(R.id.view_right_one)
        View viewRightOne;
        @BindView(R.id.view_right_two)
        View viewRightTwo;
        @BindView(R.id.view_down_one)
        View viewDownOne;
        @BindView(R.id.view_down_Two)
        View viewDownTwo;
        @BindView(R.id.view_up_two)
        View viewUpTwo;
        @BindView(R.id.view_up_one)
        View viewUpOne;
        @BindView(R.id.iv_big_icon)
        ImageView ivBigIcon;
        @BindView(R.id.tv_barrier_number)
        TextView tvBarrierNumber;
        @BindView(R.id.iv_barrier_star_one)
        ImageView ivBarrierStarOne;
        @BindView(R.id.iv_barrier_star_two)
        ImageView ivBarrierStarTwo;
        @BindView(R.id.iv_barrier_star_three)
        ImageView ivBarrierStarThree;
        @BindView(R.id.fl_bean_content)
        FrameLayout flBeanContent;
        @BindView(R.id.rl_container_star)
        RelativeLayout rlContainerStar;
        @BindView(R.id.tv_barrier_number2)
        TextView getTvBarrierNumber2;

        /**
         * The Unbinder returned by bind is not kept, so the views stay bound for the holder's
         * whole lifetime.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
