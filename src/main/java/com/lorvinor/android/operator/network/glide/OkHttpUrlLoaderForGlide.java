package com.lorvinor.android.operator.network.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide loader for String URLs that fetches them through OkHttp with OkHttpFetcherForGlide.
 */
public class OkHttpUrlLoaderForGlide implements ModelLoader<String, InputStream> {

    private final OkHttpClient client;

    public OkHttpUrlLoaderForGlide(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(String url, int width, int height) {
        return new OkHttpFetcherForGlide(client, url);
    }

    /**
     * Registered by OlaGlideModule for String models.
     */
    public static class Factory implements ModelLoaderFactory<String, InputStream> {

        @Override
        public ModelLoader<String, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new OkHttpUrlLoaderForGlide(OkHttpClientForGlide.getPinnedOkHttpClient());
        }

        @Override
        public void teardown() {
        }
    }
}
