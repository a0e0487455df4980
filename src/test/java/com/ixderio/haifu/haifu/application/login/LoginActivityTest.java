/*
 * Exercises LoginActivity end to end against the local AppServer. clickOk builds a fresh screen,
 * fills in the account, password and remember box, and taps login. waitForMain polls until a
 * started activity appears and checks that it is MainActivity, while idleAwhile only runs the
 * looper for a while so late toasts can show. The tests check what login clears and stores in the
 * myinfo, common and account files, and that a remembered password refills the form. They also
 * check that malformed input gets exactly one toast, that refusal, no network and a failure at
 * each request path keep the user here, and that forgot-password carries the trimmed account.
 */
package com.ixderio.haifu.haifu.application.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.ServerTestBase;
import com.ixderio.haifu.haifu.application.forgetpassword.ForgotPasswordStepOneActivity;
import com.ixderio.haifu.haifu.application.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTestBase {

    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static String text(LoginActivity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    // 新界面（点击保护 2 秒，每次用新界面）上输入并点登录
    private static LoginActivity clickOk(String user, String pwd, boolean remember) {
        LoginActivity a = start();
        ((EditText) a.findViewById(R.id.account)).setText(user);
        ((EditText) a.findViewById(R.id.password)).setText(pwd);
        ((CheckBox) a.findViewById(R.id.cb_remember_pwd)).setChecked(remember);
        a.findViewById(R.id.ok_button).performClick();
        return a;
    }

    private static Intent waitForMain(final LoginActivity a) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // peek leaves the intent queued, so getNextStartedActivity below can still take
                // it.
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    // 让网络回答有时间到达，再看是否多出提示
    private static void idleAwhile() throws Exception {
        // The one-element array lets the anonymous Callable change the counter; the condition is
        // first true on the 31st call, so the looper idles 31 times with about 300 ms of sleeps in
        // between.
        final int[] n = {0};
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ++n[0] > 30;
            }
        });
    }

    private static SharedPreferences prefs(String name) {
        // These are the app's preference files; the tests seed and read them directly.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void signInStoresDataOpensMainAndRemembersPassword() throws Exception {
        // Leftovers in myinfo and common must be removed by a successful login.
        prefs("myinfo").edit().putString("storeNameSelect", "旧店").commit();
        prefs("common").edit().putString("stale", "x").commit();
        LoginActivity a = clickOk("owner001", "pass1234", true);
        Intent main = waitForMain(a);
        assertNull(prefs("myinfo").getString("storeNameSelect", null));
        assertNull(prefs("common").getString("stale", null));
        // AppServer records the last login form; the app must send deviceType 1.
        assertEquals("1", AppServer.lastLogin.get("deviceType"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Type 0, the store name and a role list containing 二维码管理 land in myinfo; the account file
        // gets isupdateversion success and a password that is not the plain text.
        assertEquals(0, prefs("myinfo").getInt("type", -1));
        assertEquals("一号店", prefs("myinfo").getString("storeName", null));
        assertTrue(prefs("myinfo").getString("RoleFunctionBean", "").contains("二维码管理"));
        assertEquals("success", prefs("account").getString("isupdateversion", null));
        assertNotEquals("pass1234", prefs("account").getString("pwd", "pass1234"));

        // MainActivity is built from the exact intent that login started, and its content must
        // show these four entries.
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        List<String> shown = shownTexts(m.findViewById(R.id.ly_content));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("收款", "订单", "员工管理", "二维码管理")));

        // Because remember was checked, a new screen refills the account and password and ticks
        // the box.
        LoginActivity again = start();
        assertEquals("owner001", text(again, R.id.account));
        assertEquals("pass1234", text(again, R.id.password));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_remember_pwd)).isChecked());
    }

    @Test
    public void signInWithoutRememberKeepsAccountOnly() throws Exception {
        LoginActivity first = start();
        // The account file is seeded as a remembered login would leave it, with the password
        // passed through the screen's own aES, so the screen can read it back as pass9012.
        prefs("account").edit().putString("user", "clerk001")
                .putString("pwd", first.aES("pass9012")).putBoolean("ischeck", true).commit();
        LoginActivity a = start();
        assertEquals("pass9012", text(a, R.id.password));
        ((CheckBox) a.findViewById(R.id.cb_remember_pwd)).setChecked(false);
        // Unticking the box before login must drop the stored password but keep the account.
        a.findViewById(R.id.ok_button).performClick();
        waitForMain(a);
        // The server answers type 2 for clerk001.
        assertEquals(2, prefs("myinfo").getInt("type", -1));

        LoginActivity again = start();
        assertEquals("clerk001", text(again, R.id.account));
        assertEquals("", text(again, R.id.password));
        assertFalse(((CheckBox) again.findViewById(R.id.cb_remember_pwd)).isChecked());
    }

    @Test
    public void badShapesShowOwnMessagesAndSendNothing() throws Exception {
        // Each row holds account, password and the one expected toast; the account is checked
        // first, then the password. ownerabc and 12345678 lack digits or letters, own01 is too
        // short, and owner_01 has a character outside letters and digits.
        String[][] cases = {
                {"", "pass1234", "账号不能为空"},
                {"ownerabc", "pass1234", "请输入6-16位字母+数字组合的账户"},
                {"12345678", "pass1234", "请输入6-16位字母+数字组合的账户"},
                {"own01", "pass1234", "请输入6-16位字母+数字组合的账户"},
                {"owner_01", "pass1234", "请输入6-16位字母+数字组合的账户"},
                {"owner001", "", "密码不能为空"},
                {"owner001", "12345678", "请输入6-16位字母+数字组合的密码"},
                {"owner001", "pass1", "请输入6-16位字母+数字组合的密码"},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            LoginActivity a = clickOk(c[0], c[1], false);
            // Waiting lets any network answer arrive, so a second toast or a started activity
            // would show up in the checks below.
            idleAwhile();
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
            // Exactly one toast, a hidden loader and no next screen mean the input was refused
            // without going on to log in.
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(View.GONE, a.findViewById(R.id.progress_bar).getVisibility());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void serverRefusalAndNoNetworkStayOnSignIn() throws Exception {
        // With a wrong password, the server's refusal text must appear as a toast and no token may
        // be stored.
        LoginActivity a = clickOk("owner001", "wrong999", true);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(prefs("myinfo").getString("token", null));

        ShadowToast.reset();
        LoginActivity b = start();
        // The network is removed after this screen has started, so the check is made when login is
        // tapped.
        shadowOf((ConnectivityManager) b.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) b.findViewById(R.id.account)).setText("owner001");
        ((EditText) b.findViewById(R.id.password)).setText("pass1234");
        b.findViewById(R.id.ok_button).performClick();
        idleAwhile();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        // Exactly one toast, the 网络未连接 message, and nothing from any request.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void networkFailureAtEachStepHidesTheLoader() throws Exception {
        // Each row makes AppServer fail one path: the login call itself gives 操作失败, and the two
        // follow-up calls give the re-login message.
        String[][] cases = {{"/main/app/login", "操作失败"}, {"/main/componentList", "登路失败，请重新登陆"},
                {"/main/app/search-my-details", "登路失败，请重新登陆"}};
        for (String[] c : cases) {
            String path = c[0];
            // failPath is static, so the finally block resets it even when an assertion fails,
            // keeping later cases and tests unaffected.
            AppServer.failPath = path;
            ShadowToast.reset();
            try {
                final LoginActivity a = clickOk("owner001", "pass1234", false);
                waitUntil(new Callable<Boolean>() {
                    public Boolean call() {
                        // The loader hiding marks the end of the attempt, whichever step failed.
                        return a.findViewById(R.id.progress_bar).getVisibility() == View.GONE;
                    }
                });
                assertNull(path, shadowOf(a).getNextStartedActivity());
                assertEquals(path, c[1], ShadowToast.getTextOfLatestToast());
            } finally {
                AppServer.failPath = null;
            }
        }
    }

    @Test
    public void forgotPasswordOpensWithTypedAccount() {
        LoginActivity a = start();
        ((EditText) a.findViewById(R.id.account)).setText(" owner001 ");
        // The link is found by its text rather than an id; the account was typed with surrounding
        // spaces and must arrive trimmed.
        ArrayList<View> links = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(links, "忘记密码", View.FIND_VIEWS_WITH_TEXT);
        links.get(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ForgotPasswordStepOneActivity.class.getName(), next.getComponent().getClassName());
        // Building the next screen from the intent checks that the account lands in its
        // et_forgot_account field.
        ForgotPasswordStepOneActivity f = Robolectric.buildActivity(ForgotPasswordStepOneActivity.class, next).setup().get();
        assertEquals("owner001", ((EditText) f.findViewById(R.id.et_forgot_account)).getText().toString());
    }
}
