// Stand-in for the push SDK's PushManager: initialize starts the app's push Service and makes a
// client id once (kept in a SharedPreferences file of its own); no push server is reached.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "push_manager";
    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    // 推送消息由宿主直接交给该 Service，这里无需记录
    public void registerPushIntentService(Context context, Class<?> serviceClass) {
    }

    public void initialize(Context context, Class<?> serviceClass) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString("clientId", null) == null) {
            prefs.edit().putString("clientId", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        context.startService(new Intent(context, serviceClass));
    }

    // initialize 之前为 null
    public String getClientid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("clientId", null);
    }
}
