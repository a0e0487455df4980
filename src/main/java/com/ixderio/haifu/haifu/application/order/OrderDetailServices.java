/*
 * Asks the server whether an order exists by posting the order number and token to a URL the
 * caller provides. It replies through the caller's Handler: 3 with the data object when success is
 * true, 4 with err_msg otherwise, and 0 for a network failure or an unreadable body.
 */
package com.ixderio.haifu.haifu.application.order;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 查询订单是否存在
 */
public class OrderDetailServices {
    private Context context;

    public OrderDetailServices(Context context) {
        this.context = context;
    }

    public void getOrderIsExist(String url, String orderNumber, String token, final Handler handler) {
        InternetUtils.post(url, token, "orderNumber", orderNumber).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);//连接服务器失败
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String toJson = response.body().string();
                // One message is created up front and filled by whichever branch runs, so every
                // response ends in exactly one sendMessage.
                Message msg = Message.obtain();
                try {
                    JSONObject jsonObject = new JSONObject(toJson);
                    if (jsonObject.getBoolean("success")) {//订单存在
                        msg.what = 3;
                        msg.obj = jsonObject.getJSONObject("data");
                    } else {
                        msg.what = 4;
                        // optString returns an empty string when err_msg is missing, so message 4
                        // always carries a string.
                        msg.obj = jsonObject.optString("err_msg");
                    }
                } catch (JSONException e) {
                    // This overrides a code already set. For example, if success is true but data
                    // is not an object, what is set to 3 before getJSONObject throws, then reset
                    // to 0 here, and obj stays null.
                    msg.what = 0;
                }
                handler.sendMessage(msg);
            }
        });
    }
}
