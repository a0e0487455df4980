/*
 * Holds a store's details as display text, with a plain getter and setter for each field. Every
 * value is a String, including number and creatTime, so callers format them before setting.
 * Nothing here parses or checks a value, and every field stays null until it is set.
 */
package com.ixderio.haifu.haifu.base.modle.store;

/**
 * 店铺详情（界面显示用）
 */
public class StoreDetail {
    private String storeName;
    private String number;
    private String biaoHao;
    private String status;
    private String description;
    private String creatTime;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBiaoHao() {
        return biaoHao;
    }

    public void setBiaoHao(String biaoHao) {
        this.biaoHao = biaoHao;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }
}
