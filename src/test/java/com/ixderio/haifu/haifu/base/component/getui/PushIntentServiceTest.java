/*
 * Feeds PushIntentService an intent with title, content and orderNumber extras, then follows what
 * happens. A single notification titled from the extras is posted, its tap intent opens
 * MainActivity, and MainActivity passes the order number on to OrderDetailActivity. Preferences
 * are written directly instead of signing in.
 */
package com.ixderio.haifu.haifu.base.component.getui;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.ServerTestBase;
import com.ixderio.haifu.haifu.application.main.MainActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushIntentServiceTest extends ServerTestBase {

    @Test
    public void pushedOrderBecomesNotificationWhoseTapOpensTheOrder() {
        Application app = RuntimeEnvironment.getApplication();
        // A stored token and role type 0 keep MainActivity from redirecting to sign-in, and
        // isupdateversion is preset to the value a finished version sync writes.
        MyInfoUtils.getInstance(app).getEditor().putString("token", "t").putInt("type", 0).commit();
        AccountUtils.getInstance(app).getEditor().putString("isupdateversion", "success").commit();
        Intent push = new Intent().putExtra("title", "新订单")
                .putExtra("content", "收款 12.00").putExtra("orderNumber", "20180101000001");
        // create() followed by startCommand(flags 0, startId 1) delivers the push intent as one
        // start request.
        Robolectric.buildService(PushIntentService.class, push).create().startCommand(0, 1);

        List<Notification> shown = shadowOf((NotificationManager)
                app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新订单", shadowOf(shown.get(0)).getContentTitle().toString());
        // getSavedIntent reads the Intent inside the notification's PendingIntent without sending
        // it.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // Building MainActivity from that intent runs the same orderNumber path a tap on the
        // notification would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        assertEquals("20180101000001",
                ((TextView) order.findViewById(R.id.tw_order_number)).getText().toString());
    }
}
