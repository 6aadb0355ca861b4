/*
 * Adapts ConfigurationModule.provideWindowSize to Dagger's Factory interface. The module needs the
 * application as input, so this factory holds a provider for it as well as the module.
 */
package com.calrera.presentation.usecase.di.modules;

import com.calrera.CalreraApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationModule_ProvideWindowSizeFactory implements Factory<Integer> {
    private final ConfigurationModule module;
    private final javax.inject.Provider<CalreraApplication> appProvider;

    public ConfigurationModule_ProvideWindowSizeFactory(ConfigurationModule module, javax.inject.Provider<CalreraApplication> appProvider) {
        // The asserts on module and appProvider are checked only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public Integer get() {
        // The application is fetched from its provider on each call and then passed to the module,
        // which computes the Integer.
        return module.provideWindowSize(appProvider.get());
    }

    public static Factory<Integer> create(ConfigurationModule module, javax.inject.Provider<CalreraApplication> appProvider) {
        return new ConfigurationModule_ProvideWindowSizeFactory(module, appProvider);
    }
}
