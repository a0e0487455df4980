/*
 * Shows an employee's details through data binding. onCreate inflates the bound layout, registers
 * the screen with MyApplication, and turns the EmployeeInfo from the "employeeInfo" extra into an
 * EmployeeDetail for the layout. Without that extra, no detail is set on the binding.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeechangeinfo;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.base.component.http.bean.EmployeeInfo;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeChangeInfoBinding;

/**
 * 修改员工信息界面，显示传入的员工信息
 */
public class EmployeeChangeInfoActivity extends AppCompatActivity {
    private ActivityEmployeeChangeInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_employee_change_info);
        MyApplication.getInstance().addActivity(this);
        EmployeeInfo employeeInfo = (EmployeeInfo) getIntent().getSerializableExtra("employeeInfo");
        if (employeeInfo != null) {
            binding.setDetail(EmployeeDetail.from(employeeInfo));
        }
    }
}
