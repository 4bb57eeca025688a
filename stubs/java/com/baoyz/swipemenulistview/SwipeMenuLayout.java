// Stand-in for baoyz SwipeMenuListView's SwipeMenuLayout: one list row, the app's item view sliding left over its menu buttons.
package com.baoyz.swipemenulistview;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuLayout extends FrameLayout {
    private final SwipeMenu menu;
    private final SwipeMenuListView listView;
    private final LinearLayout menuView;
    private View content;
    private int position;
    private float offset;
    private boolean open;
    private ValueAnimator animator;

    /**
     * The menu is always laid out on the right and the row only slides left; the library can also
     * be set to swipe the other way.
     */
    SwipeMenuLayout(View contentView, SwipeMenu menu, SwipeMenuListView listView) {
        super(contentView.getContext());
        this.menu = menu;
        this.listView = listView;
        setContentView(contentView);
        menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItem(i);
            menuView.addView(itemView(item, i), new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        apply();
    }

    private View itemView(SwipeMenuItem item, final int index) {
        LinearLayout v = new LinearLayout(getContext());
        v.setOrientation(LinearLayout.VERTICAL);
        v.setGravity(Gravity.CENTER);
        if (item.getBackground() != null) v.setBackgroundDrawable(item.getBackground());
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            v.addView(icon);
        }
        if (item.getTitle() != null) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            title.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            v.addView(title);
        }
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.onMenuClick(SwipeMenuLayout.this, index);
            }
        });
        return v;
    }

    void setContentView(View v) {
        if (v == content) return;
        if (content != null) removeView(content);
        content = v;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        addView(v, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
        apply();
    }

    public View getContentView() {
        return content;
    }

    public SwipeMenu getMenu() {
        return menu;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    public boolean isOpen() {
        return open;
    }

    int menuWidth() {
        int w = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) w += item.getWidth();
        return w > 0 ? w : menuView.getWidth();
    }

    float getOffset() {
        return offset;
    }

    void swipe(float value) {
        if (animator != null) animator.cancel();
        offset = Math.max(0, Math.min(value, menuWidth()));
        apply();
    }

    private void apply() {
        if (menuView == null) return;
        content.setTranslationX(-offset);
        menuView.setTranslationX(menuWidth() - offset);
        menuView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
    }

    /**
     * Settles by distance alone, opening past half the menu width and closing otherwise; the
     * library also opens on a fast fling.
     */
    boolean settle() {
        smoothTo(offset > menuWidth() / 2f ? menuWidth() : 0);
        return open;
    }

    public void smoothOpenMenu() {
        smoothTo(menuWidth());
    }

    public void smoothCloseMenu() {
        smoothTo(0);
    }

    void closeNow() {
        swipe(0);
        open = false;
    }

    private void smoothTo(float target) {
        if (animator != null) animator.cancel();
        open = target > 0;
        // A fixed 200 ms ValueAnimator stands in for the library's scroller-driven open and close.
        animator = ValueAnimator.ofFloat(offset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                offset = (Float) a.getAnimatedValue();
                apply();
            }
        });
        animator.start();
    }
}
