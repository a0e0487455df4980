/*
 * Exercises BackScanActivity, which looks up a scanned or typed order number on the server. A
 * found order opens OrderDetailActivity and finishes the screen; otherwise a toast is shown and
 * scanning resumes. The role decides which orders are found: the owner finds orders of any store,
 * and the manager and clerk results are as asserted below. The screen also closes without camera
 * permission or sign-in. scanner() signs in and grants the camera; scan() delivers a code and
 * returns either the opened order number or the toast text.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.ServerTestBase;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackScanActivityTest extends ServerTestBase {

    /**
     * The toast text shown when the signed-in role cannot find the order.
     */
    private static final String UNKNOWN = "订单不存在";

    private static SharedPreferences.Editor myInfo() {
        // Editor for the myinfo store; tests commit to it to fake a sign-in or clear one.
        return MyInfoUtils.getInstance(RuntimeEnvironment.getApplication()).getEditor();
    }

    // token from the server, role stored as sign-in does
    private static BackScanActivity scanner(String user, String pwd, int type) throws Exception {
        login(user, pwd, type);
        // The camera permission is granted before setup; without it the activity finishes at once,
        // as the last test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(BackScanActivity.class).setup().get();
    }

    // the camera's scan (none when text is null); the order opened or the message
    private static String scan(final BackScanActivity activity, String text) throws Exception {
        if (text != null) {
            // Resetting toasts first stops an earlier message from ending the wait below
            // immediately.
            ShadowToast.reset();
            assertTrue(((ZBarView) activity.findViewById(R.id.zbarview)).deliverResult(text));
        }
        // The lookup runs asynchronously and ends either by finishing the activity or by showing a
        // toast.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        // No started activity means no order was opened, so the toast text is returned instead.
        if (next == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("orderNumber");
    }

    @Test
    public void scannedOrderOpensUnknownResumesOtherCodesIgnored() throws Exception {
        BackScanActivity activity = scanner("owner001", "pass1234", 0);
        ZBarView zbar = (ZBarView) activity.findViewById(R.id.zbarview);

        // A text that is not an order number leaves the view spotting.
        zbar.deliverResult("http://not-an-order");
        assertTrue(zbar.isSpotting());

        // An unknown number gives the toast, resumes spotting with the scan rect shown, and keeps
        // the activity open.
        assertEquals(UNKNOWN, scan(activity, "29999999999999"));
        assertTrue(zbar.isSpotting() && zbar.isScanRectShown() && !activity.isFinishing());

        // the owner finds an order of any store
        assertEquals("20180102000002", scan(activity, "20180102000002"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typedNumberGoesAsScanEmptyKeepsDialog() throws Exception {
        BackScanActivity activity = scanner("owner001", "pass1234", 0);
        // The input dialog's field takes digits only and keeps at most 24 characters, so a
        // 26-digit entry becomes 24.
        activity.findViewById(R.id.tw_card_input_number).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText edit = (EditText) shadowOf(dialog).getView();
        assertEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType());
        edit.setText("12345678901234567890123456");
        assertEquals(24, edit.length());

        edit.setText("");
        // With an empty entry the positive button leaves the dialog open; a filled entry closes it
        // and starts the same lookup as a scan, so scan(activity, null) only waits.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());

        edit.setText("20180101000001");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("20180101000001", scan(activity, null));
    }

    @Test
    public void managerAndClerkFindOnlyOrdersOfTheirStore() throws Exception {
        BackScanActivity manager = scanner("manager01", "pass5678", 1);
        // The manager (type 1) finds 20180101000001 but not 20180102000002, and the clerk (type 2)
        // does not find 20180101000001.
        assertEquals(UNKNOWN, scan(manager, "20180102000002"));
        assertEquals("20180101000001", scan(manager, "20180101000001"));
        assertEquals(UNKNOWN, scan(scanner("clerk001", "pass9012", 2), "20180101000001"));
    }

    @Test
    public void withoutCameraOrSignInTheScannerCloses() {
        // A token and role are stored but the camera is not granted, which gives the permission
        // toast and finishes the screen.
        myInfo().putString("token", "t").putInt("type", 0).commit();
        BackScanActivity noCamera = Robolectric.buildActivity(BackScanActivity.class).setup().get();
        assertEquals("缺少摄像头使用权限，请在权限管理中授予", ShadowToast.getTextOfLatestToast());
        assertTrue(noCamera.isFinishing());

        // With myinfo cleared and the camera granted, the screen starts LoginActivity and
        // finishes.
        myInfo().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BackScanActivity noLogin = Robolectric.buildActivity(BackScanActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(noLogin).getNextStartedActivity().getComponent().getClassName());
        assertTrue(noLogin.isFinishing());
    }
}
