package com.jalrotro.aibei.api;

/**
 * The server's envelope: code "0" is success and data holds the answer.
 */
public class BaseResponse<T> {
    public static final String CODE_SUCCESS = "0";

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }
}
