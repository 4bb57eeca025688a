/*
 * Hosts a single Fragment_Daily under a fixed title, with a back button that closes the screen.
 * The layout is set in loadLayoutView, ButterKnife binds the views and the click handler in
 * onCreate, and processLogic sets the title and puts the fragment into fragment_container. No
 * presenter is created, so the screen's only content is the fragment.
 */
package com.alrilor.mh.app.daily.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.daily.fragment.Fragment_Daily;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;

public class Activity_MyDaily extends Base_Activity {



    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;


    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity__my_dail);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        tvTitle.setText("每日播报");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment gets its arguments before the transaction commits; the only key set is
        // "from", with the value "task".
        Fragment_Daily fragment_daily = new Fragment_Daily();
        Bundle bundle = new Bundle();
        bundle.putString("from","task");
        fragment_daily.setArguments(bundle);
        // replace removes any fragment already in fragment_container before adding this one, and
        // commit schedules the transaction rather than running it at once.
        ft.replace(R.id.fragment_container,fragment_daily ).commit();

    }

    @Override
    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                this.finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after the base onCreate fills the @BindView fields and connects onClick to
        // btn_back.
        ButterKnife.bind(this);
    }

}
