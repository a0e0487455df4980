/*
 * Shows a QR code at full size. The title comes from the qrcodeName extra, and
 * ConstraintUtils.createEnglishQRCode encodes the downUrl extra into a 400-pixel QR bitmap for the
 * image view.
 */
package com.ixderio.haifu.haifu.application.qrcode.detailqrcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;

/**
 * 二维码大图界面
 */
public class DownQRCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_qrcode);
        MyApplication.getInstance().addActivity(this);
        Intent intent = getIntent();
        TextView twName = (TextView) findViewById(R.id.tw_down_qrcode_name);
        ImageView ivQrcode = (ImageView) findViewById(R.id.iv_down_qrcode);
        twName.setText(intent.getStringExtra("qrcodeName"));
        // Encoding runs synchronously on the main thread inside onCreate. If ZXing throws
        // WriterException, the image view stays empty.
        ConstraintUtils.createEnglishQRCode(intent.getStringExtra("downUrl"), ivQrcode, this);
    }
}
