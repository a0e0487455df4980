/*
 * Checks, under Robolectric, a wheel chooser over three job names that is bound to a
 * CommonViewItem row whose right text starts as "none". setUp overrides the confirm callback so
 * that each confirmed text is recorded in picked. Each test shows the dialog and calls scrollBy,
 * which reads the latest dialog and so must follow showDialog. The test then clicks the ensure or
 * cancel button and checks picked, the row's right text and whether the dialog closed.
 */
package com.ixderio.haifu.haifu.base.ui.dialogedit;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.ServerTestBase;
import com.ixderio.haifu.haifu.base.ui.WheelView;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DialogChooseYourselfTest extends ServerTestBase {

    private static final String[] JOBS = {"Owner", "Manager", "Clerk"};
    private final List<String> picked = new ArrayList<>();
    private CommonViewItem row;
    private DialogChooseYourself chooser;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        row = new CommonViewItem(activity, Robolectric.buildAttributeSet().build());
        row.setText_right("none");
        chooser = new DialogChooseYourself(activity, JOBS, row) {
            @Override
            public void writeOkButtonYouselfSuccess(String msg) {
                picked.add(msg);
            }
        };
    }

    /** Scrolls the shown wheel down by the given number of rows. */
    private static Dialog scrollBy(int rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs the pending main-looper work before anything is measured, so the item height read
        // below comes from a laid-out wheel rather than an unmeasured one.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        WheelView wheel = (WheelView) dialog.findViewById(R.id.wheel_view_wv);
        // Takes one row's height from the first child of the wheel's first child, which assumes
        // that all rows are equally tall; for example, rows = 2 scrolls 2 × height, which lands on
        // index 2 of JOBS, "Clerk".
        int itemHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        wheel.scrollTo(0, rows * itemHeight);
        return dialog;
    }

    private String rowText() {
        return ((TextView) row.findViewById(R.id.tvRightText)).getText().toString();
    }

    @Test
    public void scrolledItemIsConfirmedIntoTheRow() {
        chooser.showDialog();
        Dialog dialog = scrollBy(2);
        dialog.findViewById(R.id.tw_alert_dialog_ensure).performClick();
        assertEquals("[Clerk]", picked.toString());
        assertEquals("Clerk", rowText());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void firstItemByDefaultCancelAndNoSetText() {
        chooser.showDialog();
        scrollBy(0).findViewById(R.id.tw_alert_dialog_ensure).performClick();
        assertEquals("Owner", rowText());

        chooser.showDialog();
        Dialog dialog = scrollBy(1);
        dialog.findViewById(R.id.tw_alert_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel adds nothing: picked still holds only the "Owner" from the first confirm, and the
        // row keeps that text.
        assertEquals("[Owner]", picked.toString());
        assertEquals("Owner", rowText());

        chooser.showDialogNoSetText();
        // This confirm reaches the callback, so "Clerk" is added to picked, but this show mode
        // leaves the row's text at "Owner".
        scrollBy(2).findViewById(R.id.tw_alert_dialog_ensure).performClick();
        assertEquals("[Owner, Clerk]", picked.toString());
        assertEquals("Owner", rowText());
    }
}
