/*
 * Dagger module for network and display configuration. It hands out the bandwidth library's
 * process-wide manager and sampler, and builds one OkHttpClient whose interceptor times each
 * request with the sampler. It also derives an image edge length from the screen size. The sampler
 * passed to provideOkHttpClient is captured by the interceptor, so the client and every
 * DeviceBandwidthSampler.getInstance() caller use the same sampler.
 */
package com.calrera.presentation.usecase.di.modules;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.calrera.CalreraApplication;
import com.calrera.presentation.usecase.di.WindowSize;

import dagger.Module;
import dagger.Provides;

import hugo.weaving.DebugLog;

import java.io.IOException;

import javax.inject.Singleton;

@Module
public class ConfigurationModule {

    @Provides
    public ConnectionClassManager provideConnectionClassManager() {
        return ConnectionClassManager.getInstance();
    }

    @Provides
    public DeviceBandwidthSampler provideDeviceBandwidthSampler() {
        return DeviceBandwidthSampler.getInstance();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(final DeviceBandwidthSampler deviceBandwidthSampler) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Added as an application interceptor, so it wraps each call made through this client; the
        // anonymous class keeps a reference to this module to reach sampleRequest.
        okHttpClient.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return sampleRequest(chain, deviceBandwidthSampler);
            }
        });
        return okHttpClient;
    }

    /**
     * Sampling brackets the whole request, and stops also when proceed throws.
     */
    @DebugLog
    private Response sampleRequest(Interceptor.Chain chain, DeviceBandwidthSampler deviceBandwidthSampler) throws IOException {
        deviceBandwidthSampler.startSampling();
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } finally {
            deviceBandwidthSampler.stopSampling();
        }
    }

    @WindowSize
    @Provides
    public int provideWindowSize(CalreraApplication app) {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Takes the shorter screen side so the result fits in either orientation; a 1080 by 1920
        // display gives 1080.
        int windowSize = width > height ? height : width;
        // Scales to 60% and truncates, so 1080 becomes 648; unscoped, so it is recomputed from the
        // display on every request.
        return (int) (windowSize*0.6);
    }
}
