/*
 * Shows a three-tab question list in which every tab hosts a Fragment_QuestionAll, told apart by a
 * "type" argument of "all", "ask" or "answer". processLogic sets the title, shows the ask button
 * and builds the tabs. The initial tab comes from the intent extra "index". The ask button opens
 * Activity_AskQuestion for a result, and a RESULT_OK reply refreshes the "all" fragment. changeTab
 * lets other code switch tabs later.
 */
package com.alrilor.mh.app.school.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.school.Controller.Controller_MoreQuestion;
import com.alrilor.mh.app.school.fragment.Fragment_QuestionAll;
import com.alrilor.mh.app.school.presenter.Presenter_MoreQuestionImpl;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.utils.MyLog;

public class Activity_MoreQuestion extends Base_Activity<Controller_MoreQuestion.View_MoreQuestion, Presenter_MoreQuestionImpl> implements Controller_MoreQuestion.View_MoreQuestion {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.ctl_tab)
    CommonTabLayout ctlTab;
    /**
     * Title i labels fragment i in mFragments, so this order has to match the order in which
     * initFragments adds the fragments.
     */
    private String[] mTitles_1 = {"全部", "我提问的", "我回答的"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Kept as fields so onActivityResult can reach the "all" fragment after a question is posted.
     */
    private Fragment_QuestionAll fragmentQuestionAll, fragmentQuestionIAsk, fragmentQuestionIRes;


    @Override
    public Presenter_MoreQuestionImpl initPresenter() {
        return new Presenter_MoreQuestionImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more_question);
    }

    @Override
    protected void setListener() {

        // Both callbacks only log; the switch between fragments itself is done by CommonTabLayout,
        // because setTabData is given the container and the fragment list.
        ctlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                MyLog.gj("onTabSelect");
            }

            @Override
            public void onTabReselect(int position) {
                MyLog.gj("onTabReselect");
            }
        });
    }

    /**
     * Indexes follow the tab order: 0 is "all", 1 is "ask" and 2 is "answer".
     */
    public void changeTab(int index){
        ctlTab.setCurrentTab(index);
    }


    @Override
    protected void processLogic() {
        tvTitle.setText("我问你答");
        ibShare.setImageResource(R.mipmap.navigationbar_icon_tiwen);
        ibShare.setVisibility(View.VISIBLE);
        initFragments();
    }

    private void initFragments() {
        for (int i = 0; i < mTitles_1.length; i++) {
            // The loop index is copied into a final local so each anonymous entry returns its own
            // title. The icon getters return 0, so the tabs have no icon resources.
            final int finalI = i;
            mTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return mTitles_1[finalI];
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        // The same fragment class is used three times, and only the "type" argument changes what
        // each one loads.
        fragmentQuestionAll = new Fragment_QuestionAll();
        Bundle bundleAll = new Bundle();
        bundleAll.putString("type", "all");
        fragmentQuestionAll.setArguments(bundleAll);
        mFragments.add(fragmentQuestionAll);

        fragmentQuestionIAsk = new Fragment_QuestionAll();
        Bundle bundleAsk = new Bundle();
        bundleAsk.putString("type", "ask");
        fragmentQuestionIAsk.setArguments(bundleAsk);
        mFragments.add(fragmentQuestionIAsk);

        fragmentQuestionIRes = new Fragment_QuestionAll();
        Bundle bundleRes = new Bundle();
        bundleRes.putString("type", "answer");
        fragmentQuestionIRes.setArguments(bundleRes);
        mFragments.add(fragmentQuestionIRes);

        // Runs after both lists are filled; CommonTabLayout pairs entry i with fragment i and
        // shows the selected one in fl_container.
        ctlTab.setTabData(mTabEntities, this, R.id.fl_container, mFragments);

        if (getIntent() != null) {
            // With no "index" extra the first tab opens; for example, index 2 opens the "answer"
            // tab.
            ctlTab.setCurrentTab(getIntent().getIntExtra("index", 0));
        } else {
            ctlTab.setCurrentTab(0);
        }
    }

    @Override
    @OnClick({R.id.btn_back, R.id.ib_share, R.id.fab_sos})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ib_share:
                // Request code 32 is the value matched in onActivityResult.
                startActivityForResult(new Intent(this, Activity_AskQuestion.class),32);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 32:
                // Only the "all" fragment reloads after a successful ask; the other two tabs keep
                // their current data.
                if (resultCode == RESULT_OK){
                    if (fragmentQuestionAll != null) {
                        fragmentQuestionAll.refreshData("all");
                    }

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns.
        ButterKnife.bind(this);
    }
}
