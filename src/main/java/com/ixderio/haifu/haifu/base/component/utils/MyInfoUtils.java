/*
 * Wraps the private SharedPreferences file named myinfo. MySelfDetialService stores the profile
 * fields there, and LogoutService and VersionService read the token from it.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

/**
 * 我的信息（token、角色、店铺等）
 */
public class MyInfoUtils {
    private static final String NAME = "myinfo";
    private SharedPreferences mySharedPreferences;

    private MyInfoUtils(Context context) {
        mySharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static MyInfoUtils getInstance(Context context) {
        return new MyInfoUtils(context);
    }

    public SharedPreferences getMySharedPreferences() {
        return mySharedPreferences;
    }

    public SharedPreferences.Editor getEditor() {
        return mySharedPreferences.edit();
    }

    //保存list（JSON）
    public <T> void setDataList(SharedPreferences.Editor editor, String key, List<T> list) {
        // Gson turns the list into one JSON string; for example, a list of a and b becomes
        // ["a","b"]. commit then synchronously writes every pending change on that editor, not
        // only this key.
        editor.putString(key, new Gson().toJson(list));
        editor.commit();
    }
}
