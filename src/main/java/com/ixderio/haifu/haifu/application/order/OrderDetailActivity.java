/*
 * Order detail screen: it sets its layout, registers with MyApplication and shows the order number
 * from the "orderNumber" extra.
 */
package com.ixderio.haifu.haifu.application.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        MyApplication.getInstance().addActivity(this);
        TextView twOrderNumber = (TextView) findViewById(R.id.tw_order_number);
        twOrderNumber.setText(getIntent().getStringExtra("orderNumber"));
    }
}
