/*
 * Wraps the private SharedPreferences file named account, where VersionService stores its
 * isupdateversion flag. getInstance builds a new wrapper on each call, which is cheap because
 * Android hands back the same SharedPreferences object for each file name.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 账号信息（记住密码、版本同步标记）
 */
public class AccountUtils {
    private static final String NAME = "account";
    private SharedPreferences mySharedPreferences;

    private AccountUtils(Context context) {
        mySharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static AccountUtils getInstance(Context context) {
        return new AccountUtils(context);
    }

    public SharedPreferences getMySharedPreferences() {
        return mySharedPreferences;
    }

    public SharedPreferences.Editor getEditor() {
        return mySharedPreferences.edit();
    }
}
