/*
 * Pager adapter that gives one Fragment_Exam page per QuestionBean taken from a
 * QuestionController. The constructor passes the controller to Fragment_Exam through a static
 * setter before any page exists, and each page is built from its position alone. notify swaps in a
 * copied list and refreshes the page count.
 */
package com.alrilor.mh.app.question.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alrilor.mh.app.question.Controller.QuestionController;
import com.alrilor.mh.app.question.fragment.Fragment_Exam;
import com.alrilor.mh.db.model.QuestionBean;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.utils.MyLog;

public class Adapter_Exam extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<QuestionBean> dataList;
    private int mode;

    public Adapter_Exam(int m, FragmentManager fm,QuestionController q) {
        super(fm);
        fragmentManager=fm;
        dataList=q.getExamQuestionList();
        mode=m;
        Fragment_Exam.setController(q);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        MyLog.gj(position+"*********");
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so
        // pages already created keep their old fragment after notify.
        return new Fragment_Exam(position);
    }

    public void notify(List<QuestionBean> d){
        dataList=new ArrayList<>();
        dataList.addAll(d);
        notifyDataSetChanged();
    }
}
