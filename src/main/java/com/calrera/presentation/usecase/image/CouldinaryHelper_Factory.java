/*
 * Dagger Factory that constructs a CouldinaryHelper from the CalreraApplication its provider
 * returns.
 */
package com.calrera.presentation.usecase.image;

import com.calrera.CalreraApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouldinaryHelper_Factory implements Factory<CouldinaryHelper> {
    private final javax.inject.Provider<CalreraApplication> contextProvider;

    public CouldinaryHelper_Factory(javax.inject.Provider<CalreraApplication> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public CouldinaryHelper get() {
        // Each call builds a new helper, which reads the Cloudinary configuration from the context
        // again and creates its own client.
        return new CouldinaryHelper(contextProvider.get());
    }

    public static Factory<CouldinaryHelper> create(javax.inject.Provider<CalreraApplication> contextProvider) {
        return new CouldinaryHelper_Factory(contextProvider);
    }
}
