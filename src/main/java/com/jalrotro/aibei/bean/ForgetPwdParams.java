/*
 * Has no fields, so Gson writes it as an empty JSON object.
 */
package com.jalrotro.aibei.bean;

public class ForgetPwdParams {
}
