// Stand-in for FlycoTabLayout's CommonTabLayout: tabs of icon (selected/unselected from CustomTabEntity) and title.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabBar {
    private ArrayList<CustomTabEntity> entities = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity activity, int containerId,
                           ArrayList<Fragment> fragments) {
        // An empty list gives an empty bar in this stub, whereas the library throws
        // IllegalStateException for null or empty tab data.
        entities = tabEntities;
        setTabs(tabEntities.size(), activity, containerId, fragments);
    }

    @Override
    View createTab(int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        tab.addView(icon);
        tab.addView(newTitle(entities.get(position).getTabTitle()));
        return tab;
    }

    @Override
    void updateTab(View tab, int position, boolean selected) {
        LinearLayout layout = (LinearLayout) tab;
        CustomTabEntity entity = entities.get(position);
        int iconId = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
        ImageView icon = (ImageView) layout.getChildAt(0);
        if (iconId != 0) icon.setImageResource(iconId);
        icon.setVisibility(iconId != 0 ? VISIBLE : GONE);
        ((TextView) layout.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        tab.setSelected(selected);
    }
}
