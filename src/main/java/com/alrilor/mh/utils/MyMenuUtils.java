/*
 * Builds SwipeMenuCreator objects that fill each swiped row's menu with buttons: titled buttons
 * coloured from resource IDs, or a single delete-icon button, for either the baoyz library or the
 * project's own swipe menu classes. dp2px turns the widths given in dp into pixels.
 */
package com.alrilor.mh.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;

public class MyMenuUtils {


    /**
     * Adds one titled white-text button per entry of menus, in order; bgColors holds color
     * resource IDs and must be at least as long as menus, and width is in dp, converted for each
     * button.
     */
    public static SwipeMenuCreator addMenus(final Context mContext, final String[] menus, final int[] bgColors, final int width, final int textSize) {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                for (int i = 0; i < menus.length; i++) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            mContext);
                    // set item background
                    deleteItem.setBackground(new ColorDrawable(mContext.getResources().getColor(bgColors[i])));
                    // set item width
                    deleteItem.setWidth(dp2px(mContext, width));
                    deleteItem.setTitle(menus[i]);
                    deleteItem.setTitleSize(textSize);
                    deleteItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(deleteItem);
                }


            }

        };

        return creator;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel; for example 45 dp at density 1.5
     * gives 67.5 + 0.5 = 68 px.
     */
    public static int dp2px(Context mContext, int dip) {
        // px/dip = density;
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Unlike addMenus, bgColors here is a color value used as is, not a resource ID; the single
     * button is 60 dp wide and shows the delete icon.
     */
    public static SwipeMenuCreator addMenusImg(final Context mContext,final int bgColors) {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        mContext);
                // set item background
                deleteItem.setBackground(new ColorDrawable(bgColors));
                // set item width
                deleteItem.setWidth(dp2px(mContext, 60));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }

        };

        return creator;
    }
    /**
     * Builds the creator for the project's own swipe menu classes rather than the baoyz ones: one
     * delete-icon button 90 dp wide, as tall as the row, on a fixed RGB background, created with
     * the application context.
     */
    public static com.alrilor.mh.refreshanddeletelist.swipemenulistview.SwipeMenuCreator getCreator() {
        com.alrilor.mh.refreshanddeletelist.swipemenulistview.SwipeMenuCreator creator = new com.alrilor.mh.refreshanddeletelist.swipemenulistview.SwipeMenuCreator() {

            @Override
            public void create(com.alrilor.mh.refreshanddeletelist.swipemenulistview.SwipeMenu menu) {
                // create "delete" item

                com.alrilor.mh.refreshanddeletelist.swipemenulistview.SwipeMenuItem deleteItem = new com.alrilor.mh.refreshanddeletelist.swipemenulistview.SwipeMenuItem(
                        MyApplication.getContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(CommonUtil.dp2px(90));
                // set item height
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setMargin(0,0,0,0);
                deleteItem.setMargin(true);
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }

        };

        return creator;
    }

}
