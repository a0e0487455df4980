package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断网络是否连接的工具类
 */
public class InternetUtils {

    //app版本
    public static final String VERSION_URL="http://install.payapp.example/install/android/version.json";
    //安装包下载
    public static final String NEW_PACKAGE_URL="http://install.payapp.example/install/android/app-release.apk";

    private static final String BASE_URL =System.getProperty("payapp.baseUrl", "http://client.payapp.example");
    private static final String ROLE_ORDER ="1";
    private static final String ROLE_MANAGER ="2";
    private static final String ROLE_CASHIER ="3";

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
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }
}
