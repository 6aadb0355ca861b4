/*
 * Adapts ConfigurationModule.provideDeviceBandwidthSampler to Dagger's Factory interface, so the
 * component can obtain the bandwidth sampler through get().
 */
package com.calrera.presentation.usecase.di.modules;

import com.facebook.network.connectionclass.DeviceBandwidthSampler;

import dagger.internal.Factory;

public final class ConfigurationModule_ProvideDeviceBandwidthSamplerFactory implements Factory<DeviceBandwidthSampler> {
    private final ConfigurationModule module;

    public ConfigurationModule_ProvideDeviceBandwidthSamplerFactory(ConfigurationModule module) {
        // The assert is checked only when assertions are enabled; otherwise a null module fails
        // later, inside get().
        assert module != null;
        this.module = module;
    }

    @Override
    public DeviceBandwidthSampler get() {
        DeviceBandwidthSampler result =  module.provideDeviceBandwidthSampler();
        // A null sampler is rejected here at injection time, so an injected consumer never
        // receives null.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<DeviceBandwidthSampler> create(ConfigurationModule module) {
        return new ConfigurationModule_ProvideDeviceBandwidthSamplerFactory(module);
    }
}
