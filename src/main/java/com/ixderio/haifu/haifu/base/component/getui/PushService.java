/*
 * A service with no behavior of its own; onBind returns null, so no client gets a binder.
 */
package com.ixderio.haifu.haifu.base.component.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送服务（PushManager.initialize 使用）
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
