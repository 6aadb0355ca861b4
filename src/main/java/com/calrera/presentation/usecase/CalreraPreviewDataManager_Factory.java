/*
 * Builds CalreraPreviewDataManager instances for Dagger from two providers. It caches nothing, so
 * each get() resolves both providers and constructs a new manager.
 */
package com.calrera.presentation.usecase;

import android.content.SharedPreferences;

import com.calrera.presentation.usecase.interactor.CalreraUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalreraPreviewDataManager_Factory implements Factory<CalreraPreviewDataManager> {

    private final Provider<CalreraUseCase> calreraUseCaseProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public CalreraPreviewDataManager_Factory(Provider<CalreraUseCase> calreraUseCaseProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider fails later,
        // at get().
        assert calreraUseCaseProvider != null;
        this.calreraUseCaseProvider = calreraUseCaseProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public CalreraPreviewDataManager get() {
        // Dependencies are pulled from the providers at each call, not when the factory is built.
        return new CalreraPreviewDataManager(calreraUseCaseProvider.get(), sharedPreferencesProvider.get());
    }

    /**
     * Static entry point; it is equivalent to the constructor but typed as Factory.
     */
    public static Factory<CalreraPreviewDataManager> create(Provider<CalreraUseCase> calreraUseCaseProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new CalreraPreviewDataManager_Factory(calreraUseCaseProvider, sharedPreferencesProvider);
    }
}
