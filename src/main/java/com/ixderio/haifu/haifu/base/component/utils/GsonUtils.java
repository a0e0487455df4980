/*
 * Parses a JSON string into an instance of the given class with a fresh Gson, returning null when
 * parsing throws.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import com.google.gson.Gson;

public class GsonUtils {

    //GSON解析JSON
    public static <T> T gsonFormate(String data, Class<T> clazz) {
        Gson gson = new Gson();
        T result = null;
        try {
            result = gson.fromJson(data, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
