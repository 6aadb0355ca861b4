/*
 * Supplies OkHttpUrlLoader.Factory through Dagger's Factory interface by calling the factory's
 * @Inject constructor with the OkHttpClient from the graph.
 */
package com.calrera.presentation.usecase.image;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OkHttpUrlLoader$Factory_Factory implements Factory<OkHttpUrlLoader.Factory> {
    private final javax.inject.Provider<OkHttpClient> clientProvider;

    public OkHttpUrlLoader$Factory_Factory(javax.inject.Provider<OkHttpClient> clientProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails inside get().
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public OkHttpUrlLoader.Factory get() {
        // Each get() builds a new loader factory, and the client comes from the provider at that
        // moment.
        return new OkHttpUrlLoader.Factory(clientProvider.get());
    }

    public static Factory<OkHttpUrlLoader.Factory> create(javax.inject.Provider<OkHttpClient> clientProvider) {
        return new OkHttpUrlLoader$Factory_Factory(clientProvider);
    }
}
