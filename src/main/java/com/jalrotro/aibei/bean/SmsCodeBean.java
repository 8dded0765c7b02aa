/*
 * Has no fields, so Gson maps it to and from an empty object.
 */
package com.jalrotro.aibei.bean;

public class SmsCodeBean {
}
