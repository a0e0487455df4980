/*
 * A read-only QR code detail that Gson fills by field name, private fields included, so it has no
 * setters. Fields absent from the JSON keep their Java defaults: null for text and 0 for the ints.
 */
package com.ixderio.haifu.haifu.base.modle.qrcode;

/**
 * 二维码详情（Gson解析）
 */
public class QRCode {
    private String qrcodeName;
    private String amount;
    private String storeName;
    private int storeId;
    private String realname;
    private int enable;
    private String detail;
    private String qrcodeUrl;

    public String getQrcodeName() {
        return qrcodeName;
    }

    public String getAmount() {
        return amount;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getRealname() {
        return realname;
    }

    public int getEnable() {
        return enable;
    }

    //状态文字
    public String getEnableText() {
        // Because a missing enable reads as 0, such a reply gets the same label as an explicit 0.
        // Codes other than 0 and 1 give an empty string.
        return enable == 0 ? "\u542f\u7528" : enable == 1 ? "\u7981\u7528" : "";
    }

    public String getDetail() {
        return detail;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }
}
