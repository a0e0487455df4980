/*
 * Holds one role function as a numeric id and its name.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 角色功能
 */
public class RoleFunctionBean {
    public int id;
    public String name;
}
