/*
 * Fetches the signed-in user's profile with a blocking call and copies selected data fields into
 * MyInfoUtils storage, returning the server's success flag. Run it off the main thread, and expect
 * an IOException on network failure.
 */
package com.ixderio.haifu.haifu.base.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Response;

/**
 * 获取我的信息，保存到MyInfoUtils的文件：
 * "type"(int)、"realname"、"username"、"storeName"、"storeId"(int)
 */
public class MySelfDetialService {
    private Context context;

    public MySelfDetialService(Context context) {
        this.context = context;
    }

    public boolean setMsg(String url, String token) throws IOException {
        Response response = InternetUtils.post(url, token, "token", token).execute();
        String toJson = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(toJson);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                JSONObject data = jsonObject.getJSONObject("data");
                SharedPreferences.Editor editor = MyInfoUtils.getInstance(context).getEditor();
                // type is read with getInt, so a missing or non-numeric type throws before commit
                // and returns false with nothing saved. The other keys tolerate missing fields.
                editor.putInt("type", data.getInt("type"));
                editor.putString("realname", data.optString("realname"));
                editor.putString("username", data.optString("username"));
                editor.putString("storeName", data.optString("storeName"));
                // For example, data containing only type 2 and realname A stores type 2 and
                // realname A, empty strings for username and storeName, and storeId -1.
                editor.putInt("storeId", data.optInt("storeId", -1));
                editor.commit();
            }
            return success;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
