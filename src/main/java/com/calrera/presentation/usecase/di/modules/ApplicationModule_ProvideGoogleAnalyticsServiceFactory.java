/*
 * Adapts ApplicationModule.provideGoogleAnalyticsService to Dagger's Factory interface, so the
 * component can obtain the analytics service through get().
 */
package com.calrera.presentation.usecase.di.modules;

import com.calrera.model.analytics.GoogleAnalyticsService;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideGoogleAnalyticsServiceFactory implements Factory<GoogleAnalyticsService> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideGoogleAnalyticsServiceFactory(ApplicationModule module) {
        // The assert is checked only when assertions are enabled; otherwise a null module shows up
        // as an exception inside get().
        assert module != null;
        this.module = module;
    }

    @Override
    public GoogleAnalyticsService get() {
        GoogleAnalyticsService result =  module.provideGoogleAnalyticsService();
        // A null service is rejected here, so an injected field never holds null.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<GoogleAnalyticsService> create(ApplicationModule module) {
        return new ApplicationModule_ProvideGoogleAnalyticsServiceFactory(module);
    }
}
