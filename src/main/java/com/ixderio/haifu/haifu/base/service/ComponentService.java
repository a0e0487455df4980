/*
 * Fetches the main page components with a blocking OkHttp call and caches the data array in
 * CommonUtils storage. Call setMsg off the main thread, because Android rejects network calls
 * there. It returns the server's success flag, returns false for an unparsable reply and throws
 * IOException on network failure.
 */
package com.ixderio.haifu.haifu.base.service;

import android.content.Context;

import com.ixderio.haifu.haifu.base.component.utils.CommonUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Response;

/**
 * 获取main页面用到的组件数据，保存到CommonUtils的文件：
 * key "components"，value = JSON数组 [{"name":...}]
 */
public class ComponentService {
    private Context context;

    public ComponentService(Context context) {
        this.context = context;
    }

    public boolean setMsg(String url, String token) throws IOException {
        Response response = InternetUtils.post(url, token, "token", token).execute();
        String toJson = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(toJson);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                // The array is saved as JSON text, replacing any earlier value. A success reply
                // without a data array throws first, so nothing is written and false is returned.
                CommonUtils.getInstance(context).getEditor()
                        .putString("components", jsonObject.getJSONArray("data").toString())
                        .commit();
            }
            return success;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
