/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.jalrotro.aibei.ui.lend.bean;

public class SystemPopBean {
}
