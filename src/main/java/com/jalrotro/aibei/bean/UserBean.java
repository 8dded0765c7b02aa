/*
 * Holds the token the server returns. There is only a getter, so Gson sets the value while
 * parsing.
 */
package com.jalrotro.aibei.bean;

public class UserBean {
    private String token;

    public String getToken() {
        return token;
    }
}
