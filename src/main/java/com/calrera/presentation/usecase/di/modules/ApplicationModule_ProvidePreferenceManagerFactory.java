/*
 * Adapts ApplicationModule.providePreferenceManager to Dagger's Factory interface, so the
 * component can obtain the SharedPreferences instance through get().
 */
package com.calrera.presentation.usecase.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidePreferenceManagerFactory implements Factory<SharedPreferences> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidePreferenceManagerFactory(ApplicationModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails later, inside
        // get().
        assert module != null;
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        SharedPreferences result =  module.providePreferenceManager();
        // A null preferences object is rejected here, so consumers never receive null.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<SharedPreferences> create(ApplicationModule module) {
        return new ApplicationModule_ProvidePreferenceManagerFactory(module);
    }
}
