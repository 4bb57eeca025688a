/*
 * Fires a callback when the view is scrolled downward onto its bottom edge. The loading flag is
 * set when the callback fires. It is cleared by loadingComponent or as soon as the view leaves the
 * bottom. This way a listener that is loading more content gets no repeated calls while it works.
 */
package com.alrilor.mh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that calls its listener once each time it is scrolled to the bottom; the call is
 * armed again by loadingComponent() or by scrolling away from the bottom.
 */
public class CustomScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll();
    }

    private OnScrollListener listener;
    /**
     * True from the moment onScroll fires until it is armed again.
     */
    private boolean loading;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public void loadingComponent() {
        loading = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        // The bottom counts as reached when the visible bottom edge (t + height) comes within 2 px
        // of the child's bottom plus the bottom padding; e.g. with height 800, child bottom 2000
        // and no padding, t = 1198 qualifies.
        boolean atBottom = t + getHeight() >= child.getBottom() + getPaddingBottom() - 2;
        if (!atBottom) {
            loading = false;
        } else if (!loading && t > oldt && listener != null) {
            loading = true;
            listener.onScroll();
        }
    }
}
