/*
 * Process-wide list of open activities, oldest first, guarded by the singleton's monitor.
 */
package mh.alrilor.com.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的 Activity 栈（由 BaseApplication 在创建/销毁时登记）
 */
public class MyActivitysManager {

    private static final MyActivitysManager INSTANCE = new MyActivitysManager();

    private final List<Activity> activities = new ArrayList<>();

    public static MyActivitysManager Instance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Removing first moves a re-added activity to the end without adding it twice.
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 最后打开且还没关闭的 Activity，没有时为 null
     */
    public static Activity getTopActivity() {
        // Locks the same monitor as the synchronized instance methods. Finishing activities are
        // skipped from newest to oldest.
        synchronized (INSTANCE) {
            for (int i = INSTANCE.activities.size() - 1; i >= 0; i--) {
                Activity activity = INSTANCE.activities.get(i);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
            return null;
        }
    }

    /**
     * 关闭全部 Activity
     */
    public void clearAll() {
        List<Activity> all;
        // The copy and clear happen under the lock, and finishing runs outside it, newest first,
        // so removals triggered meanwhile cannot disturb the loop.
        synchronized (this) {
            all = new ArrayList<>(activities);
            activities.clear();
        }
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!all.get(i).isFinishing()) {
                all.get(i).finish();
            }
        }
    }
}
