/*
 * Passes its constructor arguments unchanged to GridLayoutManager and overrides only two layout
 * answers.
 */
package com.alrilor.mh.app.school.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for a RecyclerView inside a scroll view: the scroll view leaves the height open, so the
 * auto-measure pass lays out and measures every row; the grid itself never scrolls vertically,
 * the enclosing scroll view does.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        // With vertical scrolling off, vertical drags are left to the parent. This holds even for
        // a horizontal orientation, where only horizontal scrolling remains.
        return false;
    }
}
