/*
 * Retrofit's Gson converter fills these fields from the HttpApi.appLogin reply.
 */
package com.ixderio.haifu.haifu.base.component.http.response;

/**
 * 登录返回结果
 */
public class ResponsToken {
    public boolean success;
    public String data;
    public String err_msg;
}
