/*
 * Switches an activity's status bar to dark text by adding SYSTEM_UI_FLAG_LIGHT_STATUS_BAR to the
 * decor view's flags.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏
 */
public class StatusBarUtil {
    //状态栏文字为深色
    public static void statusBarLightMode(Activity activity) {
        // The flag exists only from API 23; older devices are left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The OR keeps every flag that is already set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
