/*
 * Fetches one employee's info by posting the id and token to the employee info endpoint, and
 * reports through the given Handler. Success sends message 100 carrying the parsed EmployeeInfo. A
 * network or JSON failure sends 101. A reply with success false goes to LogoutUtils.sendErrMsg.
 * The OkHttp callback runs on a background thread, so callers only see results through the
 * Handler.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeedetail;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.base.component.http.bean.EmployeeInfo;
import com.ixderio.haifu.haifu.base.component.utils.GsonUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 获取员工详情
 */
public class EmployeeDetailService {
    private Context ctx;
    private Handler handler;
    private int id;
    private int role;
    private String token;

    public EmployeeDetailService(Context ctx, Handler handler, int id, int role, String token) {
        this.ctx = ctx;
        this.handler = handler;
        this.id = id;
        this.role = role;
        this.token = token;
    }

    public void getEmployeeInfo() {
        // The id is sent as a form value named "id", converted to a string.
        InternetUtils.post(InternetUtils.getBaseUrl() + "/employee/app/info", token, "id", String.valueOf(id)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(101);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String toJson = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(toJson);
                    if (jsonObject.getBoolean("success")) {
                        EmployeeInfo employeeInfo = null;
                        // A null or missing data field still sends message 100, but with a null
                        // obj, so the handler must accept null.
                        if (!jsonObject.isNull("data")) {
                            employeeInfo = GsonUtils.gsonFormate(jsonObject.getJSONObject("data").toString(), EmployeeInfo.class);
                        }
                        Message msg = Message.obtain();
                        msg.what = 100;
                        msg.obj = employeeInfo;
                        handler.sendMessage(msg);
                    } else {
                        // The whole reply object and the handler are passed on; what gets sent
                        // from there is decided by LogoutUtils.
                        LogoutUtils.sendErrMsg(jsonObject, handler);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, or that lacks a boolean success field, is
                    // reported as 101, the same as a network failure.
                    handler.sendEmptyMessage(101);
                }
            }
        });
    }
}
