/*
 * Has no fields, and newInstance does the same as calling the constructor.
 */
package com.jalrotro.aibei.bean.request;

public class SystemPopParams {
    public static SystemPopParams newInstance() {
        return new SystemPopParams();
    }
}
