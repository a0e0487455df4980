/*
 * Posts to the test server with an unknown token and feeds the JSON replies to LogoutUtils. It
 * records what reaches a main-looper handler. It also checks the order-list path chosen for each
 * role type and GsonUtils parsing.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixderio.haifu.haifu.ServerTestBase;
import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UtilsTest extends ServerTestBase {

    /**
     * Each handled message as text, in the order the handler received them.
     */
    private final List<String> got = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A message with what 1003 and an error text becomes "1003 <text>"; one with a null
            // obj becomes just its code, such as "1111".
            got.add(msg.what + (msg.obj == null ? "" : " " + msg.obj));
        }
    };

    /** The server's reply to a post with an unknown token. */
    private static JSONObject post(String path, String... form) throws Exception {
        // form alternates names and values, so an odd length throws on the last name.
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(InternetUtils.getBaseUrl() + path)
                .header("token", "unknown").post(body.build()).build();
        // The call runs synchronously on the test thread, and the whole body is parsed as one JSON
        // object.
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    @Test
    public void serverErrorsAreRouted() throws Exception {
        JSONObject expired = post("/qrcode/app/info", "id", "11");
        JSONObject wrongPassword = post("/main/app/login", "username", "owner001", "password", "bad");
        // Both calls post to the handler, and idling the main looper delivers the messages before
        // the check. The token reply maps to 1111, and the wrong-password reply maps to 1003 with
        // the server's err_msg.
        LogoutUtils.sendErrMsg(expired, handler);
        LogoutUtils.sendErrMsg(wrongPassword, handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1111, 1003 " + wrongPassword.getString("err_msg") + "]", got.toString());
    }

    @Test
    public void errorsYouHandleYourselfOrderListAndGson() throws Exception {
        // sendErrMsgYourself returns true and posts 1111 for the token reply; for a failed login
        // it returns false and posts nothing, so only "1111" is recorded.
        assertTrue(LogoutUtils.sendErrMsgYourself(post("/qrcode/app/info", "id", "11"), handler));
        assertFalse(LogoutUtils.sendErrMsgYourself(post("/main/app/login", "username", "x", "password", "y"), handler));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1111]", got.toString());

        // Types 1, 2 and 3 each get their own search path, and type 0 gets "/order/app/search",
        // the same path as type 1.
        assertEquals("/order/app/search", InternetUtils.getOrderList(1));
        assertEquals("/manager-order/app/search", InternetUtils.getOrderList(2));
        assertEquals("/order-cashier/app/search", InternetUtils.getOrderList(3));
        assertEquals("/order/app/search", InternetUtils.getOrderList(0));

        // Unquoted names and single quotes are accepted, while truncated input yields null instead
        // of throwing.
        assertEquals("Desk", GsonUtils.gsonFormate("{qrcodeName:'Desk'}", QRCode.class).getQrcodeName());
        assertNull(GsonUtils.gsonFormate("{qrcodeName:", QRCode.class));
    }
}
