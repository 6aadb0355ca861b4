/*
 * Dagger factory that builds a SocialUseCase from three providers. Each get() call pulls the
 * repository, analytics service and application from their providers at that moment and constructs
 * a new instance. create() is a static shortcut to the constructor, which checks through
 * assertions that no provider is null.
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.CalreraApplication;
import com.calrera.model.analytics.MixpanelService;
import com.calrera.model.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialUseCase_Factory implements Factory<SocialUseCase> {
    private final Provider<SocialRepository> socialRepositoryProvider;
    private final Provider<MixpanelService> mixpanelServiceProvider;
    private final Provider<CalreraApplication> applicationProvider;

    public SocialUseCase_Factory(Provider<SocialRepository> socialRepositoryProvider, Provider<MixpanelService> mixpanelServiceProvider, Provider<CalreraApplication> applicationProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later in get().
        assert socialRepositoryProvider != null;
        this.socialRepositoryProvider = socialRepositoryProvider;
        assert mixpanelServiceProvider != null;
        this.mixpanelServiceProvider = mixpanelServiceProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SocialUseCase get() {
        // There is no caching here: each call queries every provider again, so any sharing of
        // instances depends on the providers themselves.
        return new SocialUseCase(socialRepositoryProvider.get(), mixpanelServiceProvider.get(), applicationProvider.get());
    }

    public static Factory<SocialUseCase> create(Provider<SocialRepository> socialRepositoryProvider, Provider<MixpanelService> mixpanelServiceProvider, Provider<CalreraApplication> applicationProvider) {
        return new SocialUseCase_Factory(socialRepositoryProvider, mixpanelServiceProvider, applicationProvider);
    }
}
