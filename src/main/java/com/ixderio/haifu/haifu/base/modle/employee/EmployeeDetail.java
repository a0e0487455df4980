/*
 * A display-ready employee record in which every visible field is text. The static from method
 * turns an EmployeeInfo's numeric sex, enable and type codes into labels and copies across its
 * names, phone and store name. from leaves account, pwd and update untouched, so they stay null
 * and false until a caller sets them.
 */
package com.ixderio.haifu.haifu.base.modle.employee;

import com.ixderio.haifu.haifu.base.component.http.bean.EmployeeInfo;

/**
 * 员工详情（界面显示用）
 */
public class EmployeeDetail {
    private String realname;
    private String username;
    private String account;
    private String pwd;
    private String sex;
    private String phone;
    private String store;
    private String job;
    private String status;
    private boolean update;

    /**
     * 员工信息转为界面显示的文字
     */
    public static EmployeeDetail from(EmployeeInfo employeeInfo) {
        // For example, sex 1, enable 0 and type 2 pick the second sex label, the first status
        // label and the second job label, while sex 5 gives an empty sex text.
        EmployeeDetail detail = new EmployeeDetail();
        // Only codes 0 and 1 (sex, status) and 1 and 2 (job) have a label; any other value
        // shows an empty field.
        detail.setSex(employeeInfo.sex == 0 ? "\u7537" : employeeInfo.sex == 1 ? "\u5973" : "");
        detail.setStatus(employeeInfo.enable == 0 ? "\u542f\u7528" : employeeInfo.enable == 1 ? "\u7981\u7528" : "");
        detail.setJob(employeeInfo.type == 1 ? "\u5e97\u957f" : employeeInfo.type == 2 ? "\u5e97\u5458" : "");
        // String.valueOf on a null mobilePhone yields the text null rather than an empty string.
        detail.setPhone(String.valueOf(employeeInfo.mobilePhone));
        // storeName is copied as is and may stay null.
        detail.setStore(employeeInfo.storeName);
        // Null names are replaced with empty strings before they are stored.
        detail.setRealname(employeeInfo.realname == null ? "" : employeeInfo.realname);
        detail.setUsername(employeeInfo.username == null ? "" : employeeInfo.username);
        return detail;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
