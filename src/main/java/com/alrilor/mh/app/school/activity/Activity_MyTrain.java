/*
 * Shows two segment tabs, each holding a Fragment_Train told apart by a "type" argument of "cer"
 * or "chair", with no presenter behind the screen. processLogic builds both fragments and hands
 * them, together with the two titles, to SegmentTabLayout, which shows the selected fragment in
 * flv_container. The back button closes the activity.
 */
package com.alrilor.mh.app.school.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrilor.mh.R;
import com.alrilor.mh.app.school.fragment.Fragment_Train;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;

/**
 * <p/> 我的培训
 */
public class Activity_MyTrain extends Base_Activity {
    @BindView(R.id.seg_tab)
    SegmentTabLayout segTab;
    @BindView(R.id.flv_container)
    FrameLayout flvContainer;

    /**
     * Title i labels fragment i, so "cer" must be added first and "chair" second.
     */
    private String[] mTitles_1 = {"证书班", "讲座班"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private Unbinder unbinder;


    @Override
    public Base_Presenter initPresenter() {
        // The screen has no presenter, so there is no controller view interface to implement.
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_train);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // The first fragment added pairs with the first title and gets the "cer" type.
        Fragment_Train tranTwo = new Fragment_Train();
        Bundle bundleTwo = new Bundle();
        bundleTwo.putString("type", "cer");
        tranTwo.setArguments(bundleTwo);
        mFragments.add(tranTwo);

        Fragment_Train trainOne = new Fragment_Train();
        Bundle bundleOne = new Bundle();
        bundleOne.putString("type", "chair");
        trainOne.setArguments(bundleOne);
        mFragments.add(trainOne);
        // SegmentTabLayout shows the fragment for the selected title inside flv_container; both
        // lists need to be complete before this call.
        segTab.setTabData(mTitles_1, this, R.id.flv_container, mFragments);

    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate returns.
        ButterKnife.bind(this);
    }
}
