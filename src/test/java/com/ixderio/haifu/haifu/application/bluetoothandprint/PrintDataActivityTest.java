/*
 * Tests PrintDataActivity against a Robolectric Bluetooth socket that the test creates before the
 * screen opens, so the test and the screen share one socket. open starts the screen with the
 * printer address in its deviceAddress extra. One test types text, sends it, presses the command
 * button, and compares the bytes in the socket's output sink, then checks that finishing the
 * lifecycle disconnects. The other test closes the socket first and expects a failure label and no
 * output.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrintDataActivityTest extends ServerTestBase {

    private static final String ADDRESS = "00:11:22:33:44:55";

    /** Robolectric's device keeps one socket: the one the screen connects to. */
    private BluetoothSocket printerSocket() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Printer58");
        return device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    private ActivityController<PrintDataActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintDataActivity.class)
                .putExtra("deviceAddress", ADDRESS);
        return Robolectric.buildActivity(PrintDataActivity.class, intent).setup();
    }

    private static String text(PrintDataActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void printsTypedTextAndInitCommandThenDisconnects() throws Exception {
        BluetoothSocket socket = printerSocket();
        ActivityController<PrintDataActivity> controller = open();
        PrintDataActivity a = controller.get();
        assertEquals("Printer58", text(a, R.id.device_name));
        // The connection is made during setup, so the label and socket state are already final
        // here.
        assertEquals("已连接", text(a, R.id.connect_state));
        assertTrue(socket.isConnected());

        ((EditText) a.findViewById(R.id.print_data)).setText("小票 No.1");
        a.findViewById(R.id.send).performClick();
        a.findViewById(R.id.command).performClick();
        InputStream printed = shadowOf(socket).getOutputStreamSink();
        // The typed text is expected in GBK: each Chinese character takes two bytes, so 小票 No.1
        // becomes 9 bytes.
        byte[] text = "小票 No.1".getBytes("GBK");
        // available gives everything written to the sink so far, here 9 text bytes plus 2 command
        // bytes.
        byte[] got = new byte[printed.available()];
        printed.read(got);
        // The expected output is the GBK text followed directly by the two bytes the command
        // button writes, with nothing between or after them.
        byte[] want = new byte[text.length + 2];
        System.arraycopy(text, 0, want, 0, text.length);
        want[text.length] = 0x1B;
        want[text.length + 1] = 0x40;
        assertArrayEquals(want, got);

        // Running the rest of the lifecycle must close the socket.
        controller.pause().stop().destroy();
        assertFalse(socket.isConnected());
    }

    @Test
    public void failedConnectionIsShownAndNothingIsSent() throws Exception {
        BluetoothSocket socket = printerSocket();
        // A socket closed in advance is expected to make the screen's connection attempt fail.
        socket.close();
        PrintDataActivity a = open().get();
        assertEquals("连接失败", text(a, R.id.connect_state));
        a.findViewById(R.id.send).performClick();
        // The sink stays empty, so send writes nothing after a failed connection.
        assertEquals(0, shadowOf(socket).getOutputStreamSink().available());
    }
}
