/*
 * Dagger Factory for ArtifactModelLoader.Factory that feeds its @Inject constructor from three
 * providers: CouldinaryHelper, ImageNetworkListener and the @WindowSize integer.
 */
package com.calrera.presentation.usecase.image;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArtifactModelLoader$Factory_Factory implements Factory<ArtifactModelLoader.Factory> {
    private final javax.inject.Provider<CouldinaryHelper> couldinaryHelperProvider;
    private final javax.inject.Provider<ImageNetworkListener> imageNetworkListenerProvider;
    private final javax.inject.Provider<Integer> windowSizeProvider;

    public ArtifactModelLoader$Factory_Factory(javax.inject.Provider<CouldinaryHelper> couldinaryHelperProvider, javax.inject.Provider<ImageNetworkListener> imageNetworkListenerProvider, javax.inject.Provider<Integer> windowSizeProvider) {
        assert couldinaryHelperProvider != null;
        this.couldinaryHelperProvider = couldinaryHelperProvider;
        assert imageNetworkListenerProvider != null;
        this.imageNetworkListenerProvider = imageNetworkListenerProvider;
        assert windowSizeProvider != null;
        this.windowSizeProvider = windowSizeProvider;
    }

    @Override
    public ArtifactModelLoader.Factory get() {
        // Every get() builds a new factory with its own cache and reads the window size again,
        // which ConfigurationModule recomputes from the display each time it is asked.
        return new ArtifactModelLoader.Factory(couldinaryHelperProvider.get(), imageNetworkListenerProvider.get(), windowSizeProvider.get());
    }

    /**
     * Wraps the providers only; nothing is resolved until get().
     */
    public static Factory<ArtifactModelLoader.Factory> create(javax.inject.Provider<CouldinaryHelper> couldinaryHelperProvider, javax.inject.Provider<ImageNetworkListener> imageNetworkListenerProvider, javax.inject.Provider<Integer> windowSizeProvider) {
        return new ArtifactModelLoader$Factory_Factory(couldinaryHelperProvider, imageNetworkListenerProvider, windowSizeProvider);
    }
}
