package com.ixderio.haifu.haifu.application.qrcode.detailqrcode;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;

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
 * 获取二维码详情
 */
public class QRCodeDetailService {
    private Handler handler;
    private String token;
    private int role;
    private Context ctx;
    private OkHttpClient client = new OkHttpClient();

    public QRCodeDetailService(Handler handler, String token, int role, Context ctx) {
        this.handler = handler;
        this.token = token;
        this.role = role;
        this.ctx = ctx;
    }

    public void getQRCodeDetail(String id) {
        RequestBody formBody = new FormBody.Builder()
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .url(InternetUtils.getBaseUrl() + "/qrcode/app/info")
                .addHeader("token", token)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendMsg(3, "联网失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String toJson = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(toJson);
                    if (jsonObject.getBoolean("success")) {
                        sendMsg(2, jsonObject.getJSONObject("data"));
                    } else if (!LogoutUtils.sendErrMsgYourself(jsonObject, handler)) {
                        sendMsg(3, jsonObject.optString("err_msg"));
                    }
                } catch (JSONException e) {
                    sendMsg(3, "加载失败");
                }
            }
        });
    }

    private void sendMsg(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
