/*
 * Dagger Factory for ArtifactLoader.Factory that calls its @Inject constructor with a
 * CouldinaryHelper and an ImageNetworkListener taken from the two providers.
 */
package com.calrera.presentation.usecase.image;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArtifactLoader$Factory_Factory implements Factory<ArtifactLoader.Factory> {
    private final javax.inject.Provider<CouldinaryHelper> couldinaryHelperProvider;
    private final javax.inject.Provider<ImageNetworkListener> imageNetworkListenerProvider;

    public ArtifactLoader$Factory_Factory(javax.inject.Provider<CouldinaryHelper> couldinaryHelperProvider, javax.inject.Provider<ImageNetworkListener> imageNetworkListenerProvider) {
        assert couldinaryHelperProvider != null;
        this.couldinaryHelperProvider = couldinaryHelperProvider;
        assert imageNetworkListenerProvider != null;
        this.imageNetworkListenerProvider = imageNetworkListenerProvider;
    }

    @Override
    public ArtifactLoader.Factory get() {
        // A new ArtifactLoader.Factory, and so a new 500-entry model cache, is built on every
        // get(); both collaborators come from the providers at that moment.
        return new ArtifactLoader.Factory(couldinaryHelperProvider.get(), imageNetworkListenerProvider.get());
    }

    /**
     * Static entry point that wraps the two providers without resolving either of them yet.
     */
    public static Factory<ArtifactLoader.Factory> create(javax.inject.Provider<CouldinaryHelper> couldinaryHelperProvider, javax.inject.Provider<ImageNetworkListener> imageNetworkListenerProvider) {
        return new ArtifactLoader$Factory_Factory(couldinaryHelperProvider, imageNetworkListenerProvider);
    }
}
