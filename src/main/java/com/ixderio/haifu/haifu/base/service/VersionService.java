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
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步版本号，成功后保存 "isupdateversion"="success"（AccountUtils的文件）
 */
public class VersionService {
    private Context context;
    private OkHttpClient client = new OkHttpClient();
    private String updateVersionCodeUrl = InternetUtils.getBaseUrl() + "/main/synchronize-version";

    public VersionService(Context context) {
        this.context = context;
    }

    public void updateVersionCode() {
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "null");
        String versionName = "2.6.0";
        RequestBody formBody = new FormBody.Builder()
                .add("version", versionName)
                .build();
        Request request = new Request.Builder()
                .url(updateVersionCodeUrl)
                .addHeader("token", token)
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {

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
                        AccountUtils.getInstance(context).getEditor().putString("isupdateversion", "success").commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
