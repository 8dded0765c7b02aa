/*
 * Stand-in for the GrowingIO analytics SDK: records nothing, but shows the dialogs and popups that
 * the app hands to it instead of showing them itself.
 */
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

public class VdsAgent {
    public static void onClick(Object listener, View view) {
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
