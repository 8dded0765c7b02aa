/*
 * Both fields are fixed at construction and have no getters. Gson writes them into the body by
 * field name.
 */
package com.jalrotro.aibei.bean.request;

public class LoginParams {
    private String mobile;
    private String password;

    public LoginParams(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
