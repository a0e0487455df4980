/*
 * Keeps a static reference to the one application object, counts activities that are started but
 * not yet stopped, and holds lists that screens add themselves to. Screens register by calling
 * getInstance().addActivity from their own onCreate, so getInstance must not be read before this
 * class's onCreate has run.
 */
package com.ixderio.haifu.haifu.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口，保存打开的界面并统计前台界面数
 */
public class MyApplication extends Application {
    /**
     * Assigned in onCreate and null until then.
     */
    private static MyApplication instance;
    private List<Activity> activityList = new ArrayList<Activity>();
    private List<Activity> mActivityList = new ArrayList<Activity>();
    private int appCount = 0;//已启动未停止的界面数

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // appCount rises in onActivityStarted and falls in onActivityStopped, so it counts
        // activities between start and stop. For example, if A starts, then B starts, then A
        // stops, the count is 1.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void addMActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public int getAppCount() {
        return appCount;
    }
}
