package com.ixderio.haifu.haifu;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in and points the app at it before any app class reads its address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    @BeforeClass
    public static void startServer() {
        System.setProperty("payapp.baseUrl", AppServer.start());
    }

    /** Logs in against the server and stores token and role where the screens read them. */
    public static void login(String user, String pwd, int type) throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("payapp.baseUrl") + "/main/app/login")
                .post(new FormBody.Builder().add("username", user).add("password", pwd).build())
                .build()).execute().body().string();
        storeToken(new JSONObject(body).getString("data"), type);
    }

    public static void storeToken(String token, int type) {
        MyInfoUtils.getInstance(RuntimeEnvironment.getApplication()).getEditor()
                .putString("token", token).putInt("type", type).commit();
    }

    /** Runs the main looper until the condition holds, as a phone would while the network answers. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** The texts (and empty fields' hints) of the shown views under root, in screen order. */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
