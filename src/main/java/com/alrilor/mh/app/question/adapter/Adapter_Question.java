package com.alrilor.mh.app.question.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alrilor.mh.app.question.Controller.QuestionController;
import com.alrilor.mh.app.question.fragment.Fragment_Question;
import com.alrilor.mh.db.model.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Question extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<QuestionBean> dataList;
    private int mode;

    /**
     * The controller is set statically on Fragment_Question before any page exists, because pages
     * are built with only their index. dataList holds the controller's list by reference until
     * notify replaces it.
     */
    public Adapter_Question(int mode, FragmentManager fm, QuestionController controller) {
        super(fm);
        fragmentManager = fm;
        dataList = controller.getOrserQuestionList();
        this.mode = mode;
        Fragment_Question.setController(controller);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the item id, and
        // existing pages are reused.
        return new Fragment_Question(position);
    }

    @Override
    public long getItemId(int position) {
        return dataList.get(position).getId();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Copies beanList so that later changes to the caller's list do not alter getCount. Pages are
     * keyed by question id, so notifyDataSetChanged builds new pages for the new list's questions.
     */
    public void notify(List<QuestionBean> beanList) {
        dataList = new ArrayList<QuestionBean>();
        dataList.addAll(beanList);
        notifyDataSetChanged();
    }


}
