/*
 * Shows the print page settings layout, colours the status bar and registers with the
 * application's activity list. It holds no state and sets no listeners.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;

import qiu.niorgai.StatusBarCompat;

public class PrintPageSetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_page_set);

        // Same rule as the other screens: translucent from Lollipop on, the solid centToolbar
        // colour below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }

        MyApplication.getInstance().addActivity(this);

    }


}
