/*
 * Dagger Factory that obtains the DeviceBandwidthSampler from its provider and passes it to
 * ConfigurationModule.provideOkHttpClient, returning the client the module builds.
 */
package com.calrera.presentation.usecase.di.modules;

import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final ConfigurationModule module;
    private final javax.inject.Provider<DeviceBandwidthSampler> deviceBandwidthSamplerProvider;

    public ConfigurationModule_ProvideOkHttpClientFactory(ConfigurationModule module, javax.inject.Provider<DeviceBandwidthSampler> deviceBandwidthSamplerProvider) {
        assert module != null;
        this.module = module;
        assert deviceBandwidthSamplerProvider != null;
        this.deviceBandwidthSamplerProvider = deviceBandwidthSamplerProvider;
    }

    @Override
    public OkHttpClient get() {
        // Each get() asks the module again, which builds a new OkHttpClient with its own sampling
        // interceptor; the sampler is fetched from the provider at that moment.
        OkHttpClient result =  module.provideOkHttpClient(deviceBandwidthSamplerProvider.get());
        // Enforces the non-null contract of the module method by failing here with a
        // NullPointerException.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<OkHttpClient> create(ConfigurationModule module, javax.inject.Provider<DeviceBandwidthSampler> deviceBandwidthSamplerProvider) {
        return new ConfigurationModule_ProvideOkHttpClientFactory(module, deviceBandwidthSamplerProvider);
    }
}
