/*
 * ListView that hands pull-to-refresh, load-more, the header, the footer and touch handling to a
 * ListRefreshHelper. The list is the helper's Callback, so the helper's onRefresh and onLoad come
 * back here and are forwarded to the listeners. Setting a listener turns that feature on, and null
 * turns it off. Callers end each cycle with onRefreshComplete or onLoadComplete.
 */
package mh.alrilor.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.alrilor.mh.refreshanddeletelist.pulltorefresh.ListRefreshHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView with a pull-down refresh header (list position 0) and a load-more footer.
 */
public class CustomListView extends ListView implements ListRefreshHelper.Callback {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private final ListRefreshHelper helper;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    /**
     * Once set by disload, this stays true and blocks loading from being turned on again.
     */
    private boolean loadDisabled;

    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new ListRefreshHelper(this, this);
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        helper.setCanRefresh(listener != null);
    }

    public void setonLoadListener(OnLoadListener listener) {
        loadListener = listener;
        // After disload, setting a load listener still keeps loading off.
        helper.setCanLoad(listener != null && !loadDisabled);
    }

    public void setLoadMore(String text) {
        helper.setFooterText(text);
    }

    public void showAppIcon() {
        helper.showAppIcon();
    }

    /**
     * Turns off load-more and hides the footer for the rest of this view's life.
     */
    public void disload() {
        loadDisabled = true;
        helper.setCanLoad(false);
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
        if (helper.isRefreshing()) {
            // The time text is set only if a refresh was running, and before the helper completes
            // it.
            helper.setTimeText("最后更新：" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
        }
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
        // The helper gets the event together with the list's own onTouchEvent to call.
        return helper.onTouchEvent(ev, super::onTouchEvent);
    }
}
