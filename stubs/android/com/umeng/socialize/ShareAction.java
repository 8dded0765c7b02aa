/*
 * Stand-in for the Umeng share SDK, a social sharing service that is not rebuilt here: open()
 * shows a dialog with the share's title, text and link and the chosen platforms; picking one
 * reports onError, as the SDK does on a device without that platform's app.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    /**
     * The image is stored but never shown or passed on, whereas the SDK attaches it to the share.
     */
    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        addText(content, text);
        addText(content, targetUrl);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(content).create();
        for (final SHARE_MEDIA platform : platforms) {
            addText(content, platform.name()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onError(platform, new IllegalStateException(platform.name() + " is not installed"));
                    }
                }
            });
        }
        dialog.show();
    }

    private TextView addText(LinearLayout content, String value) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setPadding(40, 20, 40, 20);
        content.addView(view);
        return view;
    }
}
