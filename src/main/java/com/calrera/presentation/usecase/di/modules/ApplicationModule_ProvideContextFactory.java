/*
 * Adapts ApplicationModule.provideContext to Dagger's Factory interface, so components can obtain
 * an Android Context through get().
 */
package com.calrera.presentation.usecase.di.modules;

import android.content.Context;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails later, inside
        // get().
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        Context result =  module.provideContext();
        // A null context is rejected here at injection time.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<Context> create(ApplicationModule module) {
        return new ApplicationModule_ProvideContextFactory(module);
    }
}
