/*
 * Shows one employee's details, loaded from the network when the screen opens, each time it
 * resumes and on pull-to-refresh. getData picks the loading indicator and reads the stored token
 * and role. It then either posts INTERNET_FAIL to the handler itself or hands the handler to
 * EmployeeDetailService. Every result comes back as a Message on that handler, which switches the
 * panels and binds the data. The handler then always clears the loading and refresh state. The
 * toolbar button and the password button open the edit screens, passing on the loaded record, the
 * position or the id.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeedetail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.employeemanager.SetImageIcon;
import com.ixderio.haifu.haifu.application.employeemanager.employeechangeinfo.EmployeeChangeInfoActivity;
import com.ixderio.haifu.haifu.application.employeemanager.employeechangepwd.EmployeeChangePwdActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.EmployeeInfo;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeDetailBinding;

import qiu.niorgai.StatusBarCompat;

/**
 * 员工详情界面
 */
public class EmployeeDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Message.what codes read by the handler; INTERNET_FAIL is the only one this class sends
     * itself, from getData when there is no connection.
     */
    private static final int GET_DATA_SUCCESS = 100;
    private static final int GET_DATA_FAIL = 101;
    private static final int INTERNET_FAIL = 103;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button toolbarBtn;
    private LinearLayout ltLoadfail;
    private TextView twLoadfail;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout ltLoadRefresh;
    private ImageView ivLoading;//加载图标
    private LinearLayout ltEmployeeInfo;
    private TextView twFirstName;
    private ImageView ivIcon;
    private Button btnChangePwd;
    /**
     * A boxed Boolean, so `fresh == false` in getData unboxes it. It is set by the swipe listener
     * and reset by the handler after every message.
     */
    private Boolean fresh = false;//是否为刷新

    /**
     * Read from the launching Intent; it is -1 when the extra is absent, and it is passed
     * unchanged to the service and the password screen.
     */
    private int id;//员工id
    /**
     * Also defaults to -1. It is forwarded to the edit screen and, minus one, to SetImageIcon.
     */
    private int position;//位置
    /**
     * Holds the last object delivered with GET_DATA_SUCCESS, or null before any; the edit screen
     * receives this value.
     */
    private EmployeeInfo employeeInfo;

    private ActivityEmployeeDetailBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_employee_detail, null);
        bind = DataBindingUtil.bind(view);
        setContentView(bind.getRoot());
        //设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// >= android 5
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.centToolbar));
        }
        MyApplication.getInstance().addActivity(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar_employee_info);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("\u5458\u5de5\u4fe1\u606f");
        toolbarBtn = (Button) findViewById(R.id.btn_funcotion);
        toolbarBtn.setOnClickListener(this);
        toolbarBtn.setText("\u4fee\u6539");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        Intent intent = getIntent();
        // These extras must be read before getData below, because the service is built from id.
        id = intent.getIntExtra("id", -1);
        position = intent.getIntExtra("position", -1);
        // initView must run before getData, which uses ltEmployeeInfo and the loading views found
        // here.
        initView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, for example after an edit screen
        // closes, so the shown data matches the server. On first start this is a second request
        // after the one in onCreate.
        getData();
    }

    /**
     * 初始化控件
     */
    private void initView() {

        ltLoadfail = (LinearLayout) findViewById(R.id.lt_loadfail);
        twLoadfail = (TextView) findViewById(R.id.tw_loadfail);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.st_refreshLayout);
        //刷新颜色
        refreshLayout.setColorSchemeResources(R.color.themeColor, R.color.themeColor, R.color.themeColor, R.color.themeColor);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.whiteColor);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//刷新监听
            @Override
            public void onRefresh() {
                // Marks this load as a refresh, so getData skips the full-screen loading icon and
                // only the swipe spinner shows.
                fresh = true;
                getData();
                refreshLayout.setRefreshing(true);
            }
        });

        ltLoadRefresh = (LinearLayout) findViewById(R.id.lt_load_refresh);
        ivLoading = (ImageView) findViewById(R.id.iv_loading);

        ltEmployeeInfo = (LinearLayout) findViewById(R.id.lt_employee_info);
        twFirstName = (TextView) findViewById(R.id.tw_first_name);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        // The name initial and the portrait stay hidden until SetImageIcon decides which one to
        // show.
        twFirstName.setVisibility(View.INVISIBLE);
        ivIcon.setVisibility(View.INVISIBLE);
        btnChangePwd = (Button) findViewById(R.id.btn_change_pwd);
        btnChangePwd.setOnClickListener(this);
    }

    private void getData() {
        // The info panel stays hidden for the whole request. It only becomes visible again through
        // setModle on success.
        ltEmployeeInfo.setVisibility(View.INVISIBLE);
        if (fresh == false) {//非刷新时显示加载图标
            loadingShow();
        }
        String token = MyInfoUtils.getInstance(this).getMySharedPreferences().getString("token", null);
        // The role comes from the stored "type" value and defaults to -1. Like the token, which
        // may be null, it is passed to the service unchecked.
        int role = MyInfoUtils.getInstance(this).getMySharedPreferences().getInt("type", -1);

        if (!InternetUtils.isNetworkConnected(this)) {//没有网络
            Toast tt = Toast.makeText(this, "\u7f51\u7edc\u672a\u8fde\u63a5", Toast.LENGTH_SHORT);
            tt.setGravity(Gravity.CENTER, 0, 0);
            tt.show();
            // This goes through the handler instead of updating views directly, so the common
            // cleanup at the end of handleMessage also hides the loader and stops the spinner.
            handler.sendEmptyMessage(INTERNET_FAIL);
        } else {
            // The service gets the handler and is expected to answer with one of the codes handled
            // below.
            EmployeeDetailService employeeDetailService = new EmployeeDetailService(this, handler, id, role, token);
            employeeDetailService.getEmployeeInfo();
        }
    }

    private void setModle(EmployeeInfo employeeInfo) {
        ltEmployeeInfo.setVisibility(View.VISIBLE);
        // A success message without a record turns into the "no data" failure panel instead of an
        // empty form.
        if (employeeInfo != null) {
            bind.setDetail(EmployeeDetail.from(employeeInfo));

            String portrait = employeeInfo.portrait;
            // The index is shifted by one; for example position 3 gives 2, and the default -1
            // gives -2.
            SetImageIcon.setImage(this, employeeInfo.realname, portrait, position - 1, twFirstName, ivIcon);
        } else {
            getDataNull();
        }
    }

    private void getDataFail() {
        // The swipe layout is made visible only together with a failure panel and is hidden again
        // by failHide. So pull-to-refresh is offered while an error is shown.
        refreshLayout.setVisibility(View.VISIBLE);
        ltLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("\u52a0\u8f7d\u5931\u8d25");
    }

    private void getDataNull() {
        refreshLayout.setVisibility(View.VISIBLE);
        ltLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("\u6682\u65e0\u6570\u636e");
    }

    private void internetFail() {
        refreshLayout.setVisibility(View.VISIBLE);
        ltLoadfail.setVisibility(View.VISIBLE);
        twLoadfail.setText("\u8054\u7f51\u5931\u8d25");
    }

    private void failHide() {
        refreshLayout.setVisibility(View.INVISIBLE);
        ltLoadfail.setVisibility(View.INVISIBLE);
    }

    /**
     * 加载图标显示
     */
    public void loadingShow() {
        LoadingUtil.loadingShow(this, ivLoading);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * 加载图标消失
     */
    public void loadingHide() {
        // Only the container is hidden, with GONE so it takes no space. The icon set up by
        // loadingShow is left as it is.
        ltLoadRefresh.setVisibility(View.GONE);
    }

    private void changeButtonShow() {
        toolbarBtn.setVisibility(View.VISIBLE);//显示修改按钮
    }

    private void changeButtonHide() {
        toolbarBtn.setVisibility(View.INVISIBLE);//隐藏修改按钮
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_funcotion://修改个人信息
                Intent intent = new Intent(this, EmployeeChangeInfoActivity.class);
                intent.putExtra("position", position);
                // If nothing has loaded yet, the edit screen receives a null employeeInfo.
                intent.putExtra("employeeInfo", employeeInfo);
                startActivity(intent);
                break;
            case R.id.btn_change_pwd://修改密码
                Intent intent1 = new Intent(this, EmployeeChangePwdActivity.class);
                intent1.putExtra("id", id);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 处理handler信息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The non-constant codes are the logout flow and the service error text, as their
            // comments label them. Code 1003 only hides the edit button and shows the text,
            // without showing a failure panel.
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    failHide();
                    changeButtonShow();
                    // The record is stored before setModle, so the edit button sends what is being
                    // displayed.
                    employeeInfo = (EmployeeInfo) msg.obj;
                    setModle(employeeInfo);
                    break;
                case 1111://退出登录
                    LogoutUtils.logout(EmployeeDetailActivity.this, handler);
                    break;
                case 1002://退出失败
                    ConstraintUtils.showMessageCenter(EmployeeDetailActivity.this, "\u64cd\u4f5c\u5931\u8d25");
                    break;
                case 1001://退出成功
                    LogoutUtils.logoutClearContent(EmployeeDetailActivity.this);
                    break;
                case 1000://退出提示
                    String errMsgLogout = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeDetailActivity.this, errMsgLogout);
                    break;
                case 1003://获取数据出错
                    changeButtonHide();
                    String errMsg = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(EmployeeDetailActivity.this, errMsg);
                    break;
                case GET_DATA_FAIL:
                    changeButtonHide();
                    getDataFail();
                    ConstraintUtils.showMessageCenter(EmployeeDetailActivity.this, "\u64cd\u4f5c\u5931\u8d25");
                    break;
                case INTERNET_FAIL:
                    changeButtonHide();
                    internetFail();
                    break;
            }
            // Runs for every message, including unknown codes, so each request ends with the
            // loader hidden, fresh cleared and the swipe spinner stopped.
            loadingHide();
            fresh = false;
            refreshLayout.setRefreshing(false);
        }
    };
}
