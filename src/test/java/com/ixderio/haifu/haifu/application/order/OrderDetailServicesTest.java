/*
 * Checks that OrderDetailServices.getOrderIsExist reports what 0 to its handler when the request
 * cannot connect.
 */
package com.ixderio.haifu.haifu.application.order;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixderio.haifu.haifu.ServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

// 3 and 4: BackScanActivityTest
public class OrderDetailServicesTest extends ServerTestBase {

    /**
     * A copy of the message the handler received; it stays null until the request ends.
     */
    private Message answer;

    @Test
    public void noAnswerGivesZero() throws Exception {
        // Port 0 makes the OS pick a free port; closing the socket leaves a port nothing listens
        // on, so the connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        new OrderDetailServices(RuntimeEnvironment.getApplication()).getOrderIsExist(
                "http://127.0.0.1:" + closed.getLocalPort() + "/order/app/info", "20180101000001", "t",
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Message.obtain(msg) keeps a copy, because the original is recycled after
                        // handleMessage returns.
                        answer = Message.obtain(msg);
                    }
                });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return answer != null;
            }
        });
        assertEquals(0, answer.what);
    }
}
