/*
 * Configures Glide so that images addressed by String URLs load through the OkHttp-based loader,
 * and leaves the builder options at their defaults.
 */
package com.lorvinor.android.operator.network.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.lorvinor.android.operator.network.glide.OkHttpUrlLoaderForGlide;

import java.io.InputStream;

public class OlaGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide ) {
        // Each String model now yields an InputStream from this loader's factory.
        glide.register(String.class, InputStream.class, new OkHttpUrlLoaderForGlide.Factory());
    }
}
