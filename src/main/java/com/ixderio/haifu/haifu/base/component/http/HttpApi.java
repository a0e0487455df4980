package com.ixderio.haifu.haifu.base.component.http;

import com.ixderio.haifu.haifu.base.component.http.response.ResponsToken;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 接口
 */
public interface HttpApi {

    //登录
    @FormUrlEncoded
    @POST("main/app/login")
    Call<ResponsToken> appLogin(@FieldMap Map<String, String> map);
}
