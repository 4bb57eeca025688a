// Stand-in for FlycoTabLayout's SegmentTabLayout: a segmented control of titles, the selected segment filled.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class SegmentTabLayout extends TabBar {
    private String[] titles = new String[0];

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        border.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), SELECTED_COLOR);
        setBackgroundDrawable(border);
    }

    public void setTabData(String[] titles, FragmentActivity activity, int containerId, ArrayList<Fragment> fragments) {
        // An empty array gives an empty control here, whereas the library throws
        // IllegalStateException for null or empty titles.
        this.titles = titles;
        setTabs(titles.length, activity, containerId, fragments);
    }

    @Override
    View createTab(int position) {
        return newTitle(titles[position]);
    }

    @Override
    void updateTab(View tab, int position, boolean selected) {
        TextView tv = (TextView) tab;
        tv.setTextColor(selected ? 0xFFFFFFFF : SELECTED_COLOR);
        tv.setBackgroundColor(selected ? SELECTED_COLOR : 0);
        tv.setSelected(selected);
    }
}
