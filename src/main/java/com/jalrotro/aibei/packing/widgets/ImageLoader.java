/*
 * Wraps one Glide RequestManager per call of with(); load() returns Glide's own request, so
 * callers chain options such as placeholder, error and into on it, as ProductAdapter does.
 */
package com.jalrotro.aibei.packing.widgets;

import android.content.Context;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's image loading, handed on to Glide.
 */
public class ImageLoader {
    private final RequestManager manager;

    private ImageLoader(Context context) {
        manager = Glide.with(context);
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public DrawableTypeRequest<String> load(String url) {
        return manager.load(url);
    }
}
