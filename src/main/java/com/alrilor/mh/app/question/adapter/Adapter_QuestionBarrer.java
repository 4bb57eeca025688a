/*
 * Pages through the barrier question list with one Fragment_Barrier per entry, and each page
 * receives only its position. The controller is stored statically on Fragment_Barrier before any
 * page is built. notify swaps in a copy of a new list and asks the pager to refresh.
 */
package com.alrilor.mh.app.question.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alrilor.mh.app.question.Controller.QuestionController;
import com.alrilor.mh.app.question.fragment.Fragment_Barrier;
import com.alrilor.mh.db.model.QuestionBean;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.utils.MyLog;

public class Adapter_QuestionBarrer extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<QuestionBean> dataList;
    private int mode;

    public Adapter_QuestionBarrer(int mode, FragmentManager fm, QuestionController controller) {
        super(fm);
        fragmentManager = fm;
        // getCount reads this list directly, so the controller must not return null.
        dataList = controller.getBarrierBeanList();
        this.mode = mode;
        Fragment_Barrier.setController(controller);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only for positions that have no fragment yet, so this
        // logs each page creation.
        MyLog.gj(position + "*********");
        return new Fragment_Barrier(position);
    }

    /**
     * Copying means later changes to beanList do not alter getCount. Item ids stay the default
     * positions, so pages already built are kept at their positions.
     */
    public void notify(List<QuestionBean> beanList) {
        dataList = new ArrayList<QuestionBean>();
        dataList.addAll(beanList);
        notifyDataSetChanged();

    }
}
