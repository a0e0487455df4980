/*
 * First step of the forgot password flow: it sets its layout, registers with MyApplication and
 * pre-fills the account field from the "account" extra.
 */
package com.ixderio.haifu.haifu.application.forgetpassword;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;

/**
 * 忘记密码界面
 */
public class ForgotPasswordStepOneActivity extends AppCompatActivity {
    private EditText etAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_step_one);
        MyApplication.getInstance().addActivity(this);
        etAccount = (EditText) findViewById(R.id.et_forgot_account);
        // When the opening screen passes no account, the field is left empty.
        etAccount.setText(getIntent().getStringExtra("account"));
    }
}
