/*
 * Static entry point that returns Glide's request manager for a context; the private constructor
 * blocks instances.
 */
package com.britetro.eliaapro.di.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's image loader: Glide.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
