/*
 * Registers activity lifecycle callbacks at startup, so every activity is added to
 * MyActivitysManager when it is created and removed when it is destroyed. Only those two callbacks
 * do anything. The manager therefore holds exactly the activities that are between onCreate and
 * onDestroy.
 */
package mh.alrilor.com.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import mh.alrilor.com.utils.MyActivitysManager;

/**
 * Application 基类：记录打开着的 Activity（供 MyActivitysManager 取栈顶、全部关闭）
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here, in the application's onCreate, means the first activity launched is
        // tracked as well.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                MyActivitysManager.Instance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing on destroy keeps finished activities out of the manager's list.
                MyActivitysManager.Instance().removeActivity(activity);
            }
        });
    }
}
