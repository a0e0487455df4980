/*
 * Screen that reads an order number, by camera scan through a ZBar view or typed into a dialog,
 * checks on the server that the order exists, and opens its detail page. onCreate reads the role
 * and token from stored user info and picks the order-info URL, sending the user to login when
 * either is absent. A code starting with "2" stops scanning, shows a loading overlay and starts
 * the lookup; other codes restart scanning. The lookup answers through handlerOrder, which opens
 * the detail screen on success or resumes scanning on failure.
 */
package com.ixderio.haifu.haifu.base.component.zbar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.application.order.OrderDetailServices;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;

import qiu.niorgai.StatusBarCompat;

/**
 * Implements QRCodeView.Delegate so the scan view calls back with decoded text or a camera error.
 */
public class BackScanActivity extends AppCompatActivity implements QRCodeView.Delegate {
    private final static int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private QRCodeView mQRCodeView;
    private Context context;
    private TextView twTitle;
    private TextView twInput;
    private String urlBase;
    private String urlOderdetail;
    private int role;
    private String token;
    private int status=0;
    private int status2=0;
    private LinearLayout loadingBack;
    private ImageView loadingImageView;
    private String orderNumber;
    private SharedPreferences mySharedPreferences;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        //沉浸式状态栏的添加
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and above the status bar turns translucent over the layout; older
            // versions get a solid toolbar color.
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_scan);
        loadingBack= (LinearLayout) findViewById(R.id.loading_pay);
        loadingImageView= (ImageView) findViewById(R.id.iv_loading);

        //设置标题栏
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(getResources().getColor(R.color.noneColor));
            toolbar.setNavigationIcon(R.mipmap.icon_return_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        twInput= (TextView) findViewById(R.id.tw_card_input_number);
        twInput.setText("请输入订单编号");
        twInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the manual-entry dialog; typed text then takes the same path as a scanned
                // code.
                showTextDialog("请输入订单编号",24);
            }
        });
        twTitle= (TextView) findViewById(R.id.toolbar_title);

        context=this;

        urlBase=InternetUtils.getBaseUrl();


        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);

        initURLAndRole();

        // On Android 6.0 and above the camera permission is checked at runtime; without it the
        // screen explains the problem and closes.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&& ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
            Toast tt = Toast.makeText(context, "缺少摄像头使用权限，请在权限管理中授予", Toast.LENGTH_LONG);
            tt.setGravity(Gravity.CENTER, 0, 0);
            tt.show();
            finish();
        }



    }

    private void initURLAndRole(){
        mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        // -1 and the string "null" are the defaults for absent entries, so either one means there
        // is no valid login.
        role = mySharedPreferences.getInt("type" ,-1);
        token= mySharedPreferences.getString("token","null");
        if(role==-1||"null".equals(token)) {
            Intent intent = new Intent(this, LoginActivity.class);
            Toast.makeText(this, "登陆过期，请重新登陆", Toast.LENGTH_SHORT).show();
            startActivity(intent);
            finish();
        }else{
            // Role 0 uses the order info path, 1 the store path, and any other value, including 2
            // or 3, the clerk path.
            if(role==0) {
                urlOderdetail = urlBase + "/order/app/info";
            }else if(role==1){
                urlOderdetail=urlBase+"/order/app/store-info";
            }else{
                urlOderdetail=urlBase+"/order/app/clerk-info";
            }
        }
    }

    private void showTextDialog(String msg, final int countSize){
        DialogEditYourself myEditDialog=new DialogEditYourself(this) {
            /*
            监听确定按钮
             */
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editYourself) {
                // Empty text returns false and is not passed on; any other text goes to
                // onScanQRCodeSuccess as if it had been scanned.
                boolean mark=false;
                String sEdit=editYourself.getText().toString();

                if(TextUtils.isEmpty(sEdit)){
                    mark=false;
                }else{
                    mark=true;
                    onScanQRCodeSuccess(sEdit);
                }
                return mark;
            }
            /*
            设置输入框的样式
             */
            @Override
            public void editStyleYouself(EditText editYourself) {
                // Restricts the keyboard to digits.
                editYourself.setInputType(InputType.TYPE_CLASS_NUMBER);

            }
            /*
            设置输入框的字数大小
             */

            @Override
            public int countSizeYouself() {
                return countSize;
            }

        };
        myEditDialog.showTextDialog(msg);
        myEditDialog.setInputShow();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera and scanning start every time the screen becomes visible, matching stopCamera in
        // onStop.
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scan view clean up before the activity is destroyed.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(250);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        orderNumber=result;
        // Only text starting with "2" is treated as an order number: "2123" proceeds while "A123"
        // restarts scanning. The result must be non-empty, or substring throws.
        if(!(orderNumber.substring(0,1).equals("2"))){  //非订单编号的二维码
            mQRCodeView.startCamera();
            mQRCodeView.startSpot();
            mQRCodeView.showScanRect();
        }else{
            loadingShow();
            // Scanning stops so no second code is read while the lookup runs; handlerOrder
            // restarts it.
            mQRCodeView.stopSpotAndHiddenRect();
            OrderDetailServices orderDetailServices=new OrderDetailServices(context);
            orderDetailServices.getOrderIsExist(urlOderdetail,result,token,handlerOrder);
            // A 250 ms vibration confirms that the code was accepted and sent.
            vibrate();
        }
    }



    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("BackScan", "打开相机出错");
    }



    private Handler handlerOrder=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 3 means the order exists, 4 a failed request with its message in obj, and 0 a
            // failed connection; other values only reach the shared steps below.
            switch(msg.what){
                case 3:   //订单存在，打开订单详情
                    Intent intentForOrderList=new Intent(context,OrderDetailActivity.class);
                    intentForOrderList.putExtra("orderNumber",orderNumber);
                    startActivity(intentForOrderList);
                    // The scanner closes, so going back from the detail page does not return to
                    // it.
                    finish();
                    break;

                case 4:     //请求失败
                    Toast.makeText(context, ""+msg.obj, Toast.LENGTH_SHORT).show();
                    mQRCodeView.startCamera();
                    mQRCodeView.showScanRect();
                    break;

                case 0:    //连接服务器失败
                    mQRCodeView.startCamera();
                    mQRCodeView.startSpot();
                    Toast.makeText(context, "联网失败,请检查网络", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Runs for every message, so scanning resumes and the overlay hides whatever the
            // outcome, even after finish in case 3.
            mQRCodeView.startSpot();
            loadingHide();
        }
    };

    public void loadingShow(){
        // LoadingUtil is given the spinner image before the overlay becomes visible.
        LoadingUtil.loadingShow(BackScanActivity.this, loadingImageView);
        loadingBack.setVisibility(View.VISIBLE);
    }
    public void loadingHide(){
        loadingBack.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Translucent status and navigation flags are added again on every resume on KitKat and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
