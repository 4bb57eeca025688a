/*
 * Screen with three tabs, each backed by its own fragment: one Fragment_Goods and two
 * Fragment_Sos_Record instances set up through arguments. processLogic sets the title and builds
 * the tabs, and CommonTabLayout swaps the fragments into the fl_container view. The intent extra
 * "myComment" picks which tab opens first.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.mycenter.fragment.Fragment_Goods;
import com.alrilor.mh.app.mycenter.fragment.Fragment_Sos_Record;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;

public class Activity_UseRecord extends Base_Activity {
    @BindView(R.id.ctl_tab)
    CommonTabLayout ctlTab;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are matched to fragments by index, so this array and the fragments added in
     * initFragments must stay in the same order and count.
     */
    private String[] mTitles_1 = new String[]{"领用记录","求救记录","参与救助"
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more_question);
    }

    @Override
    protected void processLogic() {
        tvTitle.setText("使用记录");
        initFragments();
    }

    @Override
    public Base_Presenter initPresenter() {
        // No presenter is used here; the base class receives null.
        return null;
    }

    @Override
    protected void setListener() {

    }

    private void initFragments() {

        for (int i = 0; i < mTitles_1.length; i++) {
            // Copied to a final local because the anonymous class below captures it; each entry
            // returns its own title.
            final int finalI = i;
            mTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return mTitles_1[finalI];
                }

                @Override
                public int getTabSelectedIcon() {
                    // Zero is returned for both icons, so no icon resource ID is given to the tab.
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        mFragments.add(new Fragment_Goods());
        //设置求救记录
        Fragment_Sos_Record helpListFragment = new Fragment_Sos_Record();
        Bundle helpListArgs = new Bundle();
        // The two Fragment_Sos_Record instances differ only by these arguments: the "name" string
        // and the isSos flag, true for the help list and false for the rescue list.
        helpListArgs.putString("name","help_list.html");
        helpListArgs.putBoolean("isSos",true);
        helpListFragment.setArguments(helpListArgs);
        mFragments.add(helpListFragment);
        //参与救助
        Fragment_Sos_Record rescueListFragment = new Fragment_Sos_Record();
        Bundle rescueListArgs = new Bundle();
        rescueListArgs.putString("name","rescue_list.html");
        rescueListArgs.putBoolean("isSos",false);
        rescueListFragment.setArguments(rescueListArgs);
        mFragments.add(rescueListFragment);



        // Hands the tab entries and fragment list to the layout, with this activity hosting the
        // fragments in fl_container; all three fragments must be added before this call.
        ctlTab.setTabData(mTabEntities, this, R.id.fl_container, mFragments);
        if (getIntent()!=null){
            // Defaults to tab 0 when the extra is missing; for example, a value of 2 opens the
            // third tab, the rescue list.
            ctlTab.setCurrentTab(getIntent().getIntExtra("myComment",0));
        }
    }

    @Override
    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds ctlTab, tvTitle and the back button handler.
        ButterKnife.bind(this);

    }
}
