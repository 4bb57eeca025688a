// Part of the FlycoTabLayout stand-in: a row of tab views that switches between fragments in a container and reports taps.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

abstract class TabBar extends LinearLayout {
    /**
     * Colours are fixed here, and the AttributeSet goes only to LinearLayout; the library's tab
     * layouts read their text and indicator settings from their own XML attributes.
     */
    static final int SELECTED_COLOR = 0xFFE8453C;
    static final int UNSELECTED_COLOR = 0xFF666666;
    private final List<View> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabSelectListener listener;
    private int current;

    TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    abstract View createTab(int position);

    abstract void updateTab(View tab, int position, boolean selected);

    void setTabs(int count, FragmentActivity activity, int containerId, ArrayList<Fragment> fragmentList) {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tab = createTab(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == current) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            tabs.add(tab);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        fragmentManager = activity.getSupportFragmentManager();
        fragments = fragmentList == null ? new ArrayList<Fragment>() : fragmentList;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            if (!f.isAdded()) ft.add(containerId, f);
            ft.hide(f);
        }
        ft.commitAllowingStateLoss();
        current = Math.min(current, Math.max(0, count - 1));
        setCurrentTab(current);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return current;
    }

    public void setCurrentTab(int position) {
        if (position < 0 || position >= tabs.size()) return;
        current = position;
        for (int i = 0; i < tabs.size(); i++) updateTab(tabs.get(i), i, i == position);
        if (fragmentManager != null && position < fragments.size()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == position) ft.show(fragments.get(i));
                else ft.hide(fragments.get(i));
            }
            ft.commitAllowingStateLoss();
        }
    }

    TextView newTitle(String title) {
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        return tv;
    }
}
