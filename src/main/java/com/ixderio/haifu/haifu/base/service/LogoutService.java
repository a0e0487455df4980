/*
 * Sends a logout request for the stored token asynchronously and reports the result to the
 * caller's Handler. The message is either empty or carries a String. The URL is fixed when the
 * object is built, and nothing here clears the stored token or any other local data.
 */
package com.ixderio.haifu.haifu.base.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 退出登录：1001 成功，1000 失败（obj 为 err_msg），1002 联网失败
 */
public class LogoutService {
    private Context context;
    private Handler handler;
    private String url = InternetUtils.getBaseUrl() + "/main/app/logout";

    public LogoutService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void logout() {
        // An absent token is sent as the four-letter text null.
        String token = MyInfoUtils.getInstance(context).getMySharedPreferences().getString("token", "null");
        // The token goes both to InternetUtils.post and into the form field named token.
        InternetUtils.post(url, token, "token", token).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1002);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String toJson = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(toJson);
                    if (jsonObject.getBoolean("success")) {
                        handler.sendEmptyMessage(1001);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1000;
                        // optString gives an empty string when err_msg is missing.
                        msg.obj = jsonObject.optString("err_msg");
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    // An unparsable reply is reported as 1002, the same code as a network failure,
                    // so the handler cannot tell the two apart.
                    handler.sendEmptyMessage(1002);
                }
            }
        });
    }
}
