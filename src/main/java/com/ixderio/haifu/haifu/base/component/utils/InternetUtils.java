/*
 * Holds the server addresses and request helpers: the base URL, per-role order-search paths, a
 * form POST builder over one shared OkHttp client, and a check for an active network.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 判断网络是否连接的工具类
 */
public class InternetUtils {

    //app版本
    public static final String VERSION_URL="https://install.payapp.example/install/android/version.json";
    //安装包下载
    public static final String NEW_PACKAGE_URL="https://install.payapp.example/install/android/app-release.apk";

    /**
     * Read once at class load from the payapp.baseUrl system property, falling back to the default
     * address when that property is unset.
     */
    private static final String BASE_URL =System.getProperty("payapp.baseUrl", "http://client.payapp.example");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final String ROLE_ORDER ="1";
    private static final String ROLE_MANAGER ="2";
    private static final String ROLE_CASHIER ="3";

    /**
     * Maps a role number to its order-search path: 1 gives the order path, 2 the manager path, 3
     * the cashier path, and any other value keeps the order path set as default.
     */
    public static String getOrderList(int role){//订单列表接口
        String apiInterface="/order/app/search";
        switch (role){
            case 1:{
                apiInterface="/order/app/search";
            }break;
            case 3:{
                apiInterface="/order-cashier/app/search";
            }break;
            case 2:{
                apiInterface="/manager-order/app/search";
            }break;
        }
        return apiInterface;
    }

    public static String getBaseUrl(){
        return BASE_URL;

    }

    /**
     * 表单POST：token放在请求头，form为依次排列的键和值
     */
    public static Call post(String url, String token, String... form) {
        // Fields are read as key and value pairs, so form must hold an even count; ("page", "1",
        // "size", "20") adds two fields, while an odd count makes form[i + 1] run past the end.
        FormBody.Builder formBody = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            formBody.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", token)
                .post(formBody.build())
                .build();
        // The call is returned unexecuted, so the caller chooses whether to execute or enqueue it.
        return CLIENT.newCall(request);
    }


    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // With no active network this info is null, which counts as disconnected.
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }
}
