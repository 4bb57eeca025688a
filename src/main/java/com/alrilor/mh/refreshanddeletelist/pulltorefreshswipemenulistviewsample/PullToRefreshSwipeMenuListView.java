/*
 * Extends ListView so that a gesture either scrolls the list, drives the pull-to-refresh helper,
 * or drags one row sideways to reveal its menu. setAdapter wraps the caller's adapter in
 * MenuAdapter, which places every row view inside a MenuRow along with a menu built by the
 * SwipeMenuCreator. On ACTION_DOWN the touched MenuRow is recorded. A mostly horizontal move takes
 * over the gesture, scrolls that row within [0, menuWidth] and animates it open or shut on
 * release, while other touches go to ListRefreshHelper. Refresh and load requests come back
 * through the Callback methods to IXListViewListener, and at most one row (openRow) is left open.
 */
package com.alrilor.mh.refreshanddeletelist.pulltorefreshswipemenulistviewsample;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.alrilor.mh.refreshanddeletelist.pulltorefresh.ListRefreshHelper;
import com.alrilor.mh.refreshanddeletelist.pulltorefresh.RefreshTime;
import com.alrilor.mh.refreshanddeletelist.swipemenulistview.SwipeMenu;
import com.alrilor.mh.refreshanddeletelist.swipemenulistview.SwipeMenuCreator;
import com.alrilor.mh.refreshanddeletelist.swipemenulistview.SwipeMenuItem;

/**
 * ListView with a pull-down refresh header (list position 0), a load-more footer, and a menu
 * behind each row that a left swipe reveals. Menu clicks report the adapter position; swipe
 * events report the list position.
 */
public class PullToRefreshSwipeMenuListView extends ListView implements ListRefreshHelper.Callback {

    /**
     * Receives the helper's refresh and load requests, which are enabled only while a listener is
     * set.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private final ListRefreshHelper helper;
    /**
     * Minimum horizontal travel in pixels before a move can count as a swipe.
     */
    private final int touchSlop;
    private IXListViewListener xListener;
    private OnMenuItemClickListener menuListener;
    private OnSwipeListener swipeListener;
    private SwipeMenuCreator creator;
    /**
     * These are the user's switches; the helper only receives them combined with whether xListener
     * is set, see updateEnabled.
     */
    private boolean pullRefresh = true;
    private boolean pullLoad = true;

    /**
     * Per-gesture state written in down(): the start point, the touched list position and row, and
     * that row's scroll offset at that moment. swiping stays true from startSwipe until UP or
     * CANCEL.
     */
    private float downX;
    private float downY;
    private int touchPosition = INVALID_POSITION;
    private MenuRow touchRow;
    /**
     * The row currently left open, or null. A touch on another row, a menu click, or recycling the
     * row to another position closes it.
     */
    private MenuRow openRow;
    private int startScroll;
    private boolean swiping;

    public PullToRefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        helper = new ListRefreshHelper(this, this);
        helper.setFooterText("上拉加载更多数据");
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
        updateEnabled();
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        helper.setFooterShown(enable);
        updateEnabled();
    }

    public void setXListViewListener(IXListViewListener listener) {
        xListener = listener;
        updateEnabled();
    }

    /**
     * Both the switch and a listener are needed, so setPullRefreshEnable(true) called before
     * setXListViewListener takes effect only once the listener is set.
     */
    private void updateEnabled() {
        helper.setCanRefresh(pullRefresh && xListener != null);
        helper.setCanLoad(pullLoad && xListener != null);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    public void setFooterText(String text) {
        helper.setFooterText(text);
    }

    public void setRefreshTime(String time) {
        helper.setTimeText(time);
    }

    public void stopRefresh() {
        // The time is saved only when a refresh was actually running, and the check is made before
        // refreshComplete is called.
        if (helper.isRefreshing()) {
            RefreshTime.setRefreshTime(getContext(), System.currentTimeMillis());
        }
        helper.refreshComplete();
    }

    public void stopLoadMore() {
        helper.loadComplete();
    }

    public boolean refresh() {
        return helper.refresh();
    }

    public boolean loadMore() {
        return helper.load();
    }

    public boolean isRefreshing() {
        return helper.isRefreshing();
    }

    public boolean isLoading() {
        return helper.isLoading();
    }

    /**
     * position is an adapter position; adding the header count gives the list position, and
     * subtracting the first visible position gives the child index. Returns false when the row is
     * off screen or its menu is empty. Both opening and closing the previous row happen instantly,
     * without animation.
     */
    public boolean openMenu(int position) {
        int listPosition = position + getHeaderViewsCount();
        View child = getChildAt(listPosition - getFirstVisiblePosition());
        if (!(child instanceof MenuRow) || ((MenuRow) child).menuWidth() == 0) {
            return false;
        }
        MenuRow row = (MenuRow) child;
        if (openRow != null && openRow != row) {
            openRow.scrollTo(0, 0);
        }
        if (swipeListener != null) {
            swipeListener.onSwipeStart(listPosition);
        }
        row.scrollTo(row.menuWidth(), 0);
        openRow = row;
        if (swipeListener != null) {
            swipeListener.onSwipeEnd(listPosition);
        }
        return true;
    }

    public boolean clickMenuItem(int position, int index) {
        // openMenu runs first so that openRow is the row for this position before the index is
        // checked against its menu items.
        if (!openMenu(position) || index < 0 || index >= openRow.menuView.getChildCount()) {
            return false;
        }
        // The item's click handler reports to menuListener and animates the row closed again.
        return openRow.menuView.getChildAt(index).performClick();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through without wrapping.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public void onRefresh() {
        if (xListener != null) {
            xListener.onRefresh();
        }
    }

    @Override
    public void onLoad() {
        if (xListener != null) {
            xListener.onLoadMore();
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // helper is still null while the ListView constructor runs, so any call made then goes
        // straight to ListView; after construction the listener is handed to the helper.
        if (helper == null) {
            super.setOnScrollListener(l);
        } else {
            helper.setScrollListener(l);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the move counts as a swipe, the gesture is taken from the child views, so
                // its remaining events arrive in onTouchEvent with swiping set.
                if (shouldSwipe(ev)) {
                    startSwipe();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (swiping) {
            if (action == MotionEvent.ACTION_MOVE) {
                // Dragging left increases the scroll: with startScroll 0, a finger 60 px left of
                // downX gives x = 60, then clamped to the menu width.
                int x = startScroll - (int) (ev.getX() - downX);
                touchRow.scrollTo(Math.max(0, Math.min(touchRow.menuWidth(), x)), 0);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swiping = false;
                // The row opens only if released past half its menu, e.g. scrollX 130 with a 240
                // px menu; CANCEL always closes it.
                boolean open = action == MotionEvent.ACTION_UP && touchRow.getScrollX() > touchRow.menuWidth() / 2;
                settle(touchRow, open ? touchRow.menuWidth() : 0);
                openRow = open ? touchRow : null;
                if (swipeListener != null) {
                    swipeListener.onSwipeEnd(touchPosition);
                }
            }
            return true;
        }
        // Reached when no child took the DOWN, so onInterceptTouchEvent did not start the swipe
        // for this move.
        if (action == MotionEvent.ACTION_MOVE && shouldSwipe(ev)) {
            startSwipe();
            return true;
        }
        // Everything that is not a swipe goes to the helper, together with ListView's own touch
        // handling as a method reference.
        return helper.onTouchEvent(ev, super::onTouchEvent);
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        // pointToPosition gives a list position, which includes the header rows.
        touchPosition = pointToPosition((int) downX, (int) downY);
        View child = touchPosition == INVALID_POSITION ? null : getChildAt(touchPosition - getFirstVisiblePosition());
        touchRow = child instanceof MenuRow ? (MenuRow) child : null;
        // Touching anywhere other than the open row animates that row closed.
        if (openRow != null && openRow != touchRow) {
            settle(openRow, 0);
            openRow = null;
        }
        // Recording the current offset lets an already open row be dragged shut from where it is.
        startScroll = touchRow == null ? 0 : touchRow.getScrollX();
    }

    private boolean shouldSwipe(MotionEvent ev) {
        if (swiping || touchRow == null || touchRow.menuWidth() == 0) {
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        // Horizontal travel must beat both the slop and the vertical travel, e.g. dx 20 with dy 25
        // stays a list scroll.
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    private void startSwipe() {
        swiping = true;
        // A synthetic CANCEL makes ListView drop its own tracking of this gesture (pressed row,
        // scrolling) before the row takes over.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, downX, downY, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
        if (getParent() != null) {
            // Keeps enclosing views from intercepting the rest of the horizontal drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (swipeListener != null) {
            swipeListener.onSwipeStart(touchPosition);
        }
    }

    private void settle(MenuRow row, int x) {
        // Animates through View.setScrollX over 200 ms; the row's scroll offset is what reveals
        // the menu.
        ObjectAnimator.ofInt(row, "scrollX", row.getScrollX(), x).setDuration(200).start();
    }

    /**
     * Called once per new MenuRow. With no creator the menu is empty, its width is 0, and the row
     * can never be swiped.
     */
    private SwipeMenu createMenu() {
        SwipeMenu menu = new SwipeMenu(getContext());
        if (creator != null) {
            creator.create(menu);
        }
        return menu;
    }

    /**
     * Holds the adapter's row view at child index 0 and the menu strip after it. position is the
     * adapter position last bound in getView and is what menu clicks report.
     */
    private class MenuRow extends ViewGroup {
        View content;
        final LinearLayout menuView;
        final SwipeMenu menu;
        int position;

        MenuRow(View content, SwipeMenu menu) {
            super(PullToRefreshSwipeMenuListView.this.getContext());
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            menuView.setGravity(Gravity.CENTER_VERTICAL);
            int i = 0;
            // The menu views are built once per row; each button keeps its index for the click
            // callback.
            for (SwipeMenuItem item : menu.getMenuItems()) {
                menuView.addView(itemView(item, i++));
            }
            setContent(content);
            addView(menuView);
        }

        private View itemView(SwipeMenuItem item, final int index) {
            LinearLayout v = new LinearLayout(getContext());
            v.setGravity(Gravity.CENTER);
            v.setBackground(item.getBackground());
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.getIcon());
                v.addView(icon);
            }
            // Size comes from the item; getMargin returns zeros unless margins were enabled on the
            // item.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(item.getWidth(), item.getHeight());
            int[] m = item.getMargin();
            lp.setMargins(m[0], m[1], m[2], m[3]);
            v.setLayoutParams(lp);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (menuListener != null) {
                        menuListener.onMenuItemClick(position, menu, index);
                    }
                    settle(MenuRow.this, 0);
                    if (openRow == MenuRow.this) {
                        openRow = null;
                    }
                }
            });
            return v;
        }

        void setContent(View view) {
            if (content != null) {
                // Replaces the old content while keeping it at index 0, ahead of the menu strip.
                removeView(content);
            }
            content = view;
            addView(view, 0);
        }

        /**
         * Sums each button's width and horizontal margins, counting negative widths such as
         * MATCH_PARENT as 0: two 100 px buttons with 10 px side margins give 2 × (100 + 20) = 240.
         */
        int menuWidth() {
            int w = 0;
            for (int i = 0; i < menuView.getChildCount(); i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) menuView.getChildAt(i).getLayoutParams();
                w += Math.max(0, lp.width) + lp.leftMargin + lp.rightMargin;
            }
            return w;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // A fixed positive height in the content's layout params is enforced; otherwise the
            // content measures freely and the row takes its height.
            int hSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hSpec);
            int height = content.getMeasuredHeight();
            // The menu strip gets exactly its summed width and the content's height.
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l;
            content.layout(0, 0, w, content.getMeasuredHeight());
            // The menu sits just past the right edge, so a scrollX between 0 and menuWidth slides
            // it into view.
            menuView.layout(w, 0, w + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    /**
     * Forwards every call except getView to the wrapped adapter, so counts, ids, view types and
     * observers stay identical.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                // The recycled content is offered back to the wrapped adapter as its convertView,
                // and the row is reused because view types are delegated unchanged.
                View content = adapter.getView(position, row.content, parent);
                if (content != row.content) {
                    row.setContent(content);
                }
                // A recycled row keeps its scroll offset unless it is the open row at the same
                // position, so an open menu never appears on a different item.
                if (row.getScrollX() != 0 && (openRow != row || row.position != position)) {
                    row.scrollTo(0, 0);
                    if (openRow == row) {
                        openRow = null;
                    }
                }
            } else {
                // A recycled row keeps the menu it was built with; only new rows get a menu from
                // the current creator.
                row = new MenuRow(adapter.getView(position, null, parent), createMenu());
            }
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
