/*
 * Fetches one QR code's details from the server and reports the outcome to the caller's Handler.
 * getQRCodeDetail posts the id asynchronously, and the OkHttp callback parses the reply on a
 * background thread. sendMsg then passes the result over as a Message, so the Handler's own thread
 * does the UI work. A message with what 2 carries the data JSONObject; what 3 carries a String
 * meant for the user.
 */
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
import okhttp3.Response;

/**
 * 获取二维码详情
 */
public class QRCodeDetailService {
    private Handler handler;
    private String token;
    private int role;
    private Context ctx;

    public QRCodeDetailService(Handler handler, String token, int role, Context ctx) {
        this.handler = handler;
        this.token = token;
        this.role = role;
        this.ctx = ctx;
    }

    /**
     * Returns at once; the result arrives later through the handler.
     */
    public void getQRCodeDetail(String id) {
        InternetUtils.post(InternetUtils.getBaseUrl() + "/qrcode/app/info", token, "id", id).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendMsg(3, "联网失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String toJson = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(toJson);
                    // A reply without a boolean success field throws JSONException and falls
                    // through to the generic load-failure text.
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

    /**
     * Message.obtain takes a message from the shared pool instead of allocating one. sendMessage
     * queues it for the handler's looper thread.
     */
    private void sendMsg(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
