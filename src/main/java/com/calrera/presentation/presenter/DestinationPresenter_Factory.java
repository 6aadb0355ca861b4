/*
 * Builds DestinationPresenter by taking a BucketListUseCase from its provider on each get(),
 * passing it to the constructor, and then running member injection on the result.
 */
package com.calrera.presentation.presenter;

import com.calrera.presentation.usecase.interactor.BucketListUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DestinationPresenter_Factory implements Factory<DestinationPresenter> {

    private final MembersInjector<DestinationPresenter> membersInjector;
    /**
     * The provider is asked again on every get(), so each presenter receives whatever instance the
     * provider returns at that moment.
     */
    private final Provider<BucketListUseCase> bucketListUseCaseProvider;

    public DestinationPresenter_Factory(MembersInjector<DestinationPresenter> membersInjector,
                                        Provider<BucketListUseCase> bucketListUseCaseProvider) {
        // These asserts take effect only when assertions are enabled; otherwise null arguments are
        // stored as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert bucketListUseCaseProvider != null;
        this.bucketListUseCaseProvider = bucketListUseCaseProvider;
    }

    @Override
    public DestinationPresenter get() {
        // Constructor injection of the use case comes first, and field injection follows on the
        // finished instance.
        DestinationPresenter instance =
                new DestinationPresenter(bucketListUseCaseProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that wraps the constructor with the same two arguments.
     */
    public static Factory<DestinationPresenter> create(MembersInjector<DestinationPresenter> membersInjector, Provider<BucketListUseCase> bucketListUseCaseProvider) {
        return new DestinationPresenter_Factory(membersInjector, bucketListUseCaseProvider);
    }
}
