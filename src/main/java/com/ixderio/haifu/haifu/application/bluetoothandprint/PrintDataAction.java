/*
 * Backs the print test screen. The constructor shows the name of the device at the given address,
 * opens the shared PrintDataService connection and writes the outcome into connectState. Clicks
 * then send either the typed text or a fixed byte command over that connection. setPrintData must
 * be called before the send button is used, because the text is read from that field.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * 蓝牙打印页面的操作：连接设备，发送文字和指令
 */
public class PrintDataAction implements View.OnClickListener {

    private Context context = null;
    private String address = null;
    private TextView deviceName = null;
    private TextView connectState = null;
    private EditText printData = null;

    public PrintDataAction(Context context, String address, TextView deviceName, TextView connectState) {
        this.context = context;
        this.address = address;
        this.deviceName = deviceName;
        this.connectState = connectState;
        init();
    }

    /**
     * 显示设备名称并连接
     */
    private void init() {
        deviceName.setText(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).getName());
        // Connects synchronously inside the constructor. After a failure PrintDataService holds no
        // stream, so later sends return false.
        if (PrintDataService.connect(address)) {
            connectState.setText("已连接");
        } else {
            connectState.setText("连接失败");
        }
    }

    public void setPrintData(EditText printData) {
        this.printData = printData;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send) {
            // 发送输入的文字
            PrintDataService.send(printData.getText().toString());
        } else if (v.getId() == R.id.command) {
            // 打印机初始化指令 ESC @
            PrintDataService.send(new byte[]{0x1B, 0x40});
        }
    }
}
