/*
 * Runs without blocking: updateVersionCode returns at once, and no result reaches the caller.
 * Network and parse failures are only printed, which leaves the flag as it was. The token is read
 * from MyInfoUtils storage at call time.
 */
package com.ixderio.haifu.haifu.base.service;

import android.content.Context;

import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 同步版本号，成功后保存 "isupdateversion"="success"（AccountUtils的文件）
 */
public class VersionService {
    private Context context;
    private String updateVersionCodeUrl = InternetUtils.getBaseUrl() + "/main/synchronize-version";

    public VersionService(Context context) {
        this.context = context;
    }

    public void updateVersionCode() {
        // An absent token is sent as the text null.
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "null");
        String versionName = "2.6.0";
        // The version is sent in a form field named version.
        InternetUtils.post(updateVersionCodeUrl, token, "version", versionName).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String toJson = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(toJson);
                    if (jsonObject.getBoolean("success")) {
                        // commit writes the flag synchronously on the OkHttp callback thread, so
                        // the UI thread does not wait for it.
                        AccountUtils.getInstance(context).getEditor().putString("isupdateversion", "success").commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
