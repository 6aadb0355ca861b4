/*
 * Adapts ApplicationModule.provideMixpanelService to Dagger's Factory interface, so the component
 * can obtain that analytics service through get().
 */
package com.calrera.presentation.usecase.di.modules;

import com.calrera.model.analytics.MixpanelService;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideMixpanelServiceFactory implements Factory<MixpanelService> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideMixpanelServiceFactory(ApplicationModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails later, inside
        // get().
        assert module != null;
        this.module = module;
    }

    @Override
    public MixpanelService get() {
        MixpanelService result =  module.provideMixpanelService();
        // A null service is rejected here, so an injected field never holds null.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<MixpanelService> create(ApplicationModule module) {
        return new ApplicationModule_ProvideMixpanelServiceFactory(module);
    }
}
