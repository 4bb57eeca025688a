/*
 * SwipeMenuListView that hands pull-to-refresh, load-more and touch handling to a
 * ListRefreshHelper. The list is the helper's Callback, so the helper's onRefresh and onLoad are
 * forwarded to the registered listeners. Setting a listener turns that feature on, and null turns
 * it off. The footer is shown or hidden only by explicit calls.
 */
package mh.alrilor.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alrilor.mh.refreshanddeletelist.pulltorefresh.ListRefreshHelper;
import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Swipe-menu list with a pull-down refresh header (list position 0) and a "more" footer.
 */
public class SwipMenuListView extends SwipeMenuListView implements ListRefreshHelper.Callback {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private final ListRefreshHelper helper;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;

    public SwipMenuListView(Context context) {
        this(context, null);
    }

    public SwipMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new ListRefreshHelper(this, this);
        // The footer gets its text at once but starts hidden; showMoreView reveals it.
        helper.setFooterText("上拉加载更多数据");
        helper.setFooterShown(false);
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        helper.setCanRefresh(listener != null);
    }

    public void setonLoadListener(OnLoadListener listener) {
        loadListener = listener;
        // Unlike CustomListView, nothing here disables loading for good; a non-null listener
        // always turns it on.
        helper.setCanLoad(listener != null);
    }

    public void showMoreView() {
        helper.setFooterShown(true);
    }

    public void dismissMoreView() {
        helper.setFooterShown(false);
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

    public void onRefreshComplete() {
        // No time text is set here, only the helper's completion.
        helper.refreshComplete();
    }

    public void onLoadComplete() {
        helper.loadComplete();
    }

    @Override
    public void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onLoad() {
        if (loadListener != null) {
            loadListener.onLoad();
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The helper is null only while the superclass constructor runs. Listeners set then go to
        // the list itself, and later ones go to the helper.
        if (helper == null) {
            super.setOnScrollListener(l);
        } else {
            helper.setScrollListener(l);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The helper gets the event together with the swipe list's own onTouchEvent to call.
        return helper.onTouchEvent(ev, super::onTouchEvent);
    }
}
