/*
 * Opens QRCodeDetailActivity by qrcodeId after a server sign-in. It checks the detail rows and the
 * QR image, which is decoded back to text with ZXing. It also checks the click paths to
 * DownQRCodeActivity and AddQRcodeActivity, the message for an unknown id, and sign-out on a
 * rejected token both online and offline. waitShown waits for the given texts to appear under a
 * view.
 */
package com.ixderio.haifu.haifu.application.qrcode.detailqrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.ServerTestBase;
import com.ixderio.haifu.haifu.application.qrcode.addqrcode.AddQRcodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.ixderio.haifu.haifu.application.employeemanager.employeedetail.EmployeeDetailActivityTest.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QRCodeDetailActivityTest extends ServerTestBase {

    /** The text the QR image in the view encodes. */
    private static String decode(Activity a, int id) throws Exception {
        // Casts the ImageView's drawable to BitmapDrawable; any other drawable type fails the test
        // with a ClassCastException.
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // Copies the ARGB pixels in row order with a stride equal to the width, which is the
        // layout RGBLuminanceSource reads.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns the luminance into black and white for QRCodeReader, which throws
        // when no code is found, failing the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    private static QRCodeDetailActivity open(String id) {
        // Builds the detail screen with qrcodeId as a string extra, the only input it gets here.
        return Robolectric.buildActivity(QRCodeDetailActivity.class,
                new Intent().putExtra("qrcodeId", id)).setup().get();
    }

    @Test
    public void showsRowsAndCodeThenOpensDownloadAndEdit() throws Exception {
        login("owner001", "pass1234", 0);
        QRCodeDetailActivity activity = open("11");
        waitShown(activity.getWindow().getDecorView(), "前台收款码", "50.00", "一号店", "李店长",
                "前台固定金额收款", "启用");
        // The image must encode the server's URL for id 11, not merely be present.
        assertEquals("https://pay.example/qr/11", decode(activity, R.id.iw_qrcode_image));

        // Tapping the image opens the download screen, which draws the same code again from the
        // intent passed on to it.
        activity.findViewById(R.id.iw_qrcode_image).performClick();
        Intent down = shadowOf(activity).getNextStartedActivity();
        Activity downScreen = Robolectric.buildActivity(DownQRCodeActivity.class, down).setup().get();
        waitShown(downScreen.getWindow().getDecorView(), "前台收款码");
        assertEquals("https://pay.example/qr/11", decode(downScreen, R.id.iv_down_qrcode));

        // btn_funcotion opens the editor with qrcodeId "11", storeId 1 and streUserId 1 taken from
        // the loaded record. The editor then loads the same fields and shows the enable switch
        // checked.
        activity.findViewById(R.id.btn_funcotion).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddQRcodeActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("11", edit.getStringExtra("qrcodeId"));
        assertEquals(1, edit.getIntExtra("storeId", -1));
        assertEquals(1, edit.getIntExtra("streUserId", -1));
        Activity add = Robolectric.buildActivity(AddQRcodeActivity.class, edit).setup().get();
        waitShown(add.getWindow().getDecorView(), "前台收款码", "50.00", "一号店", "李店长", "前台固定金额收款");
        assertTrue(((CompoundButton) add.findViewById(R.id.sn_store_enable)).isChecked());
    }

    @Test
    public void unknownIdShowsMessageAndExpiredTokenLogsOut() throws Exception {
        login("owner001", "pass1234", 0);
        QRCodeDetailActivity activity = open("99");
        // Id 99 shows the message in the refresh layout, and neither click starts an activity
        // afterwards.
        waitShown(activity.findViewById(R.id.st_refreshLayout), "二维码不存在");
        activity.findViewById(R.id.btn_funcotion).performClick();
        activity.findViewById(R.id.iw_qrcode_image).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A token the server rejects makes the screen finish with result 1005 and leaves myinfo
        // empty.
        storeToken("no-such-token", 0);
        final QRCodeDetailActivity expired = open("11");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return expired.isFinishing();
            }
        });
        assertEquals(1005, shadowOf(expired).getResultCode());
        assertTrue(expired.getSharedPreferences("myinfo", 0).getAll().isEmpty());

        // logout needs the network: offline, the screen says so and stays
        storeToken("no-such-token", 0);
        // Clearing the active network and resetting toasts lets the wait below match only the new
        // connectivity toast.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowToast.reset();
        QRCodeDetailActivity offline = open("11");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "网络未连接".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(offline.isFinishing());
    }
}
