/*
 * Adapts ConfigurationModule.provideConnectionClassManager to Dagger's Factory interface, so the
 * component can obtain the connection-class manager through get().
 */
package com.calrera.presentation.usecase.di.modules;

import com.facebook.network.connectionclass.ConnectionClassManager;

import dagger.internal.Factory;

public final class ConfigurationModule_ProvideConnectionClassManagerFactory implements Factory<ConnectionClassManager> {
    private final ConfigurationModule module;

    public ConfigurationModule_ProvideConnectionClassManagerFactory(ConfigurationModule module) {
        // The assert is checked only when assertions are enabled; otherwise a null module fails
        // later, inside get().
        assert module != null;
        this.module = module;
    }

    @Override
    public ConnectionClassManager get() {
        ConnectionClassManager result =  module.provideConnectionClassManager();
        // A null manager is rejected here at injection time, so an injected consumer never
        // receives null.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<ConnectionClassManager> create(ConfigurationModule module) {
        return new ConfigurationModule_ProvideConnectionClassManagerFactory(module);
    }
}
