/*
 * Shows an existing QR code's details on a data-bound form for editing. onCreate inflates the
 * layout, reads every value from the starting intent's extras and copies the text extras straight
 * into the bound views. The ids also arrive as extras and are kept in fields. Integer extras that
 * are absent become -1.
 */
package com.ixderio.haifu.haifu.application.qrcode.addqrcode;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.databinding.ActivityAddQrcodeBinding;

/**
 * 修改二维码界面，显示二维码详情传来的内容
 */
public class AddQRcodeActivity extends AppCompatActivity {
    private ActivityAddQrcodeBinding binding;
    private String qrcodeId;
    private int storeId;
    private int streUserId;//收银员id，可能没有

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_qrcode);
        MyApplication.getInstance().addActivity(this);
        Intent intent = getIntent();
        qrcodeId = intent.getStringExtra("qrcodeId");
        storeId = intent.getIntExtra("storeId", -1);
        // As with storeId, -1 stands for an absent value, which the existing note allows for.
        streUserId = intent.getIntExtra("streUserId", -1);
        binding.twQrcodeName.setText(intent.getStringExtra("qrcodeName"));
        binding.twQrcodeAmount.setText(intent.getStringExtra("amount"));
        binding.twQrcodeStore.setText(intent.getStringExtra("storeName"));
        binding.orderEmployee.setText(intent.getStringExtra("realname"));
        binding.twQrcodeDetail.setText(intent.getStringExtra("detail"));
        // The switch is on only for an enable value of 0. A value of 1, any other code, or a
        // missing extra (-1) leaves it off.
        binding.snStoreEnable.setChecked(intent.getIntExtra("enable", -1) == 0);
    }
}
