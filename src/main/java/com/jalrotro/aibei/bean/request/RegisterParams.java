/*
 * Both fields are fixed at construction and have no getters. Gson writes them into the body by
 * field name.
 */
package com.jalrotro.aibei.bean.request;

public class RegisterParams {
    private String mobile;
    private String password;

    public RegisterParams(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
