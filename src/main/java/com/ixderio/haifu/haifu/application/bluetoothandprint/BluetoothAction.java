/*
 * Runs the print settings screen using views passed in by that screen. It loads the saved
 * switches, counts and bound printer from SharedPreferences and writes every change back. It also
 * turns Bluetooth on and off, runs discovery, pairs devices and picks a paired device as the
 * printer. initView must run before searchDevicesInit or any click, because it creates the
 * adapters and listeners that showBondDevices, the receiver and onClick use. Discovery and pairing
 * results arrive through a BroadcastReceiver that fills the unpaired list and moves newly bonded
 * devices to the paired list.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印设置页面的操作：蓝牙开关，搜索、配对、绑定打印机，打印设置的保存
 */
public class BluetoothAction implements View.OnClickListener {

    // 打印设置保存的文件和键
    public static final String PREF_NAME = "print_setting";
    /**
     * Keys in the PREF_NAME file. A missing KEY_DEVICE_ADDRESS value means no printer is bound,
     * both in closePrint and in onClick.
     */
    public static final String KEY_PRINT = "print";
    public static final String KEY_BACK_PRINT = "backPrint";
    public static final String KEY_DETAIL_PRINT = "detailPrint";
    public static final String KEY_PRINT_COUNT = "printCount";
    public static final String KEY_PRINT_COUNT_FENSHU = "printCountFenshu";
    public static final String KEY_DEVICE_ADDRESS = "deviceAddress";
    public static final String KEY_DEVICE_NAME = "deviceName";

    // 次数和份数的范围
    private static final int MIN_COUNT = 1;
    /**
     * changeCount drops any step that would leave MIN_COUNT..MAX_COUNT. A stored 9 plus one stays
     * 9.
     */
    private static final int MAX_COUNT = 9;

    private Context context = null;
    private Activity activity = null;
    private ListView unbondDevices = null;
    private ListView bondDevices = null;
    private TextView switchBT = null;
    private SwitchView switchViewPrint = null;
    private SwitchView backPrint = null;
    private SwitchView detailPrint = null;
    private TextView searchDevices = null;
    private TextView printAdd = null;
    private TextView printCount = null;
    private TextView printSubtract = null;
    private TextView printAddFenshu = null;
    private TextView printCountFenshu = null;
    private TextView printSubtractFenshu = null;
    private TextView boundDevice = null;
    private ProgressBar progressBar = null;
    private ImageView imageView = null;

    /**
     * Fetched once at construction; every Bluetooth call in this class goes through it.
     */
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private SharedPreferences preferences = null;

    /**
     * Each device list holds devices in the same order as the row strings in its adapter, so a
     * clicked row position maps straight to a device. A list and its adapter must always be
     * changed together.
     */
    private List<BluetoothDevice> unbondDeviceList = new ArrayList<BluetoothDevice>();
    private List<BluetoothDevice> bondDeviceList = new ArrayList<BluetoothDevice>();
    private ArrayAdapter<String> unbondAdapter = null;
    private ArrayAdapter<String> bondAdapter = null;

    /**
     * Lets searchDevicesInit register the receiver at most once per instance.
     */
    private boolean receiverRegistered = false;

    public BluetoothAction(Context context, ListView unbondDevices, ListView bondDevices, TextView switchBT,
                           SwitchView switchViewPrint, SwitchView backPrint, SwitchView detailPrint,
                           TextView searchDevices, Activity activity, TextView printAdd, TextView printCount,
                           TextView printSubtract, TextView printAddFenshu, TextView printCountFenshu,
                           TextView printSubtractFenshu, TextView boundDevice, ProgressBar progressBar,
                           ImageView imageView) {
        this.context = context;
        this.unbondDevices = unbondDevices;
        this.bondDevices = bondDevices;
        this.switchBT = switchBT;
        this.switchViewPrint = switchViewPrint;
        this.backPrint = backPrint;
        this.detailPrint = detailPrint;
        this.searchDevices = searchDevices;
        this.activity = activity;
        this.printAdd = printAdd;
        this.printCount = printCount;
        this.printSubtract = printSubtract;
        this.printAddFenshu = printAddFenshu;
        this.printCountFenshu = printCountFenshu;
        this.printSubtractFenshu = printSubtractFenshu;
        this.boundDevice = boundDevice;
        this.progressBar = progressBar;
        this.imageView = imageView;
        // Private preferences file behind every read and write in this class.
        this.preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Replaces the view that onClick compares against and that clickView enables.
     */
    public void setSearchDevices(TextView searchDevices) {
        this.searchDevices = searchDevices;
    }

    /**
     * 读取保存的打印设置，设置设备列表
     */
    public void initView() {
        // With nothing saved, the switches start off and the counts start at MIN_COUNT. The device
        // name falls back to the text already in the view.
        switchViewPrint.setChecked(preferences.getBoolean(KEY_PRINT, false));
        backPrint.setChecked(preferences.getBoolean(KEY_BACK_PRINT, false));
        detailPrint.setChecked(preferences.getBoolean(KEY_DETAIL_PRINT, false));
        printCount.setText(String.valueOf(preferences.getInt(KEY_PRINT_COUNT, MIN_COUNT)));
        printCountFenshu.setText(String.valueOf(preferences.getInt(KEY_PRINT_COUNT_FENSHU, MIN_COUNT)));
        boundDevice.setText(preferences.getString(KEY_DEVICE_NAME, boundDevice.getText().toString()));

        // 开关改变时保存
        CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // One listener serves all three switches and picks the key by comparing view
                // identity. Any view other than the first two falls through to KEY_DETAIL_PRINT.
                String key;
                if (buttonView == switchViewPrint) {
                    key = KEY_PRINT;
                } else if (buttonView == backPrint) {
                    key = KEY_BACK_PRINT;
                } else {
                    key = KEY_DETAIL_PRINT;
                }
                preferences.edit().putBoolean(key, isChecked).apply();
            }
        };
        // These listeners are attached after the setChecked calls above, so loading the saved
        // values does not write them back.
        switchViewPrint.setOnCheckedChangeListener(checkedListener);
        backPrint.setOnCheckedChangeListener(checkedListener);
        detailPrint.setOnCheckedChangeListener(checkedListener);

        // Both adapters start empty; showBondDevices and the receiver fill them.
        unbondAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        bondAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        unbondDevices.setAdapter(unbondAdapter);
        bondDevices.setAdapter(bondAdapter);

        // 点击未配对设备：配对
        unbondDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // createBond only starts pairing. The device moves to the paired list once
                // ACTION_BOND_STATE_CHANGED reports BOND_BONDED.
                unbondDeviceList.get(position).createBond();
            }
        });

        // 点击已配对设备：设为打印机
        bondDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothDevice device = bondDeviceList.get(position);
                // The address is what closePrint checks and what onClick passes to the print
                // screen. The name is only shown.
                preferences.edit()
                        .putString(KEY_DEVICE_ADDRESS, device.getAddress())
                        .putString(KEY_DEVICE_NAME, device.getName())
                        .apply();
                boundDevice.setText(device.getName());
            }
        });
    }

    /**
     * 蓝牙开关文字和搜索按钮跟随蓝牙状态
     */
    public void clickView() {
        // The label names the action a click will take. The search button is clickable only while
        // the adapter reports Bluetooth on.
        if (bluetoothAdapter.isEnabled()) {
            switchBT.setText("关闭蓝牙");
            searchDevices.setEnabled(true);
        } else {
            switchBT.setText("打开蓝牙");
            searchDevices.setEnabled(false);
        }
    }

    /**
     * 蓝牙关闭或没有绑定打印机时关闭打印
     */
    public void closePrint() {
        // Either condition forces printing off. If initView has run, setChecked also fires the
        // switch listener, which saves the same false value. The explicit put keeps it saved even
        // if initView has not run.
        if (!bluetoothAdapter.isEnabled() || preferences.getString(KEY_DEVICE_ADDRESS, null) == null) {
            switchViewPrint.setChecked(false);
            preferences.edit().putBoolean(KEY_PRINT, false).apply();
        }
    }

    /**
     * 列出已配对设备，注册搜索广播（只注册一次）
     */
    public void searchDevicesInit() {
        // The paired list is rebuilt on every call; only the receiver registration is guarded.
        showBondDevices();
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            context.registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
    }

    private void showBondDevices() {
        // Both the paired device list and its adapter are rebuilt from getBondedDevices, so their
        // positions stay matched. Each row's text is the name, a newline, then the address.
        bondDeviceList.clear();
        bondAdapter.clear();
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            bondDeviceList.add(device);
            bondAdapter.add(device.getName() + "\n" + device.getAddress());
        }
        bondAdapter.notifyDataSetChanged();
    }

    /**
     * Registered by searchDevicesInit on the context given to the constructor. It handles exactly
     * the three actions in that filter.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bonded devices are skipped because they already show in the paired list. Devices
                // already listed are skipped, so repeated reports of one device add a single row.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED && !unbondDeviceList.contains(device)) {
                    unbondDeviceList.add(device);
                    unbondAdapter.add(device.getName() + "\n" + device.getAddress());
                    unbondAdapter.notifyDataSetChanged();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // When discovery ends, the spinner is swapped back for the image that onClick hid
                // when the search started.
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null && device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    // 配对成功：从未配对列表移到已配对列表
                    int index = unbondDeviceList.indexOf(device);
                    if (index >= 0) {
                        unbondDeviceList.remove(index);
                        unbondAdapter.remove(unbondAdapter.getItem(index));
                    }
                }
                // This runs on every bond state change, bonded or not, so the paired list also
                // catches devices that were unpaired.
                showBondDevices();
            }
        }
    };

    /**
     * 改变次数（份数），范围 1..9，保存
     */
    private void changeCount(TextView countView, String key, int step) {
        // The step is applied to the stored value, not the shown text. For example, stored 1 with
        // step -1 gives 0, which is rejected: nothing is saved and the view is unchanged.
        int count = preferences.getInt(key, MIN_COUNT) + step;
        if (count < MIN_COUNT || count > MAX_COUNT) {
            return;
        }
        preferences.edit().putInt(key, count).apply();
        countView.setText(String.valueOf(count));
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. The return button is matched by id because this class
        // keeps no reference to it.
        if (v == switchBT) {
            // 打开/关闭蓝牙
            if (bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.disable();
            } else {
                bluetoothAdapter.enable();
            }
            clickView();
        } else if (v == searchDevices) {
            // 搜索设备
            unbondDeviceList.clear();
            unbondAdapter.clear();
            unbondAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            bluetoothAdapter.startDiscovery();
        } else if (v == printAdd) {
            changeCount(printCount, KEY_PRINT_COUNT, 1);
        } else if (v == printSubtract) {
            changeCount(printCount, KEY_PRINT_COUNT, -1);
        } else if (v == printAddFenshu) {
            changeCount(printCountFenshu, KEY_PRINT_COUNT_FENSHU, 1);
        } else if (v == printSubtractFenshu) {
            changeCount(printCountFenshu, KEY_PRINT_COUNT_FENSHU, -1);
        } else if (v == boundDevice) {
            // 打开打印页面
            String address = preferences.getString(KEY_DEVICE_ADDRESS, null);
            if (address != null) {
                Intent intent = new Intent(context, PrintDataActivity.class);
                // This extra key is the same text as KEY_DEVICE_ADDRESS.
                intent.putExtra("deviceAddress", address);
                context.startActivity(intent);
            }
        } else if (v.getId() == R.id.return_Bluetooth_btn) {
            activity.finish();
        }
    }
}
