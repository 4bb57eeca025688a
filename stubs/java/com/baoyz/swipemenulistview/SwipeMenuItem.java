// Stand-in for baoyz SwipeMenuListView's SwipeMenuItem: title, icon, colours and width of one menu button.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class SwipeMenuItem {
    private final Context context;
    private String title;
    private Drawable icon;
    private Drawable background;
    private int titleColor;
    private int titleSize;
    private int width;

    /**
     * Only the resource-id form of setIcon and the Drawable form of setBackground exist here; the
     * library also takes an icon Drawable, a background resource id and a title resource id.
     */
    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(int resId) {
        icon = ContextCompat.getDrawable(context, resId);
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleSize(int sp) {
        titleSize = sp;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setWidth(int px) {
        width = px;
    }

    public int getWidth() {
        return width;
    }
}
