/*
 * Public employee fields, Serializable for Intent extras; EmployeeDetail.from turns the numeric
 * codes into display text.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

import java.io.Serializable;

/**
 * 员工信息
 */
public class EmployeeInfo implements Serializable {
    public int id;
    public int sex;
    public int enable;
    public int type;
    public String mobilePhone;
    public String storeName;
    public String realname;
    public String username;
    public String portrait;
}
