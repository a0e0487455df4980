/*
 * Drives BluetoothActivity through Robolectric's shadow Bluetooth adapter and devices. Helpers
 * build one printer device at a fixed address and start a fresh activity. They also deliver system
 * broadcasts followed by a main-looper idle, so receivers run before the asserts. The tests follow
 * the path from turning Bluetooth on through discovery, bonding, choosing the printer and opening
 * PrintDataActivity. They also check the bounds and persistence of the two print counters, whether
 * the switches survive restarts depending on Bluetooth and a chosen printer, and which device
 * models hide the Bluetooth sections. Later starts read what earlier activities stored, so the
 * order of steps within each test matters.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class BluetoothActivityTest extends ServerTestBase {

    private static final String ADDRESS = "00:11:22:33:44:55";

    private ShadowBluetoothAdapter adapter() {
        return shadowOf(BluetoothAdapter.getDefaultAdapter());
    }

    /** A printer as Robolectric's adapter knows it. */
    private BluetoothDevice printer(int bondState) {
        // The same address is asked for each time, and the name and bond state are set on that
        // device's shadow, which is what the activity sees when it lists devices.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Printer58");
        shadowOf(device).setBondState(bondState);
        return device;
    }

    /**
     * setup runs the full create-start-resume sequence; every call gives a new instance, which the
     * tests use to see what survives a restart.
     */
    private BluetoothActivity start() {
        return Robolectric.buildActivity(BluetoothActivity.class).setup().get();
    }

    /** The system's broadcast about a device. */
    private void broadcast(String action, BluetoothDevice device) {
        // The broadcast goes through the application context, and idling the main looper
        // afterwards lets the activity's receiver handle it before the next check.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(BluetoothActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(BluetoothActivity a, int id, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(id).performClick();
        }
    }

    private static boolean checked(BluetoothActivity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    @Test
    public void searchBondBindAndOpenPrinter() {
        // Bluetooth starts off, so the toggle offers to turn it on and searching stays disabled
        // until it is on.
        adapter().setEnabled(false);
        BluetoothDevice device = printer(BluetoothDevice.BOND_NONE);
        BluetoothActivity a = start();
        assertEquals("打开蓝牙", text(a, R.id.openBluetooth_tb));
        assertFalse(a.findViewById(R.id.searchDevices).isEnabled());
        assertEquals("未绑定打印机", text(a, R.id.bound_device));

        click(a, R.id.openBluetooth_tb, 1);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals("关闭蓝牙", text(a, R.id.openBluetooth_tb));

        // Searching starts discovery and shows the progress bar; the found and finished broadcasts
        // below fill the unbonded list and hide the bar again.
        click(a, R.id.searchDevices, 1);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        assertEquals(View.VISIBLE, a.findViewById(R.id.pb_searchDevice).getVisibility());
        broadcast(BluetoothDevice.ACTION_FOUND, device);
        broadcast(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);
        assertEquals(View.GONE, a.findViewById(R.id.pb_searchDevice).getVisibility());
        ListView unbond = (ListView) a.findViewById(R.id.unbondDevices);
        // List items are the device name and its address joined by a newline.
        assertEquals("Printer58\n" + ADDRESS, unbond.getAdapter().getItem(0));

        // createBond asks for BLUETOOTH_CONNECT: made to refuse, it shows the tap asked to bond
        shadowOf(device).setShouldThrowSecurityExceptions(true);
        try {
            unbond.performItemClick(null, 0, 0);
            fail("no bond asked");
        } catch (SecurityException expected) {
        }
        // Exceptions are turned off again so later calls on the device behave normally.
        shadowOf(device).setShouldThrowSecurityExceptions(false);
        // the system reports the bond
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        // The device's bond state and the adapter's bonded set are both changed before the
        // broadcast, so whichever one the activity reads shows the device as bonded; the unbonded
        // list is then empty and the bonded list holds the device.
        adapter().setBondedDevices(Collections.singleton(device));
        broadcast(BluetoothDevice.ACTION_BOND_STATE_CHANGED, device);
        assertEquals(0, unbond.getAdapter().getCount());

        ListView bond = (ListView) a.findViewById(R.id.bondDevices);
        assertEquals("Printer58\n" + ADDRESS, bond.getAdapter().getItem(0));
        // Tapping a bonded entry makes it the chosen printer, whose name then labels bound_device.
        bond.performItemClick(null, 0, 0);
        assertEquals("Printer58", text(a, R.id.bound_device));

        // Tapping the chosen printer opens PrintDataActivity with its address in the deviceAddress
        // extra.
        click(a, R.id.bound_device, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PrintDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ADDRESS, next.getStringExtra("deviceAddress"));

        click(a, R.id.return_Bluetooth_btn, 1);
        assertTrue(a.isFinishing());
    }

    @Test
    public void countsStayWithinOneToNineAndAreKept() {
        BluetoothActivity a = start();
        // Subtracting from the starting count still leaves 1, and ten adds stop at 9, so the count
        // stays within 1 to 9.
        click(a, R.id.print_subtract, 1);
        assertEquals("1", text(a, R.id.print_count));
        click(a, R.id.print_add, 10);
        assertEquals("9", text(a, R.id.print_count));
        // 9 minus one leaves the first counter at 8; the second counter ends at 2 after two adds
        // and one subtract.
        click(a, R.id.print_subtract, 1);
        click(a, R.id.print_add_fenshu, 2);
        click(a, R.id.print_subtract_fenshu, 1);

        // A new activity shows 8 and 2, so both counts were stored, not only held in the views.
        a = start();
        assertEquals("8", text(a, R.id.print_count));
        assertEquals("2", text(a, R.id.print_count_fenshu));
    }

    @Test
    public void switchesAreKeptAndPrintNeedsBluetoothAndPrinter() {
        // Bluetooth is on and one printer is bonded, but none has been chosen yet.
        adapter().setEnabled(true);
        adapter().setBondedDevices(Collections.singleton(printer(BluetoothDevice.BOND_BONDED)));
        BluetoothActivity a = start();
        // switchview2 turns on in the running screen; only the restart below tests its stored
        // value.
        click(a, R.id.switchview2, 1);
        assertTrue(checked(a, R.id.switchview2));
        // no printer bound yet: printing is off again on the next start
        a = start();
        assertFalse(checked(a, R.id.switchview2));

        ((ListView) a.findViewById(R.id.bondDevices)).performItemClick(null, 0, 0);
        // With the bonded printer chosen, all three switches are turned on, and a restart must
        // show them all on with the printer name kept.
        click(a, R.id.switchview2, 1);
        click(a, R.id.switchview3, 1);
        click(a, R.id.switchview4, 1);
        a = start();
        assertEquals("Printer58", text(a, R.id.bound_device));
        assertTrue(checked(a, R.id.switchview2) && checked(a, R.id.switchview3) && checked(a, R.id.switchview4));

        // With Bluetooth off, switchview2 starts off while switchview3 and switchview4 stay on, so
        // only switchview2 depends on Bluetooth and a chosen printer.
        adapter().setEnabled(false);
        a = start();
        assertFalse(checked(a, R.id.switchview2));
        assertTrue(checked(a, R.id.switchview3) && checked(a, R.id.switchview4));
    }

    @Test
    public void sunmiModelsHideTheBluetoothSections() {
        int[] sections = {R.id.linearLayout3, R.id.linearLayout1, R.id.kelianjielayout,
                R.id.linearLayout5, R.id.kelianjietext, R.id.bound_device};
        String[] models = {"V1", "P1", "T1", "V2"};
        for (String model : models) {
            // The model is overridden before each start; V1, P1 and T1 must hide all six views,
            // and V2 must show them.
            ShadowSystemProperties.override("ro.product.model", model);
            BluetoothActivity a = start();
            int shown = "V2".equals(model) ? View.VISIBLE : View.GONE;
            for (int id : sections) {
                assertEquals(model, shown, a.findViewById(id).getVisibility());
            }
        }
    }
}
