/*
 * A ViewPager subclass with no behaviour of its own; both constructors only call the superclass,
 * so it acts exactly like ViewPager.
 */
package mh.alrilor.com.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the question screens (one question per page).
 */
public class ReadViewPager extends ViewPager {

    public ReadViewPager(Context context) {
        super(context);
    }

    public ReadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
