/*
 * Screen for sending data to one Bluetooth device, whose address arrives in the "deviceAddress"
 * intent extra. A PrintDataAction built from that address, the name and state labels and the input
 * field handles both buttons. Destroying the screen disconnects through PrintDataService before
 * the superclass tears down.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;

import qiu.niorgai.StatusBarCompat;

public class PrintDataActivity extends AppCompatActivity {
    private Context context = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("蓝牙打印");
        setContentView(R.layout.printdata_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }
        MyApplication.getInstance().addActivity(this);
        context = this;
        initListener();
    }

    /**
     * Returns null when there is no intent or no such extra; PrintDataAction then receives a null
     * address.
     */
    private String getDeviceAddress(){
        Intent intent = this.getIntent();
        if(intent != null){
            return intent.getStringExtra("deviceAddress");
        }
        return null;
    }

    /**
     * 连接不同的蓝牙设备
     */
    private void initListener(){
        TextView deviceName = (TextView) this.findViewById(R.id.device_name);
        TextView connectState = (TextView) this.findViewById(R.id.connect_state);
        // A new action is built on each onCreate, and after this method only the two buttons'
        // listeners refer to it.
        PrintDataAction printDataAction = new PrintDataAction(context,getDeviceAddress(), deviceName, connectState);

        EditText printData = (EditText)this.findViewById(R.id.print_data);
        Button send = (Button)this.findViewById(R.id.send);
        Button command = (Button)this.findViewById(R.id.command);

        // Set before the listeners are attached, so the field is in place before any click can
        // reach the action.
        printDataAction.setPrintData(printData);

        send.setOnClickListener(printDataAction);
        command.setOnClickListener(printDataAction);
    }

    @Override
    protected void onDestroy() {
        // Disconnects before super.onDestroy so the connection does not outlive the screen.
        PrintDataService.disconnect();
        super.onDestroy();
    }
}
