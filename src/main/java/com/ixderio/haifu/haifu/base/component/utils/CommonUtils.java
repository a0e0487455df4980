/*
 * Wraps the private SharedPreferences file named common, where ComponentService keeps the
 * components JSON array. getEditor returns a fresh Editor on each call, so edits must be committed
 * on the same Editor they were made on.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 公共数据（main页面组件）
 */
public class CommonUtils {
    private static final String NAME = "common";
    private SharedPreferences mySharedPreferences;

    private CommonUtils(Context context) {
        mySharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static CommonUtils getInstance(Context context) {
        return new CommonUtils(context);
    }

    public SharedPreferences getMySharedPreferences() {
        return mySharedPreferences;
    }

    public SharedPreferences.Editor getEditor() {
        return mySharedPreferences.edit();
    }
}
