/*
 * Password change screen: it sets its layout, registers itself with MyApplication and reads the
 * employee id from the "id" extra.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeechangepwd;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;

/**
 * 修改员工密码界面
 */
public class EmployeeChangePwdActivity extends AppCompatActivity {
    private int id;//员工id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_change_pwd);
        MyApplication.getInstance().addActivity(this);
        // Set to -1 when the extra is absent.
        id = getIntent().getIntExtra("id", -1);
    }
}
