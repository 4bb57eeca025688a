/*
 * Describes one menu button's appearance and size; the list view reads these values once when it
 * builds the button.
 */
package com.alrilor.mh.refreshanddeletelist.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/**
 * One button of a SwipeMenu: background, icon, size and (when enabled) margins.
 */
public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    private Drawable icon;
    private int width;
    /**
     * Height defaults to MATCH_PARENT. Width defaults to 0, so an item whose width is never set
     * adds only its margins to the menu width.
     */
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;
    private final int[] margin = new int[4];
    private boolean useMargin;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setIcon(int resId) {
        // The drawable is loaded immediately from this item's Context.
        icon = context.getResources().getDrawable(resId);
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Values are stored in left, top, right, bottom order but are only returned while
     * setMargin(true) is in effect.
     */
    public void setMargin(int left, int top, int right, int bottom) {
        margin[0] = left;
        margin[1] = top;
        margin[2] = right;
        margin[3] = bottom;
    }

    public void setMargin(boolean useMargin) {
        this.useMargin = useMargin;
    }

    public int[] getMargin() {
        // Returns a copy, so callers cannot change the stored margins; with margins disabled it
        // returns all zeros.
        return useMargin ? margin.clone() : new int[4];
    }
}
