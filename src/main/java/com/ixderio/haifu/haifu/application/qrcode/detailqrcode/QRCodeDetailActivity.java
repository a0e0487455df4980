/*
 * Shows the detail of one QR code, picked by the qrcodeId extra. It asks QRCodeDetailService for
 * the record, gets the reply on the Handler, binds it to the layout and draws the QR image from
 * its URL. The request is made on create, on every resume and on each pull-to-refresh. The fresh
 * flag tells getData whether to show the full loading overlay. Every reply ends by hiding the
 * overlay and stopping the swipe spinner. The toolbar button opens the edit screen and tapping the
 * image opens the download screen, both filled from the last parsed record.
 */
package com.ixderio.haifu.haifu.application.qrcode.detailqrcode;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.qrcode.addqrcode.AddQRcodeActivity;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.GsonUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;
import com.ixderio.haifu.haifu.databinding.ActivityQrcodeDetailBinding;

import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class QRCodeDetailActivity extends AppCompatActivity implements View.OnClickListener{
    private QRCodeDetailService qrCodeDetailService;
    /**
     * Replies come through this handler, which is passed to QRCodeDetailService and to
     * LogoutUtils.logout: 2 carries the detail JSONObject, 3 a failure message, 1111 and 1001 go
     * to LogoutUtils, 1000 shows the string in obj and 1002 shows a fixed failure message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    setData(msg.obj);
                    break;
                case 3:
                    getFailed(msg.obj);
                    break;
                case 1111:
                    LogoutUtils.logout(QRCodeDetailActivity.this,handler);
                    break;
                case 1001:
                    LogoutUtils.logoutClearContent(QRCodeDetailActivity.this);
                    break;
                case 1000:
                    String errMsgLogout = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(QRCodeDetailActivity.this, errMsgLogout);
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(QRCodeDetailActivity.this,"操作失败");
                    break;
                default:
                    break;
            }
            // Runs after every case, unknown codes included, so no reply leaves the overlay or
            // spinner up; clearing fresh makes the next getData show the overlay again unless it
            // is another pull-to-refresh.
            QRCodeDetailActivity.this.loadingHide();
            fresh = false;
            refreshLayout.setRefreshing(false);
        }
    };
    /**
     * Raw detail JSON from the last success, kept because streUserId is read from it directly
     * rather than from qrCode.
     */
    private JSONObject data;
    private ActivityQrcodeDetailBinding binding;
    private ImageView qrcodeImage;
    private QRCode qrCode;
    private String qrcodeUrlText ,qrcodeId;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout linearLoadFail;
    private TextView twLoadFail;
    /**
     * True only while a pull-to-refresh is pending; getData then skips the overlay because the
     * swipe spinner already shows progress.
     */
    private Boolean fresh = false;
    private LinearLayout ltLoadRefresh;
    private ImageView loadingImageView;
    private String token;
    private int role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(this, true);
        }else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }
        MyApplication.getInstance().addActivity(this);
        // Passed unchanged to the service and later to the edit screen.
        qrcodeId = getIntent().getStringExtra("qrcodeId");
        loadingInitView();
        // getData runs before initView and touches only views found in loadingInitView;
        // refreshLayout and qrcodeImage are looked up in initView.
        getData();
        initView();
    }

    private void loadingInitView() {
        ltLoadRefresh = (LinearLayout)findViewById(R.id.lt_load_refresh);
        loadingImageView = (ImageView)findViewById(R.id.iv_loading);
        linearLoadFail = (LinearLayout)findViewById(R.id.lt_loadfail);
        Toolbar toolsbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        TextView toolTitle = (TextView) findViewById(R.id.toolbar_title);
        twLoadFail = (TextView)findViewById(R.id.tw_loadfail);
        Button toolUpdate = (Button)findViewById(R.id.btn_funcotion) ;
        toolUpdate.setOnClickListener(this);
        // Title, edit label, button visibility and back navigation are set only when the layout
        // contains this toolbar.
        if (toolsbar != null) {
            setSupportActionBar(toolsbar);
            toolTitle.setText("二维码详情");
            toolUpdate.setVisibility(View.VISIBLE);
            toolUpdate.setText("修改");
            toolsbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QRCodeDetailActivity.this.finish();
                }
            });
        }
    }

    /**
     * A null obj leaves the previous failure text in place.
     */
    private void getFailed(Object obj) {
        refreshLayout.setVisibility(View.VISIBLE);
        linearLoadFail.setVisibility(View.VISIBLE);
        if (obj != null){
            twLoadFail.setText(obj.toString());
        }
    }

    private void setData(Object obj) {
        // Success hides both the refresh layout and the error panel.
        refreshLayout.setVisibility(View.INVISIBLE);
        linearLoadFail.setVisibility(View.INVISIBLE);
        data = (JSONObject) obj;
        qrCode = GsonUtils.gsonFormate(data.toString(),QRCode.class);
        binding.setQrcode(qrCode);
        // isNull is true for a missing key as well as JSON null, so a record without a URL keeps
        // the old image and the old qrcodeUrlText.
        if (!data.isNull("qrcodeUrl")){
            qrcodeUrlText = qrCode.getQrcodeUrl();
            ConstraintUtils.createEnglishQRCode(qrcodeUrlText,qrcodeImage,this);
        }
    }

    private void getData() {
        if (!fresh){
            loadingShow();
        }
        linearLoadFail.setVisibility(View.INVISIBLE);
        // Token and role are read again on every call, defaulting to an empty token and role -1
        // when unset, and a new service is built with those current values each time.
        token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token","");
        role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type",-1);
        qrCodeDetailService = new QRCodeDetailService(handler,token,role,this);
        qrCodeDetailService.getQRCodeDetail(qrcodeId);
    }


    private void initView() {
        qrcodeImage = (ImageView) findViewById(R.id.iw_qrcode_image);
        qrcodeImage.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.st_refreshLayout);
        linearLoadFail = (LinearLayout) findViewById(R.id.lt_loadfail);
        refreshLayout.setColorSchemeResources(R.color.themeColor,R.color.themeColor,R.color.themeColor,R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // fresh is set before getData so the full-screen overlay is not shown over the
                // swipe spinner.
                fresh = true;
                getData();
                refreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on first launch the detail is requested twice; on
        // later resumes, such as returning from the edit screen, it reloads the record.
        getData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(this, true);
        }else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }
    }

    /**
     * 加载动画显示
     */
    public void loadingShow(){
        LoadingUtil.loadingShow(this,loadingImageView);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }
    /**
     * 加载动画消失
     */
    public void loadingHide(){
        ltLoadRefresh.setVisibility(View.GONE);
    }
    @Override
    public void onClick(View view) {
        // qrCode and qrcodeUrlText come from the last successful setData; before one, taps do nothing.
        if (qrCode == null) return;
        switch (view.getId()){
            case R.id.iw_qrcode_image : {
                Intent intent = new Intent(QRCodeDetailActivity.this,DownQRCodeActivity.class);
                intent.putExtra("qrcodeName",qrCode.getQrcodeName());
                // downUrl is the last URL drawn; it stays null if no loaded record had one.
                intent.putExtra("downUrl",qrcodeUrlText);
                startActivity(intent);
                break;
            }
            case R.id.btn_funcotion: {
                Intent intent = new Intent(QRCodeDetailActivity.this,AddQRcodeActivity.class);
                intent.putExtra("qrcodeId",qrcodeId);
                intent.putExtra("qrcodeName",qrCode.getQrcodeName());
                intent.putExtra("amount",qrCode.getAmount());
                intent.putExtra("storeName",qrCode.getStoreName());
                intent.putExtra("storeId",qrCode.getStoreId());
                intent.putExtra("realname",qrCode.getRealname());
                intent.putExtra("enable",qrCode.getEnable());
                try {
                    // getInt throws when the key is missing or cannot be read as an int, and then
                    // no streUserId extra is sent.
                    int streUserId = data.getInt("streUserId");
                    intent.putExtra("streUserId",streUserId);
                }catch (JSONException e){
                    // streUserId is optional
                }
                intent.putExtra("detail",qrCode.getDetail());
                startActivity(intent);
                break;
            }
        }
    }
}
