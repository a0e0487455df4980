/*
 * Holds one static RFCOMM connection shared by every caller. connect opens a socket to an address
 * and keeps its output stream, send writes and flushes bytes to it, and disconnect closes the
 * socket and clears both fields. Text is turned into GBK bytes before it is written. Each connect
 * drops any earlier connection first, so only the latest address is live.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 蓝牙打印连接（RFCOMM 串口）
 */
public class PrintDataService {

    // 串口服务 UUID
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static BluetoothSocket socket = null;
    private static OutputStream outputStream = null;

    /**
     * 连接打印机，成功返回 true
     */
    public static boolean connect(String address) {
        // Closing first means a second connect replaces the old socket rather than leaving it
        // open.
        disconnect();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            outputStream = socket.getOutputStream();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Clears the half-opened socket, so send sees a null stream and returns false.
            disconnect();
            return false;
        }
    }

    /**
     * 发送文字（GBK 编码）
     */
    public static boolean send(String text) {
        try {
            // UnsupportedEncodingException is an IOException, so a charset problem also ends here
            // and returns false.
            return send(text.getBytes("GBK"));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 发送字节（打印机指令）
     */
    public static boolean send(byte[] data) {
        // With no open connection, nothing is written and false is returned.
        if (outputStream == null) {
            return false;
        }
        try {
            outputStream.write(data);
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 断开连接
     */
    public static void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The fields are cleared even when close throws, so the service always ends disconnected.
        socket = null;
        outputStream = null;
    }
}
