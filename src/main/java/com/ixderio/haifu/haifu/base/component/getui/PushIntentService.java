/*
 * Turns an incoming start command into a notification. The title, content, order number and time
 * come from the intent extras. NotificationUtil.showNotification receives a callback whose two
 * methods both build the same MainActivity intent carrying the order number. A missing time extra
 * falls back to the current clock.
 */
package com.ixderio.haifu.haifu.base.component.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.base.component.utils.NotificationUtil;

/**
 * 接收推送消息，显示通知，点击打开订单
 */
public class PushIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent shows nothing, and the method still returns normally.
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            final String orderNumber = intent.getStringExtra("orderNumber");
            long time = intent.getLongExtra("time", System.currentTimeMillis());
            NotificationUtil.showNotification(this, title, content, time, new NotificationUtil.OpenActivity() {
                @Override
                public Intent setIntent() {
                    return openOrder(orderNumber);
                }

                @Override
                public Intent setIntentForStart() {
                    return openOrder(orderNumber);
                }
            });
        }
        // With START_NOT_STICKY, the service is not restarted to redo this command if the process
        // is killed.
        return START_NOT_STICKY;
    }

    //打开main页面并带上订单编号
    private Intent openOrder(String orderNumber) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
