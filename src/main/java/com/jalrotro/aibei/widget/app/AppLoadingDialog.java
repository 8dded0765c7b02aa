/*
 * A dialog showing only a ProgressBar; touches outside it do not dismiss it.
 */
package com.jalrotro.aibei.widget.app;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Loading dialog: a spinner.
 */
public class AppLoadingDialog extends Dialog {
    public AppLoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
