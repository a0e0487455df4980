/*
 * Hosts the app's main screen as three tabs whose fragments share the ly_content container.
 * onCreate reads the stored role and token, sends users with no stored role to login, binds the
 * tab views and clicks the first tab. Each tab click hides every fragment, then adds that tab's
 * fragment lazily or shows it again. onActivityResult stores a chosen store in preferences and in
 * the static storeId, or returns to login on result code 1005. The back key exits only when
 * pressed twice within two seconds.
 */
package com.ixderio.haifu.haifu.application.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.main.index.CardPayService;
import com.ixderio.haifu.haifu.application.main.index.MainIndexFragment;
import com.ixderio.haifu.haifu.application.main.my.MenuMyFragment;
import com.ixderio.haifu.haifu.application.main.orderlist.OrderFragment;
import com.ixderio.haifu.haifu.application.order.OrderDetailActivity;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.service.VersionService;

import java.util.Timer;
import java.util.TimerTask;

import qiu.niorgai.StatusBarCompat;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView txt_main;
    private TextView txt_tongji;
    private TextView txt_my;

    private Fragment fg1, fg2, fg3;
    private FrameLayout ly_content;
    private FragmentTransaction fragmentTransaction;
    private Context context;
    private Button myBtn, storeBtn, mainBtn, tongJiBtn;
    private MyInfoUtils myInfoUtils;
    private SharedPreferences mySharedPreferences;
    /**
     * Result code that onActivityResult treats as a store selection carrying "storeName" and
     * "storeId" extras.
     */
    private final Integer RESULT_CODE = 1001;
    private String token;

    //声明常量
    private static final int REQUEST_CODE_SCAN = 0x0000;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * Read from the "type" preference in onCreate, where -1 means no logged-in user; passed as the
     * "role" argument to the home and order fragments.
     */
    private static int role;
    /**
     * Created on the main thread during construction, so messages posted to it from CardPayService
     * are delivered on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };
    //店铺名
    private String storeName;
    /**
     * Public and static, so the chosen store is visible to other classes; -1 means no store has
     * been chosen.
     */
    public static int storeId = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below runs only when the result carries an Intent, so a 1005 result without
        // data does not return to login.
        if (data != null) {
            //店铺回传值
            if (resultCode == RESULT_CODE) {
                //选择完店铺后，将结果显示到页面上
                storeName = data.getStringExtra("storeName");
                // The storeId view must exist in the layout, while tv_storename may be missing and
                // is checked for null.
                TextView textView = (TextView) findViewById(R.id.storeId);
                textView.setText(storeName);
                TextView tvStorename = (TextView) findViewById(R.id.tv_storename);
                if (tvStorename != null) {
                    tvStorename.setText(storeName);
                }
                // A missing extra yields -1, the same value as "no store chosen".
                storeId = data.getIntExtra("storeId", -1);
                // Saved under storeNameSelect and storeIdSelect; commit writes synchronously
                // before the next line runs.
                myInfoUtils.getInstance(MainActivity.this).getEditor().putString("storeNameSelect", storeName).commit();
                myInfoUtils.getInstance(MainActivity.this).getEditor().putInt("storeIdSelect", storeId).commit();
            }

            // Result code 1001 has no case here, so a store selection is handled only by the block
            // above.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Bundle b = data.getExtras();
                    String result = b.getString("reason");
                    break;
                case Activity.RESULT_CANCELED:
                    String reason = data.getExtras().getString("reason");
                    break;
                case -2:
                    reason = data.getExtras().getString("reason");
                    break;
                case 1005:
                    finish();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ConstraintUtils.showMessage(this, "请重新登录", Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    break;
            }

        }
    }

    private void updateOrder() {
        CardPayService s = new CardPayService(handler, token);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        //设置沉浸式标题栏
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }

        MyApplication.getInstance().addMActivity(this);
        context = this;
        myInfoUtils = MyInfoUtils.getInstance(this);
        mySharedPreferences = myInfoUtils.getMySharedPreferences();
        // Defaults are -1 for the role and the literal string "null" for the token.
        role = mySharedPreferences.getInt("type", -1);
        token = mySharedPreferences.getString("token", "null");
        // Returning here skips binding the views and loading the tabs, so nothing is shown before
        // login.
        if (role == -1) {
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
            return;
        }

        // The version check runs only while the "isupdateversion" key is absent from the account
        // preferences.
        String isupdateversion = AccountUtils.getInstance(context).getMySharedPreferences().getString("isupdateversion", null);
        if (isupdateversion == null) {
            VersionService versionService = new VersionService(context);
            //检测版本更新信息
            versionService.updateVersionCode();
        }


        bindViews();
        // After a recreation the manager has restored the tabs' fragments; the click shows them again.
        fg1 = getSupportFragmentManager().findFragmentByTag("fg1");
        fg2 = getSupportFragmentManager().findFragmentByTag("fg2");
        fg3 = getSupportFragmentManager().findFragmentByTag("fg3");
        // Runs onClick for the home tab, which selects it and adds or shows its fragment.
        txt_main.performClick();
        openActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads only the launching Intent, so an "orderNumber" extra opens that order's detail screen
     * on top of this one once per creation.
     */
    private void openActivity() {
        Intent intent = getIntent();
        if (intent != null) {
            String orderNumber = intent.getStringExtra("orderNumber");
            if (orderNumber != null) {
                Intent intent1 = new Intent(context, OrderDetailActivity.class);
                intent1.putExtra("orderNumber", orderNumber);
                startActivity(intent1);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is routed to exitBy2Click, and the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();      //调用双击退出函数
        }
        return false;
    }

    /**
     * Static, so the first-press state is shared by all instances until the timer clears it.
     */
    private static Boolean isExit = false;

    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
            // The timer thread clears the flag after 2000 ms and then cancels itself. A second
            // press at 1.5 s exits, while one at 2.5 s shows the toast again.
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    tExit.cancel();
                }
            }, 2000);
        } else {
            // System.exit ends the whole process, not just this activity.
            finish();
            System.exit(0);
        }
    }

    private void bindViews() {
        txt_main = (TextView) findViewById(R.id.txt_main);
        txt_tongji = (TextView) findViewById(R.id.txt_tongji);
        txt_my = (TextView) findViewById(R.id.txt_my);
        txt_main.setOnClickListener(this);
        txt_tongji.setOnClickListener(this);
        txt_my.setOnClickListener(this);
    }


    /**
     * Clears all three tabs so that onClick can mark exactly the clicked one as selected.
     */
    private void setSlected() {
        txt_main.setSelected(false);
        txt_tongji.setSelected(false);
        txt_my.setSelected(false);
    }


    /**
     * A fragment is null until its tab is first opened, so only existing fragments are hidden.
     */
    private void hideAllFragment(FragmentTransaction fragemtTransaction) {
        if (fg1 != null) {
            fragemtTransaction.hide(fg1);
        }
        if (fg2 != null) {
            fragemtTransaction.hide(fg2);
        }
        if (fg3 != null) {
            fragemtTransaction.hide(fg3);
        }

    }

    @Override
    public void onClick(View view) {
        // Each click builds a fresh transaction that hides everything, then adds or shows one
        // fragment, and commits at the end.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(fragmentTransaction);
        setSlected();
        switch (view.getId()) {
            case R.id.txt_main:
                //点击首页
                txt_main.setSelected(true);

                // Created on the first visit with the role argument; later visits only show the
                // same instance.
                if (fg1 == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("role", role);
                    fg1 = new MainIndexFragment();
                    fg1.setArguments(bundle);
                    fragmentTransaction.add(R.id.ly_content, fg1, "fg1");
                } else {

                    fragmentTransaction.show(fg1);
                }
                break;
            case R.id.txt_tongji:
                //点击订单列表
                txt_tongji.setSelected(true);
                // Arguments are set only when the fragment is created, so the token and any
                // storeName chosen before the first visit are passed, but later store changes are
                // not.
                if (fg2 == null) {
                    fg2 = new OrderFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("str", "你好，我做的统计页");
                    bundle.putInt("role", role);
                    bundle.putString("token", token);
                    if (storeName != null) {
                        bundle.putString("storeName", storeName);
                    }
                    fg2.setArguments(bundle);
                    fragmentTransaction.add(R.id.ly_content, fg2, "fg2");
                } else {
                    fragmentTransaction.show(fg2);
                }
                break;
            case R.id.txt_my:
                //点击我的
                txt_my.setSelected(true);
                // Gets only the fixed "str" argument, with no role or token.
                if (fg3 == null) {
                    fg3 = new MenuMyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("str", "你好，我做的我的页");
                    fg3.setArguments(bundle);
                    fragmentTransaction.add(R.id.ly_content, fg3, "fg3");
                } else {

                    fragmentTransaction.show(fg3);
                }
                break;

            // A click on any other view id commits a transaction that leaves every tab hidden.
            default:
                break;
        }
        fragmentTransaction.commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
