package com.calrera.presentation.usecase.image;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.inject.Inject;

/**
 * Glide loader that fetches GlideUrls through the app's shared OkHttpClient, so image requests go
 * through the same client (and its bandwidth sampling) as the REST calls.
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final OkHttpClient mClient;

    public OkHttpUrlLoader(OkHttpClient client) {
        mClient = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new OkHttpStreamFetcher(mClient, model);
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final OkHttpClient mClient;

        @Inject
        public Factory(OkHttpClient client) {
            mClient = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new OkHttpUrlLoader(mClient);
        }

        /**
         * Nothing to release. The client is injected and outlives the factory.
         */
        @Override
        public void teardown() {
        }
    }

    /**
     * Runs one blocking OkHttp call for the url and hands Glide the body's stream.
     */
    private static class OkHttpStreamFetcher implements DataFetcher<InputStream> {
        private final OkHttpClient mClient;
        private final GlideUrl mUrl;
        private InputStream mStream;
        private ResponseBody mResponseBody;

        OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
            mClient = client;
            mUrl = url;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            Request.Builder requestBuilder = new Request.Builder().url(mUrl.toStringUrl());
            for (Map.Entry<String, String> header : mUrl.getHeaders().entrySet()) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
            Response response = mClient.newCall(requestBuilder.build()).execute();
            mResponseBody = response.body();
            if (!response.isSuccessful()) {
                throw new IOException("Request failed with code: " + response.code());
            }
            mStream = ContentLengthInputStream.obtain(mResponseBody.byteStream(), mResponseBody.contentLength());
            return mStream;
        }

        @Override
        public void cleanup() {
            try {
                if (mStream != null) {
                    mStream.close();
                }
                if (mResponseBody != null) {
                    mResponseBody.close();
                }
            } catch (IOException e) {
                // Already closed or the connection is gone; nothing left to release.
            }
        }

        @Override
        public String getId() {
            return mUrl.getCacheKey();
        }

        /**
         * The call is not cancelled; an image already requested is left to finish.
         */
        @Override
        public void cancel() {
        }
    }
}
