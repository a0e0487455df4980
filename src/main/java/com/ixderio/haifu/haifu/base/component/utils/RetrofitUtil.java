/*
 * Builds a new Retrofit client on every call, parsing replies with Gson. It returns an HttpApi
 * proxy whose callbacks are posted to the main thread through a Handler on the main Looper.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixderio.haifu.haifu.base.component.http.HttpApi;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit接口实例
 */
public class RetrofitUtil {
    public static HttpApi createHttpApiInstance() {
        final Handler handler = new Handler(Looper.getMainLooper());
        // The slash is added because Retrofit rejects a base URL that lacks one. Relative paths
        // such as main/app/login then resolve beneath it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(InternetUtils.getBaseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        //回调到主线程
                        handler.post(command);
                    }
                })
                .build();
        return retrofit.create(HttpApi.class);
    }
}
