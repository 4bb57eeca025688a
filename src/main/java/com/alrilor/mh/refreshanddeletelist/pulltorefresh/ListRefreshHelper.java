/*
 * Builds the header and footer views in code, adds them to the ListView and becomes its scroll
 * listener, passing scroll events on to an optional second listener. The owning ListView must
 * route its onTouchEvent through onTouchEvent(ev, Touch), passing its own super handler as Touch.
 * pull() then decides, event by event, whether the drag resizes the header; once it does, the list
 * receives one ACTION_CANCEL and no further events of that gesture. The refreshing and loading
 * flags guard the two callbacks, and only refreshComplete or loadComplete, called by the owner
 * when its work ends, allows them to run again.
 */
package com.alrilor.mh.refreshanddeletelist.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-down refresh header and load-more footer of the app's refreshable lists. The list feeds
 * it its touch events and scroll state; refresh() and load() start the same work by code.
 */
public class ListRefreshHelper implements AbsListView.OnScrollListener {

    public interface Callback {
        void onRefresh();

        void onLoad();
    }

    public interface Touch {
        boolean onTouchEvent(MotionEvent ev);
    }

    private final ListView list;
    private final Callback callback;
    private final LinearLayout header;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final TextView headerTime;
    /**
     * The full header height is 60dp; the header itself starts at height 0 and grows as the user
     * pulls.
     */
    private final int headerHeight;
    private final LinearLayout footerContent;
    private final ProgressBar footerProgress;
    private final TextView footerText;
    private final ImageView footerIcon;
    private final int touchSlop;

    /**
     * Both flags start false, so pull-to-refresh and load-more do nothing until the owner enables
     * them.
     */
    private boolean canRefresh;
    private boolean canLoad;
    private boolean footerShown = true;
    private boolean refreshing;
    private boolean loading;
    private boolean ready;
    private boolean showIcon;
    private String footerString = "";
    /**
     * lastY is -1 between gestures. A MOVE that arrives with lastY below 0, because its DOWN went
     * elsewhere, starts tracking at that point instead of producing a jump.
     */
    private float lastY = -1;
    private float downY;
    /**
     * Set once the header has taken over the current gesture, so the list gets exactly one cancel
     * and then nothing more until the next DOWN.
     */
    private boolean cancelSent;
    private AbsListView.OnScrollListener scrollListener;

    public ListRefreshHelper(ListView list, Callback callback) {
        this.list = list;
        this.callback = callback;
        Context c = list.getContext();
        float d = c.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(c).getScaledTouchSlop();
        headerHeight = (int) (60 * d);

        header = new LinearLayout(c);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.BOTTOM);
        // Height 0 hides the header. setHeaderHeight changes only this height, and Gravity.BOTTOM
        // keeps the taller text row aligned to the visible bottom edge as the header grows.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        LinearLayout row = new LinearLayout(c);
        row.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(c);
        headerProgress.setVisibility(View.GONE);
        row.addView(headerProgress, new LinearLayout.LayoutParams((int) (24 * d), (int) (24 * d)));
        LinearLayout texts = new LinearLayout(c);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        headerText = new TextView(c);
        headerTime = new TextView(c);
        headerTime.setTextSize(12);
        headerTime.setVisibility(View.GONE);
        texts.addView(headerText);
        texts.addView(headerTime);
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(-2, -2);
        tp.leftMargin = (int) (8 * d);
        row.addView(texts, tp);
        header.addView(row, new LinearLayout.LayoutParams(-1, headerHeight));

        LinearLayout footer = new LinearLayout(c);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerContent = new LinearLayout(c);
        footerContent.setGravity(Gravity.CENTER);
        int pad = (int) (12 * d);
        footerContent.setPadding(0, pad, 0, pad);
        footerProgress = new ProgressBar(c);
        footerContent.addView(footerProgress, new LinearLayout.LayoutParams((int) (20 * d), (int) (20 * d)));
        footerText = new TextView(c);
        footerText.setPadding(pad / 2, 0, 0, 0);
        footerContent.addView(footerText);
        footerIcon = new ImageView(c);
        footerContent.addView(footerIcon, new LinearLayout.LayoutParams((int) (32 * d), (int) (32 * d)));
        footer.addView(footerContent, new LinearLayout.LayoutParams(-1, -2));
        // Tapping the footer retries a load; load() still checks canLoad, loading and refreshing.
        footerContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });

        // Both views are added as non-selectable, so they are not clickable list items, but they
        // still count in getCount, which atEnd relies on. On older platforms, header and footer
        // views must be added before the list's adapter is set, so this helper has to be created
        // first.
        list.addHeaderView(header, null, false);
        list.addFooterView(footer, null, false);
        // This replaces any scroll listener already set on the list; another listener has to go
        // through setScrollListener to keep receiving events.
        list.setOnScrollListener(this);
        showHeaderState();
        showFooter();
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    public void setFooterShown(boolean shown) {
        footerShown = shown;
        showFooter();
    }

    public void setFooterText(String text) {
        footerString = text == null ? "" : text;
        showIcon = false;
        showFooter();
    }

    public void showAppIcon() {
        showIcon = true;
        showFooter();
    }

    public void setTimeText(String text) {
        headerTime.setText(text);
        headerTime.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setScrollListener(AbsListView.OnScrollListener l) {
        scrollListener = l;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Returns false without a callback when refresh is disabled or already running. Otherwise it
     * opens the header to full height, shows the refreshing label and calls onRefresh
     * synchronously, so the owner sees isRefreshing as true inside the callback.
     */
    public boolean refresh() {
        if (!canRefresh || refreshing) {
            return false;
        }
        refreshing = true;
        ready = false;
        setHeaderHeight(headerHeight);
        showHeaderState();
        callback.onRefresh();
        return true;
    }

    /**
     * A load is refused while a refresh runs, but refresh() does not check loading, so a refresh
     * can start during a load.
     */
    public boolean load() {
        if (!canLoad || loading || refreshing) {
            return false;
        }
        loading = true;
        showFooter();
        callback.onLoad();
        return true;
    }

    /**
     * The owner must call this when the work started by onRefresh ends, including on failure;
     * otherwise refresh() keeps returning false and the header stays open.
     */
    public void refreshComplete() {
        refreshing = false;
        ready = false;
        setHeaderHeight(0);
        showHeaderState();
    }

    /**
     * Must follow every onLoad, even a failed one, or load() keeps returning false.
     */
    public void loadComplete() {
        loading = false;
        showFooter();
    }

    /**
     * ACTION_DOWN resets cancelSent before pull runs. An event that pull does not claim goes to
     * the list, unless the header has already taken over this gesture, in which case it is
     * swallowed. When pull claims an event, the list receives a single ACTION_CANCEL copy so that
     * its own scrolling or pressed state ends, and the copy is recycled afterwards.
     */
    public boolean onTouchEvent(MotionEvent ev, Touch list) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cancelSent = false;
        }
        if (!pull(ev)) {
            return cancelSent || list.onTouchEvent(ev);
        }
        if (!cancelSent) {
            cancelSent = true;
            MotionEvent c = MotionEvent.obtain(ev);
            c.setAction(MotionEvent.ACTION_CANCEL);
            list.onTouchEvent(c);
            c.recycle();
        }
        return true;
    }

    /**
     * Returns true only for a MOVE that resized the header and for an UP or CANCEL that settled an
     * open header; every other event goes on to the list.
     */
    private boolean pull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                downY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getRawY();
                    downY = lastY;
                    break;
                }
                // dy is the movement since the previous event and is positive when the finger
                // moves down. downY stays at the gesture start, for the slop and swipe-length
                // checks.
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int h = header.getLayoutParams().height;
                // The header moves only when refresh is enabled, the first row is at the top, and
                // either the header is already open or the finger has moved down more than
                // touchSlop from its start. During a refresh, it moves only while it would stay at
                // or above full height, so the open header cannot be pushed out of view.
                if (canRefresh && list.getFirstVisiblePosition() == 0 && (h > 0 || (dy > 0 && lastY - downY > touchSlop))
                        && (!refreshing || h + dy >= headerHeight)) {
                    // Finger travel is damped by a factor of 1.8. At density 2, headerHeight is
                    // 120 px, so a 100 px move grows the header by 55 px, and more than about 216
                    // px of pull past the slop is needed to pass full height. A negative dy
                    // shrinks the header.
                    setHeaderHeight((int) (h + dy / 1.8f));
                    if (!refreshing) {
                        // ready changes each time the header passes full height in either
                        // direction, switching the label between the pull and release texts.
                        ready = header.getLayoutParams().height > headerHeight;
                        showHeaderState();
                    }
                    // Keeps the list pinned at its first row while the header grows, instead of
                    // scrolling the rows.
                    list.setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // total is the whole gesture's vertical travel, 0 if tracking never started; a
                // negative value means an upward swipe.
                float total = lastY < 0 ? 0 : ev.getRawY() - downY;
                lastY = -1;
                // Releasing during a refresh snaps the header back to full height, whatever height
                // it was dragged to.
                if (refreshing) {
                    setHeaderHeight(headerHeight);
                } else if (header.getLayoutParams().height > 0) {
                    // Only a real UP past full height starts a refresh; a CANCEL, or an UP short
                    // of full height, folds the header away. Either way the event is claimed, so
                    // the list gets a cancel instead of treating the release as a tap.
                    if (ready && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        refresh();
                    } else {
                        ready = false;
                        setHeaderHeight(0);
                        showHeaderState();
                    }
                    return true;
                }
                // An upward swipe longer than touchSlop that ends with the last position visible
                // starts a load. This covers cases where the swipe caused no scroll and therefore
                // no idle scroll state. The UP itself still reaches the list.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && total < -touchSlop && atEnd()) {
                    load();
                }
                break;
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When scrolling stops with the header closed and the last position visible, a load is
        // attempted; load() itself rejects the disabled and running states.
        if (scrollState == SCROLL_STATE_IDLE && header.getLayoutParams().height == 0 && atEnd()) {
            load();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private boolean atEnd() {
        // getCount includes the header and footer, so this is true once the footer's position is
        // visible. A list holding only the header and footer counts as 2, so a last visible
        // position of 1 already means it is at its end.
        return list.getLastVisiblePosition() >= list.getCount() - 1;
    }

    private void setHeaderHeight(int h) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) header.getLayoutParams();
        // Negative heights are clamped to 0, so pulling up past the closed state simply leaves the
        // header hidden.
        lp.height = Math.max(0, h);
        header.setLayoutParams(lp);
    }

    private void showHeaderState() {
        headerProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        // refreshing is checked before ready, so the refreshing label shows during a refresh
        // whatever ready holds.
        headerText.setText(refreshing ? "正在刷新..." : ready ? "松开刷新数据" : "下拉刷新");
    }

    private void showFooter() {
        boolean text = footerString.length() > 0;
        // The content hides when the owner turned the footer off, or when nothing is loading and
        // neither an icon nor text is set. The footer view itself stays in the list, so atEnd is
        // not affected.
        if (!footerShown || (!loading && !showIcon && !text)) {
            footerContent.setVisibility(View.GONE);
            return;
        }
        footerContent.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // While loading, the progress bar and loading text replace the icon. Otherwise a chosen
        // icon replaces footerString, and setFooterText turns the icon off again.
        boolean icon = !loading && showIcon;
        // The application icon is loaded only the first time it is needed and is then kept in the
        // ImageView.
        if (icon && footerIcon.getDrawable() == null) {
            Context c = list.getContext();
            Drawable d = c.getApplicationInfo().loadIcon(c.getPackageManager());
            footerIcon.setImageDrawable(d);
        }
        footerIcon.setVisibility(icon ? View.VISIBLE : View.GONE);
        footerText.setVisibility(icon ? View.GONE : View.VISIBLE);
        footerText.setText(loading ? "正在加载..." : footerString);
    }
}
