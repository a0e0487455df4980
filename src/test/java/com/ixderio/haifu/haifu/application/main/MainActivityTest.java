/*
 * Drives MainActivity under Robolectric after a sign-in against the test server. It covers tab
 * switching over retained fragments, the version flag set by sync, and routing an orderNumber
 * extra to OrderDetailActivity. It also covers store-pick and sign-out results, recreation, the
 * back key, and the redirect to LoginActivity when no role is stored. The helpers read the app's
 * preference files, build a set-up activity and name the class of the next started activity.
 */
package com.ixderio.haifu.haifu.application.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.ServerTestBase;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTestBase {

    /**
     * Opens a preferences file by name in private mode, so tests read the same files the app
     * writes, such as "account" and "myinfo".
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String next(MainActivity a) {
        // This throws NullPointerException if nothing was started, so call it only where a start
        // is expected.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsSwitchAndVersionSyncs() throws Exception {
        login("owner001", "pass1234", 0);
        MainActivity a = start(null);
        // Waits until the version sync stores "success" under isupdateversion, so the tab clicks
        // below do not race the sync.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "success".equals(prefs("account").getString("isupdateversion", null));
            }
        });
        a.findViewById(R.id.txt_tongji).performClick();
        a.findViewById(R.id.txt_my).performClick();
        // Idling the main looper commits the pending fragment transactions before the fragment
        // list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Fragment> added = a.getSupportFragmentManager().getFragments();
        // Visiting both other tabs leaves three added fragments: the first one plus one for each
        // tab visited.
        assertEquals(3, added.size());
        assertTrue(shownTexts(a.findViewById(R.id.ly_content)).contains("你好，我做的我的页"));

        a.findViewById(R.id.txt_tongji).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Fragment> after = a.getSupportFragmentManager().getFragments();
        assertEquals(3, after.size());
        // Going back to a visited tab reuses the same fragment instance at index 1 and hides the
        // other two rather than removing them. Only its text then remains in ly_content.
        assertSame(added.get(1), after.get(1));
        assertFalse(after.get(1).isHidden());
        assertTrue(after.get(0).isHidden() && after.get(2).isHidden());
        assertEquals("[你好，我做的统计页]", shownTexts(a.findViewById(R.id.ly_content)).toString());
        assertTrue(a.findViewById(R.id.txt_tongji).isSelected());
        assertFalse(a.findViewById(R.id.txt_my).isSelected());
    }

    @Test
    public void orderNumberExtraOpensOrderDetail() throws Exception {
        login("owner001", "pass1234", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("orderNumber", "20180101000001");
        MainActivity a = start(intent);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().get();
        assertTrue(shownTexts(d.getWindow().getDecorView()).contains("20180101000001"));
    }

    @Test
    public void storePickIsShownAndSavedAndResult1005SignsOut() throws Exception {
        login("owner001", "pass1234", 0);
        MainActivity a = start(null);
        Intent picker = new Intent("pick.store");
        a.startActivityForResult(picker, 7);
        // Result code 1001 with storeName and storeId updates four places with the pick (2 here):
        // the storeId view, the myinfo keys storeNameSelect and storeIdSelect, and the static
        // MainActivity.storeId.
        shadowOf(a).receiveResult(picker, 1001, new Intent().putExtra("storeName", "二号店").putExtra("storeId", 2));
        assertEquals("二号店", ((TextView) a.findViewById(R.id.storeId)).getText().toString());
        assertEquals("二号店", prefs("myinfo").getString("storeNameSelect", null));
        assertEquals(2, prefs("myinfo").getInt("storeIdSelect", -1));
        assertEquals(2, MainActivity.storeId);
        // Takes one entry off the started-activity queue before the second result is delivered.
        shadowOf(a).getNextStartedActivity();

        a.startActivityForResult(picker, 8);
        // Result code 1005 signs the user out: the activity finishes, LoginActivity is started and
        // a toast asks the user to sign in again.
        shadowOf(a).receiveResult(picker, 1005, new Intent());
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(a));
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recreationKeepsOneHomeFragment() throws Exception {
        login("owner001", "pass1234", 0);
        // recreate() destroys the activity and rebuilds it from saved state; a single fragment
        // afterwards shows the restored home fragment is not added a second time.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void firstBackPressAsksAgain() throws Exception {
        login("owner001", "pass1234", 0);
        MainActivity a = start(null);
        // One back key-down only shows the toast and leaves the activity running; the second press
        // is not exercised here.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void noStoredRoleGoesToSignIn() {
        // With no login call nothing is stored, so setup redirects to LoginActivity and finishes.
        MainActivity a = start(null);
        assertEquals(LoginActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }
}
