/*
 * Loads the current user's role functions. It reads the saved token, posts it to the role function
 * endpoint, parses the data array into RoleFunctionBean objects with Gson, and hands the list to
 * the Handler as message 200. Network failures and unreadable replies both become message 1003
 * through sendFail. A reply with success false goes to LogoutUtils.sendErrMsg. The callback runs
 * on a background thread, so results only arrive through the Handler.
 */
package com.ixderio.haifu.haifu.application.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixderio.haifu.haifu.base.component.http.bean.RoleFunctionBean;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 获取当前用户的角色功能
 */
public class LoginService {
    private Activity activity;
    private Handler handler;

    public LoginService(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void getRoleFunction() {
        // If no token is saved, the four-letter text "null" is posted as the token.
        String token = MyInfoUtils.getInstance(activity).getMySharedPreferences().getString("token", "null");
        InternetUtils.post(InternetUtils.getBaseUrl() + "/main/app/role-function", token).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String toJson = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(toJson);
                    if (jsonObject.getBoolean("success")) {
                        // The TypeToken keeps the generic element type that erasure would
                        // otherwise drop, so Gson builds RoleFunctionBean items rather than maps.
                        ArrayList<RoleFunctionBean> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                                new TypeToken<ArrayList<RoleFunctionBean>>() {
                                }.getType());
                        Message msg = Message.obtain();
                        msg.what = 200;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    } else {
                        LogoutUtils.sendErrMsg(jsonObject, handler);
                    }
                } catch (JSONException e) {
                    sendFail();
                }
            }
        });
    }

    /**
     * Both failure paths share this method, so they produce the same message code and text.
     */
    private void sendFail() {
        Message msg = Message.obtain();
        msg.what = 1003;
        msg.obj = "操作失败";
        handler.sendMessage(msg);
    }
}
