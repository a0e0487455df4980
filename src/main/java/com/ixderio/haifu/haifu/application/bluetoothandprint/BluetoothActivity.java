/*
 * Print settings screen. It sets up the layout, status bar and toolbar, then passes the device
 * lists, switches, copy counters and buttons to one BluetoothAction, which also acts as their
 * click listener. The activity only wires views and drives lifecycle calls; every further change
 * goes through that BluetoothAction. A device model check sets the sunmi flag, which decides
 * whether the pairing sections are shown, before the action is built. Each resume asks the action
 * to refresh its view state, close the printer and restart the device search.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemProperties;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchView;

import java.util.HashMap;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * 打印管理
 * 
 */
public class BluetoothActivity extends AppCompatActivity {

    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Request code matched by the first case of onRequestPermissionsResult.
     */
    private  final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    /**
     * Assigned in initListener. onResume dereferences it, so initListener must have run in
     * onCreate first.
     */
    private BluetoothAction bluetoothAction;

    private ProgressBar searchDeviceProgressBar;
    private ImageView searchDeviceImageView;
    private Context context = null;
    private Toolbar toolbar;

    /**
     * Set once in onCreate before initListener, because setSunMiUI reads it there.
     */
    private boolean sunmi;
    private GoogleApiClient client;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initListener because it is passed into the BluetoothAction constructor.
        context = this;
        setContentView(R.layout.activity_bluetooth);

        // On Lollipop and later the status bar is made translucent; older versions get the solid
        // centToolbar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }
        MyApplication.getInstance().addActivity(this);
        // Must come before initListener. If it came later, the flag would still be false there and
        // every section would be shown.
        sunmi = isSunmi();
        initListener();

        if (Build.VERSION.SDK_INT >= 6.0){
            // Requests ACCESS_FINE_LOCATION with request code 1 only when ACCESS_COARSE_LOCATION
            // is not granted. Code 1 is handled by the default branch of
            // onRequestPermissionsResult.
            if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1);
            }
        }
    }

    /**
     * Returns true only when ro.product.model is exactly "V1", "P1" or "T1". Calling equals on the
     * literal means a null model returns false instead of throwing.
     */
    private boolean isSunmi(){
        SystemProperties.get("ro.product.brand");
        String model = SystemProperties.get("ro.product.model");
        return "V1".equals(model) || "P1".equals(model) || "T1".equals(model);
    }

    /**
     * Runs after onCreate and on every return to the foreground. On first launch clickView
     * therefore runs twice, once in initListener and once here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bluetoothAction.clickView();

        bluetoothAction.closePrint();

        bluetoothAction.searchDevicesInit();

    }

    /**
     * Despite its name, this also builds the BluetoothAction. It finds every view, applies
     * setSunMiUI, constructs the action, initialises it and registers it as the click listener.
     */
    private void initListener() {

        toolbar = (Toolbar) findViewById(R.id.layout_tools_bar);

        // The toolbar is optional; the title and back navigation are set only when the layout
        // contains it.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            TextView twTitle = (TextView) findViewById(R.id.toolbar_title);
            twTitle.setText("打印设置");

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.linearLayout3);
        LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
        LinearLayout kelianjielayout = (LinearLayout) findViewById(R.id.kelianjielayout);
        LinearLayout linearLayout5 = (LinearLayout) findViewById(R.id.linearLayout5);
        TextView kelianjietext = (TextView) findViewById(R.id.kelianjietext);
        TextView boundDevice = (TextView) findViewById(R.id.bound_device);

        setSunMiUI(linearLayout3,linearLayout1,kelianjielayout,linearLayout5,kelianjietext,boundDevice);

        ListView unbondDevices = (ListView) findViewById(R.id.unbondDevices);
        ListView bondDevices = (ListView) findViewById(R.id.bondDevices);
        TextView switchBT = (TextView) findViewById(R.id.openBluetooth_tb);
        SwitchView switchViewPrint = (SwitchView) findViewById(R.id.switchview2);
        SwitchView backPrint = (SwitchView) findViewById(R.id.switchview3);
        SwitchView detailPrint = (SwitchView) findViewById(R.id.switchview4);
        TextView searchDevices = (TextView) findViewById(R.id.searchDevices);
        Button returnButton = (Button)findViewById(R.id.return_Bluetooth_btn);
        searchDeviceProgressBar = (ProgressBar)findViewById(R.id.pb_searchDevice);
        searchDeviceImageView = (ImageView)findViewById(R.id.iv_searchDevice);
        TextView printAdd = (TextView)findViewById(R.id.print_add);
        TextView printCount = (TextView)findViewById(R.id.print_count);
        TextView printSubtract = (TextView)findViewById(R.id.print_subtract);
        TextView printAddFenshu = (TextView)findViewById(R.id.print_add_fenshu);
        TextView printCountFenshu = (TextView)findViewById(R.id.print_count_fenshu);
        TextView printSubtractFenshu = (TextView)findViewById(R.id.print_subtract_fenshu);


        // Several parameters share a type, so swapping two TextViews or SwitchViews still compiles
        // but wires the wrong view. Keep this order in step with the BluetoothAction constructor.
        bluetoothAction = new BluetoothAction(context, unbondDevices, bondDevices, switchBT, switchViewPrint, backPrint,detailPrint,
                searchDevices,this,printAdd,printCount,printSubtract,printAddFenshu,printCountFenshu,printSubtractFenshu
        ,boundDevice,searchDeviceProgressBar,searchDeviceImageView);

        // initView runs before the first clickView and before any listener is attached, so no
        // click reaches the action before it is set up.
        bluetoothAction.setSearchDevices(searchDevices);
        bluetoothAction.initView();
        // One instance handles clicks from eight views. The three SwitchViews and the two count
        // labels get no listener here.
        switchBT.setOnClickListener(bluetoothAction);
        bluetoothAction.clickView();
        searchDevices.setOnClickListener(bluetoothAction);
        returnButton.setOnClickListener(bluetoothAction);
        printAdd.setOnClickListener(bluetoothAction);
        printSubtract.setOnClickListener(bluetoothAction);
        printAddFenshu.setOnClickListener(bluetoothAction);
        printSubtractFenshu.setOnClickListener(bluetoothAction);
        boundDevice.setOnClickListener(bluetoothAction);

    }

    /**
     * Hides all six views when sunmi is true and shows them otherwise. Both branches set every
     * view, so the result never depends on the layout's default visibility.
     */
    private void setSunMiUI(LinearLayout linearLayout3,LinearLayout linearLayout1,LinearLayout kelianjielayout,LinearLayout linearLayout5,TextView kelianjietext,TextView boundDevice){
        if (sunmi){
            linearLayout3.setVisibility(View.GONE);
            linearLayout1.setVisibility(View.GONE);
            kelianjielayout.setVisibility(View.GONE);
            linearLayout5.setVisibility(View.GONE);
            kelianjietext.setVisibility(View.GONE);
            boundDevice.setVisibility(View.GONE);
        }else {
            linearLayout3.setVisibility(View.VISIBLE);
            linearLayout1.setVisibility(View.VISIBLE);
            kelianjielayout.setVisibility(View.VISIBLE);
            linearLayout5.setVisibility(View.VISIBLE);
            kelianjietext.setVisibility(View.VISIBLE);
            boundDevice.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:{
                // All three permissions start out as granted and are then overwritten by the real
                // results. A permission missing from the results therefore counts as granted:
                // permissions [FINE] with results [DENIED] leads to the denial message, while an
                // empty result keeps all three granted.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with the checked permissions
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                // Each key needs a starting value here, so that the unboxing in the check below
                // never meets a null.
                perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_CONTACTS, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    // All Permissions Granted
                    insertDummyContact();
                } else {
                    // Permission Denied
                    ConstraintUtils.showMessageCenter(this,"Some Permission is Denied");
                }
            }
            break;
            default:
                // Any other request code, including the 1 used in onCreate, goes to the
                // superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void insertDummyContact() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
