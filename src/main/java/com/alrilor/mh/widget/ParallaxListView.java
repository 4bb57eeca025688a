/*
 * Stretches a header view when the list is dragged down past its top and animates the header back
 * afterwards. setParallaxView records the header's measured height as its resting height and adds
 * it as a list header. overScrollBy grows the header by a third of each downward over-drag, up to
 * twice the resting height. onTouchEvent starts a 300 ms animation back to the resting height when
 * the gesture ends or is cancelled. All three change the height through setHeaderHeight, which
 * rewrites the header's layout params.
 */
package com.alrilor.mh.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView whose header stretches when the list is pulled down past its top and springs back
 * to its own height on release.
 */
public class ParallaxListView extends ListView {
    private View parallaxView;
    private int originalHeight;

    public ParallaxListView(Context context) {
        super(context);
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParallaxView(View view) {
        parallaxView = view;
        // The view must already be measured for this to be non-zero; the header always springs
        // back to whatever height is read here.
        originalHeight = view.getMeasuredHeight();
        if (view.getLayoutParams() == null) {
            // setHeaderHeight needs layout params to edit, so a view without any gets list params
            // of full width and the recorded height.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, originalHeight));
        }
        addHeaderView(view);
    }

    public void resetHeight() {
        if (parallaxView != null) {
            setHeaderHeight(originalHeight);
        }
    }

    private void setHeaderHeight(int h) {
        ViewGroup.LayoutParams lp = parallaxView.getLayoutParams();
        lp.height = h;
        parallaxView.setLayoutParams(lp);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (parallaxView != null && isTouchEvent && deltaY < 0 && getFirstVisiblePosition() == 0) {
            // deltaY is negative when pulling down, so subtracting a third of it grows the header;
            // e.g. a height of 300 and deltaY of -30 give 310.
            int h = parallaxView.getHeight() - deltaY / 3;
            // Growth stops once the header would pass twice its resting height; e.g. with a
            // resting height of 300 it never exceeds 600.
            if (h <= originalHeight * 2) {
                setHeaderHeight(h);
            }
        }
        // The super call still runs, so the list keeps its normal over-scroll handling while the
        // header grows.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (parallaxView != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && parallaxView.getHeight() > originalHeight) {
            // Animates from the current stretched height to the resting height, resizing the
            // header on each frame.
            ValueAnimator a = ValueAnimator.ofInt(parallaxView.getHeight(), originalHeight);
            a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setHeaderHeight((Integer) animation.getAnimatedValue());
                }
            });
            a.setDuration(300);
            a.start();
        }
        // The event is always passed on, so the list still handles the release itself.
        return super.onTouchEvent(ev);
    }
}
