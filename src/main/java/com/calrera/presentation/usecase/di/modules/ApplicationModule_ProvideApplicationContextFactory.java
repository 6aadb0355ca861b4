/*
 * Adapts ApplicationModule.provideApplicationContext to Dagger's Factory interface, so the
 * component can obtain the CalreraApplication through get().
 */
package com.calrera.presentation.usecase.di.modules;

import com.calrera.CalreraApplication;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<CalreraApplication> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
        // Checked only when assertions are enabled; otherwise a null module surfaces as an
        // exception inside get().
        assert module != null;
        this.module = module;
    }

    @Override
    public CalreraApplication get() {
        CalreraApplication result =  module.provideApplicationContext();
        // A null application is rejected here at injection time instead of reaching a consumer.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<CalreraApplication> create(ApplicationModule module) {
        return new ApplicationModule_ProvideApplicationContextFactory(module);
    }
}
