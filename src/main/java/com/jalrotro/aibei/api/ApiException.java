/*
 * Runtime exception that pairs a message with an optional error code; the subscribers in this
 * package compare the code with CODE_NOT_LOGIN and show the message to the user.
 */
package com.jalrotro.aibei.api;

/**
 * 自定义异常
 */
public class ApiException extends RuntimeException {
    public static final String CODE_TIME_OUT = "DEV_21_50000";
    public static final String CODE_NOT_LOGIN = "-DEV_21_200015";
    public static final String ERROR_DEFAULT = "error";
    public static final String ERROR_NO_NETWORK = "网络不可用";
    public static final String ERROR_TIMEOUT = "连接服务器超时，请稍后再试";
    public static final String ERROR_SERVER = "很抱歉，服务器异常";

    /**
     * getMessage() returns this field rather than Throwable's own message, which the constructors
     * never set.
     */
    private String message;
    private String code;

    /**
     * Leaves code null, so this form never matches CODE_NOT_LOGIN in the subscribers.
     */
    public ApiException(String msg) {
        message = msg;
    }

    public ApiException(String code, String msg) {
        this.message = msg;
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
